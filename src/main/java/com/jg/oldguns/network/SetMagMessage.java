/*
 * Writes a magazine path and a round count onto whatever stack the sender holds in the main hand,
 * on the server thread. Both values are stored as the client sent them.
 */
package com.jg.oldguns.network;

import com.jg.oldguns.utils.NBTUtils;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;

/**
 * Sets the magazine path ("" for none) and the rounds of the gun in the sender's main hand.
 */
public class SetMagMessage {
    private final String magPath;
    private final int bullets;

    public SetMagMessage(String magPath, int bullets) {
        this.magPath = magPath;
        this.bullets = bullets;
    }

    public static void encode(SetMagMessage msg, FriendlyByteBuf buf) {
        // The string goes first and the int second, and decode reads them in that same order;
        // changing the order on one side only breaks the message.
        buf.m_130070_(msg.magPath);
        buf.writeInt(msg.bullets);
    }

    public static SetMagMessage decode(FriendlyByteBuf buf) {
        return new SetMagMessage(buf.m_130277_(), buf.readInt());
    }

    public static void handle(SetMagMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }
            ItemStack stack = player.m_21205_();
            // Both values are overwritten together, so sending "" with 0 leaves the held stack
            // with no magazine and no rounds.
            NBTUtils.setMagPath(stack, msg.magPath);
            NBTUtils.setBullets(stack, msg.bullets);
        });
        ctx.get().setPacketHandled(true);
    }
}
