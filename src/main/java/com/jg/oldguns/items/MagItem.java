package com.jg.oldguns.items;

import net.minecraft.world.item.Item;

/**
 * A magazine: how many rounds it holds when loaded into a gun.
 */
public class MagItem extends Item {
    /**
     * Fixed per item, so every magazine of this item holds the same number of rounds.
     */
    private final int ammo;

    public MagItem(Item.Properties properties, int ammo) {
        super(properties);
        this.ammo = ammo;
    }

    public int getAmmo() {
        return ammo;
    }
}
