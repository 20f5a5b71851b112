// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.ItemModelShaper;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.block.model.BakedQuad;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.standin.Drawn;

/**
 * Draws item stacks: picks the model through its overrides, lets it transform the pose for the
 * display context, and records its quads.
 */
public class ItemRenderer {
    private final ItemModelShaper itemModelShaper;

    public ItemRenderer(ItemModelShaper itemModelShaper) {
        this.itemModelShaper = itemModelShaper;
    }

    public ItemModelShaper m_115103_() {
        return itemModelShaper;
    }

    public BakedModel m_174264_(ItemStack stack, @Nullable Level level, @Nullable LivingEntity entity, int seed) {
        BakedModel model = itemModelShaper.m_109406_(stack);
        ItemOverrides overrides = model.m_7343_();
        BakedModel resolved = overrides == null ? model
                : overrides.m_173464_(model, stack, level instanceof ClientLevel c ? c : null, entity, seed);
        // A null override result gives back the unresolved model here, where Minecraft answers the
        // missing model; the special models Minecraft swaps in for some items are also absent.
        return resolved == null ? model : resolved;
    }

    public void m_115143_(ItemStack stack, ItemDisplayContext context, boolean leftHand, PoseStack pose, MultiBufferSource buffer,
            int light, int overlay, BakedModel model) {
        if (stack.m_41619_()) {
            return;
        }
        pose.m_85836_();
        model = model.applyTransform(context, pose, leftHand);
        pose.m_252880_(-0.5f, -0.5f, -0.5f);
        List<BakedQuad> quads = model.m_213637_(null, null, RandomSource.m_216335_(42L));
        // Writes nothing to the buffer and ignores light and overlay; Minecraft draws each quad in
        // the stack's render type, with glint where due, while this stub only records the quads'
        // names.
        Drawn.record("item " + ForgeRegistries.ITEMS.getKey(stack.m_41720_()) + " " + context.name().toLowerCase() + " quads ["
                + quads.stream().map(String::valueOf).collect(Collectors.joining(", ")) + "]", pose);
        pose.m_85849_();
    }

    public void m_269128_(ItemStack stack, ItemDisplayContext context, int light, int overlay, PoseStack pose, MultiBufferSource buffer,
            @Nullable Level level, int seed) {
        if (stack.m_41619_()) {
            return;
        }
        m_115143_(stack, context, false, pose, buffer, light, overlay, m_174264_(stack, level, null, seed));
    }
}
