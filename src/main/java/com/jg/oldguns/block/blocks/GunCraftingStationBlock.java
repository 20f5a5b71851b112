/*
 * Block that opens a GunCraftingStationContainer menu when a player uses it, through Forge's
 * NetworkHooks, with a title from a fixed translation key. On placement it writes a value read
 * from the placement context into the BlockStateProperties.f_61374_ state property, which the
 * state-definition override registers. The other overrides return fixed values: RenderShape.MODEL,
 * the Shapes.m_83040_ shape for both shape queries, and true.
 */
package com.jg.oldguns.block.blocks;

import com.jg.oldguns.block.JgBlock;
import com.jg.oldguns.common.container.containers.GunCraftingStationContainer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.network.NetworkHooks;

public class GunCraftingStationBlock extends JgBlock {

    /**
     * Built once and shared by every menu this block opens.
     */
    private static final Component CONTAINER_TITLE =
            Component.m_237115_("gui.oldguns.gun_crafting_station_menu");

    public GunCraftingStationBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public RenderShape m_7514_(BlockState blockState) {
        return RenderShape.MODEL;
    }

    @Override
    public VoxelShape m_7952_(BlockState blockState, BlockGetter world, BlockPos position) {
        return Shapes.m_83040_();
    }

    @Override
    public VoxelShape m_5909_(BlockState blockState, BlockGetter world, BlockPos position, CollisionContext context) {
        return Shapes.m_83040_();
    }

    @Override
    public boolean m_7420_(BlockState blockState, BlockGetter world, BlockPos position) {
        return true;
    }

    @Nullable
    @Override
    public BlockState m_5573_(BlockPlaceContext context) {
        // Sets f_61374_ on the default state, which depends on m_7926_ below declaring that
        // property.
        return this.m_49966_().m_61124_(BlockStateProperties.f_61374_, context.m_8125_());
    }

    @Override
    protected void m_7926_(StateDefinition.Builder<Block, BlockState> builder) {
        // Calling super first keeps whatever the parent declares.
        super.m_7926_(builder);
        builder.m_61104_(BlockStateProperties.f_61374_);
    }

    @Override
    public InteractionResult m_6227_(BlockState blockstate, Level worldIn, BlockPos position, Player playerentity, InteractionHand handIn, BlockHitResult hit) {
        // The menu is opened only when f_46443_ is false, using the provider from m_7246_. SUCCESS
        // is returned whatever f_46443_ is.
        if (!worldIn.f_46443_) {
            NetworkHooks.openScreen((ServerPlayer) playerentity, this.m_7246_(blockstate, worldIn, position));
        }

        return InteractionResult.SUCCESS;
    }

    @Override
    public MenuProvider m_7246_(BlockState pState, Level pLevel, BlockPos pPos) {
        // Each open creates a fresh GunCraftingStationContainer from the container id and the
        // player inventory. The player argument is not used.
        return new SimpleMenuProvider((containerId, inventory, player) -> {
            return new GunCraftingStationContainer(containerId, inventory);
        }, CONTAINER_TITLE);
    }
}
