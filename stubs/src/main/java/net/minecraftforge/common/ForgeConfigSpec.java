// Stand-in for Forge (not the real mod loader): only what the mod calls, written from its callers.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * A config spec: each value holds its default until set, and is kept under its dotted path.
 */
public class ForgeConfigSpec {
    private final Map<String, ConfigValue<?>> values;

    private ForgeConfigSpec(Map<String, ConfigValue<?>> values) {
        this.values = values;
    }

    public Map<String, ConfigValue<?>> getValues() {
        return values;
    }

    public static class Builder {
        private final List<String> path = new ArrayList<>();
        private final Map<String, ConfigValue<?>> values = new LinkedHashMap<>();

        /**
         * The text is dropped here, while Forge keeps it to write into the config file.
         */
        public Builder comment(String... comment) {
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        private String key(String name) {
            List<String> full = new ArrayList<>(path);
            full.add(name);
            return String.join(".", full);
        }

        private <V extends ConfigValue<?>> V add(String name, V value) {
            values.put(key(name), value);
            return value;
        }

        /**
         * Both overloads ignore min and max here, while Forge checks values against the range when
         * loading.
         */
        public IntValue defineInRange(String name, int def, int min, int max) {
            return add(name, new IntValue(def));
        }

        public DoubleValue defineInRange(String name, double def, double min, double max) {
            return add(name, new DoubleValue(def));
        }

        public BooleanValue define(String name, boolean def) {
            return add(name, new BooleanValue(def));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(values);
        }
    }

    public static class ConfigValue<T> implements Supplier<T> {
        private final T def;
        private T value;

        ConfigValue(T def) {
            this.def = def;
            this.value = def;
        }

        /**
         * Gives the default until set, while Forge throws if read before the config is loaded.
         */
        @Override
        public T get() {
            return value;
        }

        public T getDefault() {
            return def;
        }

        public void set(T value) {
            this.value = value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(int def) {
            super(def);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(double def) {
            super(def);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(boolean def) {
            super(def);
        }
    }
}
