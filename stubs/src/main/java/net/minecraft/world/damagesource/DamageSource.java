// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.world.entity.Entity;

public class DamageSource {
    private final String type;
    @Nullable
    private final Entity causing;
    @Nullable
    private final Entity direct;

    public DamageSource(String type, @Nullable Entity direct, @Nullable Entity causing) {
        this.type = type;
        this.direct = direct;
        this.causing = causing;
    }

    @Nullable
    public Entity m_7639_() {
        return causing;
    }

    @Nullable
    public Entity m_7640_() {
        return direct;
    }

    @Override
    public String toString() {
        return causing == null ? type : type + " by " + causing;
    }
}
