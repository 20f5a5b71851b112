// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public static final EntityType<Player> TYPE = new EntityType<>((type, level) -> null, 0.6f, 1.8f);

    private final Inventory inventory;
    private final String name;
    public AbstractContainerMenu f_36096_;
    // The stand-in's game mode: creative or survival
    private boolean creative;

    protected Player(Level level, String name, Inventory shared) {
        super(TYPE, level, 20.0f);
        this.name = name;
        this.inventory = shared == null ? new Inventory(this) : shared;
    }

    public Inventory m_150109_() {
        return inventory;
    }

    /**
     * A player in a level ticks its inventory each tick.
     */
    @Override
    public void m_8119_() {
        super.m_8119_();
        inventory.m_36068_();
    }

    public boolean m_7500_() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    /**
     * Never a spectator here, where Minecraft asks the game mode.
     */
    public boolean m_5833_() {
        return false;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    @Override
    public float m_20192_() {
        return 1.62f;
    }

    @Override
    public ItemStack m_21120_(InteractionHand hand) {
        // The off hand always holds the empty stack here; Minecraft's player has an off-hand slot
        // in the inventory.
        return hand == InteractionHand.MAIN_HAND ? inventory.m_36056_() : ItemStack.f_41583_;
    }

    @Override
    public String toString() {
        return name;
    }
}
