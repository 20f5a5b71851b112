/*
 * Finds the looping spans of a RepetitiveAnimation and caches them. bakeCycles scans every part
 * handler's translation and rotation lists and keeps each list that holds at least two repetitive
 * keyframes. It pairs those keyframes in order, first with second and third with fourth, and
 * stores each pair as a cycle: the keyframes between them plus a duration and start and end ticks.
 * Results live in cycles, keyed by a road that names the handler and the list. update() later
 * rewrites the ticks of those same cycles, so it must follow a bakeCycles call.
 */
package com.jg.oldguns.client.animation;

import com.jg.oldguns.utils.InventoryUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AnimationCyclesData {
    /**
     * Keyed by road instance: the road class does not override equals or hashCode, so lookups
     * match only the objects created during the last bakeCycles.
     */
    Map<ModelPartKeyframesHandlerRoad, BakedCycleData> cycles = new HashMap<>();

    public void bakeCycles(RepetitiveAnimation animation) {
        // Clearing first makes each bake replace the earlier results instead of adding to them.
        cycles.clear();
        List<ModelPartKeyframesHandlerRoad> lineRoads = new ArrayList<>();
        for (ModelPartKeyframesHandler handler : animation.getPartHandlers().values()) {
            // Counting stops at the second repetitive keyframe, so each list adds at most one road
            // however many it holds. Lists with one or none are skipped.
            int count = 0;
            for (Keyframe kf : handler.getTranslations()) {
                if (kf.isRepetitive()) {
                    count++;
                    if (count >= 2) {
                        lineRoads.add(new ModelPartKeyframesHandlerRoad(handler, true));
                        count = 0;
                        break;
                    }
                }
            }
            count = 0;
            for (Keyframe kf : handler.getRotations()) {
                if (kf.isRepetitive()) {
                    count++;
                    if (count >= 2) {
                        lineRoads.add(new ModelPartKeyframesHandlerRoad(handler, false));
                        count = 0;
                        break;
                    }
                }
            }
        }
        for (ModelPartKeyframesHandlerRoad road : lineRoads) {
            List<Keyframe> keyframes = null;
            int start = -1;
            int end = -1;
            int duration = 0;
            if (road.isTranslate()) {
                keyframes = road.getHandler().getTranslations();
            } else {
                keyframes = road.getHandler().getRotations();
            }
            // Example on a list with ticks 0, 5r, 10, 15r, 20r, where r marks a repetitive
            // keyframe. Index 1 opens a cycle at tick 5 and index 3 closes it, giving keyframes 5,
            // 10 and 15 with start 5 and end 15. The repetitive keyframe at 20 has no partner and
            // is dropped.
            for (int i = 0; i < keyframes.size(); i++) {
                Keyframe kf = keyframes.get(i);
                if (kf.isRepetitive()) {
                    if (start == -1) {
                        start = i;
                    } else {
                        end = i;
                    }
                }
                if (start != -1 && end != -1) {
                    List<KeyframeCycleData> keyframeItems = new ArrayList<>();
                    for (int j = start; j < end + 1; j++) {
                        Keyframe prev = null;
                        Keyframe current = keyframes.get(j);
                        keyframeItems.add(new KeyframeCycleData(current, road));
                        // Each step adds the gap from the previous keyframe, so the sum telescopes
                        // to the end tick minus the tick just before start, or to the end tick
                        // itself when start is index 0. In the example that is 15 − 0 = 15. This
                        // relies on the list being in tick order.
                        if ((j - 1) >= 0) {
                            prev = keyframes.get(j - 1);
                        }
                        if (prev != null) {
                            duration += current.getTick() - prev.getTick();
                        } else {
                            duration += current.getTick();
                        }
                    }
                    if (!cycles.containsKey(road)) {
                        cycles.put(road, new BakedCycleData());
                    }
                    BakedCycleData bakedData = cycles.get(road);
                    // Cycles are appended in list order, which is the order update() relies on
                    // when it indexes them by counter.
                    bakedData.addCycle(keyframeItems, duration, keyframes.get(start).getTick(), keyframes.get(end).getTick());
                    start = -1;
                    end = -1;
                    duration = 0;
                }
            }
        }
    }

    /**
     * Refreshes start and end ticks of existing cycles after keyframes move, without rebuilding
     * them. It pairs keyframes the same way as bakeCycles, so the number of pairs must still match
     * the baked cycles, or get(cycle) throws. Durations are not recomputed.
     */
    public void update() {
        for (ModelPartKeyframesHandlerRoad road : cycles.keySet()) {
            List<Keyframe> keyframes = null;
            int start = -1;
            int end = -1;
            if (road.isTranslate()) {
                keyframes = road.getHandler().getTranslations();
            } else {
                keyframes = road.getHandler().getRotations();
            }
            int cycle = 0;
            for (int i = 0; i < keyframes.size(); i++) {
                Keyframe kf = keyframes.get(i);
                if (kf.isRepetitive()) {
                    if (start == -1) {
                        start = i;
                    } else {
                        end = i;
                    }
                }
                if (start != -1 && end != -1) {
                    BakedCycleData bakedData = cycles.get(road);
                    // getRight holds the RawCycleData. The keyframe list on the left and the
                    // duration keep their baked values.
                    bakedData.getCycles().get(cycle).getRight().setStartTick(keyframes.get(start).getTick());
                    bakedData.getCycles().get(cycle).getRight().setEndTick(keyframes.get(end).getTick());
                    cycle++;
                    start = -1;
                    end = -1;
                }
            }
        }
    }

    public Map<ModelPartKeyframesHandlerRoad, BakedCycleData> getCycles() {
        return cycles;
    }

    /**
     * One keyframe of a cycle, tagged with the road it was read from.
     */
    public static class KeyframeCycleData {
        Keyframe keyframe;
        ModelPartKeyframesHandlerRoad road;

        public KeyframeCycleData(Keyframe keyframe, ModelPartKeyframesHandlerRoad road) {
            this.keyframe = keyframe;
            this.road = road;
        }

        public Keyframe getKeyframe() {
            return keyframe;
        }

        public ModelPartKeyframesHandlerRoad getRoad() {
            return road;
        }
    }

    /**
     * Identifies one keyframe list: the handler, plus true for its translations or false for its
     * rotations.
     */
    public static class ModelPartKeyframesHandlerRoad {
        ModelPartKeyframesHandler handler;
        boolean translate;

        public ModelPartKeyframesHandlerRoad(ModelPartKeyframesHandler handler, boolean translate) {
            this.handler = handler;
            this.translate = translate;
        }


        public ModelPartKeyframesHandler getHandler() {
            return handler;
        }

        public boolean isTranslate() {
            return translate;
        }
    }

    /**
     * All cycles found on one road, in the order bakeCycles met them. Each pair holds the cycle's
     * keyframes and its RawCycleData.
     */
    public static class BakedCycleData {
        List<InventoryUtils.Pair<List<KeyframeCycleData>, RawCycleData>> cycles = new ArrayList<>();

        public void addCycle(List<KeyframeCycleData> cycle, int duration, int startTick, int endTick) {
            cycles.add(new InventoryUtils.Pair<>(cycle, new RawCycleData(duration, startTick, endTick)));
        }

        public List<InventoryUtils.Pair<List<KeyframeCycleData>, RawCycleData>> getCycles() {
            return cycles;
        }
    }

    /**
     * Span of one cycle in ticks. The no-argument constructor starts all three values at zero.
     */
    public static class RawCycleData {
        int duration;
        int startTick;
        int endTick;

        public RawCycleData() {
            this(0, 0, 0);
        }

        public RawCycleData(int duration, int startTick, int endTick) {
            this.duration = duration;
            this.startTick = startTick;
            this.endTick = endTick;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getStartTick() {
            return startTick;
        }

        public void setStartTick(int startTick) {
            this.startTick = startTick;
        }

        public int getEndTick() {
            return endTick;
        }

        public void setEndTick(int endTick) {
            this.endTick = endTick;
        }
    }
}
