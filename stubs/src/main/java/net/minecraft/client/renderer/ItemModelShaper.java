// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.renderer;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class ItemModelShaper {
    private final ModelManager modelManager;

    public ItemModelShaper(ModelManager modelManager) {
        this.modelManager = modelManager;
    }

    public BakedModel m_109394_(Item item) {
        // Asks the model manager on every call, where Minecraft reads a cache of item models.
        return modelManager.m_119422_(new ModelResourceLocation(ForgeRegistries.ITEMS.getKey(item), "inventory"));
    }

    public BakedModel m_109406_(ItemStack stack) {
        return m_109394_(stack.m_41720_());
    }
}
