/*
 * Draws one model part's row in the animation editor and turns clicks on that row into keyframe
 * edits. The top half of the row holds translation keyframes and the bottom half holds rotation
 * keyframes, each with a button at the right edge. render stores the row origin in pos. touchDown
 * and touchItemDown hit-test against that stored origin, so they only match what is on screen
 * after a render at the current position. Selection state lives in NewAnimationGui's static
 * selection list, which render reads to highlight tiles and checkForCollision changes. Adding a
 * keyframe ends the current animation and then updates the animator so the change takes effect.
 */
package com.jg.oldguns.client.animation.gui.widgets;

import static org.lwjgl.glfw.GLFW.GLFW_KEY_LEFT_CONTROL;

import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.Keyframe;
import com.jg.oldguns.client.animation.KeyframeItem;
import com.jg.oldguns.client.animation.ModelPartKeyframesHandler;
import com.jg.oldguns.client.animation.RangeHandler;
import com.jg.oldguns.client.animation.gui.NewAnimationGui;
import com.jg.oldguns.client.handler.handlers.ClientEventHandler;
import com.jg.oldguns.client.model.itemmodel.JgModel;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.utils.Color;
import com.jg.oldguns.utils.LogUtils;
import com.jg.oldguns.utils.Utils;

import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

import org.joml.Vector2i;

public class ModelPartGuiRenderer {
    /**
     * Owning handler; it supplies the visible tick range, the current and old ticks, and through
     * getParent() the editor's edit boxes and tick marker.
     */
    GuiModelPartKeyframesHandler parent;
    JgModel model;
    /**
     * pos is rewritten by every render call and read by the touch methods; size is fixed at
     * construction and is split in half between the translation and rotation lanes.
     */
    Vector2i pos, size;
    JgModelPart part;

    public ModelPartGuiRenderer(GuiModelPartKeyframesHandler parent, JgModelPart part, int w, int h) {
        this.parent = parent;
        size = new Vector2i(w, h);
        pos = new Vector2i();
        this.part = part;
        // The model is looked up once here, but its animator and animation are read again on each
        // call, so a newly loaded animation is picked up without rebuilding this row.
        model = parent.getParent().getModel();

    }

