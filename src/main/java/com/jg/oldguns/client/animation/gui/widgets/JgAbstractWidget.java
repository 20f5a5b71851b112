/*
 * Base for the animation GUI's widgets: an AbstractWidget with an empty message, a stored parent
 * NewAnimationGui and no narration output, which leaves a per-tick update hook for each subclass
 * to implement.
 */
package com.jg.oldguns.client.animation.gui.widgets;

import com.jg.oldguns.client.animation.gui.NewAnimationGui;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class JgAbstractWidget extends AbstractWidget {
    protected NewAnimationGui parent;

    public JgAbstractWidget(int x, int y, int w, int h, NewAnimationGui parent) {
        super(x, y, w, h, Component.m_237115_(""));
        this.parent = parent;
    }

    @Override
    protected void m_168797_(NarrationElementOutput pNarrationElementOutput) {

    }

    public abstract void tick();

    public NewAnimationGui getParent() {
        return parent;
    }
}
