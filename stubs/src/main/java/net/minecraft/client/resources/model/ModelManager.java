// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.resources.model;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * The baked models by location; one that was never baked answers the missing model.
 */
public class ModelManager {
    private final Map<ResourceLocation, BakedModel> models = new HashMap<>();
    private final BakedModel missing = new SimpleBakedModel(new ResourceLocation("missingno"));

    public Map<ResourceLocation, BakedModel> getModels() {
        return models;
    }

    public BakedModel m_119422_(ModelResourceLocation location) {
        return models.getOrDefault(location, missing);
    }

    public BakedModel m_119409_() {
        return missing;
    }
}
