/*
 * A scrollbar made of a track and a movable bar. The bar's position along the track maps to a
 * progress value from 0 at the start to 1 at the far end. Dragging and the mouse wheel move the
 * bar, clamp it inside the track and then report the new progress to an optional callback;
 * setProgress places the bar without reporting.
 */
package com.jg.oldguns.client.animation.gui.widgets;

import com.jg.oldguns.client.animation.gui.NewAnimationGui;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.utils.Color;
import com.jg.oldguns.utils.MathUtils;

import net.minecraft.client.gui.GuiGraphics;

import org.joml.Vector2i;

public class ScrollbarWidget extends Widget {

    Vector2i barPos, barSize;
    boolean vertical;
    Callback callback;

    public ScrollbarWidget(NewAnimationGui parent, int x, int y, int w, int h, int bw, int bh) {
        super(parent, x, y, w, h);
        // Taller-than-wide tracks scroll vertically; square or wider tracks scroll horizontally.
        if (w < h) vertical = true;
        // The bar starts at the track origin, which is progress 0.
        barPos = new Vector2i(x, y);
        // The bar spans the whole track across the scroll axis, so the bw or bh argument for that
        // axis is ignored.
        if (vertical) bw = w;
        else bh = h;
        barSize = new Vector2i(bw, bh);
    }

    @Override
    public void tick() {

    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mx, int my, float partialTick) {
        int color = Color.rgba(103, 0, 98, 100);
        RenderHelper.rect(graphics, m_252754_(), m_252907_(), f_93618_, f_93619_, color);

        color = Color.rgba(249, 59, 242, 255);
        RenderHelper.rect(graphics, barPos.x, barPos.y, barSize.x, barSize.y, color);
    }

    public float getProgress() {
        if (vertical) {
            // Progress is the bar offset over the free travel: a vertical track at y 0, 100 tall,
            // with a 20-pixel bar at y 40 gives 40 / 80 = 0.5.
            return ((float) barPos.y - m_252907_()) / (f_93619_ - (float) barSize.y);
        }
        return ((float) barPos.x - m_252754_()) / (f_93618_ - (float) barSize.x);
    }

    public void setProgress(float progress) {
        // Maps progress linearly onto the free travel without clamping and without calling the
        // callback.
        if (vertical) barPos.y = (int) MathUtils.lerp(m_252907_(), m_252907_() + f_93619_ - barSize.y, progress);
        else barPos.x = (int) MathUtils.lerp(m_252754_(), m_252754_() + f_93618_ - barSize.x, progress);
    }

    public void dragBar(float mx, float my) {
        // The drag area extends 5 pixels beyond the track on every side, so a drag slightly
        // outside the track still moves the bar.
        int offset = 5;
        if (mx > m_252754_() - offset && mx < m_252754_() + f_93618_ + offset && my > m_252907_() - offset && my < m_252907_() + f_93619_ + offset) {
            if (vertical) {
                // The bar's top edge jumps to the cursor rather than keeping the offset of where
                // it was grabbed; it is then clamped so the whole bar stays inside the track.
                barPos.y = (int) my;
                if (barPos.y + barSize.y > m_252907_() + f_93619_) {
                    barPos.y = m_252907_() + (f_93619_ - barSize.y);
                } else if (barPos.y < m_252907_()) barPos.y = m_252907_();
                if (callback != null) callback.call(getProgress());
            } else {
                barPos.x = (int) mx;
                if (barPos.x + barSize.x > m_252754_() + f_93618_) {
                    barPos.x = m_252754_() + (f_93618_ - barSize.x);
                } else if (barPos.x < m_252754_()) barPos.x = m_252754_();
                if (callback != null) callback.call(getProgress());
            }
        }
    }

    public void scroll(float amountX, float amountY) {
        if (vertical) {
            // Each unit of scroll moves the bar 4 pixels, and the result is clamped the same way
            // as a drag.
            barPos.y = (int) (barPos.y + amountY * 4);
            if (barPos.y + barSize.y > m_252907_() + f_93619_) {
                barPos.y = m_252907_() + (f_93619_ - barSize.y);
            } else if (barPos.y < m_252907_()) barPos.y = m_252907_();
            if (callback != null) callback.call(getProgress());
        } else {
            barPos.x = (int) (barPos.x + amountX * 4);
            if (barPos.x + barSize.x > m_252754_() + f_93618_) {
                barPos.x = m_252754_() + (f_93618_ - barSize.x);
            } else if (barPos.x < m_252754_()) barPos.x = m_252754_();
            if (callback != null) callback.call(getProgress());
        }
    }


    @Override
    public boolean m_7979_(double mx, double my, int button, double dragX, double dragY) {
        dragBar((float) mx, (float) my);
        return super.m_7979_(mx, my, button, dragX, dragY);
    }

    @Override
    public boolean m_6050_(double mouseX, double mouseY, double delta) {
        // The single wheel delta is passed as both amounts, so the same wheel moves either a
        // vertical or a horizontal bar.
        scroll((float) delta, (float) delta);
        return super.m_6050_(mouseX, mouseY, delta);
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public interface Callback {
        void call(float progress);
    }
}
