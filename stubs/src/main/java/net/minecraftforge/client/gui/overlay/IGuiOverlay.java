// Stand-in for Forge (not the real mod loader): only what the mod calls, written from its callers.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.client.gui.GuiGraphics;

@FunctionalInterface
public interface IGuiOverlay {
    /**
     * No ForgeGui first argument here, unlike Forge's IGuiOverlay, which passes one.
     */
    void render(GuiGraphics guiGraphics, float partialTick, int screenWidth, int screenHeight);
}
