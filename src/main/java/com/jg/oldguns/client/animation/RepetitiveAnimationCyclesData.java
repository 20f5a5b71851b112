/*
 * Splits a RepetitiveAnimation's keyframes into cycles and records them per rail, where a rail is
 * one part's translation or rotation list. setup picks the lists that hold at least two repetitive
 * keyframes and cuts each into cycles bounded by successive pairs of them. It then counts and
 * removes the shadow copies that follow each cycle. RepetitiveAnimation.build makes a new instance
 * per run, calls setup once, and then reads the map to shift and copy keyframes.
 */
package com.jg.oldguns.client.animation;

import com.jg.oldguns.client.animation.repetitiveanimation.CycleData;
import com.jg.oldguns.client.animation.repetitiveanimation.ModelPartRail;
import com.jg.oldguns.client.animation.repetitiveanimation.ModelPartRailCyclesData;
import com.jg.oldguns.utils.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RepetitiveAnimationCyclesData {

    /**
     * Entries exist only for rails that produced a cycle; lookups depend on ModelPartRail's equals
     * and hashCode.
     */
    Map<ModelPartRail, ModelPartRailCyclesData> rails = new HashMap<>();

    public void setup(RepetitiveAnimation animation) {
        List<ModelPartRail> railsFound = new ArrayList<>();

        for (ModelPartKeyframesHandler handler : animation.getPartHandlers().values()) {
            // Only whether two repetitive keyframes exist matters here, so the scan stops at the
            // second one, and the count restarts for the rotation list.
            int count = 0;
            for (int i  = 0; i < handler.getTranslations().size(); i++) {
                Keyframe kf = handler.getTranslations().get(i);
                if (kf.isRepetitive()) {
                    count++;
                    if (count >= 2) {
                        railsFound.add(new ModelPartRail(handler, true));
                        count = 0;
                        break;
                    }
                }
            }
            count = 0;
            for (int i  = 0; i < handler.getRotations().size(); i++) {
                Keyframe kf = handler.getRotations().get(i);
                if (kf.isRepetitive()) {
                    count++;
                    if (count >= 2) {
                        railsFound.add(new ModelPartRail(handler, false));
                        count = 0;
                        break;
                    }
                }
            }
        }

        for (ModelPartRail rail : railsFound) {
            List<Keyframe> keyframes = rail.isTranslate() ? rail.getHandler().getTranslations() : rail.getHandler().getRotations();
            int start = -1;
            int end = -1;
            int duration = 0;
            List<Keyframe> cycleKeyframes = new ArrayList<>();
            // Repetitive keyframes pair in order: the first opens a cycle, the next closes it, and
            // an unpaired last one forms no cycle. Each cycle keeps every keyframe from opener to
            // closer. The duration adds the tick gaps between neighbours in list order, including
            // the gap before the opener: with ticks 5, 10 and 20 and the pair at 10 and 20 it is 5
            // + 10 = 15, and an opener at index 0 adds its own tick.
            for (int i = 0; i < keyframes.size(); i++) {
                Keyframe kf = keyframes.get(i);
                if (kf.isRepetitive()) {
                    if (start == -1)
                        start = i;
                    else
                        end = i;
                }
                if (start != -1) {
                    cycleKeyframes.add(kf);
                    if (i == 0) {
                        duration += kf.getTick();
                    } else {
                        duration += (kf.getTick() - keyframes.get(i - 1).getTick());
                    }
                }
                if (start != -1 && end != -1) {
                    LogUtils.log("RACD", "Adding Cycle: " + cycleKeyframes.size());
                    if (!rails.containsKey(rail))
                        rails.put(rail, new ModelPartRailCyclesData());
                    // The list is copied because cycleKeyframes is cleared and reused for the next
                    // cycle.
                    rails.get(rail).getCycles().add(new CycleData(new ArrayList<>(cycleKeyframes), duration, rail.isTranslate()));
                    start = -1;
                    end = -1;
                    cycleKeyframes.clear();
                    duration = 0;
                }
            }
        }

        // Count the shadow keyframes following each cycle, then remove them from the rail
        for (ModelPartRail rail : railsFound) {
            List<Keyframe> keyframes = rail.isTranslate() ? rail.getHandler().getTranslations() : rail.getHandler().getRotations();
            List<Keyframe> shadowKeyframes = new ArrayList<>();
            int shadows = 0;
            boolean startedCounting = false;
            for (CycleData data : rails.get(rail).getCycles()) {
                // Each cycle counts its own shadows.
                shadows = 0;
                startedCounting = false;

                if (data.getKeyframes().isEmpty())
                    continue;

                Keyframe lastKeyframe = data.getKeyframes().get(data.getKeyframes().size() - 1);
                int index = keyframes.indexOf(lastKeyframe);
                if (index == -1) {
                    LogUtils.log("RACD", "Index = -1");
                    continue;
                }

                // Starts at the cycle's last keyframe, skips non-shadow keyframes until the first
                // shadow, then counts one unbroken run. shadowKeyframes collects the shadows of
                // all cycles on the rail, so they are removed in one pass after the loop.
                for (int i = index; i < keyframes.size(); i++) {
                    Keyframe kf = keyframes.get(i);
                    if (kf.isShadow()) {
                        shadowKeyframes.add(kf);
                        shadows++;
                        startedCounting = true;
                    } else if (startedCounting) {
                        data.setShadows(shadows);
                        break;
                    }
                }
                // Shadows that end the list are counted too.
                data.setShadows(shadows);
            }
            keyframes.removeAll(shadowKeyframes);
        }

    }

    public Map<ModelPartRail, ModelPartRailCyclesData> getRails() {
        return rails;
    }

}
