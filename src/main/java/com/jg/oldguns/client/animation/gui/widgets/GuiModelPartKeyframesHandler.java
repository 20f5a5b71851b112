/*
 * Shows a scrolling column of rows, one per part of the parent GUI's model, and turns mouse input
 * into clicks on those rows. A RangeHandler built with 3 chooses which rows, from start to end,
 * are drawn and hit-tested. Each row's y is the widget top plus its offset in that window times
 * the widget height divided by the visible range. A press sets down and starts the timer: a
 * release before the timer finishes sends NORMAL, and once it finishes tick keeps sending LONG
 * while held. Dragging over the keyframe strip maps the cursor x to a tick.
 */
package com.jg.oldguns.client.animation.gui.widgets;

import com.jg.oldguns.client.animation.RangeHandler;
import com.jg.oldguns.client.animation.gui.NewAnimationGui;
import com.jg.oldguns.client.model.itemmodel.JgModel;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.utils.Color;
import com.jg.oldguns.utils.LogUtils;
import com.jg.oldguns.utils.MathUtils;
import com.jg.oldguns.utils.Timer;
import com.mojang.blaze3d.platform.Window;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;

public class GuiModelPartKeyframesHandler extends Widget {
    List<ModelPartGuiRenderer> modelPartGuiRenderers;
    RangeHandler handler;
    RangeHandler visibleTicksHandler;
    Timer timer;
    ClickType clickType;
    int currentTick, oldTick;
    boolean multipleKeyframes;
    boolean down;

    public GuiModelPartKeyframesHandler(NewAnimationGui parent, RangeHandler visibleTicksHandler) {
        super(parent, NewAnimationGui.X, NewAnimationGui.Y, 70, NewAnimationGui.H);

        this.modelPartGuiRenderers = new ArrayList<>();
        this.handler = new RangeHandler(3);
        this.visibleTicksHandler = visibleTicksHandler;
        // The callback only logs, and press handling checks hasFinished instead.
        timer = new Timer(15, () -> LogUtils.log("GMPKH", "Finished"));
    }

    @Override
    protected void m_87963_(GuiGraphics guiGraphics, int x, int y, float partialTick) {

        int bgColor = Color.rgba(40, 40, 40, 255);
        RenderHelper.rect(guiGraphics,
                m_252754_(), m_252907_(), f_93618_, f_93619_,
                bgColor);

        // Each row gets a slot of f_93619_ / visible range pixels, using integer division, so a
        // height of 200 with a range of 3 gives 66-pixel slots and 2 unused pixels at the bottom.
        for (int i = this.handler.getStart(); i < this.handler.getEnd(); i++) {

            ModelPartGuiRenderer renderer = this.modelPartGuiRenderers.get(i);

            int renderX = m_252754_();
            int renderY = m_252907_() + (i - this.handler.getStart()) * (f_93619_ / this.handler.getVisibleRange());

            renderer.render(renderX, renderY, guiGraphics);
        }
    }

    @Override
    public void tick() {
        // This runs on every game tick, so the long-press timer does not run faster with the
        // frame rate.
        chooseClickType();
    }

    /**
     * The row count is passed on every scroll because setModel and update() can change it.
     */
    public void update(float deltaY) {
        this.handler.update(this.modelPartGuiRenderers.size(), deltaY);
    }

    /**
     * Appends one row per model part, each as wide as the widget and one slot tall, in the parts
     * map's value order, then resets the window with zero scroll.
     */
    public void setModel(JgModel model) {
        List<JgModelPart> parts = new ArrayList<>(model.getParts().values());

        for (int i = 0; i < parts.size(); i++)
            this.modelPartGuiRenderers.add(new ModelPartGuiRenderer(this, parts.get(i), f_93618_, f_93619_ / this.handler.getVisibleRange()));

        this.handler.update(this.modelPartGuiRenderers.size(), 0);
    }

    public void update() {
        // Clearing first makes the rows match the parent's current model, one row per part.
        this.modelPartGuiRenderers.clear();
        List<JgModelPart> parts = new ArrayList<>(parent.getModel().getParts().values());
        for (int i = 0; i < parts.size(); i++)
            this.modelPartGuiRenderers.add(new ModelPartGuiRenderer(this, parts.get(i), f_93618_, f_93619_ / this.handler.getVisibleRange()));

        this.handler.update(this.modelPartGuiRenderers.size(), 0);
    }

    @Override
    public boolean m_6375_(double x, double y, int b) {
        // Any button marks down and restarts the timer, but only the left button (b == 0) is
        // hit-tested against rows.
        this.down = true;
        timer.start();
        for (int i = this.handler.getStart(); i < this.handler.getEnd(); i++) {

            ModelPartGuiRenderer renderer = this.modelPartGuiRenderers.get(i);

            int renderX = m_252754_();
            int renderY = m_252907_() + (i - this.handler.getStart()) * (f_93619_ / this.handler.getVisibleRange());

            if (b == 0) {
                if (y > renderY && y < renderY + renderer.getSize().y &&
                        x > renderX && x < renderX + renderer.getSize().x) {

                    renderer.touchItemDown((int) x, (int) y);
                    // Only the first visible row containing the point gets touchItemDown.
                    break;
                }
            }
        }

        return super.m_6375_(x, y, b);
    }

