/*
 * Carries a flat int array from client to server. Each even position holds an inventory slot and
 * the position after it holds the amount to shrink that slot's stack by. decode rebuilds the array
 * in the order encode wrote it, and handle applies the pairs on the server thread.
 */
package com.jg.oldguns.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Asks the server to take items from the sender's inventory: pairs of slot index and count.
 */
public class ConsumeItemMessage {
    private final int[] slotAndCount;

    public ConsumeItemMessage(int[] slotAndCount) {
        this.slotAndCount = slotAndCount;
    }

    public static void encode(ConsumeItemMessage msg, FriendlyByteBuf buf) {
        buf.m_130089_(msg.slotAndCount);
    }

    public static ConsumeItemMessage decode(FriendlyByteBuf buf) {
        return new ConsumeItemMessage(buf.m_130100_());
    }

    public static void handle(ConsumeItemMessage msg, Supplier<NetworkEvent.Context> ctx) {
        // The inventory change is queued to the server's main thread, while the packet is marked
        // handled at once.
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }
            // The loop stops before an unpaired last entry. {3, 2, 5, 1} shrinks slot 3 by 2 and
            // slot 5 by 1, {3, 2, 5} touches only slot 3, and an empty array changes nothing.
            for (int i = 0; i + 1 < msg.slotAndCount.length; i += 2) {
                player.m_150109_().m_8020_(msg.slotAndCount[i]).m_41774_(msg.slotAndCount[i + 1]);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
