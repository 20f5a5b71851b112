/*
 * Checks the gun crafting station block once placed and once used. It checks which way it faces,
 * that the shapes from m_7952_ and m_5909_ are empty, and that m_7420_ answers true. It then
 * checks that using it opens the menu only when called with the server level, with the open
 * reaching the client player and screen.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jg.oldguns.common.container.containers.GunCraftingStationContainer;
import com.jg.oldguns.registries.BlockRegistries;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.shapes.CollisionContext;
import org.junit.jupiter.api.Test;

class GunCraftingStationTest extends ModTestBase {

    @Test
    void placedFacingThePlayerWithEmptyShapesAndSkylight() {
        // The player is turned with m_146922_(90) before placing. The station's facing must then
        // read WEST.
        host.player().m_146922_(90);
        run("give gun_crafting_station", "place gun_crafting_station");
        // host.front() is taken as the position the place command filled.
        BlockPos pos = host.front();
        BlockState state = host.serverLevel().m_8055_(pos);
        Block block = BlockRegistries.GUN_CRAFTING_STATION.get();
        assertEquals(block, state.m_60734_());
        assertEquals(Direction.WEST, state.m_61143_(BlockStateProperties.f_61374_));
        assertTrue(block.m_7952_(state, host.serverLevel(), pos).m_83281_());
        assertTrue(block.m_5909_(state, host.serverLevel(), pos, CollisionContext.m_82749_()).m_83281_());
        assertTrue(block.m_7420_(state, host.serverLevel(), pos));
    }

    @Test
    void useOpensTheMenuOnTheServerSideOnly() {
        run("place gun_crafting_station");
        BlockPos pos = host.front();
        BlockState state = host.serverLevel().m_8055_(pos);
        // A hit on the placed block's north face, used for both calls below.
        BlockHitResult hit = new BlockHitResult(pos.m_252807_(), Direction.NORTH, pos, false);

        // Called with the client level, use reports SUCCESS but opens nothing on either side.
        InteractionResult client = state.m_60664_(Minecraft.m_91087_().f_91073_, host.player(), InteractionHand.MAIN_HAND, hit);
        assertEquals(InteractionResult.SUCCESS, client);
        assertNull(host.serverPlayer().f_36096_);
        assertNull(Minecraft.m_91087_().f_91080_);

        // The same use with the server level and server player opens the menu.
        state.m_60664_(host.serverLevel(), host.serverPlayer(), InteractionHand.MAIN_HAND, hit);
        GunCraftingStationContainer menu = assertInstanceOf(GunCraftingStationContainer.class, host.serverPlayer().f_36096_);
        // The menu holds 36 slots.
        assertEquals(36, menu.f_38839_.size());
        // The open travels to the client: its player gets the same container type, and the screen
        // command names GunCraftingStationScreen.
        assertInstanceOf(GunCraftingStationContainer.class, host.player().f_36096_);
        assertTrue(run("screen").get(0).startsWith("screen GunCraftingStationScreen"));
    }
}
