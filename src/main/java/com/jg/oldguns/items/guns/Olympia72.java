/*
 * Defines a non-automatic shotgun item that fires eight bullets per shot, with its other stats
 * read from the olympia72 entries of the server config on each call. It loads loose ShotgunBullet
 * items with a count of 2. It borrows the shot sound registered for IthacaModel37.
 */
package com.jg.oldguns.items.guns;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public class Olympia72 extends JgGunItem {

    public Olympia72() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public float getPower() {
        return Config.SERVER.olympia72Power.get();
    }

    @Override
    public float getInaccuracy() {
        return Config.SERVER.olympia72Innacuracy.get().floatValue();
    }

    @Override
    public float getDamage() {
        return Config.SERVER.olympia72Dmg.get().floatValue();
    }

    @Override
    public int getRange() {
        return Config.SERVER.olympia72Range.get();
    }

    @Override
    public float getRangeDamageReduction() {
        return Config.SERVER.olympia72RangeDmgRed.get().floatValue();
    }

    @Override
    public int getBulletsPerShoot() {
        // The bullet count is a constant 8, not a config value, and it matches IthacaModel37.
        return 8;
    }

    @Override
    public int getShootCooldown() {
        return Config.SERVER.olympia72ShootTime.get();
    }

    @Override
    public float getRecoilWeight() { return Config.SERVER.olympia72RecoilWeight.get().floatValue(); }

    @Override
    public float getRecoilTime() { return Config.SERVER.olympia72RecoilTime.get().floatValue(); }

    @Override
    public float getVerticalRecoilMultiplier() { return Config.SERVER.olympia72VertRecoil.get().floatValue(); }

    @Override
    public float getHorizontalRecoilMultiplier() { return Config.SERVER.olympia72HorRecoil.get().floatValue(); }

    @Override
    public boolean isAuto() {
        // The firing mode is fixed in code at false.
        return false;
    }

    @Override
    public SoundEvent getSound() {
        // Reuses MODEL37_SHOOT, so this gun and IthacaModel37 play the same firing sound.
        return SoundRegistries.MODEL37_SHOOT.get();
    }

    @Override
    public ReloadData getAmmo() {
        // Uses the same ShotgunBullet item as IthacaModel37, but with a count of 2 instead of 6.
        return new ReloadData(ItemRegistries.ShotgunBullet.get(), 2);
    }

}
