/*
 * Reads and writes a gun stack's tag entries under fixed keys. The bullet, magazine and id getters
 * use a tag call that can return null and fall back to 0, "" or Constants.EMPTYID; the setters and
 * the extra-data getter use a different tag call with no null check.
 */
package com.jg.oldguns.utils;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

/**
 * The NBT keys of a gun stack: its rounds, its magazine's item path ("" when none), its display id
 * and the extra data a gun model keeps.
 */
public class NBTUtils {
    public static final String BULLETS = "bullets";
    public static final String MAG = "mag";
    public static final String ID = "id";
    public static final String EXTRADATA = "extraData";

    public static int getBullets(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? 0 : tag.m_128451_(BULLETS);
    }

    public static void setBullets(ItemStack stack, int bullets) {
        stack.m_41784_().m_128405_(BULLETS, bullets);
    }

    public static String getMagPath(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        return tag == null ? "" : tag.m_128461_(MAG);
    }

    public static void setMagPath(ItemStack stack, String magPath) {
        stack.m_41784_().m_128359_(MAG, magPath);
    }

    public static String getId(ItemStack stack) {
        CompoundTag tag = stack.m_41783_();
        // The id falls back to EMPTYID in two cases: when the stack has no tag, and when the tag
        // lacks the id key.
        return tag == null || !tag.m_128441_(ID) ? Constants.EMPTYID : tag.m_128461_(ID);
    }

    public static void setId(ItemStack stack, String id) {
        stack.m_41784_().m_128359_(ID, id);
    }

    public static CompoundTag getExtraData(ItemStack stack) {
        // Unlike the other getters, it reads through the same call the setters use, so no null
        // check is made here.
        return stack.m_41784_().m_128469_(EXTRADATA);
    }

    public static void setExtraData(ItemStack stack, CompoundTag extraData) {
        stack.m_41784_().m_128365_(EXTRADATA, extraData);
    }
}
