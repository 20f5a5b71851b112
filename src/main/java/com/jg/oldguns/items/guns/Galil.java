/*
 * Defines a gun item that fires one bullet per shot, with damage, spread, range, falloff, cooldown
 * and recoil all read from the galil keys of Config.SERVER each time they are asked for. The shot
 * sound and the GALILMAG magazine are fixed in code. isAuto is inherited unchanged from JgGunItem.
 */
package com.jg.oldguns.items.guns;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public class Galil extends JgGunItem {

    public Galil() {
            super(new Item.Properties().m_41487_(1));
    }

    @Override
    public float getPower() {
        return Config.SERVER.galilPower.get();
    }

    @Override
    public float getInaccuracy() {
        // The config value is boxed, and floatValue narrows it to float on every call.
        return Config.SERVER.galilInnacuracy.get().floatValue();
    }

    @Override
    public float getDamage() {
        return Config.SERVER.galilDmg.get().floatValue();
    }

    @Override
    public int getRange() {
        return Config.SERVER.galilRange.get();
    }

    @Override
    public float getRangeDamageReduction() {
        return Config.SERVER.galilRangeDmgRed.get().floatValue();
    }

    @Override
    public int getBulletsPerShoot() {
        // The count is a constant 1, not a config entry.
        return 1;
    }

    @Override
    public int getShootCooldown() {
        return Config.SERVER.galilShootTime.get();
    }

    @Override
    public float getRecoilWeight() { return Config.SERVER.galilRecoilWeight.get().floatValue(); }

    @Override
    public float getRecoilTime() { return Config.SERVER.galilRecoilTime.get().floatValue(); }

    @Override
    public float getVerticalRecoilMultiplier() { return Config.SERVER.galilVertRecoil.get().floatValue(); }

    @Override
    public float getHorizontalRecoilMultiplier() { return Config.SERVER.galilHorRecoil.get().floatValue(); }

    @Override
    public SoundEvent getSound() {
        return SoundRegistries.GALILSHOOT.get();
    }

    @Override
    public ReloadData getAmmo() {
        // Pairs the GALILMAG item with a count of 1.
        return new ReloadData(ItemRegistries.GALILMAG.get(), 1);
    }

}
