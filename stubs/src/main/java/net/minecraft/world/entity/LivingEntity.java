// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.world.entity;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.standin.Host;

public abstract class LivingEntity extends Entity {
    private float health;
    private final float maxHealth;
    private int arrowCount;

    protected LivingEntity(EntityType<? extends LivingEntity> type, Level level, float maxHealth) {
        super(type, level);
        this.maxHealth = maxHealth;
        this.health = maxHealth;
    }

    public float m_21223_() {
        return health;
    }

    public void m_21153_(float health) {
        this.health = Math.max(0, Math.min(maxHealth, health));
    }

    public float m_21233_() {
        return maxHealth;
    }

    public boolean m_21224_() {
        return health <= 0;
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && !m_21224_();
    }

    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // Subtracts the whole amount with no armor, invulnerability ticks or death handling, which
        // Minecraft applies.
        if (m_9236_().f_46443_ || m_21224_() || amount <= 0) {
            return false;
        }
        m_21153_(health - amount);
        Host.effect(String.format("hurt %s by %.2f (%s), health %.2f", this, amount, source, health));
        return true;
    }

    public ItemStack m_21205_() {
        return m_21120_(InteractionHand.MAIN_HAND);
    }

    /**
     * Always the empty stack; Minecraft returns the equipped item.
     */
    public ItemStack m_21120_(InteractionHand hand) {
        return ItemStack.f_41583_;
    }

    public HumanoidArm m_5737_() {
        return HumanoidArm.RIGHT;
    }

    public int m_21234_() {
        return arrowCount;
    }

    public void m_21317_(int count) {
        this.arrowCount = count;
    }
}
