// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public static Vec3 m_82498_(float xRot, float yRot) {
        // Uses Math.cos and Math.sin, where the game reads the sine table in Mth, so results can
        // differ in the last digits.
        float f = (float) Math.cos(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
        float f1 = (float) Math.sin(-yRot * ((float) Math.PI / 180F) - (float) Math.PI);
        float f2 = (float) -Math.cos(-xRot * ((float) Math.PI / 180F));
        float f3 = (float) Math.sin(-xRot * ((float) Math.PI / 180F));
        return new Vec3(f1 * f2, f3, f * f2);
    }

    public double m_7096_() {
        return f_82479_;
    }

    public double m_7098_() {
        return f_82480_;
    }

    public double m_7094_() {
        return f_82481_;
    }

    public Vec3 m_82520_(double x, double y, double z) {
        return new Vec3(f_82479_ + x, f_82480_ + y, f_82481_ + z);
    }

    public Vec3 m_82549_(Vec3 v) {
        return m_82520_(v.f_82479_, v.f_82480_, v.f_82481_);
    }

    public Vec3 m_82546_(Vec3 v) {
        return m_82520_(-v.f_82479_, -v.f_82480_, -v.f_82481_);
    }

    public Vec3 m_82490_(double s) {
        return new Vec3(f_82479_ * s, f_82480_ * s, f_82481_ * s);
    }

    public double m_82526_(Vec3 v) {
        return f_82479_ * v.f_82479_ + f_82480_ * v.f_82480_ + f_82481_ * v.f_82481_;
    }

    public double m_82553_() {
        return Math.sqrt(m_82526_(this));
    }

    public Vec3 m_82541_() {
        double l = m_82553_();
        return l < 1.0E-4 ? f_82478_ : m_82490_(1.0 / l);
    }

    public double m_82557_(Vec3 v) {
        return m_82546_(v).m_82526_(m_82546_(v));
    }

    public double m_82554_(Vec3 v) {
        return Math.sqrt(m_82557_(v));
    }

    /**
     * Rounds to two decimals, unlike the game's Vec3, which prints each full double.
     */
    @Override
    public String toString() {
        return String.format("(%.2f, %.2f, %.2f)", f_82479_, f_82480_, f_82481_);
    }
}
