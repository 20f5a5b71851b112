// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.client.model.geom;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

/**
 * The player layer: a humanoid (head, body, arms, legs, in vanilla's sizes and pivots), baked here
 * as the game bakes its layer definitions.
 */
public class ModelLayers {
    public static final ModelLayerLocation f_171162_ = new ModelLayerLocation(new ResourceLocation("player"), "main");

    public static ModelPart bake(ModelLayerLocation location) {
        Map<String, ModelPart> parts = new LinkedHashMap<>();
        parts.put("head", part("head", 0, 0, 0, -4, -8, -4, 8, 8, 8));
        // The hat has no cube here. In the game it is the head's box grown by half a unit.
        parts.put("hat", part("hat", 0, 0, 0));
        parts.put("body", part("body", 0, 0, 0, -4, 0, -2, 8, 12, 4));
        parts.put("right_arm", part("right_arm", -5, 2, 0, -3, -2, -2, 4, 12, 4));
        parts.put("left_arm", part("left_arm", 5, 2, 0, -1, -2, -2, 4, 12, 4));
        parts.put("right_leg", part("right_leg", -1.9f, 12, 0, -2, 0, -2, 4, 12, 4));
        parts.put("left_leg", part("left_leg", 1.9f, 12, 0, -2, 0, -2, 4, 12, 4));
        return new ModelPart("root", new ArrayList<>(), parts);
    }

    private static ModelPart part(String name, float px, float py, float pz, float... box) {
        List<ModelPart.Cube> cubes = new ArrayList<>();
        if (box.length == 6) {
            cubes.add(new ModelPart.Cube(box[0], box[1], box[2], box[0] + box[3], box[1] + box[4], box[2] + box[5]));
        }
        ModelPart part = new ModelPart(name, cubes, new LinkedHashMap<>());
        part.f_104200_ = px;
        part.f_104201_ = py;
        part.f_104202_ = pz;
        return part;
    }
}