    public void render(int x, int y, GuiGraphics graphics) {
        pos.set(x, y);
        // mx and my are used only for the hover tests below, which compare them with the same
        // coordinates the tiles are drawn at.
        double mx = Minecraft.m_91087_().f_91067_.m_91589_() * Minecraft.m_91087_().m_91268_().m_85445_() / Minecraft.m_91087_().m_91268_().m_85441_();
        double my = Minecraft.m_91087_().f_91067_.m_91594_() * Minecraft.m_91087_().m_91268_().m_85446_() / Minecraft.m_91087_().m_91268_().m_85442_();
        int buttonsWidth = 10;
        int color;
        // Background
        color = Color.rgba(100, 50, 20, 255);
        RenderHelper.rect(graphics, x, y, size.x, size.y, color);

        // Translation button
        color = Color.rgba(0, 255, 0, 255);
        // Both buttons are buttonsWidth wide and flush with the right edge; each is size.y / 2
        // tall, so with size.y = 21 they cover 20 pixels.
        RenderHelper.rect(graphics, x + (size.x - buttonsWidth), y, buttonsWidth, size.y / 2, color);

        // Rotation button
        color = Color.rgba(255, 0, 0, 255);
        RenderHelper.rect(graphics, x + (size.x - buttonsWidth), y + size.y / 2, buttonsWidth, size.y / 2, color);

        // Without an animation, or without a handler for this part, only the background, buttons
        // and name are drawn.
        if (model.getAnimator().getAnimation() != null) {
            Animation animation = model.getAnimator().getAnimation();
            if (animation.getPartHandlers().containsKey(part)) {
                ModelPartKeyframesHandler handler = animation.getPartHandlers().get(part);
                color = Color.rgba(0, 255, 0, 255);

                RangeHandler range = parent.getVisibleTicksHandler();
                for (int i = 0; i < handler.getTranslations().size(); i++) {
                    color = Color.rgba(0, 255, 0, 255);
                    Keyframe kf = handler.getTranslations().get(i);
                    // The visible window is inclusive at both ends, so ticks equal to
                    // getOffsetStart() or getOffsetEnd() are drawn.
                    if (kf.getTick() >= range.getOffsetStart() && kf.getTick() <= range.getOffsetEnd()) {
                        // The tile x comes from the global KEYFRAMESSTARTX, not the x argument;
                        // with offset start 5 and tick 8, the tile sits 3 * TILESIZE to the right
                        // of KEYFRAMESSTARTX.
                        int kfx = NewAnimationGui.KEYFRAMESSTARTX + (kf.getTick() - range.getOffsetStart()) * NewAnimationGui.TILESIZE;
                        int kfy = y;
                        if (kf.isRepetitive()) color = Color.rgba(0, 0, 255, 255);
                        // The shadow check comes after the repetitive one, so a keyframe flagged
                        // both ways gets the shadow colour.
                        if (kf.isShadow()) color = Color.rgba(255, 128, 128, 255);
                        if (NewAnimationGui.isKeyframeSelected(kf)) color *= 1.2f;
                        RenderHelper.rect(graphics, kfx, kfy, NewAnimationGui.TILESIZE, NewAnimationGui.TILESIZE, color);
                    }
                }

                for (int i = 0; i < handler.getRotations().size(); i++) {
                    color = Color.rgba(255, 0, 0, 255);
                    Keyframe kf = handler.getRotations().get(i);
                    if (kf.getTick() >= range.getOffsetStart() && kf.getTick() <= range.getOffsetEnd()) {
                        int kfx = NewAnimationGui.KEYFRAMESSTARTX + (kf.getTick() - range.getOffsetStart()) * NewAnimationGui.TILESIZE;
                        // Rotation tiles start at the row's vertical midpoint, matching the
                        // rotation button.
                        int kfy = y + size.y / 2;
                        if (kf.isRepetitive()) color = Color.rgba(0, 255, 255, 255);
                        if (kf.isShadow()) color = Color.rgba(128, 255, 128, 255);
                        if (NewAnimationGui.isKeyframeSelected(kf)) color *= 1.2f;
                        RenderHelper.rect(graphics, kfx, kfy, NewAnimationGui.TILESIZE, NewAnimationGui.TILESIZE, color);
                    }
                }

                // The tooltip passes run after both tile passes so that any tooltip is drawn over
                // the tiles; edges are excluded because the comparisons are strict.
                for (int i = 0; i < handler.getTranslations().size(); i++) {
                    Keyframe kf = handler.getTranslations().get(i);
                    if (kf.getTick() >= range.getOffsetStart() && kf.getTick() <= range.getOffsetEnd()) {
                        int kfx = NewAnimationGui.KEYFRAMESSTARTX + (kf.getTick() - range.getOffsetStart()) * NewAnimationGui.TILESIZE;
                        int kfy = y;
                        if ((mx > kfx && mx < kfx + NewAnimationGui.TILESIZE) && (my > kfy && my < kfy + NewAnimationGui.TILESIZE)) {
                            graphics.m_280666_(Minecraft.m_91087_().f_91062_, List.of(
                                            Component.m_237115_("Tick: " + kf.getTick()),
                                            Component.m_237115_("Tr: x: " + kf.getVec().x + " y: " + kf.getVec().y + " z: " + kf.getVec().z),
                                            Component.m_237115_("Easing: " + kf.getEasing())
                            ), (int)mx, (int)my);

                        }
                    }
                }

                for (int i = 0; i < handler.getRotations().size(); i++) {
                    Keyframe kf = handler.getRotations().get(i);
                    if (kf.getTick() >= range.getOffsetStart() && kf.getTick() <= range.getOffsetEnd()) {
                        int kfx = NewAnimationGui.KEYFRAMESSTARTX + (kf.getTick() - range.getOffsetStart()) * NewAnimationGui.TILESIZE;
                        int kfy = y + size.y / 2;
                        if ((mx > kfx && mx < kfx + NewAnimationGui.TILESIZE) && (my > kfy && my < kfy + NewAnimationGui.TILESIZE)) {
                            graphics.m_280666_(Minecraft.m_91087_().f_91062_, List.of(
                                            Component.m_237115_("Tick: " + kf.getTick()),
                                            Component.m_237115_("Rt: x: " + kf.getVec().x + " y: " + kf.getVec().y + " z: " + kf.getVec().z),
                                            Component.m_237115_("Easing: " + kf.getEasing())
                            ), (int)mx, (int)my);
                        }
                    }
                }
            }
        }

        // The part name is drawn last, at the row origin, on top of everything drawn before it.
        graphics.m_280488_(Minecraft.m_91087_().f_91062_, part.getName(), x, y, Color.rgba(255, 255, 255, 255));
    }

