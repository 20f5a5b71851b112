/*
 * A text box that runs a callback when Enter or keypad Enter is pressed in it. The key is handled
 * only while a callback is set, m_93696_ holds and the box is visible; it is then consumed, and
 * every other key goes to EditBox as usual. The remaining methods forward to EditBox's own members
 * under readable names.
 */
package com.jg.oldguns.client.animation.gui.widgets;

import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import org.lwjgl.glfw.GLFW;

/**
 * The editor's text box: an edit box that can also act when Enter is pressed in it.
 */
public class JgEditBox extends EditBox {
    /**
     * Stays null with the message constructor, and such a box treats Enter like any other key.
     */
    private OnEnter onEnter;

    public JgEditBox(Font font, int x, int y, int w, int h, Component message) {
        super(font, x, y, w, h, message);
    }

    public JgEditBox(Font font, int x, int y, int w, int h, OnEnter onEnter) {
        this(font, x, y, w, h, Component.m_237115_(""));
        this.onEnter = onEnter;
    }

    @Override
    public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
        // Returning true consumes the key, so the base handler does not also see the Enter.
        if (onEnter != null && m_93696_() && isVisible() && (keyCode == GLFW.GLFW_KEY_ENTER || keyCode == GLFW.GLFW_KEY_KP_ENTER)) {
            onEnter.onEnter(this);
            return true;
        }
        return super.m_7933_(keyCode, scanCode, modifiers);
    }

    /**
     * The getters and setters below only call the matching EditBox members.
     */
    public void setResponder(Consumer<String> responder) {
        m_94151_(responder);
    }

    public String getValue() {
        return m_94155_();
    }

    public void setValue(String value) {
        m_94144_(value);
    }

    public void setVisible(boolean visible) {
        m_94194_(visible);
    }

    public boolean isVisible() {
        return m_94213_();
    }

    /**
     * The callback gets the box itself, so one handler can serve several boxes and read each box's
     * getValue.
     */
    public interface OnEnter {
        void onEnter(JgEditBox box);
    }
}
