/*
 * A list widget that shows only the item indices inside a RangeHandler window, giving each visible
 * row an equal share of the widget height. Clicks are routed to the row under the cursor, which
 * toggles that row's pressed flag and records or clears the selected index. Adding items reports
 * the new count to the range so the window can grow; clearing empties both the items and the
 * range.
 */
package com.jg.oldguns.client.animation.gui.widgets;

import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.RangeHandler;
import com.jg.oldguns.client.animation.gui.NewAnimationGui;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.utils.Color;
import com.jg.oldguns.utils.Utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

public class NewJgList extends JgAbstractWidget {
    List<AbstractJgListItem> items;
    /**
     * Shared window over the item indices; rows from getStart() inclusive to getEnd() exclusive
     * are drawn and clickable.
     */
    RangeHandler range;
    /**
     * Index into items, or -1 when nothing is selected.
     */
    int selected;

    public NewJgList(int x, int y, int w, int h, NewAnimationGui parent, RangeHandler handler) {
        super(x, y, w, h, parent);
        range = handler;
        items = new ArrayList<>();
        selected = -1;
    }

    @Override
    public void tick() {

    }

    @Override
    protected void m_87963_(GuiGraphics gui, int mouseX, int mouseY, float partialTick) {
        if (f_93624_) {
            RenderHelper.rect(gui, m_252754_(), m_252907_(), f_93618_, f_93619_, Color.rgba(0, 0, 0, 255));
            // Row height is f_93619_ / getVisibleRange() in integer division: a 100-pixel widget
            // showing 6 rows gets 16-pixel rows and leaves 4 pixels blank at the bottom.
            for (int i = range.getStart(); i < range.getEnd(); i++) {
                int ix = m_252754_();
                int iy = (i - range.getStart()) * (f_93619_ / range.getVisibleRange());
                AbstractJgListItem item = items.get(i);
                item.render(gui, ix, m_252907_() + iy, f_93618_, f_93619_ / range.getVisibleRange(), i);
            }
        }
    }

    @Override
    public boolean m_6375_(double mx, double my, int btn) {
        // A first click on a row presses and selects it; a second click on the same row unpresses
        // it and resets selected to -1. Pressing one row does not change the pressed flag of any
        // other row.
        for (int i = range.getStart(); i < range.getEnd(); i++) {
            int ix = m_252754_();
            int iy = (i - range.getStart()) * (f_93619_ / range.getVisibleRange());
            if (Utils.collides(ix, m_252907_() + iy, f_93618_, f_93619_ / range.getVisibleRange(), mx, my)) {
                AbstractJgListItem item = items.get(i);
                if (!item.isPressed()) {
                    selected = i;
                    item.setPressed(true);
                    item.handleMouse(mx, my, btn, ix, m_252907_() + iy, f_93618_, f_93619_ / range.getVisibleRange());
                } else {
                    selected = -1;
                    item.setPressed(false);
                    item.onUnselect(mx, my, btn, ix, m_252907_() + iy, f_93618_, f_93619_ / range.getVisibleRange());
                }
            }
        }
        return super.m_6375_(mx, my, btn);
    }

    public void clear() {
        // The cleared range shows no rows until items are added.
        items.clear();
        range.clear();
    }

    public void addItem(AbstractJgListItem item) {
        items.add(item);
        // The range is told the new item count after every add.
        range.update(items.size(), 0);
    }

    public AbstractJgListItem getSelectedItem() {
        return items.get(selected);
    }

    public int getSelected() {
        return selected;
    }

    /**
     * Sets only the index; no item's pressed flag changes.
     */
    public void setSelected(int index){selected=index;}

    public int size() {
        return items.size();
    }

    public static abstract class AbstractJgListItem {
        /**
         * Toggled by NewJgList's click handling before handleMouse or onUnselect is called.
         */
        protected boolean pressed;
        protected NewJgList parent;
        protected Animation animation;

        public AbstractJgListItem(NewJgList parent) {
            this.parent = parent;
        }

        public abstract void render(GuiGraphics graphics, int x, int y, int width, int height, int index);

        public abstract void handleMouse(double mouseX, double mouseY, int button, double x, double y, double width, double height);

        public abstract void onUnselect(double mouseX, double mouseY, int button, double x, double y, double width, double height);

        public void setAnimation(Animation animation) {
            this.animation = animation;
        }

        public Animation getAnimation() {
            return animation;
        }

        public void setPressed(boolean pressed) {
            this.pressed = pressed;
        }

        public boolean isPressed() {
            return pressed;
        }
    }
}
