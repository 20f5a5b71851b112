// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client;

import java.util.ArrayList;
import java.util.List;

/**
 * A named key binding: held or not, and how many presses are still to be consumed.
 */
public class KeyMapping {
    private static final List<KeyMapping> ALL = new ArrayList<>();

    private final String name;
    private final int keyCode;
    private final String category;
    private boolean isDown;
    private int clickCount;

    public KeyMapping(String name, int keyCode, String category) {
        this.name = name;
        this.keyCode = keyCode;
        this.category = category;
        ALL.add(this);
    }

    public static List<KeyMapping> all() {
        return ALL;
    }

    public String m_90860_() {
        return name;
    }

    public String m_90858_() {
        return category;
    }

    public int getKeyCode() {
        return keyCode;
    }

    public boolean m_90857_() {
        return isDown;
    }

    /**
     * Also counts a click on each press, where the game only sets the state.
     */
    public void m_7249_(boolean down) {
        if (down && !isDown) {
            clickCount++;
        }
        this.isDown = down;
    }

    public boolean m_90859_() {
        if (clickCount == 0) {
            return false;
        }
        clickCount--;
        return true;
    }
}
