/*
 * Defines a gun item that fires one bullet per shot, with every tunable stat taken from the aks
 * entries of the server config. Each override reads Config.SERVER on every call, so nothing is
 * cached in the item. The item also supplies its firing sound and the magazine it reloads from.
 * isAuto is not overridden, so the firing mode is the JgGunItem default.
 */
package com.jg.oldguns.items.guns;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public class Aks74u extends JgGunItem {

    public Aks74u() {
            super(new Item.Properties().m_41487_(1));
    }

    @Override
    public float getPower() {
        // The config value is unboxed straight into the float return, so a null value would throw
        // NullPointerException here.
        return Config.SERVER.aksPower.get();
    }

    @Override
    public float getInaccuracy() {
        // The config holds a boxed number, and floatValue narrows it to the float the base class
        // expects.
        return Config.SERVER.aksInnacuracy.get().floatValue();
    }

    @Override
    public float getDamage() {
        return Config.SERVER.aksDmg.get().floatValue();
    }

    @Override
    public int getRange() {
        return Config.SERVER.aksRange.get();
    }

    @Override
    public float getRangeDamageReduction() {
        return Config.SERVER.aksRangeDmgRed.get().floatValue();
    }

    @Override
    public int getBulletsPerShoot() {
        return 1;
    }

    @Override
    public int getShootCooldown() {
        return Config.SERVER.aksShootTime.get();
    }

    @Override
    public float getRecoilWeight() { return Config.SERVER.aksRecoilWeight.get().floatValue(); }

    @Override
    public float getRecoilTime() { return Config.SERVER.aksRecoilTime.get().floatValue(); }

    @Override
    public float getVerticalRecoilMultiplier() { return Config.SERVER.aksVertRecoil.get().floatValue(); }

    @Override
    public float getHorizontalRecoilMultiplier() { return Config.SERVER.aksHorRecoil.get().floatValue(); }

    @Override
    public SoundEvent getSound() {
        return SoundRegistries.AK74USHOOT.get();
    }

    @Override
    public ReloadData getAmmo() {
        // Pairs the AKS74UMAG item with a count of 1.
        return new ReloadData(ItemRegistries.AKS74UMAG.get(), 1);
    }

}
