// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.world.item;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class Item implements ItemLike {
    private final int maxStackSize;

    public Item(Item.Properties properties) {
        this.maxStackSize = properties.maxStackSize;
    }

    @Override
    public Item m_5456_() {
        return this;
    }

    public int m_41459_() {
        return maxStackSize;
    }

    /**
     * Each tick for each stack in a player's inventory; a plain item does nothing.
     */
    public void m_6883_(ItemStack stack, Level level, Entity entity, int slot, boolean selected) {
    }

    @Override
    public String toString() {
        // Gives the full key; Minecraft gives only its path.
        Object key = ForgeRegistries.ITEMS.getKey(this);
        return key == null ? super.toString() : key.toString();
    }

    public static class Properties {
        int maxStackSize = 64;

        public Properties m_41487_(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }
    }
}
