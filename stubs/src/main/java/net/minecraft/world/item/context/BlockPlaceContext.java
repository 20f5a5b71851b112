// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.world.item.context;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;

public class BlockPlaceContext {
    private final Level level;
    private final Player player;
    private final InteractionHand hand;
    private final ItemStack stack;
    private final BlockHitResult hitResult;

    public BlockPlaceContext(Level level, Player player, InteractionHand hand, ItemStack stack, BlockHitResult hitResult) {
        this.level = level;
        this.player = player;
        this.hand = hand;
        this.stack = stack;
        this.hitResult = hitResult;
    }

    /**
     * Always the block beside the clicked face here; Minecraft gives the clicked block itself when
     * that block can be replaced.
     */
    public BlockPos m_8083_() {
        return hitResult.m_82425_().m_121945_(hitResult.m_82434_());
    }

    public Level m_43725_() {
        return level;
    }

    public Player m_43723_() {
        return player;
    }

    public ItemStack m_43722_() {
        return stack;
    }

    public Direction m_8125_() {
        return player == null ? Direction.NORTH : player.m_6350_();
    }
}
