/*
 * Defines a gun item that fires one bullet per shot, with its stats drawn from the mp5 keys of
 * Config.SERVER each time a getter runs. It plays the MP5SHOOT sound. It reloads from MP5MAG
 * through the one-argument ReloadData constructor. The firing mode is whatever JgGunItem provides,
 * since isAuto is not overridden.
 */
package com.jg.oldguns.items.guns;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

public class Mp5 extends JgGunItem {

    public Mp5() {
            super(new Item.Properties().m_41487_(1));
    }

    @Override
    public float getPower() {
        return Config.SERVER.mp5Power.get();
    }

    @Override
    public float getInaccuracy() {
        return Config.SERVER.mp5Innacuracy.get().floatValue();
    }

    @Override
    public float getDamage() {
        return Config.SERVER.mp5Dmg.get().floatValue();
    }

    @Override
    public int getRange() {
        return Config.SERVER.mp5Range.get();
    }

    @Override
    public float getRangeDamageReduction() {
        // The value is re-read from the config and narrowed with floatValue on every call, so
        // there is no cached copy in the item.
        return Config.SERVER.mp5RangeDmgRed.get().floatValue();
    }

    @Override
    public int getBulletsPerShoot() {
        return 1;
    }

    @Override
    public int getShootCooldown() {
        return Config.SERVER.mp5ShootTime.get();
    }

    @Override
    public float getRecoilWeight() { return Config.SERVER.mp5RecoilWeight.get().floatValue(); }

    @Override
    public float getRecoilTime() { return Config.SERVER.mp5RecoilTime.get().floatValue(); }

    @Override
    public float getVerticalRecoilMultiplier() { return Config.SERVER.mp5VertRecoil.get().floatValue(); }

    @Override
    public float getHorizontalRecoilMultiplier() { return Config.SERVER.mp5HorRecoil.get().floatValue(); }

    @Override
    public SoundEvent getSound() {
        return SoundRegistries.MP5SHOOT.get();
    }

    @Override
    public ReloadData getAmmo() {
        // Only the magazine item is passed, so this gun sets no count here, the same as Mp40.
        return new ReloadData(ItemRegistries.MP5MAG.get());
    }

}
