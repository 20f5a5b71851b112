/*
 * Keeps one client-wide registry of gun models in three maps. Display models and ToShow models are
 * keyed by the stack id, and tab models are keyed by Item. GunModModelItemOverrides and
 * GunModModelHandler fill the maps lazily as stacks are rendered. update marks a stored ToShow
 * model so its quads are rebuilt on the next draw.
 */
package com.jg.oldguns.client.model;

import com.jg.oldguns.utils.LogUtils;
import com.jg.oldguns.utils.NBTUtils;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

/**
 * A single enum constant gives every caller the same three maps.
 */
public enum BakedModelHandler {
    INSTANCE;

    //Save display model as id as keys
    Map<String, GunModModelHandler> displayModels = new HashMap<>();
    //Save toShow models as id as keys
    Map<String, ToShowModModel> toShowModModels = new HashMap<>();
    //Save ToShow models as items as keys
    Map<Item, ToShowModModel> toShowOnTabModels = new HashMap<>();

    /**
     * Only flags the model; the quads are rebuilt on its next quad request. An id with no ToShow
     * model is logged, and nothing else happens.
     */
    public void update(ItemStack stack) {
        String id = NBTUtils.getId(stack);
        if (toShowModModels.containsKey(id)) {
            toShowModModels.get(id).tryToRebuild();
        } else {
            LogUtils.log("BakedModelHandler", "Holy shit, it seems like the itemStack id is not registered");
        }
    }

    public void update(String id) {
        if (toShowModModels.containsKey(id)) {
            toShowModModels.get(id).tryToRebuild();
        } else {
            LogUtils.log("BakedModelHandler", "Holy shit, it seems like the itemStack id is not registered");
        }
    }

    /**
     * Returns null when no ToShow model is stored under the stack's id.
     */
    public ToShowModModel getModelForStack(ItemStack stack) {
        String id = NBTUtils.getId(stack);
        return toShowModModels.get(id);
    }

    public ToShowModModel getModelForId(String id) {
        return toShowModModels.get(id);
    }

    public GunModModelHandler getModelHandlerForId(String id) {
        return displayModels.get(id);
    }

    public ToShowModModel getToShowOnTabModel(Item item) {
        return toShowOnTabModels.get(item);
    }

    /**
     * put replaces any model already stored under the id.
     */
    public void setDisplayModel(String id, GunModModelHandler model) {
        displayModels.put(id, model);
    }

    public void setToShowModel(String id, ToShowModModel model) {
        toShowModModels.put(id, model);
    }

    public void addToShowOnTab(Item item, ToShowModModel model) {
        toShowOnTabModels.put(item, model);
    }

    /**
     * These getters hand out the live maps, so callers can test membership directly, and their
     * writes change the handler's state.
     */
    public Map<String, GunModModelHandler> getDisplayModels() {
        return displayModels;
    }

    public Map<String, ToShowModModel> getToShowModModels() {
        return toShowModModels;
    }

    public Map<Item, ToShowModModel> getToShowOnTabModels() {
        return toShowOnTabModels;
    }
}
