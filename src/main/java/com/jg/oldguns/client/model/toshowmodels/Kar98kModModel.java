/*
 * Assembles the model for a KAR98K stack on rebuild from the KAR98K item model and the hammer
 * special model. The stack is not read, so no part depends on its data.
 */
package com.jg.oldguns.client.model.toshowmodels;

import com.jg.oldguns.client.model.ToShowModModel;
import com.jg.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Kar98kModModel extends ToShowModModel {
    public Kar98kModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack stack, BlockState blockState, RandomSource random) {
        addItem(ItemRegistries.KAR98K.get(), blockState, random);
        addSpecial("oldguns:special/kar98k_hammer", blockState, random);

    }
}
