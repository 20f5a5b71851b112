/*
 * Supplies the Skorpion gun's stats by reading the server config on every call, so a changed
 * config value shows at the next read. Each shot fires one bullet. A reload takes a single
 * Skorpion magazine, and the shot sound is the MP5 one. Automatic fire comes from the inherited
 * isAuto.
 */
package com.jg.oldguns.items.guns;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

/**
 * Automatic gun with stats from the server config, reloaded with one Skorpion magazine; it shares
 * another gun's shot sound.
 */
public class Skorpion extends JgGunItem {

    public Skorpion() {
            // A stack holds one gun, so the id that JgGunItem gives a stack belongs to that one
            // gun.
            super(new Item.Properties().m_41487_(1));
    }

    @Override
    public float getPower() {
        return Config.SERVER.skorpionPower.get();
    }

    @Override
    public float getInaccuracy() {
        // These config values are converted to float before they are returned.
        return Config.SERVER.skorpionInnacuracy.get().floatValue();
    }

    @Override
    public float getDamage() {
        return Config.SERVER.skorpionDmg.get().floatValue();
    }

    @Override
    public int getRange() {
        return Config.SERVER.skorpionRange.get();
    }

    @Override
    public float getRangeDamageReduction() { return Config.SERVER.skorpionRangeDmgRed.get().floatValue(); }

    @Override
    public int getBulletsPerShoot() {
        return 1;
    }

    @Override
    public int getShootCooldown() { return Config.SERVER.skorpionShootTime.get(); }

    @Override
    public float getRecoilWeight() { return Config.SERVER.skorpionRecoilWeight.get().floatValue(); }

    @Override
    public float getRecoilTime() { return Config.SERVER.skorpionRecoilTime.get().floatValue(); }

    @Override
    public float getVerticalRecoilMultiplier() { return Config.SERVER.skorpionVertRecoil.get().floatValue(); }

    @Override
    public float getHorizontalRecoilMultiplier() { return Config.SERVER.skorpionHorRecoil.get().floatValue(); }

    @Override
    public SoundEvent getSound() {
        return SoundRegistries.MP5SHOOT.get();
    }
    @Override

    public ReloadData getAmmo() {
        // A count of 1 means one magazine per reload, not loose rounds.
        return new ReloadData(ItemRegistries.SKORPIONMAG.get(), 1);
    }

}
