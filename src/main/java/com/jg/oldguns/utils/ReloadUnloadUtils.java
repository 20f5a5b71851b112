package com.jg.oldguns.utils;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.client.model.BakedModelHandler;
import com.jg.oldguns.items.MagItem;
import com.jg.oldguns.network.ConsumeItemMessage;
import com.jg.oldguns.network.RestoreMagMessage;
import com.jg.oldguns.network.SetMagMessage;

import net.minecraft.client.Minecraft;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * What reload and unload animations do to the held gun and the inventory, each through the server.
 */
public class ReloadUnloadUtils {

    /**
     * Takes one of the magazine item from the inventory and puts it, full, in the held gun.
     */
    public static void loadMag(Item mag) {
        int index = InventoryUtils.getIndexForItem(Minecraft.m_91087_().f_91074_, mag);
        // With no magazine in the inventory, nothing is sent and the gun stays as it is.
        if (index == -1) {
            return;
        }
        // The array holds the slot and the count to take: one item from the first slot holding the
        // magazine.
        OldGuns.channel.sendToServer(new ConsumeItemMessage(new int[]{index, 1}));
        // An item that is not a MagItem goes in with 0 rounds.
        setMag(ForgeRegistries.ITEMS.getKey(mag).toString(), mag instanceof MagItem m ? m.getAmmo() : 0);
    }

    /**
     * Gives the gun's magazine back to the inventory and leaves the gun empty.
     */
    public static void restoreMag(ItemStack gun) {
        // A gun with no magazine path has nothing to give back, so no message is sent.
        if (NBTUtils.getMagPath(gun).isEmpty()) {
            return;
        }
        OldGuns.channel.sendToServer(new RestoreMagMessage());
        BakedModelHandler.INSTANCE.update(gun);
    }

    /**
     * Swaps the gun's magazine, if any, for a full one from the inventory.
     */
    public static void changeMag(Item mag, ItemStack gun) {
        // The old magazine is given back first. If the inventory holds none of the new one, the
        // gun is left empty.
        restoreMag(gun);
        loadMag(mag);
    }

    public static void setMag(String path, int bullets) {
        OldGuns.channel.sendToServer(new SetMagMessage(path, bullets));
        BakedModelHandler.INSTANCE.update(Utils.handStack());
    }

    /**
     * One more round in the held gun, its magazine unchanged.
     */
    public static void addBullet() {
        ItemStack gun = Utils.handStack();
        OldGuns.channel.sendToServer(new SetMagMessage(NBTUtils.getMagPath(gun), NBTUtils.getBullets(gun) + 1));
    }
}
