/*
 * Assembles the model for an OLYMPIA72 stack on rebuild from the OLYMPIA72 item model and the
 * barrel special model. The stack is not read, so every stack gets these same two parts.
 */
package com.jg.oldguns.client.model.toshowmodels;

import com.jg.oldguns.client.model.ToShowModModel;
import com.jg.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Olympia72ModModel extends ToShowModModel {

    public Olympia72ModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack stack, BlockState blockState, RandomSource random) {
        addItem(ItemRegistries.OLYMPIA72.get(), blockState, random);
        addSpecial("oldguns:special/olympia72_barrel", blockState, random);
    }
}
