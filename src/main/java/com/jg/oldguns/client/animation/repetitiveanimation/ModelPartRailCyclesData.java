/*
 * Collects cycles in insertion order: addCycle wraps the keyframes, the duration and the translate
 * flag in a new CycleData and appends it, and getCycles returns the live list itself.
 */
package com.jg.oldguns.client.animation.repetitiveanimation;

import com.jg.oldguns.client.animation.Keyframe;

import java.util.ArrayList;
import java.util.List;

public class ModelPartRailCyclesData
{
    List<CycleData> cycles = new ArrayList<>();

    public void addCycle(List<Keyframe> cycleKeyframes, int duration, boolean translate)
    {
        cycles.add(new CycleData(cycleKeyframes, duration, translate));
    }

    public List<CycleData> getCycles()
    {
        return cycles;
    }
}
