// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> m_174009_(Context context);

    class Context {
        private final EntityRenderDispatcher entityRenderDispatcher;
        private final ItemRenderer itemRenderer;

        /**
         * Minecraft's context also carries the model set, block renderers, resource manager and
         * font; this stub holds only two renderers.
         */
        public Context(EntityRenderDispatcher entityRenderDispatcher, ItemRenderer itemRenderer) {
            this.entityRenderDispatcher = entityRenderDispatcher;
            this.itemRenderer = itemRenderer;
        }

        public EntityRenderDispatcher m_174022_() {
            return entityRenderDispatcher;
        }

        public ItemRenderer m_174025_() {
            return itemRenderer;
        }

        public ModelPart m_174023_(ModelLayerLocation layer) {
            return ModelLayers.bake(layer);
        }
    }
}
