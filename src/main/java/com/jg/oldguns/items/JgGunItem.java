package com.jg.oldguns.items;

import com.jg.oldguns.utils.Constants;
import com.jg.oldguns.utils.NBTUtils;

import java.util.UUID;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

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

    /**
     * The id is set here, on the server, the first tick the stack spends in a player's inventory:
     * the server owns the stack's NBT and sends it to the client, whose display models are kept per
     * id (BakedModelHandler). Until then the stack is drawn by its item's shared tab model.
     */
    @Override
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
        // Only a stack that still has the empty id gets one, and only on the server. Later ticks
        // keep the id it was given.
        if (!level.f_46443_ && NBTUtils.getId(stack).equals(Constants.EMPTYID)) {
            NBTUtils.setId(stack, UUID.randomUUID().toString());
        }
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
            // One item, as a magazine reload takes.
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
