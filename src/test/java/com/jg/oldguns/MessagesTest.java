/*
 * Sends the mod's network messages from the client and checks what they did to the server player's
 * inventory and held gun.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jg.oldguns.network.ConsumeItemMessage;
import com.jg.oldguns.network.SetMagMessage;
import com.jg.oldguns.network.UpdateExtraDataMessage;
import com.jg.oldguns.utils.NBTUtils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class MessagesTest extends ModTestBase {

    @Test
    void consumeItemShrinksEachSlotByItsCount() {
        run("give kar98k", "give big_bullet 10", "give shotgun_bullet 4");
        // The array reads as slot and count pairs. Slot 1 loses 3 of its 10 rounds, leaving 7.
        // Slot 2 loses 4 of 4, leaving it empty. Slot 0, the gun, is untouched.
        OldGuns.channel.sendToServer(new ConsumeItemMessage(new int[]{1, 3, 2, 4}));
        Inventory inv = host.serverPlayer().m_150109_();
        assertEquals(7, inv.m_8020_(1).m_41613_());
        assertTrue(inv.m_8020_(2).m_41619_());
        assertEquals(1, inv.m_8020_(0).m_41613_());
    }

    @Test
    void setMagAndExtraDataGoOnTheHeldGun() {
        run("give mp40", "select 0");
        CompoundTag extra = new CompoundTag();
        extra.m_128405_("oldbullets", 4);
        // One message sets the magazine path and round count, and the other stores a tag that
        // getExtraData reads back.
        OldGuns.channel.sendToServer(new SetMagMessage("oldguns:mp40_mag", 32));
        OldGuns.channel.sendToServer(new UpdateExtraDataMessage(extra));
        ItemStack gun = host.serverPlayer().m_21205_();
        assertEquals("oldguns:mp40_mag", NBTUtils.getMagPath(gun));
        assertEquals(32, NBTUtils.getBullets(gun));
        assertEquals(4, NBTUtils.getExtraData(gun).m_128451_("oldbullets"));
    }
}
