// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package com.mojang.blaze3d.platform;

/**
 * A window of fixed size: 854x480 pixels at GUI scale 2.
 */
public final class Window {
    /**
     * Fixed size and scale, unlike the game's window, which follows resizes.
     */
    private final int width = 854;
    private final int height = 480;
    private final double guiScale = 2.0;

    public int m_85441_() {
        return width;
    }

    public int m_85442_() {
        return height;
    }

    public int m_85443_() {
        return width;
    }

    public int m_85444_() {
        return height;
    }

    public int m_85445_() {
        return (int) Math.ceil(width / guiScale);
    }

    public int m_85446_() {
        return (int) Math.ceil(height / guiScale);
    }

    public double m_85449_() {
        return guiScale;
    }
}