    public void touchDown(int mx, int my, GuiModelPartKeyframesHandler.ClickType type) {
        // A NORMAL click selects or unselects tiles; any other click type moves the current
        // selection to the parent's current tick.
        if (type == GuiModelPartKeyframesHandler.ClickType.NORMAL) {
            // Check if part has been already animated
            Animation animation = model.getAnimator().getAnimation();
            if (animation != null) {
                if (animation.getPartHandlers().containsKey(part)) {
                    ModelPartKeyframesHandler handler = animation.getPartHandlers().get(part);
                    RangeHandler range = parent.getVisibleTicksHandler();
                    for (int i = 0; i < handler.getTranslations().size(); i++) {
                        Keyframe kf = handler.getTranslations().get(i);
                        if (kf.getTick() >= range.getOffsetStart() && kf.getTick() <= range.getOffsetEnd()) {
                            float kfx = NewAnimationGui.KEYFRAMESSTARTX + (kf.getTick() - range.getOffsetStart()) * NewAnimationGui.TILESIZE;
                            // The vertical position comes from the last render, so this test
                            // depends on render having run at the row's current place.
                            float kfy = pos.y;

                            checkForCollision(i, handler, kf, mx, my, kfx, kfy, NewAnimationGui.TILESIZE, true);
                        }
                    }

                    for (int i = 0; i < handler.getRotations().size(); i++) {
                        Keyframe kf = handler.getRotations().get(i);
                        if (kf.getTick() >= range.getOffsetStart() && kf.getTick() <= range.getOffsetEnd()) {
                            float kfx = NewAnimationGui.KEYFRAMESSTARTX + (kf.getTick() - range.getOffsetStart()) * NewAnimationGui.TILESIZE;
                            float kfy = pos.y + size.y / 2;

                            checkForCollision(i, handler, kf, mx, my, kfx, kfy, NewAnimationGui.TILESIZE, false);
                        }
                    }
                } else {
                    // On a part with no handler yet, the click only registers an empty handler;
                    // nothing is selected on this click.
                    animation.getPartHandlers().put(part, new ModelPartKeyframesHandler(part));
                }
            }
        } else {
            // Clicks with my at or below 10 are ignored here.
            if (my > 10) {
                // Nothing moves unless the parent's current tick has changed since the old tick.
                if (parent.getCurrentTick() != parent.getOldTick()) {
                    List<KeyframeItem> keyframes = NewAnimationGui.getSelectedKeyframes();
                    if (!keyframes.isEmpty()) {
                        // Every selected keyframe keeps its offset from the first one: with anchor
                        // tick 4, another keyframe at 7 and current tick 10, they move to 10 and
                        // 13.
                        int anchorTick = keyframes.get(0).getKeyframe().getTick();
                        for (int i = 0; i < keyframes.size(); i++) {
                            Keyframe kf = keyframes.get(i).getKeyframe();
                            int newTick = parent.getCurrentTick() + (kf.getTick() - anchorTick);
                            kf.setTick(newTick);
                        }
                    }
                }
            }
        }
    }

