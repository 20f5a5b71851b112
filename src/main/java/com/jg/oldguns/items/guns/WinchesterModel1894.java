/*
 * Describes the Model 1894 to the shared gun item code. Unlike the magazine guns beside it, it
 * overrides isAuto to return false and reloads from loose rounds rather than a magazine item.
 * Every other stat except the bullet count is read from a server config entry each time its getter
 * runs. ShootMessage.shoot reads these getters from the held gun to spawn bullets and play the
 * sound.
 */
package com.jg.oldguns.items.guns;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

/**
 * Lever-action rifle: not automatic, reloaded with eight loose rounds, all other stats read from
 * the server config; it shares the Kar98k's shot sound.
 */
public class WinchesterModel1894 extends JgGunItem {

    public WinchesterModel1894() {
            super(new Item.Properties().m_41487_(1));
    }

    @Override
    public float getPower() {
        return Config.SERVER.winchesterModel1894Power.get();
    }

    @Override
    public float getInaccuracy() {
        return Config.SERVER.winchesterModel1894Innacuracy.get().floatValue();
    }

    @Override
    public float getDamage() {
        return Config.SERVER.winchesterModel1894Dmg.get().floatValue();
    }

    @Override
    public int getRange() {
        return Config.SERVER.winchesterModel1894Range.get();
    }

    @Override
    public float getRangeDamageReduction() {
        // Handed to each bullet's setStats in ShootMessage.shoot, together with the damage and
        // range.
        return Config.SERVER.winchesterModel1894RangeDmgRed.get().floatValue();
    }

    @Override
    public int getBulletsPerShoot() {
        // One bullet entity per shot; ShootMessage.shoot takes one round per shot regardless of
        // this count.
        return 1;
    }

    @Override
    public int getShootCooldown() {
        return Config.SERVER.winchesterModel1894ShootTime.get();
    }

    @Override
    public float getRecoilWeight() { return Config.SERVER.winchesterModel1894RecoilWeight.get().floatValue(); }

    @Override
    public float getRecoilTime() { return Config.SERVER.winchesterModel1894RecoilTime.get().floatValue(); }

    @Override
    public float getVerticalRecoilMultiplier() { return Config.SERVER.winchesterModel1894VertRecoil.get().floatValue(); }

    @Override
    public float getHorizontalRecoilMultiplier() { return Config.SERVER.winchesterModel1894HorRecoil.get().floatValue(); }

    @Override
    public boolean isAuto() {
        // Sten and Thompson do not override this, so they keep whatever JgGunItem returns.
        return false;
    }

    @Override
    public SoundEvent getSound() {
        // Played once per shot in ShootMessage.shoot, in the PLAYERS sound category.
        return SoundRegistries.KARKSHOOT.get();
    }

    @Override
    public ReloadData getAmmo() {
        // Reload takes BigBullet rounds, count 8, instead of a magazine item.
        return new ReloadData(ItemRegistries.BigBullet.get(), 8);
    }

}
