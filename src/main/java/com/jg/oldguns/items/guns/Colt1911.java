/*
 * Defines a semi-automatic pistol item whose stats all come from the colt1911 entries of the
 * server config. Each getter reads Config.SERVER on every call, so nothing is held in fields. The
 * firing mode, the bullets per shot, the sound and the magazine are fixed in code instead. Those
 * fixed parts are what the config cannot change.
 */
package com.jg.oldguns.items.guns;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public class Colt1911 extends JgGunItem {

    public Colt1911() {
            super(new Item.Properties().m_41487_(1));
    }

    @Override
    public float getPower() {
        return Config.SERVER.colt1911Power.get();
    }

    @Override
    public float getInaccuracy() {
        return Config.SERVER.colt1911Innacuracy.get().floatValue();
    }

    @Override
    public float getDamage() {
        return Config.SERVER.colt1911Dmg.get().floatValue();
    }

    @Override
    public int getRange() {
        return Config.SERVER.colt1911Range.get();
    }

    @Override
    public float getRangeDamageReduction() {
        return Config.SERVER.colt1911RangeDmgRed.get().floatValue();
    }

    @Override
    public int getBulletsPerShoot() {
        return 1;
    }

    @Override
    public int getShootCooldown() {
        // The cooldown is read as an Integer and unboxed to int, so a null value would throw here.
        return Config.SERVER.colt1911ShootTime.get();
    }

    @Override
    public float getRecoilWeight() { return Config.SERVER.colt1911RecoilWeight.get().floatValue(); }

    @Override
    public float getRecoilTime() { return Config.SERVER.colt1911RecoilTime.get().floatValue(); }

    @Override
    public float getVerticalRecoilMultiplier() { return Config.SERVER.colt1911VertRecoil.get().floatValue(); }

    @Override
    public float getHorizontalRecoilMultiplier() { return Config.SERVER.colt1911HorRecoil.get().floatValue(); }

    @Override
    public boolean isAuto() {
        // The firing mode is hard-coded to false, unlike the config-driven stats, so it can't be
        // switched through the server config.
        return false;
    }

    @Override
    public SoundEvent getSound() {
        return SoundRegistries.COLTSHOOT.get();
    }

    @Override
    public ReloadData getAmmo() {
        // Pairs the COLT1911MAG item with a count of 1.
        return new ReloadData(ItemRegistries.COLT1911MAG.get(), 1);
    }

}
