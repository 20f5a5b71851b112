/*
 * Tests animation playback on a model with one part. The model stubs every hook but one, which
 * records each tick the animator reports. Each test builds an Animation or RepetitiveAnimation
 * with the chained translate and rotate calls, ending with end(). It then hands the animation to
 * the model's animator and advances with model.tick(), or builds the animation and checks its
 * duration and keyframe ticks.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.RepetitiveAnimation;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.handler.handlers.EasingHandler;
import com.jg.oldguns.client.model.itemmodel.JgModel;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

/**
 * The rules animations rest on: keyframes and easings, repeated cycles, one animation at a time.
 */
class AnimationEngineTest extends ModTestBase {

    /**
     * A model with one part that records the ticks its animator reports.
     */
    static class OnePartModel extends JgModel {
        /**
         * One entry for each reported tick, in order; the first test compares the whole list.
         */
        final List<Float> ticks = new ArrayList<>();

        OnePartModel() {
            super(new ClientHandler());
            // The tests find this one part by the name "arm" through getPart.
            addPart(new JgModelPart("arm", 0, 0, 0, 0, 0, 0));
        }

        @Override
        public void initParts() {
        }

        @Override
        public void initAnimations() {
        }

        @Override
        public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        }

        @Override
        public void onAnimationStart(Animation anim) {
        }

        @Override
        public void onAnimationEnd(Animation anim) {
        }

        @Override
        public void onAnimationTick(Animation anim, float prevTick, float tick) {
            // Only the new tick is kept; prevTick is ignored.
            ticks.add(tick);
        }

