/*
 * Keyframe animation assembled by chained calls. Each translate or rotate adds a keyframe at a
 * tick to the ModelPartKeyframesHandler for that part, creating the handler on first use, and
 * returns this. Calling end() finishes the chain: it sorts every handler's keyframe lists by tick
 * and takes the duration from the latest tick. Animator reads the duration and the part handlers
 * map during playback, so keyframes added after end() stay unsorted and outside the duration until
 * end() or sort() runs again.
 */
package com.jg.oldguns.client.animation;

import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.utils.LogUtils;
import com.jg.oldguns.utils.Vector3;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Animation {

    String name;
    /**
     * Latest keyframe tick across all parts once end() has run; it is zero or stale before that.
     * Animator reads this field directly.
     */
    int duration;
    Map<JgModelPart, ModelPartKeyframesHandler> partHandlers;

    public Animation(String name) {
        this.name = name;
        this.partHandlers = new HashMap<>();
    }

    public Animation translate(JgModelPart part, int tick, String easing, float x, float y, float z) {
        return this.translate(part, tick, easing, new Vector3(x, y, z));
    }

    public Animation rotate(JgModelPart part, int tick, String easing, float rx, float ry, float rz) {
        return this.rotate(part, tick, easing, new Vector3(rx, ry, rz));
    }

    /**
     * The boolean passed to addKeyframe picks the list: true for translations, false for
     * rotations.
     */
    public Animation translate(JgModelPart part, int tick, String easing, Vector3 vec) {
        if (!partHandlers.containsKey(part)) {
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        }
        if (part == null) {
            LogUtils.log("Animation", "null");
        }
        partHandlers.get(part).addKeyframe(tick, easing, true, vec);
        return this;
    }

    public Animation rotate(JgModelPart part, int tick, String easing, Vector3 vec) {
        if (!partHandlers.containsKey(part)) {
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        }
        partHandlers.get(part).addKeyframe(tick, easing, false, vec);
        return this;
    }

    /**
     * With no vector given, the keyframe's values are left to the handler's own addKeyframe
     * overload.
     */
    public Animation translate(JgModelPart part, int tick, String easing) {
        if (!partHandlers.containsKey(part)) {
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        }
        partHandlers.get(part).addKeyframe(tick, easing, true);
        return this;
    }

    public Animation rotate(JgModelPart part, int tick, String easing) {
        if (!partHandlers.containsKey(part)) {
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        }
        partHandlers.get(part).addKeyframe(tick, easing, false);
        return this;
    }

    /**
     * Example: one part has translations at ticks 10 and 4 and a rotation at 7, and another part
     * has one rotation at 12. The lists sort to [4, 10] and [7], and duration becomes 12. With no
     * keyframes at all, duration stays 0.
     */
    public Animation end() {
        duration = 0;
        for (ModelPartKeyframesHandler handler : partHandlers.values()) {
            Collections.sort(handler.getTranslations(), (k1, k2) -> Integer.compare(k1.getTick(), k2.getTick()));
            Collections.sort(handler.getRotations(), (k1, k2) -> Integer.compare(k1.getTick(), k2.getTick()));
            if (!handler.getTranslations().isEmpty()) {
                Keyframe kf = handler.getTranslations().get(handler.getTranslations().size() - 1);
                if (kf.getTick() > duration) {
                    duration = kf.getTick();
                }
            }
            if (!handler.getRotations().isEmpty()) {
                Keyframe kf = handler.getRotations().get(handler.getRotations().size() - 1);
                if (kf.getTick() > duration) {
                    duration = kf.getTick();
                }
            }
        }
        return this;
    }

    /**
     * Sorts the same way as end() but leaves duration unchanged.
     */
    public void sort() {
        for (ModelPartKeyframesHandler handler : partHandlers.values()) {
            Collections.sort(handler.getTranslations(), (k1, k2) -> Integer.compare(k1.getTick(), k2.getTick()));
            Collections.sort(handler.getRotations(), (k1, k2) -> Integer.compare(k1.getTick(), k2.getTick()));
        }
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public Map<JgModelPart, ModelPartKeyframesHandler> getPartHandlers() {
        return partHandlers;
    }
}
