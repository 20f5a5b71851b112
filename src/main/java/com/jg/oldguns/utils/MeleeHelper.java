package com.jg.oldguns.utils;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.network.MeleeHitMessage;

import javax.annotation.Nullable;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class MeleeHelper {
    // How far a melee hit reaches, in blocks, as a bare hand does
    public static final double REACH = 3.0;

    /**
     * Asks the server to hurt the living entity the player looks at, if one is within reach.
     */
    public static void hit(ClientHandler client, double damage) {
        // Only the damage goes in the message.
        OldGuns.channel.sendToServer(new MeleeHitMessage((float) damage));
    }

    /**
     * The nearest living entity other than the player whose box the player's line of sight meets
     * within reach.
     */
    @Nullable
    public static LivingEntity findTarget(Player player, double reach) {
        Vec3 eyes = player.m_146892_();
        // The end point lies reach blocks from the eyes along the look direction, for example 3
        // blocks with REACH.
        Vec3 end = eyes.m_82549_(player.m_20154_().m_82490_(reach));
        // The filter lets every living entity through, and the player is left out as the excepted
        // entity.
        return Utils.firstLivingEntity(player.m_9236_(), player, eyes, end, e -> true);
    }
}
