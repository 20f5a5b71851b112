/*
 * Callback through which one lambda adjusts a JgHumanoidModel for a given entity and arm.
 */
package com.jg.oldguns.client.model.player;

import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;

@FunctionalInterface
public interface JgIArmPoseTransformer {
    void applyTransform(JgHumanoidModel<?> model, LivingEntity entity, HumanoidArm arm);
}
