/*
 * Tracks two markers on the keyframes timeline: tick follows the animator's playhead, and newTick
 * is the tick picked by dragging across the timeline strip. Each is drawn as a translucent
 * rectangle while it lies inside the visible tick window. With shouldLerp on, tick() pulls the
 * animator's tick into both markers and updates the keyframes scrollbar, and a drag moves the
 * animator itself. With shouldLerp off, a drag moves only the local markers. Holding the mouse
 * over the marker at a page boundary starts a 15-step Timer, whose callback steps the animator one
 * tick and scrolls the visible window.
 */
package com.jg.oldguns.client.animation.gui.widgets;

import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.Animator;
import com.jg.oldguns.client.animation.ModelPartKeyframesHandler;
import com.jg.oldguns.client.animation.gui.NewAnimationGui;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.utils.Color;
import com.jg.oldguns.utils.LogUtils;
import com.jg.oldguns.utils.MathUtils;
import com.jg.oldguns.utils.Timer;
import com.mojang.blaze3d.platform.Window;

import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Marks the animator's current tick and the tick picked by dragging over the keyframes timeline.
 */
public class TickMarkerWidget extends Widget
{
    /**
     * Playhead position in ticks, kept as a float so it can sit between ticks.
     */
    float tick;
    float oldTick;
    int newTick;
    /**
     * Scratch copy of newTick taken before a drag recomputes it.
     */
    int tempOldNewTick;
    /**
     * The previous distinct newTick; onFinishTimer compares newTick against it to choose the
     * stepping direction.
     */
    int oldNewTick;
    boolean mouseDown;
    /**
     * When true, the marker follows the animator and drags move the animator; when false, only the
     * local ticks change.
     */
    boolean shouldLerp;
    Timer timer = new Timer(15, this::onFinishTimer);

    public TickMarkerWidget(NewAnimationGui parent, int x, int y, int h)
    {
        super(parent, x, y, NewAnimationGui.TILESIZE / 2, h);
    }