    /**
     * The hit box is the buttons as render draws them, 10 wide.
     */
    public void touchItemDown(int mx, int my) {
        // Keyframes are added at the tick marker's visual tick. A handler for the part is created
        // first if it is missing, and any keyframe at that tick in the same lane goes through
        // tryToRemoveKeyframe before the add.
        if (model.getAnimator().getAnimation() != null) {
            Keyframe addedKf = null;
            int buttonsWidth = 10;
            // Translation button
            if ((mx > pos.x + (size.x - buttonsWidth) && mx < pos.x + size.x) && (my > pos.y && my < pos.y + size.y / 2)) {
                Map<JgModelPart, ModelPartKeyframesHandler> handlers = model.getAnimator().getAnimation().getPartHandlers();
                if (!handlers.containsKey(part)) {
                    handlers.put(part, new ModelPartKeyframesHandler(part));
                }
                Utils.tryToRemoveKeyframe(handlers.get(part), parent.getParent().getTickMarker().getVisualTick(), true);
                addedKf = handlers.get(part).addKeyframe(parent.getParent().getTickMarker().getVisualTick(), "empty", true);
            }
            // Rotation button
            if ((mx > pos.x + (size.x - buttonsWidth) && mx < pos.x + size.x) && (my > pos.y + size.y / 2 && my < ((pos.y + (size.y / 2) * 2)))) {
                // The bottom bound is pos.y + (size.y / 2) * 2, which equals pos.y + size.y for
                // even heights and is one pixel short for odd ones.
                Map<JgModelPart, ModelPartKeyframesHandler> handlers = model.getAnimator().getAnimation().getPartHandlers();
                if (!handlers.containsKey(part)) {
                    handlers.put(part, new ModelPartKeyframesHandler(part));
                }
                Utils.tryToRemoveKeyframe(handlers.get(part), parent.getParent().getTickMarker().getVisualTick(), false);
                addedKf = handlers.get(part).addKeyframe(parent.getParent().getTickMarker().getVisualTick(), "empty", false);
            }
            // end and update run on every call that has an animation, whether or not either button
            // was hit.
            model.getAnimator().getAnimation().end();
            // Earlier keyframes are only added when the editor's shouldAddOtherParts setting is
            // on.
            if (parent.getParent().shouldAddOtherParts()) Utils.tryToAddPrevKeyframes(addedKf, model);
            model.getAnimator().update();
        }
    }

    /**
     * Tests the click against one square tile of side tileSize and toggles that keyframe's
     * selection; index and translate are passed to select so the selection records which list and
     * position the keyframe came from.
     */
    public void checkForCollision(int index, ModelPartKeyframesHandler handler, Keyframe kf, int mx, int my, float kfx, float kfy, int tileSize, boolean translate) {
        if ((mx > kfx && mx < kfx + tileSize) && (my > kfy && my < kfy + tileSize)) {
            if (!NewAnimationGui.isKeyframeSelected(kf)) {
                LogUtils.log("MPGR", "CanAddMultipleKeyframes: " + parent.canAddMultipleKeyframes());
                // Unless left control is held, the selection is cleared first, so a plain click
                // leaves exactly this keyframe selected and a control-click adds to the selection.
                if (!ClientEventHandler.keys[GLFW_KEY_LEFT_CONTROL]) NewAnimationGui.getSelectedKeyframes().clear();
                NewAnimationGui.select(handler, kf, index, translate);
                // The edit boxes are filled from the newly selected keyframe so it can be edited
                // directly.
                parent.getParent().getXEditBox().setValue(String.valueOf(kf.getVec().x));
                parent.getParent().getYEditBox().setValue(String.valueOf(kf.getVec().y));
                parent.getParent().getZEditBox().setValue(String.valueOf(kf.getVec().z));
                parent.getParent().getEasingEditBox().setValue(kf.getEasing());
                parent.getParent().getTransformTickEditBox().setValue(String.valueOf(kf.getTick()));
            } else {
                // Clicking an already selected tile unselects it and blanks the edit boxes;
                // without control held, every other selection is also dropped.
                if (!ClientEventHandler.keys[GLFW_KEY_LEFT_CONTROL]) NewAnimationGui.getSelectedKeyframes().clear();
                NewAnimationGui.unselect(kf);
                parent.getParent().getXEditBox().setValue("");
                parent.getParent().getYEditBox().setValue("");
                parent.getParent().getZEditBox().setValue("");
                parent.getParent().getEasingEditBox().setValue("");
                parent.getParent().getTransformTickEditBox().setValue("");
            }
        }
    }

    /**
     * Returns the live vector, so changing it resizes this row for later renders and hit tests.
     */
    public Vector2i getSize() {
        return size;
    }

    public JgModelPart getPart() {
        return part;
    }
}
