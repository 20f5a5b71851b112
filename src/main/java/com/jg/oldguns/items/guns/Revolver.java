/*
 * Defines a non-automatic revolver item that fires one bullet per shot. Every numeric stat comes
 * from the revolver keys of Config.SERVER, which are read on each call rather than stored. It
 * reloads from MediumBullet items with a count of 6 instead of a magazine, and it plays the
 * REVOLVERSHOT sound.
 */
package com.jg.oldguns.items.guns;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public class Revolver extends JgGunItem {

    public Revolver() {
            super(new Item.Properties().m_41487_(1));
    }

    @Override
    public float getPower() {
        return Config.SERVER.revolverPower.get();
    }

    @Override
    public float getInaccuracy() {
        return Config.SERVER.revolverInnacuracy.get().floatValue();
    }

    @Override
    public float getDamage() {
        return Config.SERVER.revolverDmg.get().floatValue();
    }

    @Override
    public int getRange() {
        // The Integer config value is unboxed to the int range, so a null entry would throw here.
        return Config.SERVER.revolverRange.get();
    }

    @Override
    public float getRangeDamageReduction() {
        return Config.SERVER.revolverRangeDmgRed.get().floatValue();
    }

    @Override
    public int getBulletsPerShoot() {
        return 1;
    }

    @Override
    public int getShootCooldown() {
        return Config.SERVER.revolverShootTime.get();
    }

    @Override
    public float getRecoilWeight() { return Config.SERVER.revolverRecoilWeight.get().floatValue(); }

    @Override
    public float getRecoilTime() { return Config.SERVER.revolverRecoilTime.get().floatValue(); }

    @Override
    public float getVerticalRecoilMultiplier() { return Config.SERVER.revolverVertRecoil.get().floatValue(); }

    @Override
    public float getHorizontalRecoilMultiplier() { return Config.SERVER.revolverHorRecoil.get().floatValue(); }

    @Override
    public boolean isAuto() {
        // Hard-coded false, so the revolver's firing mode cannot be set through the config.
        return false;
    }

    @Override
    public SoundEvent getSound() {
        return SoundRegistries.REVOLVERSHOT.get();
    }

    @Override
    public ReloadData getAmmo() {
        // Pairs the MediumBullet item with a count of 6.
        return new ReloadData(ItemRegistries.MediumBullet.get(), 6);
    }

}
