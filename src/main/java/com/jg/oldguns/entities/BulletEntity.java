package com.jg.oldguns.entities;

import com.jg.oldguns.utils.Utils;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * A gun's bullet: it flies straight at its speed, hurts the first living entity in its path and
 * is gone once it hits something or has flown its range.
 */
public class BulletEntity extends Projectile {
    private float damage;
    private float range;
    private float rangeDamageReduction;
    private double flown;

    public BulletEntity(EntityType<? extends BulletEntity> type, Level level) {
        super(type, level);
    }

    public BulletEntity setStats(float damage, float range, float rangeDamageReduction) {
        this.damage = damage;
        this.range = range;
        this.rangeDamageReduction = rangeDamageReduction;
        return this;
    }

    /**
     * The damage left after flying that far: the gun's damage less the reduction for each block
     * flown, never below zero. With damage 18 and reduction 0.05, a hit 10 blocks away deals 17.5.
     */
    public float damageAt(double distance) {
        return (float) Math.max(0, damage - rangeDamageReduction * distance);
    }

    @Override
    public void m_8119_() {
        super.m_8119_();
        // All movement and hits happen on the server. The client only sees the position it is
        // sent.
        if (m_9236_().f_46443_) {
            return;
        }
        Vec3 from = m_20182_();
        Vec3 motion = m_20184_();
        // Never past the range
        double step = Math.min(motion.m_82553_(), range - flown);
        Vec3 to = from.m_82549_(motion.m_82541_().m_82490_(step));
        BlockHitResult block = m_9236_().m_45547_(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, this));
        if (block.m_6662_() != HitResult.Type.MISS) {
            // The path is cut at the block, so no entity behind it can be hit.
            to = block.m_82450_();
        }
        // The bullet's owner is never hit.
        LivingEntity target = Utils.firstLivingEntity(m_9236_(), this, from, to, e -> e != m_19749_());
        if (target != null) {
            Vec3 hit = target.m_20191_().m_82371_(from, to).orElse(to);
            // The distance counts the blocks flown on earlier ticks plus the distance to the hit
            // point. With 8 flown and the target 2 away, the damage is that for 10 blocks.
            float dealt = damageAt(flown + hit.m_82554_(from));
            target.m_6469_(m_9236_().m_269111_().m_269104_(this, m_19749_()), dealt);
            m_146870_();
            return;
        }
        // Only reached without an entity hit. The distance moved this tick adds to the total
        // checked against the range.
        flown += to.m_82554_(from);
        m_6034_(to.f_82479_, to.f_82480_, to.f_82481_);
        // Removed at the block it hit or once the range is used up. Otherwise it flies on next
        // tick.
        if (block.m_6662_() != HitResult.Type.MISS || flown >= range) {
            m_146870_();
        }
    }
}
