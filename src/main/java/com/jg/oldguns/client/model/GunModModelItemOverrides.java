/*
 * Chooses which baked model draws a gun stack, using BakedModelHandler as a cache. A stack whose
 * id already has a display model gets that model. Any other stack gets the tab model for its Item,
 * built once through GunModModels and flagged with setBuildForGui.
 */
package com.jg.oldguns.client.model;

import com.google.common.collect.ImmutableList;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.utils.Constants;
import com.jg.oldguns.utils.NBTUtils;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.block.model.ItemOverrides;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

public class GunModModelItemOverrides extends ItemOverrides {

    JgGunItem gun;

    public GunModModelItemOverrides(JgGunItem gun) {
        this.gun = gun;
    }

    @Nullable
    @Override
    public BakedModel m_173464_(BakedModel origin, ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity entity, int seed) {
        String id = NBTUtils.getId(stack);
        // The first time a non-empty id is seen, its display model is only registered. Control
        // then falls through, so this call still returns the tab model, and the next call returns
        // the handler.
        if (!BakedModelHandler.INSTANCE.getDisplayModels().containsKey(id)&&!id.equals(Constants.EMPTYID)) {
            //Register this display Model to BakedModelHandler
            BakedModelHandler.INSTANCE.setDisplayModel(id,new GunModModelHandler(origin, gun, id));
        } else if (BakedModelHandler.INSTANCE.getDisplayModels().containsKey(id)) {
            return BakedModelHandler.INSTANCE.getModelHandlerForId(id);
        }
        // There is one tab model per Item, shared by every stack of that item that has no display
        // model.
        if (!BakedModelHandler.INSTANCE.getToShowOnTabModels().containsKey(stack.m_41720_())) {
            ToShowModModel model = GunModModels.getModel(gun, origin);
            model.setBuildForGui();
            BakedModelHandler.INSTANCE.addToShowOnTab(stack.m_41720_(),model);
        }
        return BakedModelHandler.INSTANCE.getToShowOnTabModel(stack.m_41720_());
    }

    @Override
    public ImmutableList<BakedOverride> getOverrides() {
        // No stored overrides; all selection happens in the method above.
        return ImmutableList.of();
    }
}
