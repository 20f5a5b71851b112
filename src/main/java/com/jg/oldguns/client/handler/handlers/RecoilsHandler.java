package com.jg.oldguns.client.handler.handlers;

import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;

/**
 * A shot's recoil: the view kicks up by the vertical and to a random side by the horizontal
 * multiplier, both times the gun's recoil weight, and the model's kick fades over the gun's
 * recoil time.
 */
public class RecoilsHandler {
    /**
     * Keyed by gun item, so there is one entry per gun type and a new shot of the same gun
     * replaces the last. Each value is {ticks left, total recoil time}.
     */
    private final Map<JgGunItem, float[]> recoils = new HashMap<>();

    public void addRecoil(LocalPlayer player, JgGunItem gun) {
        float weight = gun.getRecoilWeight();
        float side = Utils.random.nextBoolean() ? 1 : -1;
        player.m_146926_(player.m_146909_() - gun.getVerticalRecoilMultiplier() * weight);
        player.m_146922_(player.m_146908_() + side * gun.getHorizontalRecoilMultiplier() * weight);
        // Both start at the full recoil time, so progress is 1 right after the shot.
        recoils.put(gun, new float[]{gun.getRecoilTime(), gun.getRecoilTime()});
    }

    /**
     * 1 at the shot, down to 0 when the recoil time has passed.
     */
    public float getProgress(JgGunItem gun) {
        float[] r = recoils.get(gun);
        // A recoil time of zero or less gives 0 rather than dividing by it. With recoil time 4,
        // one tick after the shot this is 3 / 4 = 0.75.
        return r == null || r[1] <= 0 ? 0 : Math.max(0, r[0] / r[1]);
    }

    /**
     * Counts every entry down by one tick, stopping at 0. Entries stay in the map after they reach
     * 0.
     */
    public void tick() {
        for (float[] r : recoils.values()) {
            r[0] = Math.max(0, r[0] - 1);
        }
    }
}