        @Override
        public List<Animation> getAnimations() {
            // No animations of its own: each test passes its animation straight to the animator.
            return List.of();
        }
    }

    @Test
    void partFollowsItsKeyframesWithTheEasingsShapeAndEveryTickIsReported() {
        OnePartModel model = new OnePartModel();
        JgModelPart arm = model.getPart("arm");
        // Both keyframes put x at 1, so the part eases from 0 up to 1 by tick 10 and then holds
        // still until tick 20.
        Animation anim = new Animation("Move").translate(arm, 10, "easeInSine", 1, 0, 0).translate(arm, 20, "empty", 1, 0, 0).end();
        model.getAnimator().setAnimation(anim);
        model.getAnimator().play();
        for (int i = 0; i < 4; i++) {
            model.tick();
        }
        // Four frames of 1.5 ticks: tick 6, 60% of the way to the keyframe at 10
        assertEquals(EasingHandler.INSTANCE.getEasing("easeInSine").get(0.6f), arm.getTransform().pos[0], 1e-5);
        for (int i = 0; i < 4; i++) {
            model.tick();
        }
        // Four more frames reach tick 12, past the keyframe at 10, so x stays at 1.
        assertEquals(1.0f, arm.getTransform().pos[0], 1e-5);
        // A frame moves 1.5 ticks, yet each whole tick is still reported once, so eight frames
        // give ticks 1 to 12 with none skipped.
        assertEquals(List.of(1f, 2f, 3f, 4f, 5f, 6f, 7f, 8f, 9f, 10f, 11f, 12f), model.ticks);
    }

    @Test
    void repetitiveAnimationRepeatsItsCycleAndPushesLaterKeyframesBack() {
        OnePartModel model = new OnePartModel();
        JgModelPart arm = model.getPart("arm");
        RepetitiveAnimation reload = new RepetitiveAnimation("Reload")
                .translate(arm, 0, "empty", 0, 0, 0)
                .translate(arm, 10, "empty", 1, 0, 0, true)
                .translate(arm, 20, "empty", 0, 0, 0, true)
                .translate(arm, 30, "empty", 2, 0, 0).end();
        // The cycle runs from tick 0's keyframe to 20: 20 ticks a pass
        reload.setCycles(2);
        reload.build();
        // Each pass adds 20 ticks to the 30 of the keyframes given: 30 + 2 × 20 = 70.
        assertEquals(70, reload.getDuration());
        // Each pass adds the two cycle keyframes: 4 + 2 × 2 = 8.
        assertEquals(8, reload.getPartHandlers().get(arm).getTranslations().size());
        reload.setCycles(1);
        reload.build();
        // Dropping to one cycle shrinks the animation, 30 + 20 = 50, so the passes from the
        // earlier build are taken out before the new one is added.
        assertEquals(50, reload.getDuration());
        // 4 + 2 = 6 keyframes, the same count as a first build with one cycle.
        assertEquals(6, reload.getPartHandlers().get(arm).getTranslations().size());
    }

    @Test
    void playFromASeekBeforeTheFirstKeyframesMovesOnToTheNextOnes() {
        OnePartModel model = new OnePartModel();
        JgModelPart arm = model.getPart("arm");
        Animation anim = new Animation("Move").translate(arm, 10, "empty", 1, 0, 0).translate(arm, 20, "empty", 2, 0, 0)
                .rotate(arm, 10, "empty", 1, 0, 0).rotate(arm, 20, "empty", 2, 0, 0).end();
        model.getAnimator().setAnimation(anim);
        // The seek lands before the first keyframes of both lists, which sit at tick 10.
        model.getAnimator().setTick(5);
        model.getAnimator().play();
        // Four frames of 1.5 ticks from tick 5: tick 11, a tenth of the way from 10 to 20
        for (int i = 0; i < 4; i++) {
            model.tick();
        }
        // 5 + 4 × 1.5 = 11 is a tenth of the way from 10 to 20, so x is 1 + 0.1 × (2 − 1) = 1.1,
        // and the rotation list moves on the same way.
        assertEquals(1.1f, arm.getTransform().pos[0], 1e-5);
        assertEquals(1.1f, arm.getTransform().rot[0], 1e-5);
    }

    @Test
    void aRebuildTakesOutEveryCyclesOwnPassesFirst() {
        OnePartModel model = new OnePartModel();
        JgModelPart arm = model.getPart("arm");
        RepetitiveAnimation reload = new RepetitiveAnimation("Reload")
                .translate(arm, 0, "empty", 0, 0, 0)
                .translate(arm, 10, "empty", 1, 0, 0, true)
                .translate(arm, 20, "empty", 0, 0, 0, true)
                .translate(arm, 30, "empty", 2, 0, 0)
                .translate(arm, 40, "empty", 1, 0, 0, true)
                .translate(arm, 50, "empty", 0, 0, 0, true)
                .translate(arm, 60, "empty", 3, 0, 0).end();
        reload.setCycles(1);
        reload.build();
        List<Integer> built = reload.getPartHandlers().get(arm).getTranslations().stream().map(kf -> kf.getTick()).toList();
        // The animation has two cycles, 10 to 20 and 40 to 50, and each adds 20 ticks and two
        // keyframes: the duration goes from 60 to 100 and the count from 7 to 11.
        assertEquals(List.of(0, 10, 20, 30, 40, 50, 60, 70, 80, 90, 100), built);
        reload.build();
        // Building again with the same cycle count gives the same ticks, so passes do not pile up
        // from build to build.
        assertEquals(built, reload.getPartHandlers().get(arm).getTranslations().stream().map(kf -> kf.getTick()).toList());
    }

    @Test
    void aSecondAnimationIsRefusedWhileOnePlays() {
        OnePartModel model = new OnePartModel();
        JgModelPart arm = model.getPart("arm");
        Animation first = new Animation("First").translate(arm, 10, "empty", 1, 0, 0).end();
        Animation second = new Animation("Second").translate(arm, 10, "empty", 2, 0, 0).end();
        model.getAnimator().setAnimation(first);
        model.getAnimator().setAnimation(second);
        assertSame(first, model.getAnimator().getAnimation());
    }
}
