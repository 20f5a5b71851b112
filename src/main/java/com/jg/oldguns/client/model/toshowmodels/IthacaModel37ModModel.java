/*
 * Assembles the model for an ITHACAMODEL37 stack on rebuild from the ITHACAMODEL37 item model and
 * the loader special model. The stack's data is not consulted, so every stack gets these same two
 * parts.
 */
package com.jg.oldguns.client.model.toshowmodels;

import com.jg.oldguns.client.model.ToShowModModel;
import com.jg.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class IthacaModel37ModModel extends ToShowModModel {
    public IthacaModel37ModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack stack, BlockState blockState, RandomSource random) {
        addItem(ItemRegistries.ITHACAMODEL37.get(), blockState, random);
        addSpecial("oldguns:special/ithacamodel37_loader", blockState, random);
    }
}
