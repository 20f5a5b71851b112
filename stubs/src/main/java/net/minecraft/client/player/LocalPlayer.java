// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.player.Inventory;

public class LocalPlayer extends AbstractClientPlayer {
    private boolean sprinting;

    public LocalPlayer(ClientLevel level, String name, Inventory shared) {
        super(level, name, shared);
    }

    public boolean m_20142_() {
        return sprinting;
    }

    public void m_6858_(boolean sprinting) {
        // Only stores the flag; Minecraft also changes sprint speed.
        this.sprinting = sprinting;
    }
}
