package com.jg.oldguns.network;

import com.jg.oldguns.utils.NBTUtils;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Takes the magazine out of the gun in the sender's main hand: the magazine item goes back to the
 * inventory and the gun keeps no magazine and no rounds.
 */
public class RestoreMagMessage {

    public static void encode(RestoreMagMessage msg, FriendlyByteBuf buf) {
    }

    public static RestoreMagMessage decode(FriendlyByteBuf buf) {
        return new RestoreMagMessage();
    }

    public static void handle(RestoreMagMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }
            ItemStack gun = player.m_21205_();
            // An empty path means no magazine, so the gun is left exactly as it is.
            String magPath = NBTUtils.getMagPath(gun);
            if (magPath.isEmpty()) {
                return;
            }
            // If the id is not a registered item, no magazine is given back, but the gun is still
            // cleared below.
            Item mag = ForgeRegistries.ITEMS.getValue(new ResourceLocation(magPath));
            if (mag != null) {
                // The returned magazine is a new stack with no data, so any rounds the gun held
                // are not carried into it.
                player.m_150109_().m_36054_(new ItemStack(mag));
            }
            NBTUtils.setMagPath(gun, "");
            NBTUtils.setBullets(gun, 0);
        });
        ctx.get().setPacketHandled(true);
    }
}
