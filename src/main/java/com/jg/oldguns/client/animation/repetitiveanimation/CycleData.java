package com.jg.oldguns.client.animation.repetitiveanimation;

import com.jg.oldguns.client.animation.Keyframe;

import java.util.List;

/**
 * One cycle of a rail: its keyframes from the start marker to the end marker, its length in ticks
 * and how many shadow copies of it a previous build left.
 */
public class CycleData {
    private final List<Keyframe> keyframes;
    private final int duration;
    private final boolean translate;
    /**
     * Starts at 0 and changes only through setShadows.
     */
    private int shadows;

    /**
     * The list is kept as given, not copied, so later changes by the caller show here.
     */
    public CycleData(List<Keyframe> keyframes, int duration, boolean translate) {
        this.keyframes = keyframes;
        this.duration = duration;
        this.translate = translate;
    }

    public List<Keyframe> getKeyframes() {
        return keyframes;
    }

    public int getDuration() {
        return duration;
    }

    public boolean isTranslate() {
        return translate;
    }

    public int getShadows() {
        return shadows;
    }

    public void setShadows(int shadows) {
        this.shadows = shadows;
    }
}
