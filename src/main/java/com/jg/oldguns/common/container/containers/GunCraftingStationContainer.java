package com.jg.oldguns.common.container.containers;

import com.jg.oldguns.registries.ContainerRegistries;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * The gun crafting station's menu: for now it holds the player's inventory and hotbar slots.
 */
public class GunCraftingStationContainer extends AbstractContainerMenu {

    public GunCraftingStationContainer(int containerId, Inventory inventory) {
        super(ContainerRegistries.GUN_CRAFTING_STATION.get(), containerId);
        // Inventory rows, then the hotbar, laid out as the vanilla menus do
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // The main inventory rows use inventory indices 9 to 35, 18 pixels apart. The
                // hotbar below uses indices 0 to 8.
                this.m_38897_(new Slot(inventory, col + row * 9 + 9, 8 + col * 18, 84 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            this.m_38897_(new Slot(inventory, col, 8 + col * 18, 142));
        }
    }

    @Override
    public ItemStack m_7648_(Player player, int index) {
        // No slot of this menu takes shift-clicked stacks
        return ItemStack.f_41583_;
    }

    @Override
    public boolean m_6875_(Player player) {
        // The menu never closes by itself, whatever the player's distance.
        return true;
    }
}
