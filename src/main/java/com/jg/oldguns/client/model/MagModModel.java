/*
 * Wraps a baked model and forwards its quads, flags, sprite and transforms to it unchanged.
 */
package com.jg.oldguns.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class MagModModel implements BakedModel {

    BakedModel origin;

    public MagModModel(BakedModel origin) {
        this.origin = origin;
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState blockState, @Nullable Direction direction, RandomSource randomSource) {
        // Quads are passed through for every face query, unlike ToShowModModel, which returns
        // quads only for the null-direction query.
        return origin.m_213637_(blockState, direction, randomSource);
    }

    @Override
    public boolean m_7541_() {
        return origin.m_7541_();
    }

    @Override
    public boolean m_7539_() {
        return origin.m_7539_();
    }

    @Override
    public ItemTransforms m_7442_() {
        return origin.m_7442_();
    }

    /**
     * Defers to the BakedModel interface default instead of applying the transform itself and
     * returning this, as ToShowModModel and GunModModelHandler do.
     */
    @Override
    public BakedModel applyTransform(ItemDisplayContext transformType, PoseStack poseStack, boolean applyLeftHandTransform) {
        return BakedModel.super.applyTransform(transformType, poseStack, applyLeftHandTransform);
    }

    @Override
    public boolean m_7547_() {
        return origin.m_7547_();
    }

    @Override
    public boolean m_7521_() {
        return origin.m_7521_();
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return origin.m_6160_();
    }

    /**
     * Unlike BaseGunModModel, this model gives no override object and returns null.
     */
    @Override
    public @org.jetbrains.annotations.Nullable ItemOverrides m_7343_() {
        return null;
    }
}
