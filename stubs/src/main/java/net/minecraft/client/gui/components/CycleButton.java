// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.gui.components;

import java.util.List;
import java.util.function.Function;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

/**
 * A button that steps through its values on each click and reports the new one.
 */
public class CycleButton<T> extends AbstractWidget {
    private final Component name;
    private final List<T> values;
    private final Function<T, Component> toString;
    private final OnValueChange<T> onValueChange;
    private int index;

    private CycleButton(int x, int y, int w, int h, Component name, List<T> values, int index, Function<T, Component> toString,
            OnValueChange<T> onValueChange) {
        // Passes only the name as the message, so getting it returns the name alone; the game's
        // message also holds the current value.
        super(x, y, w, h, name);
        this.name = name;
        this.values = values;
        this.index = index;
        this.toString = toString;
        this.onValueChange = onValueChange;
    }

    public static <T> Builder<T> m_168894_(Function<T, Component> toString) {
        return new Builder<>(toString);
    }

    public static Builder<Boolean> m_168916_(boolean initial) {
        // Labels are literal ON and OFF here, where the game uses its translated option texts.
        return new Builder<Boolean>(b -> Component.m_237113_(b ? "ON" : "OFF")).m_168961_(true, false).m_168948_(initial);
    }

    public T m_168883_() {
        return values.get(index);
    }

    public void m_168892_(T value) {
        int i = values.indexOf(value);
        if (i >= 0) {
            index = i;
        }
    }

    @Override
    public void m_5716_(double mouseX, double mouseY) {
        // Always steps forward; the game steps back while Shift is held.
        index = (index + 1) % values.size();
        onValueChange.m_168965_(this, m_168883_());
    }

    @Override
    protected void m_87963_(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        graphics.m_280509_(m_252754_(), m_252907_(), m_252754_() + f_93618_, m_252907_() + f_93619_, 0xFF6F6F6F);
        graphics.m_280137_(Minecraft.m_91087_().f_91062_, name.getString() + ": " + toString.apply(m_168883_()).getString(),
                m_252754_() + f_93618_ / 2, m_252907_() + (f_93619_ - 8) / 2, 0xFFFFFFFF);
    }

    @Override
    protected void m_168797_(NarrationElementOutput output) {
    }

    @Override
    public String toString() {
        return "CycleButton " + name.getString() + "=" + m_168883_();
    }

    public interface OnValueChange<T> {
        void m_168965_(CycleButton<T> button, T value);
    }

    public static class Builder<T> {
        private final Function<T, Component> toString;
        private List<T> values = List.of();
        private T initial;

        Builder(Function<T, Component> toString) {
            this.toString = toString;
        }

        @SafeVarargs
        public final Builder<T> m_168961_(T... values) {
            this.values = List.of(values);
            return this;
        }

        public Builder<T> m_168948_(T initial) {
            this.initial = initial;
            return this;
        }

        public CycleButton<T> m_168936_(int x, int y, int w, int h, Component name, OnValueChange<T> onValueChange) {
            int index = Math.max(0, values.indexOf(initial));
            return new CycleButton<>(x, y, w, h, name, values, index, toString, onValueChange);
        }
    }
}
