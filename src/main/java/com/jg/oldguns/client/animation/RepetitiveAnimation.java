/*
 * Builds an animation in which marked spans of a part's keyframes are repeated a set number of
 * times. Keyframes are added through chained translate and rotate calls, each of which creates one
 * handler per part on first use. build() then runs a fixed pipeline over a new
 * RepetitiveAnimationCyclesData. Setup finds the cycles and strips the copies left by an earlier
 * build. Keyframes after each cycle are then shifted back for the earlier repetitions and forward
 * for the current count, the shadow copies are appended, and end() re-sorts the lists and
 * recomputes the duration. The methods that take an AnimationCyclesData follow the same
 * shift-and-copy scheme, but they pick keyframes by tick instead of by list position.
 */
package com.jg.oldguns.client.animation;

import com.jg.oldguns.client.animation.repetitiveanimation.CycleData;
import com.jg.oldguns.client.animation.repetitiveanimation.ModelPartRail;
import com.jg.oldguns.client.animation.repetitiveanimation.ModelPartRailCyclesData;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.utils.InventoryUtils;
import com.jg.oldguns.utils.LogUtils;
import com.jg.oldguns.utils.Vector3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class RepetitiveAnimation extends Animation {

    /**
     * Number of repetitions added after each cycle: each one appends a copy of the cycle's
     * keyframes and pushes later keyframes one more cycle duration out.
     */
    private int cycles;
    /**
     * The value cycles held before its last actual change, which
     * returnToOriginalAfterCycleKeyframes uses as its shift count.
     */
    private int oldCycles;

    public RepetitiveAnimation(String name) {
        super(name);
    }

    public RepetitiveAnimation translate(JgModelPart part, int tick, String easing, float x, float y, float z, boolean isRepetitive) {
        return translate(part, tick, easing, new Vector3(x, y, z), isRepetitive);
    }

    public RepetitiveAnimation rotate(JgModelPart part, int tick, String easing, float rx, float ry, float rz, boolean isRepetitive) {
        return rotate(part, tick, easing, new Vector3(rx, ry, rz), isRepetitive);
    }

    /**
     * The flag is passed to the handler's addRepetitiveKeyframe; setup later pairs keyframes whose
     * repetitive flag is set, so a list needs two of them before it counts as a cycle.
     */
    public RepetitiveAnimation translate(JgModelPart part, int tick, String easing, Vector3 vec, boolean isRepetitive) {
        // One handler holds both the translation and rotation lists of a part, so translate and
        // rotate calls for the same part share it.
        if (!partHandlers.containsKey(part))
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        partHandlers.get(part).addRepetitiveKeyframe(tick, easing, true, vec, isRepetitive);
        return this;
    }

    public RepetitiveAnimation rotate(JgModelPart part, int tick, String easing, Vector3 vec, boolean isRepetitive) {
        if (!partHandlers.containsKey(part))
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        // Passes false where the translate overload passes true; setup uses that same flag to
        // choose the rotation list over the translation list.
        partHandlers.get(part).addRepetitiveKeyframe(tick, easing, false, vec, isRepetitive);
        return this;
    }

    @Override
    public RepetitiveAnimation translate(JgModelPart part, int tick, String easing, float x, float y, float z) {
        return translate(part, tick, easing, new Vector3(x, y, z));
    }

    @Override
    public RepetitiveAnimation rotate(JgModelPart part, int tick, String easing, float rx, float ry, float rz) {
        return rotate(part, tick, easing, new Vector3(rx, ry, rz));
    }

    /**
     * Goes through the handler's plain addKeyframe instead of addRepetitiveKeyframe, so there is
     * no repetitive flag to pass.
     */
    @Override
    public RepetitiveAnimation translate(JgModelPart part, int tick, String easing, Vector3 vec) {
        if (!partHandlers.containsKey(part))
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        if (part == null)
            LogUtils.log("Animation", "null");
        partHandlers.get(part).addKeyframe(tick, easing, true, vec);
        return this;
    }

    @Override
    public RepetitiveAnimation rotate(JgModelPart part, int tick, String easing, Vector3 vec) {
        if (!partHandlers.containsKey(part))
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        partHandlers.get(part).addKeyframe(tick, easing, false, vec);
        return this;
    }

    /**
     * This overload has no vector and passes false as the last argument of addRepetitiveKeyframe.
     */
    @Override
    public RepetitiveAnimation translate(JgModelPart part, int tick, String easing) {
        if (!partHandlers.containsKey(part))
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        partHandlers.get(part).addRepetitiveKeyframe(tick, easing, true, false);
        return this;
    }

    @Override
    public RepetitiveAnimation rotate(JgModelPart part, int tick, String easing) {
        if (!partHandlers.containsKey(part))
            partHandlers.put(part, new ModelPartKeyframesHandler(part));
        partHandlers.get(part).addRepetitiveKeyframe(tick, easing, false, false);
        return this;
    }

    /**
     * Each build starts from the lists as they stand, because setup first strips the shadows and
     * the backward shift undoes the spacing an earlier build added; the steps below only work in
     * this order.
     */
    public void build() {
        LogUtils.log("RepetitiveAnimation", "Building");
        RepetitiveAnimationCyclesData data = new RepetitiveAnimationCyclesData();
        data.setup(this);
        doBackwardOffset(data);
        doForwardOffset(data);
        // Copies are appended only after both shifts, because doForwardOffset moves every entry
        // past a cycle's list index, and that would include copies already added to the list tail.
        addShadowKeyframes(data);
        // The copies sit at the list tail out of tick order, so end() has to sort the lists and
        // widen the duration to reach the last copy.
        end();
        LogUtils.log("RepetitiveAnimation", "Built");
    }

    /**
     * Copy c of a cycle is moved by (c + 1) durations: a cycle with keyframes at 10 and 20, a
     * duration of 15 and cycles 2 gains copies at 25, 35, 40 and 50. The copies are marked shadow
     * and not repetitive, so the next setup removes them instead of pairing them as new cycle
     * bounds.
     */
    public void addShadowKeyframes(RepetitiveAnimationCyclesData data) {

        for (Map.Entry<ModelPartRail, ModelPartRailCyclesData> entry : data.getRails().entrySet()) {
            List<Keyframe> keyframes = entry.getKey().isTranslate() ? entry.getKey().getHandler().getTranslations() : entry.getKey().getHandler().getRotations();
            for (CycleData cycleData : entry.getValue().getCycles()) {
                for (int c = 0; c < cycles; c++) {
                    int offset = (c + 1) * cycleData.getDuration();
                    for (Keyframe cycleKf : cycleData.getKeyframes()) {
                        keyframes.add(cycleKf.copy().setTick(cycleKf.getTick() + offset).setShadow(true).setRepetitive(false));
                    }
                }
            }
        }

    }

    /**
     * Moves each keyframe stored after the cycle's last keyframe by cycles × duration to make room
     * for the copies; with a duration of 15 and cycles 2, a keyframe at 30 moves to 60. When a
     * rail has several cycles, a keyframe past a later cycle is moved once for every cycle before
     * it.
     */
    public void doForwardOffset(RepetitiveAnimationCyclesData data) {
        for (Map.Entry<ModelPartRail, ModelPartRailCyclesData> entry : data.getRails().entrySet()) {
            List<Keyframe> keyframes = entry.getKey().isTranslate() ? entry.getKey().getHandler().getTranslations() : entry.getKey().getHandler().getRotations();
            for (CycleData cycleData : entry.getValue().getCycles()) {
                int forwardOffset = cycles * cycleData.getDuration();
                int cycleEndIndex = keyframes.indexOf(cycleData.getKeyframes().get(cycleData.getKeyframes().size() - 1));
                LogUtils.log("RepetiveAnimation", "forwardOffset: " + forwardOffset + " cycleEndIndex: " + cycleEndIndex + " keyframesSize: " + keyframes.size());
                if (cycleEndIndex + 1 < keyframes.size()) {
                    LogUtils.log("RepetiveAnimation", "True");
                    for (int i = cycleEndIndex + 1; i < keyframes.size(); i++) {
                        Keyframe kf = keyframes.get(i);
                        LogUtils.log("RepetiveAnimation", "Moving from " + kf.getTick() + " to: " + (kf.getTick() + forwardOffset));
                        kf.setTick(kf.getTick() + forwardOffset);
                    }
                }
            }
        }

    }

    public void doBackwardOffset(RepetitiveAnimationCyclesData data) {

        for (Map.Entry<ModelPartRail, ModelPartRailCyclesData> entry : data.getRails().entrySet()) {
            List<Keyframe> keyframes = entry.getKey().isTranslate() ? entry.getKey().getHandler().getTranslations() : entry.getKey().getHandler().getRotations();
            for (CycleData cycleData : entry.getValue().getCycles()) {
                // Integer division runs first, so this is the number of whole repetitions found
                // times the duration: 6 shadows over a 3-keyframe cycle with a duration of 15 give
                // 30, and 5 shadows give 15. On a first build setup records 0 shadows and nothing
                // moves. A cycle always holds at least its two bound keyframes, so the divisor is
                // never 0.
                int backwardOffset = cycleData.getShadows() / cycleData.getKeyframes().size() * cycleData.getDuration();
                int cycleEndIndex = keyframes.indexOf(cycleData.getKeyframes().get(cycleData.getKeyframes().size() - 1));
                if (cycleEndIndex + 1 < keyframes.size()) {
                    for (int i = cycleEndIndex + 1; i < keyframes.size(); i++) {
                        Keyframe kf = keyframes.get(i);
                        kf.setTick(kf.getTick() - backwardOffset);
                    }
                }
            }
        }

    }

    /**
     * Same copy scheme as addShadowKeyframes, driven by AnimationCyclesData: each cycle's
     * keyframes are copied cycles times, with copy c placed (c + 1) durations later, and the
     * copies are appended unsorted, so end() must follow to restore tick order.
     */
    public void addCycleKeyframes(AnimationCyclesData data) {
        for (Map.Entry<AnimationCyclesData.ModelPartKeyframesHandlerRoad, AnimationCyclesData.BakedCycleData> entry : data.getCycles().entrySet()) {
            List<InventoryUtils.Pair<List<AnimationCyclesData.KeyframeCycleData>, AnimationCyclesData.RawCycleData>> cycles = entry.getValue().getCycles();
            for (InventoryUtils.Pair<List<AnimationCyclesData.KeyframeCycleData>, AnimationCyclesData.RawCycleData> cycle : cycles) {
                List<Keyframe> keyframes = null;
                if (entry.getKey().isTranslate())
                    keyframes = entry.getKey().getHandler().getTranslations();
                else
                    keyframes = entry.getKey().getHandler().getRotations();
                for (int c = 0; c < this.cycles; c++) {
                    int offset = (c + 1) * cycle.getRight().getDuration();
                    for (AnimationCyclesData.KeyframeCycleData kfcd : cycle.getLeft()) {
                        Keyframe kf = kfcd.getKeyframe().copy().setTick(kfcd.getKeyframe().getTick() + offset);
                        kf.setShadow(true);
                        kf.setRepetitive(false);
                        keyframes.add(kf);
                    }
                }
            }
        }
    }

    /**
     * Shifts each keyframe whose tick lies past the cycle's end tick by cycles × duration; since
     * the choice is made by tick, the list order does not matter here. data.update() is called
     * after each cycle's shift, before the next cycle's end tick and duration are read.
     */
    public void applyCycleOffset(AnimationCyclesData data) {
        for (Map.Entry<AnimationCyclesData.ModelPartKeyframesHandlerRoad, AnimationCyclesData.BakedCycleData> entry : data.getCycles().entrySet()) {
            List<InventoryUtils.Pair<List<AnimationCyclesData.KeyframeCycleData>, AnimationCyclesData.RawCycleData>> cycles = entry.getValue().getCycles();
            for (InventoryUtils.Pair<List<AnimationCyclesData.KeyframeCycleData>, AnimationCyclesData.RawCycleData> cycle : cycles) {
                int offset = this.cycles * cycle.getRight().getDuration();
                List<Keyframe> keyframes = null;
                if (entry.getKey().isTranslate())
                    keyframes = entry.getKey().getHandler().getTranslations();
                else
                    keyframes = entry.getKey().getHandler().getRotations();
                for (int j = keyframes.size() - 1; j > -1; j--) {
                    Keyframe kf = keyframes.get(j);
                    if (kf.getTick() > cycle.getRight().getEndTick())
                        kf.setTick(kf.getTick() + offset);
                }
                data.update();
            }
        }
    }

    /**
     * Mirrors applyCycleOffset with a subtraction and uses oldCycles: with oldCycles 3 and a
     * duration of 10, a keyframe at 70 past the end tick goes back to 40. Keyframes are logged
     * after each cycle.
     */
    public void returnToOriginalAfterCycleKeyframes(AnimationCyclesData data) {
        for (Map.Entry<AnimationCyclesData.ModelPartKeyframesHandlerRoad, AnimationCyclesData.BakedCycleData> entry : data.getCycles().entrySet()) {
            List<InventoryUtils.Pair<List<AnimationCyclesData.KeyframeCycleData>, AnimationCyclesData.RawCycleData>> cycles = entry.getValue().getCycles();
            int cycleIndex = 0;
            for (InventoryUtils.Pair<List<AnimationCyclesData.KeyframeCycleData>, AnimationCyclesData.RawCycleData> cycle : cycles) {
                int offset = oldCycles * cycle.getRight().getDuration();
                List<Keyframe> keyframes = null;
                if (entry.getKey().isTranslate())
                    keyframes = entry.getKey().getHandler().getTranslations();
                else
                    keyframes = entry.getKey().getHandler().getRotations();
                for (int j = keyframes.size() - 1; j > -1; j--) {
                    Keyframe kf = keyframes.get(j);
                    if (kf.getTick() > cycle.getRight().getEndTick()) {
                        kf.setTick(kf.getTick() - offset);
                    }
                }
                data.update();
                cycleIndex++;
                printKeyframes();
            }
        }
    }

    /**
     * Shadows are collected first and removed with removeAll after each loop, because removing
     * from a list while iterating it with for-each throws ConcurrentModificationException.
     * toDelete is cleared between the two lists.
     */
    public void removeShadowKeyframes() {
        List<Keyframe> toDelete = new ArrayList<>();
        for (ModelPartKeyframesHandler handler : partHandlers.values()) {
            for (Keyframe kf : handler.getTranslations())
                if (kf.isShadow())
                    toDelete.add(kf);
            handler.getTranslations().removeAll(toDelete);
            toDelete.clear();
            for (Keyframe kf : handler.getRotations())
                if (kf.isShadow())
                    toDelete.add(kf);
            handler.getRotations().removeAll(toDelete);
            toDelete.clear();
        }
    }

    /**
     * Merges both lists of every part and sorts them by tick, so the log shows all parts on one
     * timeline; only the local list is sorted, not the handlers' lists.
     */
    public void printKeyframes() {
        List<InventoryUtils.Pair<JgModelPart, Keyframe>> data = new ArrayList<>();
        for (ModelPartKeyframesHandler handler : partHandlers.values()) {
            for (Keyframe kf : handler.getTranslations())
                data.add(new InventoryUtils.Pair(handler.getPart(), kf));
            for (Keyframe kf : handler.getRotations())
                data.add(new InventoryUtils.Pair(handler.getPart(), kf));
        }
        Collections.sort(data, (i1, i2) -> Integer.compare(i1.getRight().getTick(), i2.getRight().getTick()));
        LogUtils.log("RepetitiveAnimation", "Printing Keyframes");
        for (InventoryUtils.Pair<JgModelPart, Keyframe> kf : data) {
            LogUtils.log("RepetitiveAnimation", "Part: " + kf.getLeft().getName() + " KfTick: " + kf.getRight().getTick() + " isShadow? " + kf.getRight().isShadow());
        }
    }

    @Override
    public RepetitiveAnimation end() {
        this.duration = 0;
        for (ModelPartKeyframesHandler handler : partHandlers.values()) {
            Collections.sort(handler.translations, (i1, i2) -> Integer.compare(i1.getTick(), i2.getTick()));
            Collections.sort(handler.rotations, (i1, i2) -> Integer.compare(i1.getTick(), i2.getTick()));
            if (!handler.translations.isEmpty()) {
                Keyframe kf = handler.translations.get(handler.translations.size() - 1);
                if (kf.getTick() > duration)
                    duration = kf.getTick();
            }
            if (!handler.rotations.isEmpty()) {
                Keyframe kf = handler.rotations.get(handler.rotations.size() - 1);
                if (kf.getTick() > duration)
                    duration = kf.getTick();
            }
        }
        return this;
    }

    /**
     * oldCycles changes only when the value differs: going 0 to 3 to 5 leaves oldCycles at 3, and
     * calling setCycles(5) again keeps it at 3.
     */
    public void setCycles(int cycles) {
        if (this.cycles != cycles)
            oldCycles = this.cycles;
        this.cycles = cycles;
    }

    public int getCycles() {
        return cycles;
    }

    public int getOldCycles() {
        return oldCycles;
    }

}
