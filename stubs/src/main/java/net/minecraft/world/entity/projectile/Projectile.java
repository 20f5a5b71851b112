// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.world.entity.projectile;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

/**
 * Something shot: it knows who shot it, and is sent off along a direction with a speed and a
 * spread.
 */
public abstract class Projectile extends Entity {
    @Nullable
    private Entity owner;

    protected Projectile(EntityType<? extends Projectile> type, Level level) {
        super(type, level);
    }

    public void m_5602_(@Nullable Entity owner) {
        this.owner = owner;
    }

    @Nullable
    public Entity m_19749_() {
        return owner;
    }

    /**
     * Sends it along x, y, z at the given speed, each axis off by a gaussian 0.0075 * inaccuracy.
     */
    public void m_6686_(double x, double y, double z, float velocity, float inaccuracy) {
        Vec3 dir = new Vec3(x, y, z).m_82541_().m_82520_(
                m_9236_().f_46441_.m_216328_(0.0, 0.0172275 * inaccuracy),
                m_9236_().f_46441_.m_216328_(0.0, 0.0172275 * inaccuracy),
                m_9236_().f_46441_.m_216328_(0.0, 0.0172275 * inaccuracy)).m_82490_(velocity);
        m_20256_(dir);
    }

    /**
     * Shoots it the way the shooter looks, with the shooter's rotation.
     */
    public void m_37251_(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
        // Unlike Minecraft, roll and the shooter's own motion are ignored here.
        Vec3 look = Vec3.m_82498_(xRot, yRot);
        m_6686_(look.f_82479_, look.f_82480_, look.f_82481_, velocity, inaccuracy);
    }
}
