/*
 * One keyframe: a tick, an easing name, a vector, and flags for translation versus rotation,
 * repetition and shadow. AnimationCyclesData pairs repetitive keyframes into cycles. The
 * constructors build a new Vector3 from the one given, while setVec keeps the given reference and
 * toZero changes the keyframe's own vector in place. Setters other than setTranslate return this
 * for chaining.
 */
package com.jg.oldguns.client.animation;

import com.jg.oldguns.utils.Vector3;

public class Keyframe {
    Vector3 vec;
    String easing;
    int tick;
    boolean translate;
    boolean isRepetitive;
    boolean isShadow;

    public Keyframe(int tick, String easing, Vector3 vec, boolean translate) {
        this(tick, easing, vec, translate, false);
    }

    public Keyframe(int tick, String easing, Vector3 vec, boolean translate, boolean isRepetitive) {
        this.tick = tick;
        this.easing = easing;
        this.vec = new Vector3(vec);
        this.translate = translate;
        this.isRepetitive = isRepetitive;
    }

    public Keyframe toZero() {
        vec.set(0, 0, 0);
        return this;
    }

    public Keyframe copy() {
        // Carries tick, easing, vector, translate and repetitive over but not isShadow, so a copy
        // starts with isShadow false.
        return new Keyframe(tick, easing, vec, translate, isRepetitive);
    }

    public int getTick() {
        return tick;
    }

    public Keyframe setTick(int tick) {
        this.tick = tick;
        return this;
    }

    public String getEasing() {
        return easing;
    }

    public Keyframe setEasing(String easing) {
        this.easing = easing;
        return this;
    }

    public Vector3 getVec() {
        return vec;
    }

    public Keyframe setVec(Vector3 vec) {
        this.vec = vec;
        return this;
    }

    public boolean isRepetitive() {
        return isRepetitive;
    }

    public Keyframe setRepetitive(boolean isRepetitive) {
        this.isRepetitive = isRepetitive;
        return this;
    }

    public boolean isShadow() {
        return isShadow;
    }

    public Keyframe setShadow(boolean isShadow) {
        this.isShadow = isShadow;
        return this;
    }

    public boolean isTranslate() {
        return translate;
    }

    public void setTranslate(boolean translate) {
        this.translate = translate;
    }
}
