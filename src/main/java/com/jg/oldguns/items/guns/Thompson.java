/*
 * Gives the Thompson's stats to the shared gun item code. Each value except the bullet count comes
 * from a server config entry fetched anew on every call. ShootMessage.shoot reads the held gun's
 * getters when it spawns bullets, and getAmmo names the reload item and its count.
 */
package com.jg.oldguns.items.guns;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

/**
 * Automatic gun with stats from the server config, reloaded with one Thompson magazine; it shares
 * another gun's shot sound.
 */
public class Thompson extends JgGunItem {

    public Thompson() {
            super(new Item.Properties().m_41487_(1));
    }

    @Override
    public float getPower() {
        // Passed, together with getInaccuracy, to the bullet's launch call in ShootMessage.shoot.
        return Config.SERVER.thompsonPower.get();
    }

    @Override
    public float getInaccuracy() {
        return Config.SERVER.thompsonInnacuracy.get().floatValue();
    }

    @Override
    public float getDamage() {
        return Config.SERVER.thompsonDmg.get().floatValue();
    }

    @Override
    public int getRange() {
        return Config.SERVER.thompsonRange.get();
    }

    @Override
    public float getRangeDamageReduction() { return Config.SERVER.thompsonRangeDmgRed.get().floatValue(); }

    @Override
    public int getBulletsPerShoot() {
        // ShootMessage.shoot spawns this many bullet entities per shot, and it uses one round per
        // shot whatever this returns.
        return 1;
    }

    @Override
    public int getShootCooldown() { return Config.SERVER.thompsonShootTime.get(); }

    @Override
    public float getRecoilWeight() { return Config.SERVER.thompsonRecoilWeight.get().floatValue(); }

    @Override
    public float getRecoilTime() { return Config.SERVER.thompsonRecoilTime.get().floatValue(); }

    @Override
    public float getVerticalRecoilMultiplier() { return Config.SERVER.thompsonVertRecoil.get().floatValue(); }

    @Override
    public float getHorizontalRecoilMultiplier() { return Config.SERVER.thompsonHorRecoil.get().floatValue(); }

    @Override
    public SoundEvent getSound() {
        // Played once per shot at the shooter's position by ShootMessage.shoot; Sten returns
        // MP40SHOOT instead.
        return SoundRegistries.BIZONSHOOT.get();
    }
    @Override

    public ReloadData getAmmo() {
        // A single THOMPSONMAG, registered with 30 rounds, against the 32 of the Sten magazine.
        return new ReloadData(ItemRegistries.THOMPSONMAG.get(), 1);
    }

}
