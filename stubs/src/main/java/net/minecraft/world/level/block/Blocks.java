// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockBehaviour;

public class Blocks {
    // What a position holds until a block is placed there
    public static final Block f_50016_ = new AirBlock(BlockBehaviour.Properties.m_284310_().m_60955_());
}
