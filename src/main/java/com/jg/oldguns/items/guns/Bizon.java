/*
 * Defines a gun item that fires one bullet per shot, with its combat and recoil numbers read from
 * the bizon entries of Config.SERVER on each call. Apart from those config lookups, it fixes its
 * own shot sound, its bullet count and the BIZONMAG magazine as its ammo. The firing mode is left
 * to the JgGunItem default because isAuto is not overridden.
 */
package com.jg.oldguns.items.guns;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public class Bizon extends JgGunItem {

    public Bizon() {
            super(new Item.Properties().m_41487_(1));
    }

    @Override
    public float getPower() {
        return Config.SERVER.bizonPower.get();
    }

    @Override
    public float getInaccuracy() {
        return Config.SERVER.bizonInnacuracy.get().floatValue();
    }

    @Override
    public float getDamage() {
        return Config.SERVER.bizonDmg.get().floatValue();
    }

    @Override
    public int getRange() {
        // The Integer from the config is unboxed to the int range on each call.
        return Config.SERVER.bizonRange.get();
    }

    @Override
    public float getRangeDamageReduction() {
        return Config.SERVER.bizonRangeDmgRed.get().floatValue();
    }

    @Override
    public int getBulletsPerShoot() {
        // This count is fixed at 1 here rather than read from the config, so changing it means
        // editing this method.
        return 1;
    }

    @Override
    public int getShootCooldown() {
        return Config.SERVER.bizonShootTime.get();
    }

    @Override
    public float getRecoilWeight() { return Config.SERVER.bizonRecoilWeight.get().floatValue(); }

    @Override
    public float getRecoilTime() { return Config.SERVER.bizonRecoilTime.get().floatValue(); }

    @Override
    public float getVerticalRecoilMultiplier() { return Config.SERVER.bizonVertRecoil.get().floatValue(); }

    @Override
    public float getHorizontalRecoilMultiplier() { return Config.SERVER.bizonHorRecoil.get().floatValue(); }

    @Override
    public SoundEvent getSound() {
        return SoundRegistries.BIZONSHOOT.get();
    }

    @Override
    public ReloadData getAmmo() {
        // Pairs the BIZONMAG item with a count of 1.
        return new ReloadData(ItemRegistries.BIZONMAG.get(), 1);
    }

}
