/*
 * A Button that starts visible and uses the default narration; setActive turns the active flag and
 * the visible flag on or off together.
 */
package com.jg.oldguns.client.animation.gui.widgets;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class SimpleButton extends Button
{
    public SimpleButton(int x, int y, int width, int height, Component message, OnPress onPress)
    {
        super(x, y, width, height, message, onPress, f_252438_);
        f_93624_ = true;
    }

    /**
     * An inactive button is also hidden.
     */
    public void setActive(boolean b)
    {
        f_93623_ = b;
        f_93624_ = b;
    }
}
