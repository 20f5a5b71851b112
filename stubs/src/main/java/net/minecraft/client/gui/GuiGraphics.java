// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Records what is drawn on the screen, in order, so that it can be printed or painted.
 */
public class GuiGraphics {
    public record Draw(String kind, int x1, int y1, int x2, int y2, int color, String text) {
        @Override
        public String toString() {
            return text == null ? String.format("%s %d,%d-%d,%d #%08x", kind, x1, y1, x2, y2, color)
                    : String.format("%s \"%s\" at %d,%d #%08x", kind, text, x1, y1, color);
        }
    }

    private final List<Draw> draws = new ArrayList<>();

    public List<Draw> getDraws() {
        return draws;
    }

    public void m_280509_(int x1, int y1, int x2, int y2, int color) {
        draws.add(new Draw("fill", Math.min(x1, x2), Math.min(y1, y2), Math.max(x1, x2), Math.max(y1, y2), color, null));
    }

    public int m_280137_(Font font, String text, int centerX, int y, int color) {
        return m_280488_(font, text, centerX - font.m_92895_(text) / 2, y, color);
    }

    /**
     * Draws a region of a texture; the stand-in has no art and records the region drawn.
     */
    public void m_280218_(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        draws.add(new Draw("blit " + texture, x, y, x + width, y + height, 0xFFFFFFFF, null));
    }

    public void m_280666_(Font font, List<Component> lines, int x, int y) {
        for (int i = 0; i < lines.size(); i++) {
            // Only the lines are recorded here. The game also draws a background behind them and
            // keeps the tooltip on screen.
            m_280488_(font, lines.get(i).getString(), x + 12, y - 12 + i * 10, 0xFFFFFFFF);
        }
    }

    public int m_280488_(Font font, String text, int x, int y, int color) {
        draws.add(new Draw("text", x, y, x + font.m_92895_(text), y + font.f_92710_, color, text));
        return x + font.m_92895_(text);
    }
}
