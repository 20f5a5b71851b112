/*
 * Assembles the model for a REVOLVER stack on rebuild from the REVOLVER item model plus two
 * special models named by resource string, the hammer and then the chamber. The stack's data plays
 * no part, so every stack gets all three.
 */
package com.jg.oldguns.client.model.toshowmodels;

import com.jg.oldguns.client.model.ToShowModModel;
import com.jg.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class RevolverModModel extends ToShowModModel {

    public RevolverModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack stack, BlockState blockState, RandomSource random) {
        addItem(ItemRegistries.REVOLVER.get(), blockState, random);
        addSpecial("oldguns:special/revolver_hammer", blockState, random);
        addSpecial("oldguns:special/revolver_chamber", blockState, random);
    }
}
