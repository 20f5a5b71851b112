// Stand-in for Forge (not the real mod loader): only what the mod calls, written from its callers.
package net.minecraftforge.client.gui.overlay;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.standin.Drawn;

/**
 * The game's HUD parts, drawn in this order each frame.
 */
public enum VanillaGuiOverlay {
    CROSSHAIR("crosshair"), HOTBAR("hotbar"), PLAYER_HEALTH("player_health");

    private final NamedGuiOverlay type;

    VanillaGuiOverlay(String id) {
        // Each part only records its name here and draws nothing.
        this.type = new NamedGuiOverlay(new ResourceLocation(id), (graphics, partialTick, w, h) -> Drawn.record("hud " + id));
    }

    public NamedGuiOverlay type() {
        return type;
    }

    public ResourceLocation id() {
        return type.id();
    }
}
