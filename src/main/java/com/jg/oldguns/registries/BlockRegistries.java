/*
 * Declares the mod's blocks in a Forge DeferredRegister under OldGuns.MODID. Each supplier runs
 * only when the block registry fires, so RegistryObject.get() is valid only after that.
 */
package com.jg.oldguns.registries;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.block.blocks.GunCraftingStationBlock;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class BlockRegistries {
    /**
     * ItemRegistries reads GUN_CRAFTING_STATION from here to build the block's item.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, OldGuns.MODID);

    // Not a full cube, so neighbours and light are not blocked by it
    public static final RegistryObject<Block> GUN_CRAFTING_STATION = BLOCKS.register("gun_crafting_station",
            () -> new GunCraftingStationBlock(BlockBehaviour.Properties.m_284310_().m_60913_(2.0f, 3.0f).m_60955_()));
}
