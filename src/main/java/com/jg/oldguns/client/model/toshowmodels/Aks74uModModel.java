/*
 * Assembles the model for an AKS74U stack from part models each time rebuild runs. The AKS74U item
 * model goes first, then the AKS74UMAG model only when the stack carries a magazine path, and the
 * hammer special model last.
 */
package com.jg.oldguns.client.model.toshowmodels;

import com.jg.oldguns.client.model.ToShowModModel;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.utils.NBTUtils;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Aks74uModModel extends ToShowModModel {

    public Aks74uModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack stack, BlockState blockState, RandomSource random) {
        addItem(ItemRegistries.AKS74U.get(), blockState, random);
        // An empty magazine path leaves the magazine part out.
        if (!NBTUtils.getMagPath(stack).equals("")) {
            addItem(ItemRegistries.AKS74UMAG.get(), blockState, random);
        }
        addSpecial("oldguns:special/aks-74u_hammer", blockState, random);
    }
}
