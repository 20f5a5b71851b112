/*
 * Assembles the model for a COLT1911 stack on rebuild from the COLT1911 item model plus two
 * special models named by resource string, the hammer and then the slider. The stack is not read,
 * so every stack gets the same three parts.
 */
package com.jg.oldguns.client.model.toshowmodels;

import com.jg.oldguns.client.model.ToShowModModel;
import com.jg.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class Colt1911ModModel extends ToShowModModel {
    public Colt1911ModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack stack, BlockState blockState, RandomSource random) {
        addItem(ItemRegistries.COLT1911.get(), blockState, random);
        addSpecial("oldguns:special/colt1911_hammer", blockState, random);
        addSpecial("oldguns:special/colt1911_slider", blockState, random);
    }
}
