/*
 * Base for models whose quads are assembled from other items' and models' quads. A subclass
 * implements rebuild and calls addItem or addSpecial, which append copies of those quads to a
 * cached list. The list is built on the first quad request and reused until tryToRebuild sets the
 * flag again. Transforms and flags come from the wrapped model.
 */
package com.jg.oldguns.client.model;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.renderer.block.model.ItemTransforms;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;

public abstract class ToShowModModel implements BakedModel {
    BakedModel origin;
    /**
     * Cache filled by rebuild and returned only to null-direction queries.
     */
    List<BakedQuad> quads;

    /**
     * Starts true so that the first quad request builds the list.
     */
    protected boolean shouldRebuild;

    /**
     * Set by setBuildForGui; it is protected so subclasses can read it.
     */
    protected boolean firstTime;

    public ToShowModModel(BakedModel origin) {
        this.origin = origin;
        shouldRebuild = true;
        quads = new ArrayList<>();
    }

    @Override
    public List<BakedQuad> m_213637_(@Nullable BlockState blockState, @Nullable Direction direction, RandomSource randomSource) {
        if (shouldRebuild) {
            // The quad query carries no stack, so the stack handed to rebuild is fetched from the
            // client Minecraft instance at that moment.
            ItemStack stack = Minecraft.m_91087_().f_91074_.m_21205_();
            // The add methods append, so without this clear each rebuild would pile new quads on
            // top of the old ones. The flag is reset only after rebuild returns, so if rebuild
            // throws, the next request retries.
            quads.clear();
            rebuild(stack, blockState, randomSource);
            shouldRebuild = false;
        }
        // Every quad is kept as a general one, for the null query; a face query gets none, or each
        // quad would be drawn again for each face.
        return direction == null ? quads : List.of();
    }

    public void setBuildForGui() {
        this.firstTime = true;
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
    public BakedModel applyTransform(ItemDisplayContext transformType, PoseStack poseStack, boolean applyLeftHandTransform) {
        // Applies the wrapped model's transform for the context to poseStack and returns this
        // model, so its cached quads are what gets drawn.
        this.m_7442_().m_269404_(transformType).m_111763_(applyLeftHandTransform, poseStack);
        return this;
    }

    @Override
    public ItemTransforms m_7442_() {
        return origin.m_7442_();
    }

    @Override
    public @org.jetbrains.annotations.Nullable ItemOverrides m_7343_() {
        return null;
    }

    public void tryToRebuild() {
        this.shouldRebuild = true;
    }

    abstract public void rebuild(ItemStack itemStack, BlockState state, RandomSource randomSource);

    protected void addItem(Item item, BlockState state, RandomSource randomSource) {
        BakedModel model = Minecraft.m_91087_().m_91291_().m_115103_().m_109394_(item);
        // Only the null-direction quads are copied, which matches what this class serves.
        for (BakedQuad quad : model.m_213637_(state, null, randomSource)) {
            quads.add(copyQuad(quad));
        }
    }

    protected void addSpecial(ResourceLocation rl, BlockState state, RandomSource randomSource) {
        // The model is looked up under the inventory variant of rl.
        BakedModel model = Minecraft.m_91087_().m_91304_().m_119422_(new ModelResourceLocation(rl, "inventory"));
        for (BakedQuad quad : model.m_213637_(state, null, randomSource)) {
            quads.add(copyQuad(quad));
        }
    }

    protected void addSpecial(String path, BlockState state, RandomSource randomSource) {
        BakedModel model = Minecraft.m_91087_().m_91304_().m_119422_(new ModelResourceLocation(new ResourceLocation(path), "inventory"));
        for (BakedQuad quad : model.m_213637_(state, null, randomSource)) {
            quads.add(copyQuad(quad));
        }
    }

    protected BakedQuad copyQuad(BakedQuad quad) {
        // The first quad value is cloned and the others are passed on as they are, so changing a
        // copy's first value does not touch the source model's quad.
        return new BakedQuad(quad.m_111303_().clone(), quad.m_111305_(), quad.m_111306_(), quad.m_173410_(), quad.m_111307_());
    }


}
