package com.jg.oldguns.items;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.item.Item;

/**
 * Base of every gun item: its stats, its shot sound and what a reload takes.
 */
public abstract class JgGunItem extends Item {

    public JgGunItem(Item.Properties properties) {
        super(properties);
    }

    public abstract float getPower();

    public abstract float getInaccuracy();

    public abstract float getDamage();

    public abstract int getRange();

    public abstract float getRangeDamageReduction();

    public abstract int getBulletsPerShoot();

    public abstract int getShootCooldown();

    public abstract float getRecoilWeight();

    public abstract float getRecoilTime();

    public abstract float getVerticalRecoilMultiplier();

    public abstract float getHorizontalRecoilMultiplier();

    /**
     * Guns fire again while attack is held unless they say otherwise.
     */
    public boolean isAuto() {
        return true;
    }

    public abstract SoundEvent getSound();

    public abstract ReloadData getAmmo();

    /**
     * The item a reload takes and how many of it: a magazine (one) or loose rounds (the gun's
     * capacity).
     */
    public static class ReloadData {
        private final Item item;
        private final int count;

        public ReloadData(Item item, int count) {
            this.item = item;
            this.count = count;
        }

        public ReloadData(Item item) {
            this(item, 1);
        }

        public Item getItem() {
            return item;
        }

        public int getCount() {
            return count;
        }
    }
}