    @Override
    public void tick()
    {
        handleTickMarkerTabUpdates();
        // Ticks past the visible start times TILESIZE, truncated to whole pixels, e.g. tick 23.5
        // with the window starting at 20 lands 3.5 tiles right of the widget's left edge.
        float x = (int) (m_252754_() + (tick - parent.getVisibleTicksHandler().getOffsetStart()) * NewAnimationGui.TILESIZE);
        // The mouse is kept in window pixels; scaled to GUI coordinates like the widget's own.
        Window window = Minecraft.m_91087_().m_91268_();
        double mx = Minecraft.m_91087_().f_91067_.m_91589_() * ((double) window.m_85445_() / (double) window.m_85443_());
        double my = Minecraft.m_91087_().f_91067_.m_91594_() * ((double) window.m_85446_() / (double) window.m_85444_());
        // The hit box is one TILESIZE wide, twice the widget's own width, and as tall as the
        // widget.
        boolean overTickMarker = mx > x && mx < x + NewAnimationGui.TILESIZE && my > m_252907_() && my < m_252907_() + f_93619_;
        // The timer is given, on every tick, whether the mouse is held down over the marker.
        timer.tickWithCondition(mouseDown && overTickMarker);
        // The timer is started only at a nonzero multiple of VISIBLETICKS, the edge of a page, and
        // only once the previous countdown has finished, so a running countdown is never
        // restarted.
        if(newTick % NewAnimationGui.VISIBLETICKS == 0 && mouseDown && overTickMarker && newTick != 0)
        {
            if(timer.hasFinished())
                timer.start();
        }
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
    {
        int start = parent.getVisibleTicksHandler().getOffsetStart();
        int end = parent.getVisibleTicksHandler().getOffsetEnd();
        float tick = parent.getModel().getAnimator().getTick();
        // The bounds are inclusive on both ends, and the playhead can be fractional here.
        if (tick >= start && tick <= end)
        {
            int color = Color.rgba(0, 255, 240, 150);
            RenderHelper.rect(graphics, (int) (m_252754_() + (tick - start) * NewAnimationGui.TILESIZE), m_252907_(),
                    f_93618_, f_93619_, color);
        }
        if (newTick >= start && newTick <= end)
        {
            int color = Color.rgba(255, 0, 240, 150);
            RenderHelper.rect(graphics, m_252754_() + (newTick - start) * NewAnimationGui.TILESIZE, m_252907_(),
                    f_93618_, f_93619_, color);
        }
    }
    
    public void handleTickMarkerTabUpdates()
    {
        // The previous values are saved before the animator is read, so that oldNewTick keeps the
        // last whole tick for direction checks.
        if (shouldLerp)
        {
            Animation animation = parent.getModel().getAnimator().getAnimation();
            oldTick = tick;
            tick = parent.getModel().getAnimator().getTick();
            oldNewTick = newTick;
            newTick = (int) tick;
            // The scrollbar is touched only when an animation exists and the playhead really
            // moved.
            if (animation != null && tick != oldTick)
            {
                updateKeyframesScrollbar(animation.getDuration());
            }
        }
    }

    private void updateKeyframesScrollbar(int duration)
    {
        // Float division because tick is a float, e.g. tick 30 of duration 120 gives 0.25.
        float progress = tick / duration;
        parent.getKeyframesScrollbar().setProgress(progress);
    }

    // Steps the animator one tick in the drag direction and scrolls the visible ticks to match
    private void onFinishTimer()
    {
        Animator animator = parent.getModel().getAnimator();
        // At tick 0 the callback does nothing.
        if (animator.getTick() != 0)
        {
            int newOffset = 0;
            // A rise in newTick steps forward; no change or a fall steps backward.
            if (newTick - oldNewTick > 0)
            {
                animator.nextTick();
                // Rounds the new tick down to the start of its page, e.g. if VISIBLETICKS were 20,
                // tick 41 would give offset 40.
                newOffset = (int) (Math.floor(animator.getTick() / NewAnimationGui.VISIBLETICKS) * NewAnimationGui.VISIBLETICKS);
                updateVisibleTicksAndKeyframesScrollbar(newOffset, animator.getAnimation().getDuration());
            } else
            {
                animator.prevTick();
                newOffset = (int) (Math.floor(animator.getTick() / NewAnimationGui.VISIBLETICKS) * NewAnimationGui.VISIBLETICKS);
                updateVisibleTicksAndKeyframesScrollbar(newOffset, animator.getAnimation().getDuration());
            }
            // Runs after the window update, so the scrollbar ends up at tick over duration.
            updateKeyframesScrollbar(animator.getAnimation().getDuration());
        }
    }

    private void updateVisibleTicksAndKeyframesScrollbar(int newOffset, int duration)
    {
        parent.getVisibleTicksHandler().setOffset(newOffset, duration);
        parent.getKeyframesScrollbar().setProgress(parent.getVisibleTicksHandler().getOffsetEnd() / duration);
    }

    @Override
    public boolean m_6375_(double mouseX, double mouseY, int button)
    {
        mouseDown = true;

        return super.m_6375_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_6348_(double mouseX, double mouseY, int button)
    {
        mouseDown = false;

        return super.m_6348_(mouseX, mouseY, button);
    }

    @Override
    public boolean m_7979_(double mx, double my, int button, double dragX, double dragY)
    {
        int endX = (NewAnimationGui.KEYFRAMESSTARTX + NewAnimationGui.W);
        // Only drags inside the strip, from KEYFRAMESSTARTX across W pixels and one tile down from
        // Y, pick a tick.
        if (mx < endX && mx > NewAnimationGui.KEYFRAMESSTARTX && my < NewAnimationGui.Y + NewAnimationGui.TILESIZE && my > NewAnimationGui.Y)
        {
            // Measured against W - 10 rather than the full strip width.
            float progress = (float) ((mx - NewAnimationGui.KEYFRAMESSTARTX) / (NewAnimationGui.W - 10));
            tempOldNewTick = newTick;
            // The visible range is interpolated and truncated to a whole tick.
            newTick = (int) MathUtils.lerp(parent.getVisibleTicksHandler().getOffsetStart(), parent.getVisibleTicksHandler().getOffsetEnd(), progress);
            
            // Only a real change is recorded, so oldNewTick always holds the last distinct value.
            if (newTick != tempOldNewTick)
            {
                oldNewTick = tempOldNewTick;
                if (shouldLerp)
                {
                    // In lerp mode the animator is moved, and the next tick() copies its tick back
                    // into tick and newTick.
                    parent.getModel().getAnimator().setTick(newTick);
                    parent.getModel().getAnimator().update();
                } else
                {
                    oldTick = tick;
                    tick = newTick;
                }
            }
        }

        return super.m_7979_(mx, my, button, dragX, dragY);
    }

    @Override
    public void m_94757_(double mouseX, double mouseY)
    {
        super.m_94757_(mouseX, mouseY);
    }

    /**
     * Logs, for each part, the ticks of its previous and current translation and rotation
     * keyframes, writing -1 where none is set.
     */
    public void printCurrentAndPrevKeyframes()
    {
        for (Map.Entry<JgModelPart, ModelPartKeyframesHandler> modelPartKeyframesHandlerEntry : parent.getModel().getAnimator().getAnimation().getPartHandlers().entrySet())
        {
            ModelPartKeyframesHandler.DataHolder data = modelPartKeyframesHandlerEntry.getValue().getData();
            int prevTranslationTick = data.getPrevTranslation() != null ? data.getPrevTranslation().getTick() : -1;
            int currentTranslationTick = data.getCurrentTranslation() != null ? data.getCurrentTranslation().getTick() : -1;
            int prevRotationTick = data.getPrevRotation() != null ? data.getPrevRotation().getTick() : -1;
            int currentRotationTick = data.getCurrentRotation() != null ? data.getCurrentRotation().getTick() : -1;
            LogUtils.log("TickMarkerWidget", "Part: " + modelPartKeyframesHandlerEntry.getKey().getName() + " T Prev: " + prevTranslationTick + " T Current: " + currentTranslationTick + " R Prev: " + prevRotationTick + " R Current: " + currentRotationTick);
        }
    }

    public boolean shouldLerp()
    {
        return shouldLerp;
    }

    public void setShouldLerp(boolean shouldLerp)
    {
        this.shouldLerp = shouldLerp;
    }

    public void setVisualTick(int visualTick)
    {
        // The previous value is kept so that the step direction stays consistent with a visual
        // tick set from outside.
        oldNewTick = newTick;
        newTick = visualTick;
    }

    public int getVisualTick()
    {
        return newTick;
    }
}
