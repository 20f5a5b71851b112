// Stand-in for the game's renderer (not the real one): what a frame drew, in order, each with
// the position of the pose it was drawn at.
package net.minecraftforge.standin;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

public class Drawn {
    private static final List<String> FRAME = new ArrayList<>();

    public static void clear() {
        FRAME.clear();
    }

    public static List<String> frame() {
        return new ArrayList<>(FRAME);
    }

    public static void record(String what, Matrix4f pose) {
        Vector3f p = pose.getTranslation(new Vector3f());
        FRAME.add(String.format("%s at (%.3f, %.3f, %.3f)", what, p.x, p.y, p.z));
    }

    public static void record(String what, PoseStack stack) {
        record(what, stack.m_85850_().m_252922_());
    }

    public static void record(String what) {
        FRAME.add(what);
    }
}
