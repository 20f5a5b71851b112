/*
 * Animates one JgModelPart by blending its transform between keyframes held in two lists, one for
 * translation and one for rotation. For each channel, the inner DataHolder keeps the current
 * segment: a previous keyframe, a current keyframe and the list index of the current one. tick
 * picks or advances that segment, then writes an eased blend of the two keyframe vectors into the
 * part's transform. update instead seeks the segment for any tick and re-sorts both lists, while
 * resetData clears the segments so the next tick starts again from index 0. The add methods append
 * without sorting, so the lists must be sorted (update does this) before playback relies on their
 * tick order.
 */
package com.jg.oldguns.client.animation;

import com.jg.oldguns.client.handler.handlers.EasingHandler;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.utils.MathUtils;
import com.jg.oldguns.utils.Vector3;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ModelPartKeyframesHandler {

    /**
     * Both lists are walked by position, and the indices in data are positions in them, so
     * inserting or sorting changes what a stored index points at.
     */
    List<Keyframe> translations = new ArrayList<>();
    List<Keyframe> rotations = new ArrayList<>();
    DataHolder data;
    JgModelPart part;
    public ModelPartKeyframesHandler(JgModelPart part) {
        data = new DataHolder();
        this.part = part;
    }

    /**
     * Per-frame playback step. A channel whose index has reached its list size is finished and
     * skipped, which also keeps the get(index) calls in the pick methods in range.
     */
    public void tick(float tick, float oldTick) {
        if (data.getTranslationIndex() < translations.size()) {
            tryToPickTranslationKeyframes(tick,oldTick);
            lerpTranslations(tick);
        }
        if (data.getRotationIndex() < rotations.size()) {
            tryToPickRotationKeyframes(tick,oldTick);
            lerpRotations(tick);
        }
    }

    /**
     * Seeks both channels to any tick by choosing the first keyframe whose tick is at or after it.
     * With translation ticks [10, 20], tick 15 stops at 20 with i = 1, so the segment runs from 10
     * to 20 and the index is 1. Tick 5 stops at 10 with i = 0, so a tick-0 frame is inserted,
     * giving [0, 10, 20], segment 0 to 10 and index 1. A tick past every keyframe leaves the
     * segment as it was.
     */
    public void update(float tick, float oldTick) {
        if (!translations.isEmpty()) {
            for (int i = 0; i < translations.size(); i++) {
                Keyframe kf = translations.get(i);
                if (kf.getTick() >= tick) {
                    if (i != 0) {
                        Keyframe prevKf = translations.get(i - 1);
                        data.setTrCurrentAndPrev(kf, prevKf);
                        data.setTranslationIndex(translations.indexOf(kf));
                        break;
                    } else if (kf.getTick() != 0) {
                        Keyframe zeroKf = kf.copy().setTick(0).toZero();
                        zeroKf.setRepetitive(false);
                        // Put in front, where it sorts to, so the index stored below still
                        // points at kf after the sort.
                        translations.add(0, zeroKf);
                        data.setTrCurrentAndPrev(kf,zeroKf);
                        data.setTranslationIndex(translations.indexOf(kf));
                        break;
                    }else if (i+1 < translations.size()) {
                        Keyframe nextKf = translations.get(i + 1);
                        data.setTrCurrentAndPrev(nextKf,kf);
                        data.setTranslationIndex(translations.indexOf(nextKf));
                        break;
                    }
                }
            }
        }

        if (!rotations.isEmpty()) {
            for (int i = 0; i < rotations.size(); i++) {
                Keyframe kf = rotations.get(i);
                if (kf.getTick() >= tick) {
                    if (i != 0) {
                        Keyframe prevKf = rotations.get(i - 1);
                        data.setRtCurrentAndPrev(kf, prevKf);
                        data.setRotationIndex(rotations.indexOf(kf));
                        break;
                    } else if (kf.getTick() != 0) {
                        Keyframe zeroKf = kf.copy().setTick(0).toZero();
                        zeroKf.setRepetitive(false);
                        rotations.add(0, zeroKf);
                        data.setRtCurrentAndPrev(kf,zeroKf);
                        data.setRotationIndex(rotations.indexOf(kf));
                        break;
                    }else if (i+1 < rotations.size()) {
                        Keyframe nextKf = rotations.get(i + 1);
                        data.setRtCurrentAndPrev(nextKf,kf);
                        data.setRotationIndex(rotations.indexOf(nextKf));
                        break;
                    }
                }
            }
        }
        // Sorting keeps the lists in tick order for the next pick.
        sortTranslations();
        sortRotations();
    }

    /**
     * Uses the same segment math as lerpTranslations and lerpRotations but applies no easing.
     * Progress is (tick - prev tick) / (current tick - prev tick): prev 10, current 20 and tick 15
     * give 0.5, and each axis is blended by that fraction.
     */
    public void lerp(float tick) {
        if (data.getCurrentTranslation() != null && data.getPrevTranslation() != null && data.getTranslationIndex() < translations.size()) {
            float tp = (tick - data.getPrevTranslation().getTick()) / (data.getCurrentTranslation().getTick() - data.getPrevTranslation().getTick());
            float x = MathUtils.lerp(data.getPrevTranslation().getVec().x,data.getCurrentTranslation().getVec().x,tp);
            float y = MathUtils.lerp(data.getPrevTranslation().getVec().y,data.getCurrentTranslation().getVec().y,tp);
            float z = MathUtils.lerp(data.getPrevTranslation().getVec().z,data.getCurrentTranslation().getVec().z,tp);
            part.getTransform().setTranslation(x,y,z);
        }

        if (data.getCurrentRotation() != null && data.getPrevRotation() != null && data.getRotationIndex() < rotations.size()) {
            float rp = (tick - data.getPrevRotation().getTick()) / (data.getCurrentRotation().getTick() - data.getPrevRotation().getTick());
            float rx = MathUtils.lerp(data.getPrevRotation().getVec().x,data.getCurrentRotation().getVec().x,rp);
            float ry = MathUtils.lerp(data.getPrevRotation().getVec().y,data.getCurrentRotation().getVec().y,rp);
            float rz = MathUtils.lerp(data.getPrevRotation().getVec().z,data.getCurrentRotation().getVec().z,rp);
            part.getTransform().setRotation(rx,ry,rz);
        }
    }

    public void lerpTranslations(float tick) {
        if (data.getCurrentTranslation() != null && data.getPrevTranslation() != null && data.getTranslationIndex() < translations.size()) {
            float tp = (tick - data.getPrevTranslation().getTick()) / (data.getCurrentTranslation().getTick() - data.getPrevTranslation().getTick());
            // The easing comes from the current, destination keyframe, so it shapes the segment
            // leading into that keyframe.
            tp = EasingHandler.INSTANCE.getEasing(data.getCurrentTranslation().getEasing()).get(tp);
            float x = MathUtils.lerp(data.getPrevTranslation().getVec().x,data.getCurrentTranslation().getVec().x,tp);
            float y = MathUtils.lerp(data.getPrevTranslation().getVec().y,data.getCurrentTranslation().getVec().y,tp);
            float z = MathUtils.lerp(data.getPrevTranslation().getVec().z,data.getCurrentTranslation().getVec().z,tp);
            part.getTransform().setTranslation(x,y,z);
        }
    }

    public void lerpRotations(float tick) {
        if (data.getCurrentRotation() != null && data.getPrevRotation() != null && data.getRotationIndex() < rotations.size()) {
            float rp = (tick - data.getPrevRotation().getTick()) / (data.getCurrentRotation().getTick() - data.getPrevRotation().getTick());
            rp = EasingHandler.INSTANCE.getEasing(data.getCurrentRotation().getEasing()).get(rp);
            float rx = MathUtils.lerp(data.getPrevRotation().getVec().x,data.getCurrentRotation().getVec().x,rp);
            float ry = MathUtils.lerp(data.getPrevRotation().getVec().y,data.getCurrentRotation().getVec().y,rp);
            float rz = MathUtils.lerp(data.getPrevRotation().getVec().z,data.getCurrentRotation().getVec().z,rp);
            part.getTransform().setRotation(rx,ry,rz);
        }
    }


    /**
     * Clears both segments and rewinds both indices to 0 so the next tick makes a fresh initial
     * pick; the keyframe lists are kept.
     */
    public void resetData() {
        data.setCurrentTranslation(null);
        data.setCurrentRotation(null);
        data.setPrevTranslation(null);
        data.setPrevRotation(null);
        data.setTranslationIndex(0);
        data.setRotationIndex(0);
    }

    /**
     * Orders by integer tick. Collections.sort is stable, so keyframes that share a tick keep
     * their insertion order.
     */
    public void sortTranslations() {
        Collections.sort(translations, (i1, i2) -> Integer.compare(i1.getTick(), 
                i2.getTick()));
    }
    public void sortRotations() {
        Collections.sort(rotations, (i1, i2) -> Integer.compare(i1.getTick(), 
                i2.getTick()));
    }

    /**
     * Appends without sorting and passes the repetitive flag to the Keyframe constructor.
     */
    public void addRepetitiveKeyframe(int tick, String easing, boolean translate, Vector3 vec, boolean isRepetitive) {
        Keyframe kf = new Keyframe(tick, easing, vec, translate, isRepetitive);
        if (translate) translations.add(kf);
        else rotations.add(kf);
    }
    /**
     * Builds the keyframe vector from the part's current pos or rot values.
     */
    public void addRepetitiveKeyframe(int tick, String easing, boolean translate, boolean isRepetitive) {
        Transform t = part.getTransform();
        float[] values = translate ? t.pos : t.rot;
        Keyframe kf = new Keyframe(tick, easing, new Vector3(values), translate, isRepetitive);
        if (translate) translations.add(kf);
        else rotations.add(kf);
    }
    public void addKeyframe(int tick, String easing, boolean translate, Vector3 vec) {
        Keyframe kf = new Keyframe(tick, easing, vec, translate);
        if (translate) translations.add(kf);
        else rotations.add(kf);
    }
    /**
     * Returns the new keyframe so the caller can adjust it after it has been added.
     */
    public Keyframe addKeyframe(int tick, String easing, boolean translate) {
        Transform t = part.getTransform();
        float[] values = translate ? t.pos : t.rot;
        Keyframe kf = new Keyframe(tick, easing, new Vector3(values), translate);
        if (translate) translations.add(kf);
        else rotations.add(kf);
        return kf;
    }
    public void addKeyframe(Keyframe kf, boolean translate) {
        if (translate) translations.add(kf);
        else rotations.add(kf);
    }

    /**
     * With a segment in place, it moves on only when time has advanced and passed the current
     * keyframe's tick, so a jump over several keyframes advances one per call. Without a segment,
     * it starts at the stored index. A keyframe after tick 0 gets a tick-0 copy as its start, kept
     * only in data and not added to the list. A tick-0 keyframe is paired with the one after it,
     * and the index moves to that one.
     */
    public void tryToPickTranslationKeyframes(float tick, float oldTick) {
        if (data.getCurrentTranslation() != null) {
            if (tick - oldTick > 0 && tick > data.getCurrentTranslation().getTick()) {
                pickNextTrKeyframes(data.getCurrentTranslation());
            }
        } else {
            int size = translations.size();
            if (!translations.isEmpty()) {
                int index = data.getTranslationIndex();
                Keyframe firstKf = translations.get(index);
                if (firstKf.getTick() != 0) {
                    Keyframe zeroKf = firstKf.copy().setTick(0).toZero();
                    data.setTrCurrentAndPrev(firstKf, zeroKf);
                } else {
                    if (index+1 < size) {
                        data.setTrCurrentAndPrev(translations.get(data.growTrIndex()), firstKf);
                    }
                }
            }
        }
    }

    public void tryToPickRotationKeyframes(float tick, float oldTick) {

        if (data.getCurrentRotation() != null) {
            // Unlike the translation check, this advances whenever tick passes the current
            // keyframe's tick, regardless of oldTick.
            if (tick > data.getCurrentRotation().getTick()) {
                pickNextRtKeyframes(data.getCurrentRotation());
            }
        } else {
            int size = rotations.size();
            if (!rotations.isEmpty()) {
                int index = data.getRotationIndex();
                Keyframe firstKf = rotations.get(index);
                if (firstKf.getTick() != 0) {
                    Keyframe zeroKf = firstKf.copy().setTick(0).toZero();
                    data.setRtCurrentAndPrev(firstKf, zeroKf);
                } else {
                    if (index+1 < size) {
                        data.setRtCurrentAndPrev(rotations.get(data.growRtIndex()), firstKf);
                    }
                }
            }
        }
    }

    /**
     * The old current keyframe becomes the previous one. The index is raised even when no keyframe
     * follows; it then equals the list size, and tick stops processing this channel until update
     * or resetData lowers it.
     */
    public void pickNextTrKeyframes(Keyframe kf) {
        int index = data.getTranslationIndex();
        if (index + 1 < translations.size()) {
            data.setTrCurrentAndPrev(translations.get(index+1), kf);
            data.growTrIndex();
        } else {
            data.growTrIndex();
        }
    }

    public void pickNextRtKeyframes(Keyframe kf) {
        int index = data.getRotationIndex();
        if (index + 1 < rotations.size()) {
            data.setRtCurrentAndPrev(rotations.get(index+1), kf);
            data.growRtIndex();
        } else {
            data.growRtIndex();
        }
    }

    /**
     * Returns the list field itself, so the caller's edits change playback and may need a sort
     * before the next pick.
     */
    public List<Keyframe> getTranslations() {
        return translations;
    }

    public List<Keyframe> getRotations() {
        return rotations;
    }

    public JgModelPart getPart() {
        return part;
    }

    public DataHolder getData() {
        return data;
    }

    /**
     * Per-channel playback cursor; each index is the list position of the current keyframe, not of
     * the previous one.
     */
    public class DataHolder {
        Keyframe currentTr, currentRt, prevTr, prevRt;
        int trIndex, rtIndex;

        public void setTrCurrentAndPrev(Keyframe current, Keyframe prev) {
           currentTr = current;
           prevTr = prev;
        }
        public void setRtCurrentAndPrev(Keyframe current, Keyframe prev) {
            currentRt = current;
            prevRt = prev;
        }

        public Keyframe getCurrentTranslation() {
            return currentTr;
        }

        public void setCurrentTranslation(Keyframe currentTr) {
            this.currentTr = currentTr;
        }

        public Keyframe getCurrentRotation() {
            return currentRt;
        }

        public void setCurrentRotation(Keyframe currentRt) {
            this.currentRt = currentRt;
        }

        public Keyframe getPrevTranslation() {
            return prevTr;
        }

        public void setPrevTranslation(Keyframe prevTr) {
            this.prevTr = prevTr;
        }

        public Keyframe getPrevRotation() {
            return prevRt;
        }

        public void setPrevRotation(Keyframe prevRt) {
            this.prevRt = prevRt;
        }

        public int getTranslationIndex() {
            return trIndex;
        }

        public void setTranslationIndex(int trIndex) {
            this.trIndex = trIndex;
        }

        /**
         * Pre-increments and returns the new value, which the pick methods use directly as the
         * next list position.
         */
        public int growTrIndex() {
            trIndex++;
            return trIndex;
        }

        public int getRotationIndex() {
            return rtIndex;
        }

        public void setRotationIndex(int rtIndex) {
            this.rtIndex = rtIndex;
        }
        public int growRtIndex() {
            rtIndex++;
            return rtIndex;
        }
    }
}
