/*
 * Defines a rifle item that fires one bullet per shot and is not automatic. Its power, spread,
 * damage, range, falloff, cooldown and recoil come from the kar98k entries of Config.SERVER on
 * every call. It reloads from BigBullet items rather than a magazine, so its ReloadData carries a
 * count of 5.
 */
package com.jg.oldguns.items.guns;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public class Kar98k extends JgGunItem {

    public Kar98k() {
            super(new Item.Properties().m_41487_(1));
    }

    @Override
    public float getPower() {
        return Config.SERVER.kar98kPower.get();
    }

    @Override
    public float getInaccuracy() {
        return Config.SERVER.kar98kInnacuracy.get().floatValue();
    }

    @Override
    public float getDamage() {
        return Config.SERVER.kar98kDmg.get().floatValue();
    }

    @Override
    public int getRange() {
        return Config.SERVER.kar98kRange.get();
    }

    @Override
    public float getRangeDamageReduction() {
        return Config.SERVER.kar98kRangeDmgRed.get().floatValue();
    }

    @Override
    public int getBulletsPerShoot() {
        return 1;
    }

    @Override
    public int getShootCooldown() {
        // The Integer config value is unboxed here, so a missing or null entry would throw
        // NullPointerException.
        return Config.SERVER.kar98kShootTime.get();
    }

    @Override
    public float getRecoilWeight() { return Config.SERVER.kar98kRecoilWeight.get().floatValue(); }

    @Override
    public float getRecoilTime() { return Config.SERVER.kar98kRecoilTime.get().floatValue(); }

    @Override
    public float getVerticalRecoilMultiplier() { return Config.SERVER.kar98kVertRecoil.get().floatValue(); }

    @Override
    public float getHorizontalRecoilMultiplier() { return Config.SERVER.kar98kHorRecoil.get().floatValue(); }

    @Override
    public boolean isAuto() {
        // Fixed at false in code, unlike the stats above, which come from the config.
        return false;
    }

    @Override
    public SoundEvent getSound() {
        return SoundRegistries.KARKSHOOT.get();
    }

    @Override
    public ReloadData getAmmo() {
        // Pairs the BigBullet item with a count of 5.
        return new ReloadData(ItemRegistries.BigBullet.get(), 5);
    }

}
