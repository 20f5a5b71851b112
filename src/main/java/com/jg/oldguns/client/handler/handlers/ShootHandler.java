package com.jg.oldguns.client.handler.handlers;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.network.ShootMessage;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;

/**
 * A shot from the client: the server fires the gun, and the client starts its cooldown, recoil and
 * muzzle flash.
 */
public class ShootHandler {
    private final ClientHandler client;

    public ShootHandler(ClientHandler client) {
        this.client = client;
    }

    /**
     * The message goes to the server, and the client's cooldown, recoil and flash start at once
     * without waiting on it.
     */
    public void shoot(LocalPlayer player, JgGunItem gun) {
        OldGuns.channel.sendToServer(new ShootMessage());
        client.getCooldownsHandler().addCooldown(gun);
        client.getRecoilsHandler().addRecoil(player, gun);
        client.muzzle.flash(gun);
    }

    /**
     * How much of the last shot is still to play, 1 at the shot down to 0 when its cooldown ends.
     */
    public float getProgress(Item item) {
        // Any item that is not a gun reports 0.
        return item instanceof JgGunItem gun ? client.getCooldownsHandler().getCooldownPercent(gun, Minecraft.m_91087_().getPartialTick()) : 0;
    }
}
