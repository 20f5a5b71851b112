/*
 * Supplies the Sten's firing stats to the shared gun item code. Each getter except the bullet
 * count reads a server config entry when it is called, so this item caches nothing.
 * ShootMessage.shoot calls these getters on the held gun when it spawns bullets. getAmmo tells the
 * reload code which item to take and how many.
 */
package com.jg.oldguns.items.guns;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

/**
 * Automatic gun with stats from the server config, reloaded with one Sten magazine; it shares
 * another gun's shot sound.
 */
public class Sten extends JgGunItem {

    public Sten() {
            // Every gun here and every magazine in ItemRegistries builds its properties with this
            // same single call.
            super(new Item.Properties().m_41487_(1));
    }

    @Override
    public float getPower() {
        return Config.SERVER.stenPower.get();
    }

    @Override
    public float getInaccuracy() {
        return Config.SERVER.stenInnacuracy.get().floatValue();
    }

    @Override
    public float getDamage() {
        return Config.SERVER.stenDmg.get().floatValue();
    }

    @Override
    public int getRange() {
        return Config.SERVER.stenRange.get();
    }

    @Override
    public float getRangeDamageReduction() { return Config.SERVER.stenRangeDmgRed.get().floatValue(); }

    @Override
    public int getBulletsPerShoot() {
        // ShootMessage.shoot loops this many times, so each shot spawns one bullet entity and uses
        // one round.
        return 1;
    }

    @Override
    public int getShootCooldown() { return Config.SERVER.stenShootTime.get(); }

    @Override
    public float getRecoilWeight() { return Config.SERVER.stenRecoilWeight.get().floatValue(); }

    @Override
    public float getRecoilTime() { return Config.SERVER.stenRecoilTime.get().floatValue(); }

    @Override
    public float getVerticalRecoilMultiplier() { return Config.SERVER.stenVertRecoil.get().floatValue(); }

    @Override
    public float getHorizontalRecoilMultiplier() { return Config.SERVER.stenHorRecoil.get().floatValue(); }

    @Override
    public SoundEvent getSound() {
        return SoundRegistries.MP40SHOOT.get();
    }
    @Override

    public ReloadData getAmmo() {
        // One STENMAG, which ItemRegistries registers as holding 32 rounds.
        return new ReloadData(ItemRegistries.STENMAG.get(), 1);
    }

}
