/*
 * An abstract base for the animation editor's widgets. It holds the owning NewAnimationGui so
 * subclasses can reach its model, animator and scrollbars, requires a tick method, and gives an
 * empty narration.
 */
package com.jg.oldguns.client.animation.gui.widgets;

import com.jg.oldguns.client.animation.gui.NewAnimationGui;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class Widget extends AbstractWidget
{
    NewAnimationGui parent;

    public Widget(NewAnimationGui parent, int x, int y, int w, int h)
    {
        // The message is an empty translatable component.
        super(x, y, w, h, Component.m_237115_(""));
        this.parent = parent;
    }

    public abstract void tick();

    @Override
    protected void m_168797_(NarrationElementOutput p_259858_)
    {

    }

    public NewAnimationGui getParent()
    {
        return parent;
    }

    public void setParent(NewAnimationGui parent)
    {
        this.parent = parent;
    }
}
