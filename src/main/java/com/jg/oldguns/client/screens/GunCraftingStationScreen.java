package com.jg.oldguns.client.screens;

import com.jg.oldguns.common.container.containers.GunCraftingStationContainer;
import com.jg.oldguns.utils.Color;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

/**
 * The gun crafting station's screen: a plain panel behind the menu's slots, since the mod ships
 * no texture for it.
 */
public class GunCraftingStationScreen extends AbstractContainerScreen<GunCraftingStationContainer> {

    public GunCraftingStationScreen(GunCraftingStationContainer menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void m_7286_(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        // Fills the menu's whole panel area with opaque light grey.
        graphics.m_280509_(f_97735_, f_97736_, f_97735_ + f_97726_, f_97736_ + f_97727_, Color.rgba(198, 198, 198, 255));
    }
}
