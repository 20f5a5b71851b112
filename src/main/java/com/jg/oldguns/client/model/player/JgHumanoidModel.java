/*
 * Builds a humanoid body from six named children of a root part, and on each setup call aims the
 * head by the look angles and poses the arms by what the entity holds in its main hand. The client
 * handler is asked for a gun model for the held item; if there is one, it picks the pose and later
 * gets the last word through handleArmPose. A two-handed pose is copied to the off arm, while any
 * other pose leaves the off arm EMPTY. Rendering draws the six parts in the order parts() lists
 * them.
 */
package com.jg.oldguns.client.model.player;

import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.model.itemmodel.AbstractGunModel;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * A humanoid body whose arms take the pose the held gun's model asks for.
 */
public class JgHumanoidModel<T extends LivingEntity> extends EntityModel<T> {
    public final ModelPart head;
    public final ModelPart body;
    public final ModelPart rightArm;
    public final ModelPart leftArm;
    public final ModelPart rightLeg;
    public final ModelPart leftLeg;
    public ArmPose rightArmPose = ArmPose.EMPTY;
    public ArmPose leftArmPose = ArmPose.EMPTY;
    protected final ClientHandler client;

    public JgHumanoidModel(ModelPart root, ClientHandler client) {
        this.head = root.m_171324_("head");
        this.body = root.m_171324_("body");
        this.rightArm = root.m_171324_("right_arm");
        this.leftArm = root.m_171324_("left_arm");
        this.rightLeg = root.m_171324_("right_leg");
        this.leftLeg = root.m_171324_("left_leg");
        this.client = client;
    }

    /**
     * This order sets the draw order, and JgPlayerModel picks its random part for stuck arrows
     * from this list.
     */
    protected List<ModelPart> parts() {
        return List.of(head, body, rightArm, leftArm, rightLeg, leftLeg);
    }

    /**
     * The held gun's model picks the main arm's pose and then adjusts the arms; any other held item
     * lowers the arm a little, an empty hand lets it hang.
     */
    @Override
    public void m_6973_(T entity, float limbSwing, float limbSwingAmount, float ageInTicks, float netHeadYaw, float headPitch) {
        // Yaw and pitch arrive in degrees, while part rotations are in radians.
        head.f_104204_ = (float) Math.toRadians(netHeadYaw);
        head.f_104203_ = (float) Math.toRadians(headPitch);
        // Arm rotations are zeroed first so that nothing carries over from the last frame; the
        // ITEM case scales the current pitch and relies on this zero.
        for (ModelPart arm : List.of(rightArm, leftArm)) {
            arm.f_104203_ = 0;
            arm.f_104204_ = 0;
            arm.f_104205_ = 0;
        }
        ItemStack stack = entity.m_21205_();
        AbstractGunModel gunModel = client.getModel(stack.m_41720_());
        HumanoidArm mainArm = entity.m_5737_();
        // With a gun model, the gun decides the pose; otherwise an empty stack gives EMPTY and any
        // other item gives ITEM.
        ArmPose pose = gunModel != null ? gunModel.getArmPose(stack) : stack.m_41619_() ? ArmPose.EMPTY : ArmPose.ITEM;
        if (mainArm == HumanoidArm.RIGHT) {
            rightArmPose = pose;
            leftArmPose = pose.isTwoHanded() ? pose : ArmPose.EMPTY;
        } else {
            leftArmPose = pose;
            rightArmPose = pose.isTwoHanded() ? pose : ArmPose.EMPTY;
        }
        poseArm(rightArmPose, HumanoidArm.RIGHT, mainArm == HumanoidArm.RIGHT);
        // Both calls pass whether the right arm is the main one, so that poseArm can tell the main
        // arm from the off arm.
        poseArm(leftArmPose, HumanoidArm.LEFT, mainArm == HumanoidArm.RIGHT);
        // The gun model runs after the default posing, so its changes override it.
        if (gunModel != null) {
            gunModel.handleArmPose(pose, stack, this, mainArm);
        }
    }

    private void poseArm(ArmPose pose, HumanoidArm arm, boolean rightHanded) {
        ModelPart part = arm == HumanoidArm.RIGHT ? rightArm : leftArm;
        switch (pose) {
            // From the zeroed pitch this gives 0 * 0.5 - PI/10, about -0.31 rad, which raises the
            // arm a little forward.
            case ITEM -> part.f_104203_ = part.f_104203_ * 0.5f - (float) Math.PI / 10;
            case CROSSBOW_HOLD -> {
                // Both arms reach forward to hold the gun to the shoulder, turned in toward it
                boolean main = (arm == HumanoidArm.RIGHT) == rightHanded;
                float side = rightHanded ? 1 : -1;
                // For a right-handed player, the right (main) arm gets yaw -0.3 and the left arm
                // 0.6. For a left-handed player both signs flip, to 0.3 and -0.6. Head yaw is
                // added in both cases.
                part.f_104204_ = (main ? -0.3f : 0.6f) * side + head.f_104204_;
                // The main arm gets -PI/2 + 0.1, about -1.47 rad, and the off arm -1.5. Both
                // follow the head's pitch.
                part.f_104203_ = (main ? -(float) Math.PI / 2 + 0.1f : -1.5f) + head.f_104203_;
            }
            default -> {
            }
        }
    }

    @Override
    public void m_7695_(PoseStack pose, VertexConsumer buffer, int light, int overlay, float r, float g, float b, float a) {
        for (ModelPart part : parts()) {
            part.m_104301_(pose, buffer, light, overlay);
        }
    }

    /**
     * Only CROSSBOW_HOLD is two-handed, so it is the only pose that the off arm copies.
     */
    public enum ArmPose {
        EMPTY(false), ITEM(false), CROSSBOW_HOLD(true);

        private final boolean twoHanded;

        ArmPose(boolean twoHanded) {
            this.twoHanded = twoHanded;
        }

        public boolean isTwoHanded() {
            return twoHanded;
        }
    }
}
