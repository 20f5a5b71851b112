// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.standin.Drawn;

/**
 * Draws an entity with the renderer registered for its type; with none it records the entity.
 */
public class EntityRenderDispatcher {
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public Map<EntityType<?>, EntityRenderer<?>> getRenderers() {
        return renderers;
    }

    @SuppressWarnings("unchecked")
    public <E extends Entity> void m_114384_(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack pose,
            MultiBufferSource buffer, int light) {
        EntityRenderer<E> renderer = (EntityRenderer<E>) renderers.get(entity.m_6095_());
        pose.m_85836_();
        pose.m_85837_(x, y, z);
        // Without a renderer the entity is recorded; shadow, fire and hitbox are skipped.
        if (renderer == null) {
            Drawn.record(String.format("entity %s yaw %.1f pitch %.1f", entity.m_6095_(), entity.m_146908_(), entity.m_146909_()), pose);
        } else {
            renderer.m_7392_(entity, yaw, partialTick, pose, buffer, light);
        }
        pose.m_85849_();
    }
}
