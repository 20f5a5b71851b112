/*
 * Handles a firing request that carries no payload. handle runs shoot for the sender on the server
 * thread, and shoot checks the held stack itself. It reads the gun's stats from the JgGunItem
 * getters and spawns getBulletsPerShoot bullet entities. It then lowers the round count stored in
 * the stack's NBT and plays the gun's sound.
 */
package com.jg.oldguns.network;

import com.jg.oldguns.entities.BulletEntity;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.EntityRegistries;
import com.jg.oldguns.utils.NBTUtils;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.network.NetworkEvent;

/**
 * Fires the gun in the sender's main hand: its bullets leave the player's eyes the way it looks,
 * one round is used unless the player is in creative mode, and the gun's sound plays.
 */
public class ShootMessage {

    public static void encode(ShootMessage msg, FriendlyByteBuf buf) {
    }

    public static ShootMessage decode(FriendlyByteBuf buf) {
        return new ShootMessage();
    }

    public static void handle(ShootMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            if (player != null) {
                shoot(player);
            }
        });
        ctx.get().setPacketHandled(true);
    }

    public static void shoot(ServerPlayer player) {
        ItemStack stack = player.m_21205_();
        // If the held item is not a JgGunItem, the shot ends here with no bullet and no sound.
        if (!(stack.m_41720_() instanceof JgGunItem gun)) {
            return;
        }
        int bullets = NBTUtils.getBullets(stack);
        // Example: with 0 rounds a survival player gets nothing, while a creative player still
        // fires and the count stays 0.
        if (bullets <= 0 && !player.m_7500_()) {
            return;
        }
        Vec3 eyes = player.m_146892_();
        for (int i = 0; i < gun.getBulletsPerShoot(); i++) {
            // Each bullet gets the gun's damage, range and range damage reduction before it is
            // placed at the eyes and spawned.
            BulletEntity bullet = new BulletEntity(EntityRegistries.BULLET.get(), player.m_9236_())
                    .setStats(gun.getDamage(), gun.getRange(), gun.getRangeDamageReduction());
            bullet.m_5602_(player);
            bullet.m_6034_(eyes.f_82479_, eyes.f_82480_, eyes.f_82481_);
            bullet.m_37251_(player, player.m_146909_(), player.m_146908_(), 0.0f, gun.getPower(), gun.getInaccuracy());
            player.m_9236_().m_7967_(bullet);
        }
        if (!player.m_7500_()) {
            // One round per shot, not per bullet: a gun with 3 bullets per shot and 5 rounds
            // spawns 3 entities and keeps 4.
            NBTUtils.setBullets(stack, bullets - 1);
        }
        player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), gun.getSound(), SoundSource.PLAYERS, 1.0f, 1.0f);
    }
}
