/*
 * Defines a shotgun item that fires eight bullets per shot, with its other stats read from the
 * ithacaModel37 keys of the server config on each call. The firing mode is fixed to false. Ammo is
 * loose ShotgunBullet items rather than a magazine. Its shot sound is shared with Olympia72.
 */
package com.jg.oldguns.items.guns;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public class IthacaModel37 extends JgGunItem {

    public IthacaModel37() {
            super(new Item.Properties().m_41487_(1));
    }

    @Override
    public float getPower() {
        return Config.SERVER.ithacaModel37Power.get();
    }

    @Override
    public float getInaccuracy() {
        return Config.SERVER.ithacaModel37Innacuracy.get().floatValue();
    }

    @Override
    public float getDamage() {
        return Config.SERVER.ithacaModel37Dmg.get().floatValue();
    }

    @Override
    public int getRange() {
        return Config.SERVER.ithacaModel37Range.get();
    }

    @Override
    public float getRangeDamageReduction() {
        // The falloff value is read fresh from the config and narrowed to float through
        // floatValue.
        return Config.SERVER.ithacaModel37RangeDmgRed.get().floatValue();
    }

    @Override
    public int getBulletsPerShoot() {
        // Returns 8 where the single-bullet guns return 1, and this value is kept in code rather
        // than in the config.
        return 8;
    }

    @Override
    public int getShootCooldown() {
        return Config.SERVER.ithacaModel37ShootTime.get();
    }

    @Override
    public float getRecoilWeight() { return Config.SERVER.ithacaModel37RecoilWeight.get().floatValue(); }

    @Override
    public float getRecoilTime() { return Config.SERVER.ithacaModel37RecoilTime.get().floatValue(); }

    @Override
    public float getVerticalRecoilMultiplier() { return Config.SERVER.ithacaModel37VertRecoil.get().floatValue(); }

    @Override
    public float getHorizontalRecoilMultiplier() { return Config.SERVER.ithacaModel37HorRecoil.get().floatValue(); }

    @Override
    public boolean isAuto() {
        return false;
    }

    @Override
    public SoundEvent getSound() {
        return SoundRegistries.MODEL37_SHOOT.get();
    }

    @Override
    public ReloadData getAmmo() {
        // Uses the same ShotgunBullet item as Olympia72, but pairs it with 6 where that gun passes
        // 2.
        return new ReloadData(ItemRegistries.ShotgunBullet.get(), 6);
    }

}
