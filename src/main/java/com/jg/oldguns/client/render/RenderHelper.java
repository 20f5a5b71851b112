package com.jg.oldguns.client.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.joml.Matrix4f;
import org.joml.Quaternionf;

public class RenderHelper {
    private static final ResourceLocation MUZZLE_FLASH = new ResourceLocation("oldguns", "textures/effect/muzzle_flash.png");
    // Full brightness, so the flash is not shaded by the world's light
    private static final int FULL_BRIGHT = 0xF000F0;

    /**
     * Fills a w by h rectangle whose top left corner is x, y.
     */
    public static void rect(GuiGraphics graphics, int x, int y, int w, int h, int color) {
        // Turns width and height into the far corner the fill takes. With x 10 and w 5, the right
        // edge is 15.
        graphics.m_280509_(x, y, x + w, y + h, color);
    }

    /**
     * Draws the stack with its model as held in the right hand in first person.
     */
    public static void renderItem(PoseStack matrix, ItemStack stack, MultiBufferSource buffer, int light) {
        // Always uses the right-hand first-person display, whichever hand holds the stack.
        Minecraft.m_91087_().m_91291_().m_269128_(stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, light, OverlayTexture.f_118083_,
                matrix, buffer, Minecraft.m_91087_().f_91073_, 0);
    }

    /**
     * A magazine is drawn as any other held item.
     */
    public static void renderMag(PoseStack matrix, ItemStack mag, MultiBufferSource buffer, int light) {
        renderItem(matrix, mag, buffer, light);
    }

    /**
     * Draws a gun's separate moving part (hammer, slider, bolt...) from its own baked model.
     */
    public static void renderSpecial(PoseStack matrix, ItemStack stack, MultiBufferSource buffer, int light, String path) {
        // The path is read as a resource location, and the model is looked up under its
        // "inventory" variant, so a part's model must be registered under that name.
        BakedModel model = Minecraft.m_91087_().m_91304_().m_119422_(new ModelResourceLocation(new ResourceLocation(path), "inventory"));
        Minecraft.m_91087_().m_91291_().m_115143_(stack, ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, false, matrix, buffer, light,
                OverlayTexture.f_118083_, model);
    }

    /**
     * Draws the player's bare arm in first person as the game places it, moved by equip (0 held,
     * 1 lowered) and swing progress, then posed by the caller's matrix.
     */
    public static void renderPlayerArm(PoseStack matrix, MultiBufferSource buffer, int light, float equip, float swing, HumanoidArm arm,
            JgPlayerRenderer renderer) {
        // Any arm that is not LEFT is drawn as the right arm.
        boolean right = arm != HumanoidArm.LEFT;
        // The sign mirrors every sideways offset and angle for the left arm.
        float side = right ? 1.0f : -1.0f;
        float sqrtSwing = Mth.m_14116_(swing);
        // Pushed and popped, so the caller's matrix comes back unchanged.
        matrix.m_85836_();
        // An equip of 1 drops the arm by a further 0.6 compared with an equip of 0.
        matrix.m_252880_(side * (-0.3f * Mth.m_14031_(sqrtSwing * Mth.f_144830_) + 0.64000005f),
                0.4f * Mth.m_14031_(sqrtSwing * Mth.f_144830_ * 2) - 0.6f + equip * -0.6f,
                -0.4f * Mth.m_14031_(swing * Mth.f_144830_) - 0.71999997f);
        matrix.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(side * 45.0f)));
        matrix.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(side * Mth.m_14031_(sqrtSwing * Mth.f_144830_) * 70.0f)));
        matrix.m_252781_(new Quaternionf().rotationZ((float) Math.toRadians(side * Mth.m_14031_(swing * swing * Mth.f_144830_) * -20.0f)));
        matrix.m_252880_(side * -1.0f, 3.6f, 3.5f);
        matrix.m_252781_(new Quaternionf().rotationZ((float) Math.toRadians(side * 120.0f)));
        matrix.m_252781_(new Quaternionf().rotationX((float) Math.toRadians(200.0f)));
        matrix.m_252781_(new Quaternionf().rotationY((float) Math.toRadians(side * -135.0f)));
        matrix.m_252880_(side * 5.6f, 0.0f, 0.0f);
        if (right) {
            renderer.renderRightHand(matrix, buffer, light, Minecraft.m_91087_().f_91074_);
        } else {
            renderer.renderLeftHand(matrix, buffer, light, Minecraft.m_91087_().f_91074_);
        }
        matrix.m_85849_();
    }

    /**
     * A flat, fully bright flash facing the player, at the matrix's origin.
     */
    public static void renderMuzzleFlash(PoseStack matrix, MultiBufferSource.BufferSource impl, float partialTick) {
        // The quad is half-size 0.25 on each side, so it is 0.5 wide and tall, centred on the
        // origin.
        float size = 0.25f;
        Matrix4f pose = matrix.m_85850_().m_252922_();
        VertexConsumer consumer = impl.m_6299_(RenderType.m_110488_(MUZZLE_FLASH));
        // v is 1 at the bottom corners and 0 at the top ones, so the texture stands upright.
        vertex(consumer, pose, -size, -size, 0, 1);
        vertex(consumer, pose, size, -size, 1, 1);
        vertex(consumer, pose, size, size, 1, 0);
        vertex(consumer, pose, -size, size, 0, 0);
        impl.m_109911_();
    }

    private static void vertex(VertexConsumer consumer, Matrix4f pose, float x, float y, float u, float v) {
        // Every vertex is opaque white with a normal along +z, so the flash shows its texture
        // unshaded.
        consumer.m_252986_(pose, x, y, 0).m_6122_(255, 255, 255, 255).m_7421_(u, v).m_86008_(OverlayTexture.f_118083_)
                .m_85969_(FULL_BRIGHT).m_5601_(0, 0, 1).m_5752_();
    }
}
