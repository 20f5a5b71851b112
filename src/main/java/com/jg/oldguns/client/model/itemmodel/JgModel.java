package com.jg.oldguns.client.model.itemmodel;

import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.Animator;
import com.jg.oldguns.client.animation.ModelPartKeyframesHandler;
import com.jg.oldguns.client.handler.ClientHandler;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;
import org.joml.Quaternionf;

/**
 * A first-person model: named parts posed by their default transform plus the offset of the
 * animation its animator plays.
 */
public abstract class JgModel {
    protected final ClientHandler client;
    protected final Animator animator;
    /**
     * Insertion-ordered, so parts iterate in the order they were added. A part added under a name
     * already present replaces the old one.
     */
    private final Map<String, JgModelPart> parts = new LinkedHashMap<>();
    private boolean quitAnimation;

    public JgModel(ClientHandler client) {
        this.client = client;
        this.animator = new Animator(this);
    }

    public abstract void initParts();

    public abstract void initAnimations();

    public abstract void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light);

    public abstract void onAnimationStart(Animation anim);

    public abstract void onAnimationEnd(Animation anim);

    public abstract void onAnimationTick(Animation anim, float prevTick, float tick);

    public abstract List<Animation> getAnimations();

    public void addPart(JgModelPart part) {
        parts.put(part.getName(), part);
    }

    public JgModelPart getPart(String name) {
        return parts.get(name);
    }

    public Map<String, JgModelPart> getParts() {
        return parts;
    }

    /**
     * Moves and turns the matrix by the part's default pose plus its animated offset.
     */
    public void traslateRotate(String name, PoseStack matrix) {
        lerpToTransform(name, matrix, 1.0f);
    }

    /**
     * Moves the matrix by the part's default position plus its animated offset, without turning it.
     */
    public void traslate(String name, PoseStack matrix) {
        JgModelPart part = getPart(name);
        float[] d = part.getDtransform().pos;
        float[] t = part.getTransform().pos;
        // Position only: the default position and the animated offset are added per axis.
        matrix.m_252880_(d[0] + t[0], d[1] + t[1], d[2] + t[2]);
    }

    /**
     * Moves and turns the matrix by a fraction p of the part's full pose: 0 leaves it, 1 is
     * traslateRotate.
     */
    public void lerpToTransform(String name, PoseStack matrix, float p) {
        JgModelPart part = getPart(name);
        float[] dp = part.getDtransform().pos;
        float[] tp = part.getTransform().pos;
        float[] dr = part.getDtransform().rot;
        float[] tr = part.getTransform().rot;
        // Position and angles are both scaled by p. With p 0.5, a part whose default plus offset
        // is (2, 0, 0) moves by 1.
        matrix.m_252880_((dp[0] + tp[0]) * p, (dp[1] + tp[1]) * p, (dp[2] + tp[2]) * p);
        // Turned after the move, so the part rotates about its moved origin. The sums are taken as
        // radians.
        matrix.m_252781_(new Quaternionf().rotationXYZ((dr[0] + tr[0]) * p, (dr[1] + tr[1]) * p, (dr[2] + tr[2]) * p));
    }

    public void tick() {
        animator.tick();
    }

    public Animator getAnimator() {
        return animator;
    }

    /**
     * Asks the animator to stop the animation at its next tick.
     */
    public void quitAnimation() {
        // Only sets the flag. It stays set until resetQuitAnimation or reset clears it.
        quitAnimation = true;
    }

    public boolean shouldQuitAnimation() {
        return quitAnimation;
    }

    public void resetQuitAnimation() {
        quitAnimation = false;
    }

    /**
     * Whether tick is the tick "at" of one of the passes of a repeated cycle: at, at + duration,
     * at + 2 * duration ... for the given number of passes, none before the cycle's start.
     */
    public boolean isRepTick(float start, float at, float tick, float duration, int passes) {
        if (tick < start) {
            return false;
        }
        for (int i = 0; i < passes; i++) {
            // Exact float equality: with at 5, duration 10 and 3 passes, only ticks 5, 15 and 25
            // match, and 15.5 does not.
            if (tick == at + i * duration) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stops the animation and puts every part back at its default pose; then the model's own
     * onReset runs. Called when the held gun changes or the model quits its animation.
     */
    public void reset() {
        // The keyframe data is cleared before the animator drops the animation, because after
        // setAnimation(null) it can no longer be reached here.
        Animation current = animator.getAnimation();
        if (current != null) {
            // An animation cut short keeps its keyframe progress; cleared so it replays from tick 0
            for (ModelPartKeyframesHandler handler : current.getPartHandlers().values()) {
                handler.resetData();
            }
        }
        animator.setAnimation(null);
        resetQuitAnimation();
        for (JgModelPart part : parts.values()) {
            // Only the animated offset is cleared. The default pose is left as it is.
            part.getTransform().set(0, 0, 0, 0, 0, 0);
        }
        onReset();
    }

    public void onReset() {
    }
}
