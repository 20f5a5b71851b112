/*
 * Defines a gun item whose combat and recoil stats are looked up in the mp40 entries of the server
 * config on every call. It fires one bullet per shot. It keeps the JgGunItem default firing mode.
 * It reloads from the MP40MAG magazine through the one-argument ReloadData constructor.
 */
package com.jg.oldguns.items.guns;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public class Mp40 extends JgGunItem {

    public Mp40() {
            super(new Item.Properties().m_41487_(1));
    }

    @Override
    public float getPower() {
        return Config.SERVER.mp40Power.get();
    }

    @Override
    public float getInaccuracy() {
        return Config.SERVER.mp40Innacuracy.get().floatValue();
    }

    @Override
    public float getDamage() {
        return Config.SERVER.mp40Dmg.get().floatValue();
    }

    @Override
    public int getRange() {
        return Config.SERVER.mp40Range.get();
    }

    @Override
    public float getRangeDamageReduction() { return Config.SERVER.mp40RangeDmgRed.get().floatValue(); }

    @Override
    public int getBulletsPerShoot() {
        return 1;
    }

    @Override
    public int getShootCooldown() { return Config.SERVER.mp40ShootTime.get(); }

    @Override
    public float getRecoilWeight() { return Config.SERVER.mp40RecoilWeight.get().floatValue(); }

    @Override
    public float getRecoilTime() { return Config.SERVER.mp40RecoilTime.get().floatValue(); }

    @Override
    public float getVerticalRecoilMultiplier() { return Config.SERVER.mp40VertRecoil.get().floatValue(); }

    @Override
    public float getHorizontalRecoilMultiplier() { return Config.SERVER.mp40HorRecoil.get().floatValue(); }

    @Override
    public SoundEvent getSound() {
        return SoundRegistries.MP40SHOOT.get();
    }
    /**
     * The annotation still applies to getAmmo below, despite the blank line between them.
     */
    @Override

    public ReloadData getAmmo() {
        // Only the magazine item is passed, so no count is set here, unlike the guns that pass one
        // explicitly.
        return new ReloadData(ItemRegistries.MP40MAG.get());
    }

}
