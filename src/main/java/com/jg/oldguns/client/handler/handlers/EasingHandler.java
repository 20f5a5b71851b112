/*
 * An enum singleton that builds a table of named easing curves once, in its constructor. getEasing
 * falls back to the linear DEFAULT curve for an unknown name, and has tells a caller whether a
 * name is known. The curves map 0 to 0 and 1 to 1; the Back and Elastic curves overshoot that
 * range in between.
 */
package com.jg.oldguns.client.handler.handlers;

import com.jg.oldguns.client.animation.Easing;

import java.util.HashMap;
import java.util.Map;

/**
 * The easings keyframes name, by name; each maps progress 0..1 to eased progress.
 */
public enum EasingHandler {
    INSTANCE;

    /**
     * Overshoot amount for the Back curves. C2 scales it for the in-out curve, and C3 = C1 + 1
     * makes easeInBack end at C3 - C1 = 1.
     */
    private static final float C1 = 1.70158f;
    private static final float C2 = C1 * 1.525f;
    private static final float C3 = C1 + 1;
    /**
     * Oscillation period used by the elastic curve.
     */
    private static final float C5 = (float) (2 * Math.PI / 4.5);

    private final Map<String, Easing> easings = new HashMap<>();

    EasingHandler() {
        easings.put(Easing.DEFAULT, x -> x);
        easings.put("easeInSine", x -> (float) (1 - Math.cos(x * Math.PI / 2)));
        easings.put("easeOutSine", x -> (float) Math.sin(x * Math.PI / 2));
        easings.put("easeInOutSine", x -> (float) (-(Math.cos(Math.PI * x) - 1) / 2));
        easings.put("easeInCirc", x -> (float) (1 - Math.sqrt(1 - x * x)));
        easings.put("easeOutCirc", x -> (float) Math.sqrt(1 - (x - 1) * (x - 1)));
        easings.put("easeInOutCirc", x -> (float) (x < 0.5
                ? (1 - Math.sqrt(1 - 4 * x * x)) / 2
                : (Math.sqrt(1 - Math.pow(-2 * x + 2, 2)) + 1) / 2));
        // Dips below 0 early on. At x = 0.5: 2.70158 * 0.125 - 1.70158 * 0.25 ≈ -0.088.
        easings.put("easeInBack", x -> C3 * x * x * x - C1 * x * x);
        easings.put("easeOutBack", x -> (float) (1 + C3 * Math.pow(x - 1, 3) + C1 * Math.pow(x - 1, 2)));
        easings.put("easeInOutBack", x -> (float) (x < 0.5
                ? (Math.pow(2 * x, 2) * ((C2 + 1) * 2 * x - C2)) / 2
                : (Math.pow(2 * x - 2, 2) * ((C2 + 1) * (x * 2 - 2) + C2) + 2) / 2));
        // Without the clamp, x = 1 would give 1 - 2^-10 ≈ 0.999, not 1.
        easings.put("easeOutExpo", x -> x >= 1 ? 1 : (float) (1 - Math.pow(2, -10 * x)));
        easings.put("easeOutQuint", x -> (float) (1 - Math.pow(1 - x, 5)));
        easings.put("easeInOutElastic", x -> {
            // The endpoints are pinned exactly, because the formulas give values that are close
            // to, but not exactly, 0 and 1 there.
            if (x <= 0 || x >= 1) {
                return x <= 0 ? 0 : 1;
            }
            return (float) (x < 0.5
                    ? -(Math.pow(2, 20 * x - 10) * Math.sin((20 * x - 11.125) * C5)) / 2
                    : (Math.pow(2, -20 * x + 10) * Math.sin((20 * x - 11.125) * C5)) / 2 + 1);
        });
    }

    /**
     * An unknown name gets the linear easing.
     */
    public Easing getEasing(String name) {
        // A name missing from the table, for example a misspelled one, silently plays the linear
        // curve; use has to detect that.
        return easings.getOrDefault(name, easings.get(Easing.DEFAULT));
    }

    public boolean has(String name) {
        return easings.containsKey(name);
    }
}
