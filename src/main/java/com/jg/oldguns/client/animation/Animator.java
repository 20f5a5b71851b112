/*
 * Plays one Animation on a JgModel. Each tick() call advances the float tick while play is set and
 * no PauseScreen is shown. It fires the model's per-tick callback for every whole tick crossed and
 * hands tick and oldTick to every part handler. At the end, NewAnimationGui's play mode decides
 * whether to stop or loop. setTick, nextTick and prevTick move the playhead by hand, calling
 * update() on the handlers before tick(). save() turns the current animation into builder source
 * text.
 */
package com.jg.oldguns.client.animation;

import com.jg.oldguns.client.animation.gui.NewAnimationGui;
import com.jg.oldguns.client.model.itemmodel.JgModel;
import com.jg.oldguns.utils.LogUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.PauseScreen;

public class Animator {
    JgModel model;
    Animation current;
    /**
     * The playhead and its value before the last move. Both are passed to every handler.
     */
    float tick, oldTick;
    boolean play;

    public Animator(JgModel model) {
        this.model = model;
    }

    public void tick() {
        if (current == null)
            return;
        // The playhead freezes while f_91080_ holds a PauseScreen.
        if (Minecraft.m_91087_().f_91080_ instanceof PauseScreen) {
            return;
        }
        if (tick < current.duration && play) {
            oldTick = tick;
            float multiplier = 1.5f;
            // Each call advances by m_91297_() times 1.5. The clamp below makes the last frame
            // land exactly on duration, so the next call takes the end branch.
            tick += Minecraft.m_91087_().m_91297_() * multiplier;
            if (tick > current.duration) {
                tick = current.duration;
            }

            float flooredTick = (float) Math.floor(tick);
            float flooredOldTick = (float) Math.floor(oldTick);

            // Fires once per whole tick crossed, even when several frames fall in the same tick or
            // one frame crosses several.
            for (float t = flooredOldTick + 1; t <= flooredTick; t++) {
                // Example: oldTick 3.7 and tick 5.2 floor to 3 and 5, so the callback runs with
                // (3, 4) and then (4, 5).
                model.onAnimationTick(current, t - 1, t);
            }

            for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                handler.tick(tick, oldTick);
            }
            // The model can ask mid-play to stop; reset puts it back at rest and clears the request
            // flag so the next animation is not cut off.
            if (model.shouldQuitAnimation()) {
                model.reset();
            }
        } else if (tick >= current.duration && play) {
            // Mode 0 stops: the handlers are reset and current is cleared. Mode 1 loops from tick
            // 0. Any other mode leaves tick at duration, so this branch and onAnimationEnd run
            // again on every call.
            if (NewAnimationGui.getPlayMode() == 0) {
                for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                    handler.resetData();
                }
                current = null;
            } else if (NewAnimationGui.getPlayMode() == 1) {
                tick = 0;
                oldTick = 0;
                for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                    handler.resetData();
                }
            }
            // In mode 0 this receives null, because current was cleared just above.
            model.onAnimationEnd(current);
        }
    }

    /**
     * Requires current to be set; every caller in this class checks for that first.
     */
    public void update() {
        for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
            handler.update(tick, oldTick);
        }
    }

    // Builds Java source for the current animation and copies it to the clipboard
    public void save() {
        String all = "";
        if (current != null) {
            // The text starts with " = new …(name)", so it reads as the right-hand side of an
            // assignment. It ends with ".end();" even when there is no animation.
            all += (current instanceof RepetitiveAnimation ? " = new RepetitiveAnimation(\"" + current.getName() + "\")\n" : " = new Animation(\"" + current.getName() + "\")\n");
            List<KeyframeItem> keyframeItems = new ArrayList<>();
            for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                for (int i = 0; i < handler.getTranslations().size(); i++) {
                    Keyframe kf = handler.getTranslations().get(i);
                    keyframeItems.add(new KeyframeItem(handler, kf, i, true));
                }
                for (int i = 0; i < handler.getRotations().size(); i++) {
                    Keyframe kf = handler.getRotations().get(i);
                    keyframeItems.add(new KeyframeItem(handler, kf, i, false));
                }
            }
            // Collections.sort is stable, so keyframes at the same tick keep their gathering
            // order: per handler, translations come before rotations.
            Collections.sort(keyframeItems, (k1, k2) -> Integer.compare(k1.getKeyframe().getTick(), k2.getKeyframe().getTick()));
            if (!(current instanceof RepetitiveAnimation)) {
                for (KeyframeItem kfi : keyframeItems) {
                    if (kfi.isTranslate()) {
                        all += ".translate(getPart(\"" + kfi.getHandler().getPart().getName() + "\"), " + kfi.getKeyframe().getTick() + ", \"" + kfi.getKeyframe().getEasing() + "\", " + kfi.getKeyframe().getVec().x + "f, " + kfi.getKeyframe().getVec().y + "f, " + kfi.getKeyframe().getVec().z + "f)\n";
                    } else {
                        all += ".rotate(getPart(\"" + kfi.getHandler().getPart().getName() + "\"), " + kfi.getKeyframe().getTick() + ", \"" + kfi.getKeyframe().getEasing() + "\", " + kfi.getKeyframe().getVec().x + "f, " + kfi.getKeyframe().getVec().y + "f, " + kfi.getKeyframe().getVec().z + "f)\n";
                    }
                }
            } else {
                // For a RepetitiveAnimation, repetitive keyframes get a trailing true argument.
                // Other keyframes are written as in the plain case, for example
                // .rotate(getPart("arm"), 5, "empty", 0.0f, 90.0f, 0.0f).
                for (KeyframeItem kfi : keyframeItems) {
                    if (kfi.isTranslate()) {
                        if (!kfi.getKeyframe().isRepetitive()) {
                            all += ".translate(getPart(\"" + kfi.getHandler().getPart().getName() + "\"), " + kfi.getKeyframe().getTick() + ", \"" + kfi.getKeyframe().getEasing() + "\", " + kfi.getKeyframe().getVec().x + "f, " + kfi.getKeyframe().getVec().y + "f, " + kfi.getKeyframe().getVec().z + "f)\n";
                        } else {
                            all += ".translate(getPart(\"" + kfi.getHandler().getPart().getName() + "\"), " + kfi.getKeyframe().getTick() + ", \"" + kfi.getKeyframe().getEasing() + "\", " + kfi.getKeyframe().getVec().x + "f, " + kfi.getKeyframe().getVec().y + "f, " + kfi.getKeyframe().getVec().z + "f, " + kfi.getKeyframe().isRepetitive() + ")\n";
                        }
                    } else {
                        if (!kfi.getKeyframe().isRepetitive()) {
                            all += ".rotate(getPart(\"" + kfi.getHandler().getPart().getName() + "\"), " + kfi.getKeyframe().getTick() + ", \"" + kfi.getKeyframe().getEasing() + "\", " + kfi.getKeyframe().getVec().x + "f, " + kfi.getKeyframe().getVec().y + "f, " + kfi.getKeyframe().getVec().z + "f)\n";
                        } else {
                            all += ".rotate(getPart(\"" + kfi.getHandler().getPart().getName() + "\"), " + kfi.getKeyframe().getTick() + ", \"" + kfi.getKeyframe().getEasing() + "\", " + kfi.getKeyframe().getVec().x + "f, " + kfi.getKeyframe().getVec().y + "f, " + kfi.getKeyframe().getVec().z + "f, " + kfi.getKeyframe().isRepetitive() + ")\n";
                        }
                    }
                }
            }
        }
        all += ".end();";
        Minecraft.m_91087_().f_91068_.m_90911_(all);
        LogUtils.log("Animator", all);
    }

    public void setAnimation(Animation anim) {
        // A running animation is never replaced: a new one is taken only when none is current, so
        // callers must pass null first to switch. With nothing current, onAnimationStart is called
        // even for null. Passing null clears current and the playhead but does not reset handler
        // data.
        if (current == null) {
            current = anim;
            tick = 0;
            oldTick = 0;
            model.onAnimationStart(anim);
        }
        if (anim == null) {
            current = null;
            tick = 0;
            oldTick = 0;
        }
    }

    public Animation getAnimation() {
        return current;
    }

    public JgModel getModel() {
        return model;
    }

    public void setTick(int tick) {
        // oldTick and tick are stored even with no animation or past duration. Handlers are driven
        // only when tick is within duration.
        oldTick = this.tick;
        this.tick = tick;
        if (current == null)
            return;
        if (tick <= current.duration) {
            update();
            for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                handler.tick(tick, oldTick);
            }
        }
    }

    public void nextTick() {
        if (current == null)
            return;
        if (tick < current.duration) {
            oldTick = tick;
            tick += 1;
            // Flooring snaps a fractional playhead to whole ticks; for example, 3.4 becomes 4.
            tick = (float) Math.floor(tick);
            if (tick > current.duration) {
                tick = current.duration;
            }
            update();
            for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                handler.tick(tick, oldTick);
            }
        } else if (NewAnimationGui.getPlayMode() == 1) {
            tick = 0;
            oldTick = 0;
            for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                handler.resetData();
            }
        }
    }

    public void prevTick() {
        if (current == null)
            return;
        if (tick > 0) {
            oldTick = tick;
            tick -= 1;
            // For example, 3.4 steps to 2; at 0 nothing happens.
            tick = (float) Math.floor(tick);
            if (tick < 0) {
                tick = 0;
            }
            update();
            for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                handler.tick(tick, oldTick);
            }
        }
    }

    public float getTick() {
        return tick;
    }

    public float getOldTick() {
        return oldTick;
    }

    /**
     * The play flag gates only tick(); manual stepping ignores it.
     */
    public void play() {
        play = true;
    }

    public void stop() {
        play = false;
    }

    public boolean canPlay() {
        return play;
    }
}
