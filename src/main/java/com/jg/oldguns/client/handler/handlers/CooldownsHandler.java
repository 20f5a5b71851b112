package com.jg.oldguns.client.handler.handlers;

import com.jg.oldguns.items.JgGunItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each gun's shot cooldown, counted down in client ticks.
 */
public class CooldownsHandler {
    /**
     * Each value is {ticks left, ticks total}.
     */
    private final Map<JgGunItem, int[]> cooldowns = new HashMap<>();

    /**
     * Starts the gun's cooldown of getShootCooldown() ticks.
     */
    public void addCooldown(JgGunItem gun) {
        int ticks = gun.getShootCooldown();
        // A new shot restarts the cooldown in full. A cooldown of 0 ticks never counts as running
        // and never reports an end.
        cooldowns.put(gun, new int[]{ticks, ticks});
    }

    public boolean isOnCooldown(JgGunItem gun) {
        int[] c = cooldowns.get(gun);
        return c != null && c[0] > 0;
    }

    /**
     * The part of the cooldown still to run, 1 at the shot down to 0 when it ends.
     */
    public float getCooldownPercent(JgGunItem gun, float partialTick) {
        int[] c = cooldowns.get(gun);
        if (c == null || c[0] <= 0 || c[1] <= 0) {
            return 0;
        }
        // For example, 5 of 10 ticks left at partial tick 0.5 gives (5 - 0.5) / 10 = 0.45.
        return Math.max(0, Math.min(1, (c[0] - partialTick) / c[1]));
    }

    /**
     * Counts one tick off each cooldown and answers the guns whose cooldown ended with it.
     */
    public List<JgGunItem> tick() {
        List<JgGunItem> finished = new ArrayList<>();
        for (Map.Entry<JgGunItem, int[]> e : cooldowns.entrySet()) {
            // A gun is reported only on the tick its count reaches 0. Afterwards it stays in the
            // map at 0.
            if (e.getValue()[0] > 0 && --e.getValue()[0] == 0) {
                finished.add(e.getKey());
            }
        }
        return finished;
    }
}
