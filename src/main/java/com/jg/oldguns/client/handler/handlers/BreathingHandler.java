package com.jg.oldguns.client.handler.handlers;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Item;

/**
 * The phase, in radians, of the slow sway every held gun has.
 */
public class BreathingHandler {
    // One breath about every three seconds
    private static final float STEP = 0.1f;
    private float phase;

    public void tick() {
        // Grows by STEP every tick and is never reset.
        phase += STEP;
    }

    /**
     * The same phase for every gun; the item is not needed.
     */
    public float getProgress(Item item) {
        // Adds the fraction of a step reached this frame. For example, a phase of 3.0 at partial
        // tick 0.5 reads 3.05.
        return phase + STEP * Minecraft.m_91087_().getPartialTick();
    }
}