    /**
     * Runs from tick, which gets no mouse coordinates, so it reads the cursor from the window
     * itself.
     */
    public void chooseClickType() {
        // Mouse position converted from screen pixels to GUI-scaled coordinates
        Window window = Minecraft.m_91087_().m_91268_();
        double x = Minecraft.m_91087_().f_91067_.m_91589_() * ((double) window.m_85445_() / (double) window.m_85443_());
        double y = Minecraft.m_91087_().f_91067_.m_91594_() * ((double) window.m_85446_() / (double) window.m_85444_());

        // The timer only advances while a button is held.
        if (this.down) {
            timer.tick();
            // After the timer finishes, every tick the button stays down resends LONG to rows
            // under the cursor. This hit test checks y only.
            if (timer.hasFinished()) {
                this.clickType = ClickType.LONG;
                for (int i = this.handler.getStart(); i < this.handler.getEnd(); i++) {
                    ModelPartGuiRenderer renderer = this.modelPartGuiRenderers.get(i);

                    int renderY = m_252907_() + (i - this.handler.getStart()) * (f_93619_ / this.handler.getVisibleRange());

                    if (y > renderY && y < renderY + renderer.getSize().y) {
                        renderer.touchDown((int) x, (int) y, this.clickType);
                    }
                }
            }
        }
    }

    @Override
    public boolean m_6348_(double x, double y, int b) {
        this.down = false;
        // If the timer already finished, the held press has already sent LONG, so the release
        // sends nothing more.
        if (!timer.hasFinished()) {
            timer.stop();

            this.clickType = ClickType.NORMAL;
            // Like the LONG path, this release hit test checks y only, so every visible row at the
            // cursor height gets NORMAL.
            for (int i = this.handler.getStart(); i < this.handler.getEnd(); i++) {
                ModelPartGuiRenderer renderer = this.modelPartGuiRenderers.get(i);

                int renderY = m_252907_() + (i - this.handler.getStart()) * (f_93619_ / this.handler.getVisibleRange());

                if (y > renderY && y < renderY + renderer.getSize().y) {
                    renderer.touchDown((int) x, (int) y, this.clickType);
                }
            }
        }

        return super.m_6348_(x, y, b);
    }

    @Override
    public boolean m_7979_(double x, double y, int button, double dX, double dY) {
        int endX = NewAnimationGui.KEYFRAMESSTARTX + NewAnimationGui.W;
        // relativeX is the fraction across W - 10 pixels. With KEYFRAMESSTARTX 100, W 210 and x
        // 150 it is 50 / 200 = 0.25, which is then lerped between the parent's visible tick
        // offsets and truncated to int.
        if (x < endX && x > NewAnimationGui.KEYFRAMESSTARTX) {
            float relativeX = (float) ((x - NewAnimationGui.KEYFRAMESSTARTX) / (NewAnimationGui.W - 10));
            // The previous tick is kept, so callers can compare the old and new positions of a
            // drag.
            this.oldTick = this.currentTick;
            this.currentTick = (int) MathUtils.lerp(this.parent.getVisibleTicksHandler().getOffsetStart(),
                    this.parent.getVisibleTicksHandler().getOffsetEnd(), relativeX);
        }

        return super.m_7979_(x, y, button, dX, dY);
    }

    @Override
    public void m_94757_(double x, double y) {
        timer.start();
        super.m_94757_(x, y);
    }

    public List<ModelPartGuiRenderer> getModelPartGuiRenderers() {
        return modelPartGuiRenderers;
    }

    public RangeHandler getModelPartsRangeHandler() {
        return handler;
    }

    public RangeHandler getVisibleTicksHandler() {
        return visibleTicksHandler;
    }

    public int getCurrentTick() {
        return currentTick;
    }

    public int getOldTick() {
        return oldTick;
    }

    public boolean canAddMultipleKeyframes() {
        return multipleKeyframes;
    }

    public void setCanAddMultipleKeyframes(boolean multipleKeyframes) {
        this.multipleKeyframes = multipleKeyframes;
    }

    /**
     * This is null until the first press resolves, and afterwards it holds the last NORMAL or LONG
     * value.
     */
    public ClickType getClickType() {
        return clickType;
    }

    /**
     * NORMAL comes from a release before the timer finishes, and LONG from holding past it.
     */
    public enum ClickType {

        NORMAL, LONG,
    }

    @Override
    protected void m_168797_(NarrationElementOutput narrationElementOutput) {

    }
}
