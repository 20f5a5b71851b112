/*
 * Static registry that maps each gun item to a factory building its ToShow model from a wrapped
 * baked model.
 */
package com.jg.oldguns.client.model;

import com.jg.oldguns.items.JgGunItem;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.item.Item;

public class GunModModels {

    public static Map<JgGunItem, Function<BakedModel, ToShowModModel>> models = new HashMap<>();

    /**
     * An item that is not a JgGunItem fails the cast. An unregistered gun makes get return null,
     * and apply then throws.
     */
    public static ToShowModModel getModel(Item gun, BakedModel origin) {
        return models.get((JgGunItem) gun).apply(origin);
    }

    public static void addModel(Item gun, Function<BakedModel, ToShowModModel> func) {
        models.put((JgGunItem) gun, func);
    }
}
