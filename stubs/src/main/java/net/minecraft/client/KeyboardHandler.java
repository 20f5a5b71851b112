// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client;

import net.minecraftforge.standin.Host;

public class KeyboardHandler {
    private String clipboard = "";

    /**
     * Kept here, not on the system clipboard.
     */
    public void m_90911_(String text) {
        this.clipboard = text;
        Host.effect("clipboard set (" + text.length() + " chars)");
    }

    public String m_90876_() {
        return clipboard;
    }
}
