/*
 * Sends a whole CompoundTag from client to server, written to and read back from the buffer as
 * NBT. handle stores it through NBTUtils.setExtraData on the sender's main-hand stack, on the
 * server thread. A message with no sender is dropped.
 */
package com.jg.oldguns.network;

import com.jg.oldguns.utils.NBTUtils;

import java.util.function.Supplier;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

/**
 * Replaces the extra data a gun model keeps on the gun in the sender's main hand.
 */
public class UpdateExtraDataMessage {
    private final CompoundTag extraData;

    public UpdateExtraDataMessage(CompoundTag extraData) {
        this.extraData = extraData;
    }

    public static void encode(UpdateExtraDataMessage msg, FriendlyByteBuf buf) {
        buf.m_130079_(msg.extraData);
    }

    public static UpdateExtraDataMessage decode(FriendlyByteBuf buf) {
        return new UpdateExtraDataMessage(buf.m_130260_());
    }

    public static void handle(UpdateExtraDataMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                NBTUtils.setExtraData(player.m_21205_(), msg.extraData);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
