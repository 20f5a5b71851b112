// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.resources.model;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.state.BlockState;

public interface BakedModel {
    List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction direction, RandomSource random);

    boolean m_7541_();

    boolean m_7539_();

    boolean m_7547_();

    boolean m_7521_();

    TextureAtlasSprite m_6160_();

    ItemTransforms m_7442_();

    ItemOverrides m_7343_();

    /**
     * Forge's hook: applies this model's transform for the context and answers the model to draw.
     */
    default BakedModel applyTransform(ItemDisplayContext context, PoseStack poseStack, boolean applyLeftHandTransform) {
        m_7442_().m_269404_(context).m_111763_(applyLeftHandTransform, poseStack);
        return this;
    }
}
