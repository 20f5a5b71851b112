// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraftforge.standin.Drawn;
import org.joml.Matrix4f;

public interface MultiBufferSource {
    VertexConsumer m_6299_(RenderType type);

    /**
     * Takes vertices four at a time and records each quad, with the render type it was drawn in,
     * where its first vertex lies.
     */
    class BufferSource implements MultiBufferSource {
        @Override
        public VertexConsumer m_6299_(RenderType type) {
            return new VertexConsumer() {
                private int vertices;

                @Override
                public VertexConsumer m_252986_(Matrix4f pose, float x, float y, float z) {
                    if (vertices++ % 4 == 0) {
                        Drawn.record("quad " + type, new Matrix4f(pose).translate(x, y, z));
                    }
                    return this;
                }

                @Override
                public VertexConsumer m_6122_(int r, int g, int b, int a) {
                    return this;
                }

                @Override
                public VertexConsumer m_7421_(float u, float v) {
                    return this;
                }

                @Override
                public VertexConsumer m_86008_(int overlay) {
                    return this;
                }

                @Override
                public VertexConsumer m_85969_(int light) {
                    return this;
                }

                @Override
                public VertexConsumer m_5601_(float x, float y, float z) {
                    return this;
                }

                @Override
                public void m_5752_() {
                }
            };
        }

        /**
         * Nothing is batched, so this does nothing; Minecraft's draws and clears what was
         * buffered.
         */
        public void m_109911_() {
        }
    }
}
