/*
 * Model made of exactly one item, chosen at construction. rebuild adds only that item's model and
 * ignores the stack, so the same class can serve any item passed to the constructor.
 */
package com.jg.oldguns.client.model.toshowmodels;

import com.jg.oldguns.client.model.ToShowModModel;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class MagModModel extends ToShowModModel {
    Item item;
    public MagModModel(BakedModel origin, Item item) {
        super(origin);
        this.item = item;
    }

    @Override
    public void rebuild(ItemStack stack, BlockState blockState, RandomSource random) {
        addItem(item,blockState,random);

    }
}
