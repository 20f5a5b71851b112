/*
 * Wraps a gun's baked model and forwards every query to it except the overrides query, which
 * returns a GunModModelItemOverrides for the gun. That override object routes each rendered stack
 * either to a per-id display model or to the shared tab model held in BakedModelHandler.
 */
package com.jg.oldguns.client.model;

import com.jg.oldguns.items.JgGunItem;

import java.util.List;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public class BaseGunModModel implements BakedModel {

    BakedModel origin;
    JgGunItem gun;

    public BaseGunModModel(BakedModel origin, JgGunItem gun) {
        this.origin = origin;
        this.gun = gun;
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

    /**
     * A new override object is made on each call. It holds only the gun, and the cached models
     * live in BakedModelHandler, so these instances behave alike.
     */
    @Override
    public ItemOverrides m_7343_() {
        return new GunModModelItemOverrides(gun);
    }
}
