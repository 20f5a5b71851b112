// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.world.entity.player;

import net.minecraft.core.NonNullList;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

/**
 * The player's 36 slots, the first 9 the hotbar, and which hotbar slot is held.
 */
public class Inventory implements Container {
    public final NonNullList<ItemStack> f_35974_ = NonNullList.m_122780_(36, ItemStack.f_41583_);
    public int f_35977_;
    public final Player f_35978_;

    public Inventory(Player player) {
        this.f_35978_ = player;
    }

    public ItemStack m_36056_() {
        return f_35977_ >= 0 && f_35977_ < 9 ? f_35974_.get(f_35977_) : ItemStack.f_41583_;
    }

    @Override
    public int m_6643_() {
        return f_35974_.size();
    }

    @Override
    public ItemStack m_8020_(int slot) {
        ItemStack stack = f_35974_.get(slot);
        return stack.m_41619_() ? ItemStack.f_41583_ : stack;
    }

    @Override
    public void m_6836_(int slot, ItemStack stack) {
        f_35974_.set(slot, stack);
    }

    /**
     * Ticks each stack's item, telling it whether its slot is the held one.
     */
    public void m_36068_() {
        // Only the 36 main slots tick here; the real inventory also ticks armour and offhand.
        for (int i = 0; i < f_35974_.size(); i++) {
            ItemStack stack = f_35974_.get(i);
            if (!stack.m_41619_()) {
                stack.m_41720_().m_6883_(stack, f_35978_.m_9236_(), f_35978_, i, f_35977_ == i);
            }
        }
    }

    public int m_36062_() {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Adds to stacks of the same item first, then to free slots; false when some is left over.
     */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < f_35974_.size() && !stack.m_41619_(); i++) {
            ItemStack here = f_35974_.get(i);
            // Stacks that carry tags never merge here; the real add merges stacks whose tags are
            // equal.
            if (!here.m_41619_() && ItemStack.m_41656_(here, stack) && here.m_41783_() == null && stack.m_41783_() == null) {
                int moved = Math.min(stack.m_41613_(), here.m_41741_() - here.m_41613_());
                here.m_41769_(moved);
                stack.m_41774_(moved);
            }
        }
        while (!stack.m_41619_()) {
            int free = m_36062_();
            if (free < 0) {
                return false;
            }
            int moved = Math.min(stack.m_41613_(), stack.m_41741_());
            ItemStack part = stack.m_41777_();
            part.m_41764_(moved);
            f_35974_.set(free, part);
            stack.m_41774_(moved);
        }
        return true;
    }
}
