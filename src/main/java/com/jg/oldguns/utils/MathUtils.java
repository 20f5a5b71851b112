package com.jg.oldguns.utils;

public class MathUtils {
    /**
     * Linear blend: p 0 gives a, p 1 gives b.
     */
    public static float lerp(float a, float b, float p) {
        // p is not clamped, so with a 0 and b 1, p 2 gives 2.
        return a + (b - a) * p;
    }
}
