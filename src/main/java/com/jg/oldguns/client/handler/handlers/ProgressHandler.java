package com.jg.oldguns.client.handler.handlers;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Item;

/**
 * How far each gun is into a pose such as aiming or sprinting: it moves toward 1 while the pose is
 * held and back toward 0 after, over the given ticks, and is read between ticks by the frame's
 * partial tick.
 */
public class ProgressHandler {
    private final float step;
    private final Map<Item, float[]> progress = new HashMap<>();

    public ProgressHandler(int ticks) {
        // For example, 4 ticks give 0.25 per tick. With 0 ticks the step is infinite, so the
        // progress jumps straight to 0 or 1.
        this.step = 1.0f / ticks;
    }

    public void tick(Item item, boolean held) {
        float[] p = progress.computeIfAbsent(item, i -> new float[2]);
        // The previous value is kept so frames between ticks can be blended.
        p[0] = p[1];
        p[1] = Math.max(0, Math.min(1, p[1] + (held ? step : -step)));
    }

    public float getProgress(Item item) {
        float[] p = progress.get(item);
        if (p == null) {
            return 0;
        }
        // For example, going from 0.25 to 0.5 at partial tick 0.4 reads 0.35.
        return p[0] + (p[1] - p[0]) * Minecraft.m_91087_().getPartialTick();
    }
}
