/*
 * Assembles the model for a GALIL stack from part models on rebuild. The GALIL item model comes
 * first, then the GALILMAG model only when the stack holds a magazine path, and the hammer special
 * model last.
 */
package com.jg.oldguns.client.model.toshowmodels;

import com.jg.oldguns.client.model.ToShowModModel;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.utils.NBTUtils;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.state.BlockState;

public class GalilModModel extends ToShowModModel {

    public GalilModModel(BakedModel origin) {
        super(origin);
    }

    @Override
    public void rebuild(ItemStack stack, BlockState blockState, RandomSource random) {
        addItem(ItemRegistries.GALIL.get(), blockState, random);
        // No magazine part is added while the stack's magazine path is empty.
        if (!NBTUtils.getMagPath(stack).equals("")) {
            addItem(ItemRegistries.GALILMAG.get(), blockState, random);
        }
        addSpecial("oldguns:special/galil_hammer", blockState, random);
    }
}
