// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.resources.model;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.block.state.BlockState;

/**
 * A baked model with no art behind it: one quad whose sprite is named after the model it came
 * from, so what a frame drew can be told apart.
 */
public class SimpleBakedModel implements BakedModel {
    private final List<BakedQuad> quads = new ArrayList<>();
    private final TextureAtlasSprite particle;

    public SimpleBakedModel(ResourceLocation source) {
        this.particle = new TextureAtlasSprite(source);
        quads.add(new BakedQuad(new int[32], -1, Direction.UP, particle, true));
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState state, @Nullable Direction direction, RandomSource random) {
        // The same quad for any side; Minecraft's gives unculled quads for null and culled ones
        // per side.
        return quads;
    }

    @Override
    public boolean m_7541_() {
        return true;
    }

    @Override
    public boolean m_7539_() {
        return false;
    }

    @Override
    public boolean m_7547_() {
        return false;
    }

    @Override
    public boolean m_7521_() {
        return false;
    }

    @Override
    public TextureAtlasSprite m_6160_() {
        return particle;
    }

    @Override
    public ItemTransforms m_7442_() {
        return ItemTransforms.f_111786_;
    }

    @Override
    public ItemOverrides m_7343_() {
        return ItemOverrides.f_111734_;
    }
}
