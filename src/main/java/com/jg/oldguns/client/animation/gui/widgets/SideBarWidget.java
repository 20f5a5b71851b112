/*
 * A draggable slider handle that keeps its track origin (x, y) apart from the handle's drawn
 * position (sx, sy). Dragging inside the track moves only sy, and getProgress turns that offset
 * into a fraction of the track. Rendering draws a region of the texture res at the handle
 * position, using coordinates from the RenderableInfo; if setRenderableInfo has not been called it
 * logs a message instead of drawing. Any change of position or offset puts the handle back at the
 * track origin.
 */
package com.jg.oldguns.client.animation.gui.widgets;

import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;

public class SideBarWidget extends AbstractWidget
{
    protected ResourceLocation res;
    protected int x;
    protected int y;
    /**
     * sx and sy are where the handle is drawn; only sy is moved by dragging, and the horizontal
     * position stays at x.
     */
    protected int sx;
    protected int sy;
    protected int w;
    protected int h;
    protected int sh;
    protected JgListWidget.RenderableInfo info;

    public SideBarWidget(int x, int y, int w, int h, int sh, ResourceLocation res)
    {
        super(x, y, w, h, Component.m_237115_(""));
        this.x = x;
        this.y = y;
        sx = x;
        sy = y;
        this.w = w;
        this.h = h;
        this.sh = sh;
        this.res = res;

    }

    public void m_88315_(GuiGraphics gg, int mouseX, int mouseY, float partialTick)
    {
        if(info != null)
            gg.m_280218_(res, sx, sy, info.getFromX(), info.getFromY(), info.getToX(), info.getToY());
        else LogUtils.getLogger().info("Slider Render Info is null");
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick)
    {
    }

    public float getProgress()
    {
        // Gives 0 at the top of the track and 1 at the lowest allowed handle position, e.g. y=10,
        // h=100, sh=20 gives a divisor of 90, and sy=100 gives 90/90 = 1.
        return (sy + 0f - y) / (h - sh * 0.5f);
    }

    @Override
    public boolean m_7979_(double x, double y, int button, double dragX, double dragY)
    {
        // The hit area reaches sh/2 pixels (integer division) above and below the track, so a
        // handle at either end can still be grabbed.
        if(x > this.x && x < this.x + w &&  y > this.y - sh / 2 && y < this.y + h + sh / 2)
        {
            // Clamps the handle to the range y through y + h - sh/2, which is the range
            // getProgress maps onto 0 to 1.
            sy = (int) Mth.m_14008_(y, this.y, this.y + h - sh * 0.5f);
        }

        return super.m_7979_(x, y, button, dragX, dragY);
    }

    @Override
    protected void m_168797_(NarrationElementOutput p_168802_)
    {

    }

    /**
     * Shifts the origin and moves the handle back to it, so any earlier drag position is lost.
     */
    public void setXOffset(int xoffset)
    {
        x += xoffset;
        sx = x;
    }

    public void setYOffset(int yoffset)
    {
        y += yoffset;
        sy = y;
    }

    public ResourceLocation getRes()
    {
        return res;
    }

    /**
     * These overrides write only this class's own fields, and the getters below read those same
     * fields.
     */
    @Override
    public void m_252865_(int p_252865_)
    {
        x = p_252865_;
        sx = p_252865_;
    }

    @Override
    public void m_253211_(int p_253211_)
    {
        y = p_253211_;
        sy = p_253211_;
    }

    @Override
    public int m_252754_()
    {
        return x;
    }

    @Override
    public int m_252907_()
    {
        return y;
    }

    public int getSx()
    {
        return sx;
    }

    public int getSy()
    {
        return sy;
    }

    public int getW()
    {
        return w;
    }

    public int getH()
    {
        return h;
    }

    public int getSh()
    {
        return sh;
    }

    public void setRenderableInfo(JgListWidget.RenderableInfo info)
    {
        this.info = info;
    }
}
