/*
 * Assembles the model for a WINCHESTERMODEL1894 stack on rebuild. It adds the WINCHESTERMODEL1894
 * item model and three special models named by resource string: the bullet lever, the bullet
 * loader and the hammer, in that order. The stack is not read, so every stack gets all four parts.
 */
package com.jg.oldguns.client.model.toshowmodels;

import com.jg.oldguns.client.model.ToShowModModel;
import com.jg.oldguns.registries.ItemRegistries;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class WinchesterModel1894ModModel extends ToShowModModel {

    public WinchesterModel1894ModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack stack, BlockState blockState, RandomSource random) {
        addItem(ItemRegistries.WINCHESTERMODEL1894.get(), blockState, random);
        addSpecial("oldguns:special/winchester_model_1894_bulletlever", blockState, random);
        addSpecial("oldguns:special/winchester_model_1894_bulletloader", blockState, random);
        addSpecial("oldguns:special/winchester_model_1894_hammer", blockState, random);
    }
}
