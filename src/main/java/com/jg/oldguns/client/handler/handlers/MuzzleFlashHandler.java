package com.jg.oldguns.client.handler.handlers;

import com.jg.oldguns.items.JgGunItem;

import java.util.HashMap;
import java.util.Map;

/**
 * A shot's muzzle flash: drawn for a few frames after the shot.
 */
public class MuzzleFlashHandler {
    private static final int FRAMES = 2;
    private final Map<JgGunItem, Integer> frames = new HashMap<>();

    public void flash(JgGunItem gun) {
        // A new shot restarts the count at 2.
        frames.put(gun, FRAMES);
    }

    public boolean canMuzzleFlash(JgGunItem gun) {
        return frames.getOrDefault(gun, 0) > 0;
    }

    /**
     * One frame of the flash was drawn.
     */
    public void frame(JgGunItem gun) {
        // Guns never flashed are left out. Past 0 the count keeps falling, but canMuzzleFlash
        // stays false.
        frames.computeIfPresent(gun, (g, n) -> n - 1);
    }
}
