/*
 * Acts as the per-id display model that GunModModelItemOverrides registers for a stack id. It
 * forwards its quads and flags to the wrapped model. Its applyTransform picks what is drawn:
 * first-person hand contexts use this model, and every other context uses the ToShow model stored
 * under this id in BakedModelHandler, which is created on first need.
 */
package com.jg.oldguns.client.model;

import com.jg.oldguns.items.JgGunItem;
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

public class GunModModelHandler implements BakedModel {

    BakedModel origin;
    JgGunItem gun;
    /**
     * Key under which the matching ToShow model is looked up and stored.
     */
    String id;

    public GunModModelHandler(BakedModel origin, JgGunItem gun, String id) {
        this.origin = origin;
        this.gun = gun;
        this.id = id;
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState blockState, @Nullable Direction direction, RandomSource randomSource) {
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

    @Override
    public ItemTransforms m_7442_() {
        return origin.m_7442_();
    }

    @Override
    public BakedModel applyTransform(ItemDisplayContext transformType, PoseStack poseStack, boolean applyLeftHandTransform) {
        // Example: for the GUI context, with no model yet stored for id, the GunModModels factory
        // builds a ToShow model from origin and stores it. The transform is applied by that model,
        // which is returned. A later call finds the stored model and reuses it.
        if (transformType != ItemDisplayContext.FIRST_PERSON_LEFT_HAND && transformType != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND) {
            if (!BakedModelHandler.INSTANCE.getToShowModModels().containsKey(id)) {
                BakedModelHandler.INSTANCE.setToShowModel(id, GunModModels.getModel(gun, origin));
            }
            return BakedModelHandler.INSTANCE.getModelForId(id).applyTransform(transformType,poseStack,applyLeftHandTransform);
        } else {
            // For either first-person hand, the context's transform from this model's transforms
            // is applied to poseStack, and this model, whose quads are origin's, is returned.
            this.m_7442_().m_269404_(transformType).m_111763_(applyLeftHandTransform, poseStack);
            return this;
        }
    }

    @Override
    public @org.jetbrains.annotations.Nullable ItemOverrides m_7343_() {
        return null;
    }
}
