// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.ByteArrayInputStream;
import java.io.UncheckedIOException;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;

/**
 * Bytes written in order and read back in the same order. Tags go as typed entries.
 */
public class FriendlyByteBuf {
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private final DataOutputStream out = new DataOutputStream(bytes);
    private DataInputStream in;

    /**
     * Reads see only the bytes written before the first read, unlike Netty's buffer, where later
     * writes stay readable.
     */
    private DataInputStream in() {
        if (in == null) {
            in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        }
        return in;
    }

    public int writerIndex() {
        return out.size();
    }

    public FriendlyByteBuf writeInt(int v) {
        try {
            out.writeInt(v);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public int readInt() {
        try {
            return in().readInt();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf writeFloat(float v) {
        return writeInt(Float.floatToIntBits(v));
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    /**
     * Takes four bytes here; Minecraft writes a boolean as one byte.
     */
    public FriendlyByteBuf writeBoolean(boolean v) {
        return writeInt(v ? 1 : 0);
    }

    public boolean readBoolean() {
        return readInt() != 0;
    }

    /**
     * Always four bytes, where Minecraft's var-int takes one to five depending on the value.
     */
    public FriendlyByteBuf m_130130_(int v) {
        return writeInt(v);
    }

    public int m_130242_() {
        return readInt();
    }

    public FriendlyByteBuf m_130089_(int[] array) {
        writeInt(array.length);
        for (int v : array) {
            writeInt(v);
        }
        return this;
    }

    public int[] m_130100_() {
        int[] array = new int[readInt()];
        for (int i = 0; i < array.length; i++) {
            array[i] = readInt();
        }
        return array;
    }

    /**
     * Java's writeUTF uses a two-byte length and modified UTF-8, not Minecraft's var-int length
     * with UTF-8 and its 32767-character cap.
     */
    public FriendlyByteBuf m_130070_(String s) {
        try {
            out.writeUTF(s);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return this;
    }

    public String m_130277_() {
        try {
            return in().readUTF();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public FriendlyByteBuf m_130079_(CompoundTag tag) {
        writeBoolean(tag != null);
        if (tag != null) {
            writeInt(tag.m_128431_().size());
            for (String key : tag.m_128431_()) {
                m_130070_(key);
                Object v = tag.getRaw(key);
                if (v instanceof Integer i) {
                    writeInt(0).writeInt(i);
                } else if (v instanceof Float f) {
                    writeInt(1).writeFloat(f);
                } else if (v instanceof Double d) {
                    writeInt(2).m_130070_(Double.toString(d));
                } else if (v instanceof Boolean b) {
                    writeInt(3).writeBoolean(b);
                } else if (v instanceof String s) {
                    writeInt(4).m_130070_(s);
                } else {
                    writeInt(5).m_130079_((CompoundTag) v);
                }
            }
        }
        return this;
    }

    public CompoundTag m_130260_() {
        if (!readBoolean()) {
            return null;
        }
        CompoundTag tag = new CompoundTag();
        int size = readInt();
        for (int n = 0; n < size; n++) {
            String key = m_130277_();
            switch (readInt()) {
                case 0 -> tag.m_128405_(key, readInt());
                case 1 -> tag.m_128350_(key, readFloat());
                case 2 -> tag.m_128347_(key, Double.parseDouble(m_130277_()));
                case 3 -> tag.m_128379_(key, readBoolean());
                case 4 -> tag.m_128359_(key, m_130277_());
                default -> tag.m_128365_(key, (Tag) m_130260_());
            }
        }
        return tag;
    }
}
