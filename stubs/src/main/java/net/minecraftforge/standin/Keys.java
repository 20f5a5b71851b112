// Stand-in for the game's keyboard (not the real one): GLFW key codes by name, for typed commands.
package net.minecraftforge.standin;

import java.util.Map;

import org.lwjgl.glfw.GLFW;

public class Keys {
    private static final Map<String, Integer> NAMED = Map.ofEntries(
            Map.entry("ESCAPE", GLFW.GLFW_KEY_ESCAPE), Map.entry("ENTER", GLFW.GLFW_KEY_ENTER),
            Map.entry("TAB", GLFW.GLFW_KEY_TAB), Map.entry("BACKSPACE", GLFW.GLFW_KEY_BACKSPACE),
            Map.entry("DELETE", GLFW.GLFW_KEY_DELETE), Map.entry("SPACE", GLFW.GLFW_KEY_SPACE),
            Map.entry("RIGHT", GLFW.GLFW_KEY_RIGHT), Map.entry("LEFT", GLFW.GLFW_KEY_LEFT),
            Map.entry("DOWN", GLFW.GLFW_KEY_DOWN), Map.entry("UP", GLFW.GLFW_KEY_UP),
            Map.entry("LEFT_SHIFT", GLFW.GLFW_KEY_LEFT_SHIFT), Map.entry("LEFT_CONTROL", GLFW.GLFW_KEY_LEFT_CONTROL),
            Map.entry("LEFT_ALT", GLFW.GLFW_KEY_LEFT_ALT), Map.entry("RIGHT_SHIFT", GLFW.GLFW_KEY_RIGHT_SHIFT),
            Map.entry("RIGHT_CONTROL", GLFW.GLFW_KEY_RIGHT_CONTROL));

    /**
     * The code of a key named as GLFW names it without GLFW_KEY_ (A, 7, LEFT_CONTROL), or -1.
     */
    public static int code(String name) {
        String n = name.toUpperCase();
        if (n.length() == 1 && (Character.isLetter(n.charAt(0)) || Character.isDigit(n.charAt(0)))) {
            // Letters and digits are their ASCII codes in GLFW
            return n.charAt(0);
        }
        return NAMED.getOrDefault(n, -1);
    }
}
