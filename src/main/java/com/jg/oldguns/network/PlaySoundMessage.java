/*
 * Turns a sound id into a sound played at the sender's position. encode sends the ResourceLocation
 * as its namespace:path string and decode parses it back. handle looks the sound up in the Forge
 * sound registry on the server thread.
 */
package com.jg.oldguns.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraftforge.network.NetworkEvent;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Plays a registered sound on the server at the sending player.
 */
public class PlaySoundMessage {
    private final ResourceLocation sound;

    public PlaySoundMessage(ResourceLocation sound) {
        this.sound = sound;
    }

    public static void encode(PlaySoundMessage msg, FriendlyByteBuf buf) {
        buf.m_130070_(msg.sound.toString());
    }

    public static PlaySoundMessage decode(FriendlyByteBuf buf) {
        return new PlaySoundMessage(new ResourceLocation(buf.m_130277_()));
    }

    public static void handle(PlaySoundMessage msg, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> {
            ServerPlayer player = ctx.get().getSender();
            // Ids that SoundRegistries builds from OldGuns.MODID and a name resolve here; if the
            // lookup returns null, nothing plays.
            SoundEvent sound = ForgeRegistries.SOUND_EVENTS.getValue(msg.sound);
            if (player != null && sound != null) {
                // Volume and pitch are both 1.0 in the PLAYERS category, the same call
                // ShootMessage.shoot makes for gun shots.
                player.m_9236_().m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), sound, SoundSource.PLAYERS, 1.0f, 1.0f);
            }
        });
        ctx.get().setPacketHandled(true);
    }
}
