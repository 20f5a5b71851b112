// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.world.flag;

public class FeatureFlags {
    public static final FeatureFlagSet f_244332_ = new FeatureFlagSet();
    public static final FeatureFlagSet f_244377_ = f_244332_;
}
