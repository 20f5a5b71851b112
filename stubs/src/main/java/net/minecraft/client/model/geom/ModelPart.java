// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.model.geom;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

import net.minecraft.util.RandomSource;
import net.minecraftforge.standin.Drawn;
import org.joml.Quaternionf;

/**
 * A posable part of an entity model: its pivot (in 1/16 blocks), rotation (radians), boxes and
 * children. Drawing records the part's name where it lands.
 */
public final class ModelPart {
    public float f_104200_;
    public float f_104201_;
    public float f_104202_;
    public float f_104203_;
    public float f_104204_;
    public float f_104205_;
    public boolean f_104207_ = true;
    private final String name;
    private final List<Cube> cubes;
    private final Map<String, ModelPart> children;

    public ModelPart(String name, List<Cube> cubes, Map<String, ModelPart> children) {
        this.name = name;
        this.cubes = cubes;
        this.children = children;
    }

    public ModelPart m_171324_(String name) {
        ModelPart child = children.get(name);
        if (child == null) {
            throw new NoSuchElementException("Can't find part " + name);
        }
        return child;
    }

    public void m_104315_(ModelPart other) {
        f_104203_ = other.f_104203_;
        f_104204_ = other.f_104204_;
        f_104205_ = other.f_104205_;
        f_104200_ = other.f_104200_;
        f_104201_ = other.f_104201_;
        f_104202_ = other.f_104202_;
    }

    public void m_104299_(PoseStack pose) {
        pose.m_252880_(f_104200_ / 16.0f, f_104201_ / 16.0f, f_104202_ / 16.0f);
        if (f_104203_ != 0 || f_104204_ != 0 || f_104205_ != 0) {
            pose.m_252781_(new Quaternionf().rotationZYX(f_104205_, f_104204_, f_104203_));
        }
    }

    public void m_104301_(PoseStack pose, VertexConsumer buffer, int light, int overlay) {
        if (!f_104207_ || (cubes.isEmpty() && children.isEmpty())) {
            return;
        }
        pose.m_85836_();
        m_104299_(pose);
        if (!cubes.isEmpty()) {
            // Unlike Minecraft, which writes each cube's vertices into the buffer with the light
            // and overlay, this stub writes nothing to the buffer and only records the part's name
            // and rotation.
            Drawn.record(String.format("model part %s rot (%.2f, %.2f, %.2f)", name, f_104203_, f_104204_, f_104205_), pose);
        }
        for (ModelPart child : children.values()) {
            child.m_104301_(pose, buffer, light, overlay);
        }
        pose.m_85849_();
    }

    public Cube m_233558_(RandomSource random) {
        return cubes.get(random.m_188503_(cubes.size()));
    }

    public boolean m_233566_() {
        return cubes.isEmpty();
    }

    public String getName() {
        return name;
    }

    public static class Cube {
        public final float f_104335_;
        public final float f_104336_;
        public final float f_104337_;
        public final float f_104338_;
        public final float f_104339_;
        public final float f_104340_;

        /**
         * Minecraft's cube is built from texture offsets, size, inflation and mirroring and holds
         * polygons; this stub keeps only the corner bounds.
         */
        public Cube(float minX, float minY, float minZ, float maxX, float maxY, float maxZ) {
            this.f_104335_ = minX;
            this.f_104336_ = minY;
            this.f_104337_ = minZ;
            this.f_104338_ = maxX;
            this.f_104339_ = maxY;
            this.f_104340_ = maxZ;
        }
    }
}
