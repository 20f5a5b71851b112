/*
 * Looks up an item in a player's inventory in one of two ways: the index of the first slot that
 * holds it, or a walk over the slots in index order that gathers up to a cap. The walk's result is
 * an InvData, which holds the total gathered and one Pair of slot index and amount taken for each
 * slot used, in the order the slots were visited.
 */
package com.jg.oldguns.utils;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class InventoryUtils {

    /**
     * The first slot holding the item, or -1.
     */
    public static int getIndexForItem(Player player, Item item) {
        Inventory inv = player.m_150109_();
        for (int i = 0; i < inv.m_6643_(); i++) {
            if (inv.m_8020_(i).m_41720_() == item) {
                return i;
            }
        }
        // Returned when no slot holds the item, so callers test for -1 before using the index.
        return -1;
    }

    /**
     * Gathers up to max of the item from the inventory's slots in order: the total found and, for
     * each slot used, its index and the count taken from it.
     */
    public static InvData getTotalCountAndIndexForItem(Player player, Item item, int max) {
        Inventory inv = player.m_150109_();
        List<Pair<Integer, Integer>> slots = new ArrayList<>();
        int total = 0;
        // The loop ends once the total reaches max, so slots after that are not read; a max of 0
        // or less returns a total of 0 and an empty list.
        for (int i = 0; i < inv.m_6643_() && total < max; i++) {
            ItemStack stack = inv.m_8020_(i);
            if (stack.m_41720_() == item) {
                // The last slot used is cut to what is still needed: with max 10 and stacks of 6
                // and 8, it takes 6, then min(8, 4) = 4, for a total of 10 and the pairs (first,
                // 6) and (second, 4).
                int taken = Math.min(stack.m_41613_(), max - total);
                slots.add(new Pair<>(i, taken));
                total += taken;
            }
        }
        return new InvData(total, slots);
    }

    public static class InvData {
        private final int total;
        private final List<Pair<Integer, Integer>> slots;

        public InvData(int total, List<Pair<Integer, Integer>> slots) {
            this.total = total;
            this.slots = slots;
        }

        public int getTotal() {
            return total;
        }

        public List<Pair<Integer, Integer>> getSlots() {
            return slots;
        }
    }

    /**
     * The fields are not final, so a pair stored in an InvData can still be changed through its
     * setters.
     */
    public static class Pair<L, R> {
        private L left;
        private R right;

        public Pair(L left, R right) {
            this.left = left;
            this.right = right;
        }

        public L getLeft() {
            return left;
        }

        public R getRight() {
            return right;
        }

        public void setLeft(L left) {
            this.left = left;
        }

        public void setRight(R right) {
            this.right = right;
        }
    }
}
