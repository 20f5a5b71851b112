package com.jg.oldguns.client.render;

import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.model.player.JgPlayerModel;
import com.jg.oldguns.client.model.player.layers.JgArrowLayer;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.player.AbstractClientPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.client.renderer.texture.OverlayTexture;

/**
 * Draws players with the mod's player model, so that a held gun poses their arms, with the arrows
 * stuck in them; its arms are also the first-person arms the gun models draw.
 */
public class JgPlayerRenderer extends LivingEntityRenderer<AbstractClientPlayer, JgPlayerModel<AbstractClientPlayer>> {

    public JgPlayerRenderer(EntityRendererProvider.Context context, ClientHandler client) {
        // The third argument is the shadow radius.
        super(context, new JgPlayerModel<>(context.m_174023_(ModelLayers.f_171162_), client), 0.5f);
        this.m_115326_(new JgArrowLayer<>(context, this));
    }

    public void renderRightHand(PoseStack pose, MultiBufferSource buffer, int light, AbstractClientPlayer player) {
        renderHand(pose, buffer, light, f_115290_.rightArm);
    }

    public void renderLeftHand(PoseStack pose, MultiBufferSource buffer, int light, AbstractClientPlayer player) {
        renderHand(pose, buffer, light, f_115290_.leftArm);
    }

    private void renderHand(PoseStack pose, MultiBufferSource buffer, int light, ModelPart arm) {
        // The first-person arm is drawn straight, whatever pose the body last had
        arm.f_104203_ = 0;
        arm.f_104204_ = 0;
        arm.f_104205_ = 0;
        arm.m_104301_(pose, null, light, OverlayTexture.f_118083_);
    }
}
