// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.gui.screens;

import net.minecraft.network.chat.Component;

public class PauseScreen extends Screen {
    /**
     * The flag is ignored here. The game adds its menu buttons only when the flag is true.
     */
    public PauseScreen(boolean showPauseMenu) {
        super(Component.m_237115_("menu.game"));
    }
}
