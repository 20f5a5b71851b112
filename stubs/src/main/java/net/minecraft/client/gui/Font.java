// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.gui;

/**
 * A fixed-width font: 6 pixels a character, 9 a line.
 */
public class Font {
    public final int f_92710_ = 9;

    public int m_92895_(String text) {
        // Every character is 6 wide here, while the game's widths differ by glyph.
        return text == null ? 0 : text.length() * 6;
    }
}
