/*
 * Sends only a damage amount. The server picks the target itself from where the sender looks,
 * through MeleeHelper within MeleeHelper.REACH, and applies the hit on its main thread.
 */
package com.jg.oldguns.network;

import com.jg.oldguns.utils.MeleeHelper;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.network.NetworkEvent;

/**
 * A melee hit with the held gun: the server hurts the living entity its player looks at.
 */
public class MeleeHitMessage {
    private final float damage;

    public MeleeHitMessage(float damage) {
        this.damage = damage;
    }

    public static void encode(MeleeHitMessage msg, FriendlyByteBuf buf) {
        // The message is a bare float, so decode reads exactly one float back.
        buf.writeFloat(msg.damage);
    }

    public static MeleeHitMessage decode(FriendlyByteBuf buf) {
        return new MeleeHitMessage(buf.readFloat());
    }

    public static void handle(MeleeHitMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player == null) {
                return;
            }
            LivingEntity target = MeleeHelper.findTarget(player, MeleeHelper.REACH);
            // If no living entity is within reach, the message does nothing.
            if (target != null) {
                // The damage source is built from the sender's level, with the player as the
                // attacker.
                target.m_6469_(player.m_9236_().m_269111_().m_269075_(player), msg.damage);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
