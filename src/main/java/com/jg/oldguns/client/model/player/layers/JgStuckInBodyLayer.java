package com.jg.oldguns.client.model.player.layers;

import com.jg.oldguns.client.model.player.JgPlayerModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;

/**
 * Draws numStuck items at points on the body: each on a random box of a random part, at a random
 * point of that box, pointing out of it. The entity's id seeds the points, so they stay put.
 */
public abstract class JgStuckInBodyLayer<T extends LivingEntity, M extends JgPlayerModel<T>> extends RenderLayer<T, M> {

    public JgStuckInBodyLayer(LivingEntityRenderer<T, M> renderer) {
        super(renderer);
    }

    protected abstract int numStuck(T entity);

    protected abstract void renderStuckItem(PoseStack stack, MultiBufferSource source, int light, Entity entity, float x, float y, float z, float partialTick);

    @Override
    public void m_6494_(PoseStack pose, MultiBufferSource buffer, int light, T entity, float limbSwing, float limbSwingAmount,
            float partialTick, float ageInTicks, float netHeadYaw, float headPitch) {
        int count = numStuck(entity);
        // The same seed gives the same sequence each frame. Each item must draw part, box, fx, fy
        // and fz in this order, or the points move between frames.
        RandomSource random = RandomSource.m_216335_(entity.m_19879_());
        for (int i = 0; i < count; i++) {
            // Pushed and popped per item, so one item's part transform does not carry into the
            // next.
            pose.m_85836_();
            ModelPart part = m_117386_().getRandomModelPart(random);
            ModelPart.Cube cube = part.m_233558_(random);
            part.m_104299_(pose);
            float fx = random.m_188501_();
            float fy = random.m_188501_();
            float fz = random.m_188501_();
            // The point lies between the box's min and max corners. Box coordinates are in
            // sixteenths of a block, hence the division by 16.
            pose.m_252880_(Mth.m_14179_(fx, cube.f_104335_, cube.f_104338_) / 16.0f, Mth.m_14179_(fy, cube.f_104336_, cube.f_104339_) / 16.0f,
                    Mth.m_14179_(fz, cube.f_104337_, cube.f_104340_) / 16.0f);
            // The item points from the box's centre out through the point
            renderStuckItem(pose, buffer, light, entity, -(fx * 2 - 1), -(fy * 2 - 1), -(fz * 2 - 1), partialTick);
            pose.m_85849_();
        }
    }
}
