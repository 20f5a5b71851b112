package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.Keyframe;
import com.jg.oldguns.client.animation.ModelPartKeyframesHandler;
import com.jg.oldguns.client.animation.gui.NewAnimationGui;

import java.util.List;

import net.minecraft.client.Minecraft;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class AnimationEditorTest extends ModTestBase {

    @AfterEach
    void restoreTheGunModel() {
        // The gun models live as long as the JVM: the edits made here must not reach later tests
        if (Minecraft.m_91087_().f_91080_ instanceof NewAnimationGui gui) {
            gui.getModel().reset();
            gui.getModel().initAnimations();
        }
        // The selection and the copied keyframes are static, so they are cleared for the next test
        // as well.
        NewAnimationGui.getSelectedKeyframes().clear();
        NewAnimationGui.getCopiedKeyframes().clear();
    }

    @Test
    void opensOnTheHeldGunRunsEditsAndSavesAnAnimation() {
        // A press with an empty hand is dropped, not kept for the gun taken out next
        run("key editor down", "key editor up", "tick", "give kar98k", "select 0", "tick");
        assertEquals(null, Minecraft.m_91087_().f_91080_);
        run("key editor down", "key editor up", "tick");
        // The kar98k's animation list, in row order.
        assertTrue(texts().contains("\"Look\" \"Hit\" \"Reload\" \"Shoot\""));
        // Look, Run, the part rows scrolled to rightarmgun, and its translation keyframe at tick 10
        run("click 10 170", "release 10 170", "click 75 92", "release 75 92", "click 177 50", "drag 177 94 0 44", "release 177 94",
                "click 15 92", "release 15 92", "click 308 16");
        // However many frames a short click spans (Stp keeps the animation still), it is a click
        for (int i = 0; i < 15; i++) {
            run("render");
        }
        run("release 308 16");
        // The selected keyframe's x, y and z, then its easing and its tick.
        assertTrue(texts().contains("\"0.39999992\" \"0.33999994\" \"0.20000002\" \"empty\" \"10\""));
        NewAnimationGui gui = (NewAnimationGui) Minecraft.m_91087_().f_91080_;
        Keyframe kf = NewAnimationGui.getSelectedKeyframes().get(0).getKeyframe();

        run("click 50 10", "release 50 10");
        // Ten backspaces empty the x box.
        for (int i = 0; i < 10; i++) {
            run("press BACKSPACE");
        }
        // An emptied box sets x to 0 at once.
        assertEquals(0.0f, kf.getVec().x);
        run("type -0.5");
        // Not a number: the keyframe keeps -0.5
        assertEquals(List.of("typed ."), run("type ."));
        run("click 50 70", "release 50 70", "type x", "click 150 130", "release 150 130", "press BACKSPACE", "press BACKSPACE",
                "type 15", "press ENTER");
        assertEquals("empty", kf.getEasing());
        // Only the edited keyframe moved, from 10 to 15, and it keeps its place among the others.
        assertEquals(List.of(0, 15, 40, 50, 80, 90), tickList(handler(gui, "rightarmgun").getTranslations()));

        // ShouldLerp on: the tick marker follows playback in its own game tick, which comes before
        // that tick's frame
        run("click 50 150", "release 50 150", "click 45 92", "release 45 92", "tick 20");
        // Twenty game ticks at 1.5 animation ticks each give tick 30.
        assertTrue(texts().contains("\"Tick: 30.0\" \"VisualTick: 28\""));
        // Stopping and then stepping leaves the animator one tick further on, at 31.
        run("click 15 92", "release 15 92", "click 45 112", "release 45 112", "click 45 112", "release 45 112", "click 75 112", "release 75 112");
        assertTrue(texts().contains("\"Tick: 31.0\""));

        run("click 15 112", "release 15 112");
        String saved = Minecraft.m_91087_().f_91068_.m_90876_();
        assertTrue(saved.startsWith(" = new Animation(\"Look\")\n") && saved.endsWith(".end();"));
        // The keyframe edited above is saved with tick 15, easing empty and x -0.5, while y and z
        // are unchanged.
        assertTrue(saved.contains(".translate(getPart(\"rightarmgun\"), 15, \"empty\", -0.5f, 0.33999994f, 0.20000002f)\n"));
    }

    @Test
    void selectingAKeyframeKeepsItsNegativeValues() {
        // The mp40's Hit, Run, and the gun's translation keyframe at tick 17 (z -0.26)
        run("give mp40", "select 0", "tick 2", "key editor down", "key editor up", "tick", "click 10 190", "release 10 190", "click 75 92",
                "release 75 92", "click 390 80", "release 390 80");
        // The negative sign survives selection.
        assertEquals(-0.26000002f, NewAnimationGui.getSelectedKeyframes().get(0).getKeyframe().getVec().z);
    }

    @Test
    void enteredTickMovesTheSelectionOrWithAdjustRemainingEverythingFromIt() {
        NewAnimationGui gui = open(0);
        ModelPartKeyframesHandler arm = handler(gui, "leftarm");
        // Onto 40: the keyframe there is replaced, nothing else moves
        NewAnimationGui.select(arm, arm.getTranslations().get(1), 1, true);
        // A slash is no tick, and its own tick leaves it where it is
        enterTick(gui, "1/2");
        enterTick(gui, "10");
        assertEquals(List.of(0, 10, 40, 50, 80, 90), tickList(arm.getTranslations()));
        enterTick(gui, "40");
        assertEquals(List.of(0, 40, 50, 80, 90), tickList(arm.getTranslations()));
        // Rotations are a separate list and keep all their keyframes.
        assertEquals(List.of(0, 10, 40, 50, 80, 90), tickList(arm.getRotations()));

        NewAnimationGui.getSelectedKeyframes().clear();
        NewAnimationGui.select(arm, arm.getRotations().get(2), 2, false);
        run("click 150 150", "release 150 150");
        // With Adjust on, moving the rotation at 40 to 45 shifts it and every later keyframe of
        // every list by 5: 50 to 55, 80 to 85, 90 to 95.
        enterTick(gui, "45");
        assertEquals(List.of(0, 45, 55, 85, 95), tickList(arm.getTranslations()));
        assertEquals(List.of(0, 10, 45, 55, 85, 95), tickList(arm.getRotations()));
        assertEquals(List.of(0, 10, 45, 55, 85, 95), tickList(handler(gui, "rightarmgun").getRotations()));
        // The duration follows the last keyframe, now at 95.
        assertEquals(95, gui.getModel().getAnimator().getAnimation().getDuration());
    }

    @Test
    void pasteReplacesTheKeyframeOnTheMarkersTickDuplicateAddsOneTickOnAndBackspaceDeletes() {
        NewAnimationGui gui = open(0);
        ModelPartKeyframesHandler arm = handler(gui, "leftarm");
        NewAnimationGui.select(arm, arm.getTranslations().get(1), 1, true);
        run("key LEFT_CONTROL down", "press C", "key LEFT_CONTROL up");
        // The paste lands on the marker's tick, 50.
        gui.getTickMarker().setVisualTick(50);
        run("key LEFT_CONTROL down", "press V", "press D", "key LEFT_CONTROL up", "press BACKSPACE");
        // The copy of 10 (x -0.32) took the place of 50's (x -0.38), Ctrl+D copied 10 to 11, Backspace took 10
        assertEquals(List.of(0, 11, 40, 50, 80, 90), tickList(arm.getTranslations()));
        // Index 3 is tick 50, holding the pasted copy, and index 1 is tick 11, the duplicate.
        assertEquals(-0.32f, arm.getTranslations().get(3).getVec().x);
        assertEquals(-0.32f, arm.getTranslations().get(1).getVec().x);
    }

    @Test
    void buildRepeatsTheCycleAsManyTimesAsTheCyclesBoxSays() {
        NewAnimationGui gui = open(2);
        Animation reload = gui.getModel().getAnimator().getAnimation();
        assertEquals(150, reload.getDuration());
        // Reload's cycle (65 to 105, with the 10 ticks before it) adds 50 ticks a pass; a rebuild
        // first takes the last build's passes out
        run("click 50 30", "release 50 30", "press BACKSPACE", "type 2");
        // Only digits count
        assertEquals(List.of("typed x"), run("type x"));
        run("click 20 10", "release 20 10");
        // Two passes of 50 on top of 150 give 250.
        assertEquals(250, reload.getDuration());
        run("click 50 30", "release 50 30", "press BACKSPACE", "press BACKSPACE", "type 1", "click 20 10", "release 20 10");
        // One pass after the rebuild gives 150 plus 50, not 250 plus 50.
        assertEquals(200, reload.getDuration());
    }

    @Test
    void editKeysWithNoAnimationAndKeysOfNoKnownCodeDoNothing() {
        run("give kar98k", "select 0", "key editor down", "key editor up", "tick");
        // With no keyframe selected, the host reports only the press itself.
        assertEquals(List.of("pressed BACKSPACE"), run("press BACKSPACE"));
        run("key LEFT_CONTROL down");
        assertEquals(List.of("pressed D"), run("press D"));
        run("key LEFT_CONTROL up");
        NewAnimationGui gui = (NewAnimationGui) Minecraft.m_91087_().f_91080_;
        // Key code -1 matches no key, and these calls have to return without throwing.
        gui.m_7933_(-1, 0, 0);
        gui.m_7920_(-1, 0, 0);
    }

    @Test
    void holdingTheTickMarkerOnAPagesEndStepsTheAnimator() {
        open(0);
        // Stp, Nxt, then the marker dragged to tick 20 and held there
        run("click 15 92", "release 15 92", "click 45 112", "release 45 112", "click 424 15", "drag 424 15 0 0", "tick 16");
        // The held marker has moved the stopped animator on, here to tick 2.
        assertTrue(texts().contains("\"Tick: 2.0\""));
    }

    @Test
    void theWheelMovesTheBarItIsOverByItsOwnAmount() {
        NewAnimationGui gui = open(0);
        run("scroll 177 20 1");
        // 4 px a notch down a 90 px track
        assertEquals(4 / 90f, gui.getPartsScrollbar().getProgress());
    }

    /**
     * Opens the editor on the kar98k and runs the animation of that row of the list.
     */
    private NewAnimationGui open(int row) {
        // Rows are 20 px apart starting at y 170: row 0 is Look and row 2 is Reload.
        int y = 170 + row * 20;
        // The click at 75 92 is Run, which starts the chosen animation.
        run("give kar98k", "select 0", "key editor down", "key editor up", "tick", "click 10 " + y, "release 10 " + y, "click 75 92",
                "release 75 92");
        return (NewAnimationGui) Minecraft.m_91087_().f_91080_;
    }

    private void enterTick(NewAnimationGui gui, String tick) {
        gui.getTransformTickEditBox().setValue(tick);
        gui.onEditBoxEnter(gui.getTransformTickEditBox());
    }

    private String texts() {
        List<String> lines = run("screen");
        // The screen's texts come on the last line of the output.
        return lines.get(lines.size() - 1);
    }

    private static ModelPartKeyframesHandler handler(NewAnimationGui gui, String part) {
        // Handlers are keyed by the model part itself, not by its name.
        return gui.getModel().getAnimator().getAnimation().getPartHandlers().get(gui.getModel().getPart(part));
    }

    private static List<Integer> tickList(List<Keyframe> keyframes) {
        return keyframes.stream().map(Keyframe::getTick).toList();
    }
}
