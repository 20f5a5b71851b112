/*
 * Subclass of Block that only passes its properties to the Block constructor.
 */
package com.jg.oldguns.block;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;

public class JgBlock extends Block {

    public JgBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }
}
