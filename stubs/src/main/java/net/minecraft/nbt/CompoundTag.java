// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * Named values: ints, doubles, floats, booleans, strings and nested tags. A getter of a missing
 * key, or of a value of another type, answers 0, "", false or a new empty tag.
 */
public class CompoundTag implements Tag {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public boolean m_128441_(String key) {
        return values.containsKey(key);
    }

    public Set<String> m_128431_() {
        return values.keySet();
    }

    public boolean m_128456_() {
        return values.isEmpty();
    }

    public void m_128473_(String key) {
        values.remove(key);
    }

    public void m_128405_(String key, int value) {
        values.put(key, value);
    }

    public int m_128451_(String key) {
        return values.get(key) instanceof Number n ? n.intValue() : 0;
    }

    public void m_128347_(String key, double value) {
        values.put(key, value);
    }

    public double m_128459_(String key) {
        return values.get(key) instanceof Number n ? n.doubleValue() : 0;
    }

    public void m_128350_(String key, float value) {
        values.put(key, value);
    }

    public float m_128457_(String key) {
        return values.get(key) instanceof Number n ? n.floatValue() : 0;
    }

    public void m_128379_(String key, boolean value) {
        values.put(key, value);
    }

    /**
     * Only a stored boolean reads true; Minecraft keeps booleans as bytes, so there any number
     * whose low byte is nonzero also reads true.
     */
    public boolean m_128471_(String key) {
        return values.get(key) instanceof Boolean b && b;
    }

    public void m_128359_(String key, String value) {
        values.put(key, value);
    }

    public String m_128461_(String key) {
        return values.get(key) instanceof String s ? s : "";
    }

    public Tag m_128365_(String key, Tag value) {
        values.put(key, value);
        return value;
    }

    public CompoundTag m_128469_(String key) {
        return values.get(key) instanceof CompoundTag t ? t : new CompoundTag();
    }

    public Object getRaw(String key) {
        return values.get(key);
    }

    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        values.forEach((k, v) -> copy.values.put(k, v instanceof Tag t ? t.m_6426_() : v));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag t && t.values.equals(values);
    }

    @Override
    public int hashCode() {
        return values.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        values.forEach((k, v) -> {
            if (sb.length() > 1) {
                sb.append(',');
            }
            // Prints values without the type suffixes Minecraft adds, such as 1b or 2.0d.
            sb.append(k).append(':').append(v instanceof String ? "\"" + v + "\"" : v);
        });
        return sb.append('}').toString();
    }
}
