/*
 * Draws arrows stuck in an entity rendered with a JgPlayerModel. It reports how many are stuck
 * through numStuck, and draws each one in renderStuckItem: that method builds a temporary Arrow,
 * turns it to face along the x, y, z offset it is given, and hands it to the entity render
 * dispatcher.
 */
package com.jg.oldguns.client.model.player.layers;

import com.jg.oldguns.client.model.player.JgPlayerModel;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Clone of {@link net.minecraft.client.renderer.entity.layers.ArrowLayer ArrowLayer} renderer.
 */
@OnlyIn(Dist.CLIENT)
public class JgArrowLayer<T extends LivingEntity, M extends JgPlayerModel<T>> extends JgStuckInBodyLayer<T, M> {
    /**
     * Taken from the renderer context once, at construction, and reused for every stuck arrow
     * drawn.
     */
    private final EntityRenderDispatcher dispatcher;

    public JgArrowLayer(EntityRendererProvider.Context pContext, LivingEntityRenderer<T, M> pRenderer) {
        super(pRenderer);
        this.dispatcher = pContext.m_174022_();
    }

    @Override
    protected int numStuck(T entity) {
        return entity.m_21234_();
    }

    @Override
    protected void renderStuckItem(PoseStack stack, MultiBufferSource source, int light, Entity entity, float x, float y, float z, float partialTick) {
        // The x and z parts of the offset combined, paired with y below to get the pitch. Yaw uses
        // only x and z: for example, x=1 and z=0 gives atan2(1,0)=π/2, which is 90 degrees.
        float horizontal = Mth.m_14116_(x * x + z * z);
        // A new Arrow is made on each call at the entity's coordinates. Because the dispatcher
        // below gets zero offsets, the drawn position comes from the current pose stack.
        Arrow arrow = new Arrow(entity.m_9236_(), entity.m_20185_(), entity.m_20186_(), entity.m_20189_());
        //根据x,y,z求出朝向角（弧度换算为角度）
        arrow.m_146922_((float) (Math.atan2(x, z) * (180F / (float) Math.PI)));
        // Pitch from the vertical part against the horizontal length, in degrees; y=5 with
        // horizontal=5 gives 45.
        arrow.m_146926_((float) (Math.atan2(y, horizontal) * (180F / (float) Math.PI)));
        arrow.f_19859_ = arrow.m_146908_();
        arrow.f_19860_ = arrow.m_146909_();
        // Drawn with zero offsets and a zero yaw argument; partialTick and light are passed
        // through unchanged.
        this.dispatcher.m_114384_(arrow, 0.0D, 0.0D, 0.0D, 0.0F, partialTick, stack, source, light);

    }
}
