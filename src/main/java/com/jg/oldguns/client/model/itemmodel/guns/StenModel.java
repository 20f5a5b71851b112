/*
 * Draws a held gun with the player's arms and drives its reload, mag-removal, look and melee
 * animations. initParts registers named parts with six base values each, and initAnimations builds
 * five keyframed animations that look those parts up by name, so the parts must exist first.
 * render stacks part transforms into separate chains for the right arm, the left arm, the gun, the
 * magazine and the hammer, all on top of one shared recoil, aim and sprint transform.
 * onAnimationTick plays sounds and changes the magazine at fixed ticks. reload chooses between the
 * two reload animations by testing the held stack's mag path for an empty string, and the MAGOUT
 * callback sets that path to an empty string. State such as animator, client and gun comes from
 * AbstractGunModel.
 */
package com.jg.oldguns.client.model.itemmodel.guns;

import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.Easing;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.handler.handlers.EasingHandler;
import com.jg.oldguns.client.model.BakedModelHandler;
import com.jg.oldguns.client.model.itemmodel.AbstractGunModel;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.client.model.player.JgHumanoidModel;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;
import com.jg.oldguns.utils.InventoryUtils;
import com.jg.oldguns.utils.MeleeHelper;
import com.jg.oldguns.utils.NBTUtils;
import com.jg.oldguns.utils.ReloadUnloadUtils;
import com.jg.oldguns.utils.Utils;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Fills in the per-gun hooks of AbstractGunModel: the arm pose, the reload and shoot gates, the
 * part layout, the animations, the render order and the animation tick events.
 */
public class StenModel extends AbstractGunModel {
    // @formatter:off

    Animation LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT;

    // @formatter:on

    public StenModel(ClientHandler client) {
        // Only hands the client handler to AbstractGunModel; parts and animations are built in
        // initParts and initAnimations, not here.
        super(client);
    }

    /**
     * The pose is the same for every stack, because the argument is never read.
     */
    @Override
    public JgHumanoidModel.ArmPose getArmPose(ItemStack stack) {
        return JgHumanoidModel.ArmPose.CROSSBOW_HOLD;
    }

    /**
     * No per-gun change to the humanoid model's arms; the pose from getArmPose is left as it is.
     */
    @Override
    public <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose armPose, ItemStack stack, JgHumanoidModel<T> model, HumanoidArm arm) {
    }

    /**
     * A reload is allowed only while getIndexForItem finds a STENMAG for the player; the result -1
     * is treated as not found, so with no mag the reload never starts.
     */
    @Override
    public boolean canReload(LocalPlayer player) {
        return InventoryUtils.getIndexForItem(player, ItemRegistries.STENMAG.get()) != -1;
    }

    @Override
    public void reload(LocalPlayer player) {
        // The mag path of the stack returned by m_21205_ picks the animation: an empty string
        // selects the insert-only reload, and any other path selects the swap reload that first
        // takes the old mag out.
        if (NBTUtils.getMagPath(player.m_21205_()).equals("")) {
            animator.setAnimation(RELOAD_NO_MAG);
        } else {
            animator.setAnimation(RELOAD_WITH_MAG);
        }
        // Starts whichever animation was just set; its events are matched by identity against
        // these fields in onAnimationTick.
        animator.play();
    }

    /**
     * Returns the shared LOOK field, which stays null until initAnimations has run.
     */
    @Override
    public Animation getLookAnimAnimation(LocalPlayer player) {
        return LOOK;
    }

    /**
     * The kickback hook returns the melee HIT animation, whose tick-33 callback performs the hit.
     */
    @Override
    public Animation getKickbackAnimAnimation(LocalPlayer player) {
        return HIT;
    }

    /**
     * MAGOUT's callbacks restore the mag at tick 8 and set an empty mag path at tick 19.
     */
    @Override
    public Animation getMagOutAnimation(LocalPlayer player) {
        return MAGOUT;
    }

    @Override
    public boolean canShoot(LocalPlayer player) {
        // && binds tighter than ||, so there are two ways through: enough bullets, no animation
        // running and no cooldown; or no cooldown and m_7500_() true, which skips the bullet and
        // animation checks. For example, with zero bullets and m_7500_() false the first group
        // fails and so does the second, so the shot is refused.
        return enoughBullets() && animationIsNull() && !cooldown(player) || (!cooldown(player) && player.m_7500_());
    }

    /**
     * No extra work after a shot; the recoil motion comes from the cooldown progress read in
     * render.
     */
    @Override
    public void afterShoot(LocalPlayer player) {
    }

    /**
     * Nothing happens when the cooldown ends.
     */
    @Override
    public void cooldownFinished(LocalPlayer player) {
    }

    /**
     * Parts are registered by name for getPart and traslateRotate. rightarm, leftarm, gun and all
     * carry the resting pose. aim, sprint and recoil are targets that render blends toward by
     * progress. The parts with six zeros are extra links in the render chains, and of these
     * rightarmgun, rightarmgunpump, leftarmmag and hammer get their motion only from animation
     * keys.
     */
    @Override
    public void initParts() {
        // Blended in by the aim handler's progress, after the all and recoil transforms.
        addPart(new JgModelPart("aim", -0.280204f, 0.48200005f, 0.29199702f, -0.066322625f, -0.031765006f, 0.000000f));
        addPart(new JgModelPart("all", -0.45999983f, 0.160000f, 0.35999992f, 0.000000f, 0.000000f, 0.000000f));
        addPart(new JgModelPart("gun", 0.6639994f, -0.8219995f, -1.0799993f, 0.06981317f, 0.034906585f, 0.000000f));
        addPart(new JgModelPart("gunwithhammer", 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f));
        addPart(new JgModelPart("hammer", 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f));
        addPart(new JgModelPart("leftarm", -0.2600001f, -0.11999997f, -0.5799997f, 0.000000f, -1.2217312f, 0.000000f));
        addPart(new JgModelPart("leftarmgun", 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f));
        addPart(new JgModelPart("leftarmmag", 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f));
        addPart(new JgModelPart("mag", 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f));
        addPart(new JgModelPart("muzzle", 0.65999967f, -0.57999974f, -2.2199984f, 0.000000f, 0.000000f, 0.000000f));
        // Its only value is 0.1 on the third axis. render blends toward it by shootProgress and,
        // when shouldRenderDefault holds, applies it again in full.
        addPart(new JgModelPart("recoil", 0.000000f, 0.000000f, 0.09999999f, 0.000000f, 0.000000f, 0.000000f));
        addPart(new JgModelPart("recoilaccumulation", 0.000000f, 0.000000f, 0.22000003f, 0.000000f, 0.000000f, 0.000000f));
        addPart(new JgModelPart("rightarm", 0.040000014f, -0.23999998f, -0.1399999f, -0.52359873f, 0.17453296f, 0.6981318f));
        addPart(new JgModelPart("rightarmgun", 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f));
        addPart(new JgModelPart("rightarmgunpump", 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f, 0.000000f));
        // Blended in by the sprint handler's progress, as the last shared transform before the
        // part chains.
        addPart(new JgModelPart("sprint", 1.1999992f, 0.280000f, 0.000000f, -0.24434608f, 0.9075716f, 0.000000f));
    }

    /**
     * Each call keys one part at one tick with an easing name and three values. A part keyed twice
     * with the same values, such as rightarmgun at 15 and at 45 in LOOK, keeps that pose across
     * the gap. In every animation here, each keyed part's first and last keys are all zeros, so
     * each one starts from and returns to the rest pose.
     */
    @Override
    public void initAnimations() {
        // @formatter:off
        LOOK = new Animation("Look")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 7, "easeInOutSine", 0.06477357f, -0.09313584f, 0.18804896f)
                .translate(getPart("rightarmgun"), 15, "easeInOutSine", -0.35999992f, -0.33999994f, 0.41999987f)
                .rotate(getPart("rightarmgun"), 15, "easeInOutSine", 0.000000f, 0.000000f, 0.5934119f)
                .translate(getPart("leftarm"), 15, "easeInOutSine", 0.09999999f, 0.059999995f, 0.41999987f)
                .translate(getPart("rightarmgun"), 45, "easeInOutSine", -0.35999992f, -0.33999994f, 0.41999987f)
                .rotate(getPart("rightarmgun"), 45, "easeInOutSine", 0.000000f, 0.000000f, 0.5934119f)
                .translate(getPart("leftarm"), 45, "easeInOutSine", 0.09999999f, 0.059999995f, 0.41999987f)
                .translate(getPart("rightarmgun"), 55, "easeOutSine", -0.43999985f, -1.0199994f, 0.17999999f)
                .rotate(getPart("rightarmgun"), 55, "easeOutSine", 0.000000f, 0.000000f, 1.2566378f)
                .translate(getPart("leftarm"), 55, "easeOutSine", -0.29999995f, 0.059999995f, 0.280000f)
                .translate(getPart("rightarmgun"), 85, "easeOutSine", -0.43999985f, -1.0199994f, 0.17999999f)
                .rotate(getPart("rightarmgun"), 85, "easeOutSine", 0.000000f, 0.000000f, 1.2566378f)
                .translate(getPart("leftarm"), 85, "easeOutSine", -0.29999995f, 0.059999995f, 0.280000f)
                .translate(getPart("rightarmgun"), 100, "easeOutSine", 0.000000f, 0.000000f, 0.000000f)
                .rotate(getPart("rightarmgun"), 100, "easeOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 100, "easeOutSine", 0.000000f, 0.000000f, 0.000000f)
                .end();

        // Melee animation, 61 ticks. The arm keys move over ticks 3 to 9; by 19 the gun reaches y
        // rotation 3.1066813 and z offset -0.62; all is keyed at 29 and then at 34 with
        // easeInOutBack, holds until 39 and returns to zero by 61. The swing sound at tick 31 and
        // the hit at 33 both fall inside the 29 to 34 move of all.
        HIT = new Animation("Hit")
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarm"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .rotate(getPart("rightarm"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("all"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .rotate(getPart("all"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("gun"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .rotate(getPart("gun"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 3, "easeInOutSine", -0.13199998f, -0.015999999f, -0.060000055f)
                .translate(getPart("rightarm"), 3, "easeInOutSine", -0.09200001f, 0.036000006f, -0.12799998f)
                .rotate(getPart("rightarm"), 3, "easeInOutSine", 0.000000f, 0.07679448f, 0.000000f)
                .translate(getPart("leftarm"), 6, "easeInOutSine", -0.38399994f, -0.052000f, 0.0099998955f)
                .translate(getPart("rightarm"), 6, "easeInOutSine", -0.01900005f, 0.03200002f, -0.13099998f)
                .rotate(getPart("rightarm"), 6, "easeInOutSine", 0.000000f, 0.15358897f, 0.000000f)
                .translate(getPart("leftarm"), 9, "easeInOutSine", -0.4959997f, -0.047999997f, 0.21999982f)
                .translate(getPart("rightarm"), 9, "easeInOutSine", 0.02066661f, 0.08133333f, -0.05399999f)
                .rotate(getPart("rightarm"), 9, "easeInOutSine", 0.000000f, 0.23038346f, 0.000000f)
                .translate(getPart("leftarm"), 19, "easeInOutSine", 0.13999999f, -0.07999999f, 0.69999963f)
                .translate(getPart("rightarm"), 19, "easeInOutSine", 0.45999986f, 0.09999999f, -0.13999997f)
                .rotate(getPart("rightarm"), 19, "easeInOutSine", 0.000000f, 0.3839724f, 0.000000f)
                .translate(getPart("gun"), 19, "easeInOutSine", 0.000000f, 0.000000f, -0.6199997f)
                .rotate(getPart("gun"), 19, "easeInOutSine", 0.000000f, 3.1066813f, 0.000000f)
                .translate(getPart("all"), 29, "easeInOutSine", 0.000000f, -0.11999998f, 0.33999994f)
                .rotate(getPart("all"), 29, "easeInOutSine", 0.06981317f, 0.000000f, 0.000000f)
                .translate(getPart("all"), 34, "easeInOutBack", -0.040000014f, -0.33999994f, 0.45999983f)
                .rotate(getPart("all"), 34, "easeInOutBack", 0.45378554f, 0.06981317f, 0.000000f)
                .translate(getPart("leftarm"), 39, "easeInOutSine", 0.13999999f, -0.07999999f, 0.69999963f)
                .translate(getPart("rightarm"), 39, "easeInOutSine", 0.45999986f, 0.09999999f, -0.13999997f)
                .rotate(getPart("rightarm"), 39, "easeInOutSine", 0.000000f, 0.3839724f, 0.000000f)
                .translate(getPart("all"), 39, "easeInOutSine", -0.040000014f, -0.33999994f, 0.45999983f)
                .rotate(getPart("all"), 39, "easeInOutSine", 0.45378554f, 0.06981317f, 0.000000f)
                .translate(getPart("gun"), 39, "easeInOutSine", 0.000000f, 0.000000f, -0.6199997f)
                .rotate(getPart("gun"), 39, "easeInOutSine", 0.000000f, 3.1066813f, 0.000000f)
                .translate(getPart("leftarm"), 44, "easeInOutSine", -0.10799998f, -0.063999996f, 0.5599997f)
                .translate(getPart("rightarm"), 44, "easeInOutSine", 0.29199994f, 0.06400002f, -0.15199998f)
                .rotate(getPart("rightarm"), 44, "easeInOutSine", 0.000000f, 0.30717793f, 0.000000f)
                .translate(getPart("leftarm"), 47, "easeInOutSine", -0.28100002f, -0.047999997f, 0.53999966f)
                .translate(getPart("rightarm"), 47, "easeInOutSine", 0.08899997f, 0.06300003f, -0.06399999f)
                .rotate(getPart("rightarm"), 47, "easeInOutSine", 0.000000f, 0.23038346f, 0.000000f)
                .translate(getPart("leftarm"), 51, "easeInOutSine", -0.4473331f, -0.031999998f, 0.14666651f)
                .translate(getPart("rightarm"), 51, "easeInOutSine", -0.08066668f, 0.042000048f, -0.12266664f)
                .rotate(getPart("rightarm"), 51, "easeInOutSine", 0.000000f, 0.15358897f, 0.000000f)
                .translate(getPart("leftarm"), 61, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarm"), 61, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .rotate(getPart("rightarm"), 61, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("all"), 61, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .rotate(getPart("all"), 61, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("gun"), 61, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .rotate(getPart("gun"), 61, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .end();

        // Swap reload, 105 ticks. rightarmgun reaches its tilted reload pose by 10. leftarmmag
        // moves to (-0.54, -0.56) by 25, stays there until 45 and is back at zero by 55, so
        // changeMag at tick 38 happens while the mag hand is away. hammer is keyed to z 0.12 at 80
        // and 85 and back to zero by 90.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarmmag"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("hammer"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", 0.11999998f, 0.000000f, 0.160000f)
                .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.000000f, -0.20000002f, 0.280000f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.000000f, 0.000000f, 0.3839724f)
                .translate(getPart("rightarmgunpump"), 13, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 15, "easeInOutSine", 0.11999998f, 0.000000f, 0.160000f)
                .translate(getPart("leftarmmag"), 15, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgun"), 15, "easeInOutSine", 0.000000f, -0.20000002f, 0.280000f)
                .rotate(getPart("rightarmgun"), 15, "easeInOutSine", 0.000000f, 0.000000f, 0.3839724f)
                .translate(getPart("rightarmgunpump"), 17, "easeInOutSine", -0.020000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgunpump"), 21, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarmmag"), 25, "easeInOutSine", -0.5399998f, -0.55999976f, 0.000000f)
                .translate(getPart("leftarmmag"), 45, "easeInOutSine", -0.5399998f, -0.55999976f, 0.000000f)
                .translate(getPart("rightarmgunpump"), 53, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarmmag"), 55, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgunpump"), 57, "easeInOutSine", 0.020000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 60, "easeInOutSine", 0.11999998f, 0.000000f, 0.160000f)
                .translate(getPart("leftarmmag"), 60, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgun"), 60, "easeInOutSine", 0.000000f, -0.20000002f, 0.280000f)
                .rotate(getPart("rightarmgun"), 60, "easeInOutSine", 0.000000f, 0.000000f, 0.3839724f)
                .translate(getPart("rightarmgunpump"), 61, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 70, "easeInOutSine", -0.20000002f, 0.059999995f, 0.41999987f)
                .translate(getPart("rightarmgun"), 70, "easeInOutSine", -0.45999983f, -0.8599995f, 0.280000f)
                .rotate(getPart("rightarmgun"), 70, "easeInOutSine", 0.000000f, 0.000000f, 1.0122914f)
                .translate(getPart("hammer"), 70, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgunpump"), 78, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 80, "easeInCirc", -0.20000002f, 0.059999995f, 0.5399998f)
                .translate(getPart("hammer"), 80, "easeInOutSine", 0.000000f, 0.000000f, 0.11999998f)
                .translate(getPart("rightarmgunpump"), 82, "easeInOutSine", 0.000000f, 0.000000f, 0.020000f)
                .translate(getPart("leftarm"), 85, "easeInOutSine", -0.20000002f, 0.059999995f, 0.5399998f)
                .translate(getPart("hammer"), 85, "easeInOutSine", 0.000000f, 0.000000f, 0.11999998f)
                .translate(getPart("rightarmgunpump"), 86, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("hammer"), 90, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 95, "easeOutExpo", -0.29999998f, 0.059999995f, 0.69999963f)
                .translate(getPart("rightarmgun"), 95, "easeInOutSine", -0.4521764f, -0.84877455f, 0.280000f)
                .rotate(getPart("rightarmgun"), 95, "easeInOutSine", 0.000000f, 0.000000f, 1.0016053f)
                .translate(getPart("rightarmgunpump"), 105, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 105, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarmmag"), 105, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgun"), 105, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .rotate(getPart("rightarmgun"), 105, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("hammer"), 105, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .end();

        // Insert-only reload, 90 ticks. leftarmmag sits at (-0.54, -0.56) from 10 to 30 and is
        // back by 40, so loadMag at tick 26 falls inside that span. The hammer keys are the swap
        // reload's keys 15 ticks earlier: z 0.12 at 65 and 70, and zero by 75.
        RELOAD_NO_MAG = new Animation("Reload no mag")
                .translate(getPart("leftarmmag"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("hammer"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarmmag"), 10, "easeInOutSine", -0.5399998f, -0.55999976f, 0.000000f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.000000f, -0.20000002f, 0.280000f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.000000f, 0.000000f, 0.3839724f)
                .translate(getPart("leftarm"), 15, "easeInOutSine", 0.000000f, -0.09999999f, 0.000000f)
                .translate(getPart("rightarmgun"), 15, "easeInOutSine", 0.000000f, -0.20000002f, 0.280000f)
                .rotate(getPart("rightarmgun"), 15, "easeInOutSine", 0.000000f, 0.000000f, 0.3839724f)
                .translate(getPart("leftarmmag"), 30, "easeInOutSine", -0.5399998f, -0.55999976f, 0.000000f)
                .translate(getPart("rightarmgunpump"), 38, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarmmag"), 40, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgunpump"), 42, "easeInOutSine", 0.020000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarmmag"), 45, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 45, "easeInOutSine", 0.11999998f, 0.000000f, 0.160000f)
                .translate(getPart("rightarmgun"), 45, "easeInOutSine", 0.000000f, -0.20000002f, 0.280000f)
                .rotate(getPart("rightarmgun"), 45, "easeInOutSine", 0.000000f, 0.000000f, 0.3839724f)
                .translate(getPart("rightarmgunpump"), 46, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 55, "easeInOutSine", -0.20000002f, 0.059999995f, 0.41999987f)
                .translate(getPart("rightarmgun"), 55, "easeInOutSine", -0.45999983f, -0.8599995f, 0.280000f)
                .rotate(getPart("rightarmgun"), 55, "easeInOutSine", 0.000000f, 0.000000f, 1.0122914f)
                .translate(getPart("hammer"), 55, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgunpump"), 63, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 65, "easeInCirc", -0.20000002f, 0.059999995f, 0.5399998f)
                .translate(getPart("hammer"), 65, "easeInOutSine", 0.000000f, 0.000000f, 0.11999998f)
                .translate(getPart("rightarmgunpump"), 67, "easeInOutSine", 0.000000f, 0.000000f, 0.020000f)
                .translate(getPart("leftarm"), 70, "easeInOutSine", -0.20000002f, 0.059999995f, 0.5399998f)
                .translate(getPart("hammer"), 70, "easeInOutSine", 0.000000f, 0.000000f, 0.11999998f)
                .translate(getPart("rightarmgunpump"), 71, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("hammer"), 75, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 80, "easeOutExpo", -0.29999998f, 0.059999995f, 0.69999963f)
                .translate(getPart("rightarmgun"), 80, "easeInOutSine", -0.4521764f, -0.84877455f, 0.280000f)
                .rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0.000000f, 0.000000f, 1.0016053f)
                .translate(getPart("leftarmmag"), 90, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 90, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgunpump"), 90, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgun"), 90, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("hammer"), 90, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .end();

        // Mag removal, 35 ticks. leftarmmag reaches (-0.54, -0.56) at 25 and is back at zero by
        // 35. The callbacks restore the mag at 8 and call setMag with an empty path at 19, the
        // same empty value that render and reload test for.
        MAGOUT = new Animation("Mag out")
                .translate(getPart("hammer"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarmmag"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.000000f, -0.20000002f, 0.280000f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.000000f, 0.000000f, 0.3839724f)
                .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", 0.11999998f, 0.000000f, 0.160000f)
                .translate(getPart("rightarmgunpump"), 13, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgun"), 15, "easeInOutSine", 0.000000f, -0.20000002f, 0.280000f)
                .rotate(getPart("rightarmgun"), 15, "easeInOutSine", 0.000000f, 0.000000f, 0.3839724f)
                .translate(getPart("leftarmmag"), 15, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 15, "easeInOutSine", 0.11999998f, 0.000000f, 0.160000f)
                .translate(getPart("rightarmgunpump"), 17, "easeInOutSine", -0.020000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgunpump"), 21, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("hammer"), 25, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgun"), 25, "easeInOutSine", 0.000000f, -0.20000002f, 0.280000f)
                .rotate(getPart("rightarmgun"), 25, "easeInOutSine", 0.000000f, 0.000000f, 0.3839724f)
                .translate(getPart("rightarmgunpump"), 25, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarmmag"), 25, "easeInOutSine", -0.5399998f, -0.55999976f, 0.000000f)
                .translate(getPart("leftarm"), 25, "easeInOutSine", 0.11999998f, 0.000000f, 0.160000f)
                .translate(getPart("hammer"), 35, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgun"), 35, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .rotate(getPart("rightarmgun"), 35, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("rightarmgunpump"), 35, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarmmag"), 35, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .translate(getPart("leftarm"), 35, "easeInOutSine", 0.000000f, 0.000000f, 0.000000f)
                .end();
        // @formatter:on
    }

    /**
     * Builds the shared transform first: shot and recoil, then breath, then all, then the recoil
     * blends, then aim and sprint. Each later block starts from that result and applies its own
     * part links in the order listed. For example, the right arm moves with rightarmgun and the
     * pump offset before its own rightarm pose is applied.
     */
    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        // Paired with the m_85849_ call at the end of render.
        matrix.m_85836_();

        // easeOutBack is passed to shootAndRecoilTransformation; the hammer block later uses a
        // different easing.
        Easing easing = EasingHandler.INSTANCE.getEasing("easeOutBack");
        shootAndRecoilTransformation(matrix, easing);

        // Shot progress is the gun's cooldown percent, read with 0f as the second argument. It
        // drives both the recoil blend and the hammer offset below.
        float shootProgress = client.getCooldownsHandler().getCooldownPercent(gun, 0f);

        lerpToTransform("recoil", matrix, shootProgress);

        // Breathing sway with an amplitude argument of 0.01.
        breath(matrix, 0.01f);

        traslateRotate("all", matrix);

        // In this case the recoil part is applied once more in full, on top of the amount blended
        // by shootProgress.
        if (client.shouldRenderDefault()) {
            traslateRotate("recoil", matrix);
        }

        // Both blends take their progress from the handler by the item of the rendered stack, not
        // by the gun field.
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.m_41720_()));

        lerpToTransform("sprint", matrix, client.getSprintHandler().getProgress(stack.m_41720_()));

        // @formatter:off
        matrix.m_85836_();
            // Right-arm chain: the reload tilt (rightarmgun) and the small pump jiggle
            // (rightarmgunpump) come first, then the resting rightarm pose, and then the arm is
            // drawn.
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("rightarm", matrix);
            RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.playerRenderer);
        matrix.m_85849_();

        matrix.m_85836_();
            // Left-arm chain: leftarmmag sits before leftarm, so during reloads the whole hand
            // follows the mag offset.
            traslateRotate("leftarmgun", matrix);
            traslateRotate("leftarmmag", matrix);
            traslateRotate("leftarm", matrix);
            RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.playerRenderer);
        matrix.m_85849_();

        matrix.m_85836_();
            // The gun follows leftarmgun and both right-arm links but not leftarmmag, so it stays
            // with the right hand while the left hand leaves with the mag.
            traslateRotate("leftarmgun", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);
            RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.m_85849_();
        // @formatter:on

        if (!NBTUtils.getMagPath(stack).equals("")) {
            // Drawn only when the mag path is non-empty. The chain starts with leftarmmag, so
            // during reloads the mag moves with the hand, and then it follows the same gun links
            // plus the mag part.
            matrix.m_85836_();
            traslateRotate("leftarmmag", matrix);
            traslateRotate("leftarmgun", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);
            traslateRotate("mag", matrix);

            // The drawn model is always a new STENMAG stack, whatever the mag path names.
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.STENMAG.get()), buffer, light);

            matrix.m_85849_();
        }

        matrix.m_85836_();

        easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
        // Pushes the hammer along the third axis by sin(eased progress × 0.15). An eased value of
        // 1 gives sin(0.15) ≈ 0.149, and 0 gives no offset. This push is applied before the gun
        // chain, so it stacks with the hammer part's reload keys of up to 0.12.
        matrix.m_85837_(0.0, 0.0, Math.sin(easing.get(shootProgress) * 0.15f));

        // The hammer follows the gun chain and then its own animated hammer part, so it stays
        // attached to the gun during reloads.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("hammer", matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:special/sten_hammer");
        matrix.m_85849_();

        // The muzzle flash uses impl rather than buffer and is drawn inside the outer block, after
        // every part chain.
        muzzleFlash(matrix, impl);

        matrix.m_85849_();
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // Once any animation finishes, the current hand stack is passed to update, so a mag change
        // made by a tick callback is reflected there.
        BakedModelHandler.INSTANCE.update(Utils.handStack());
    }

    /**
     * Nothing is done when an animation starts; all events are tied to ticks.
     */
    @Override
    public void onAnimationStart(Animation anim) {
    }

    /**
     * An event fires only when tick equals the given value exactly, and the animation is matched
     * by identity against the fields, so only the objects built in initAnimations trigger
     * anything. prevTick is never read.
     */
    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        if (anim == HIT) {
            // The swing sound plays at 31, two ticks before the hit at 33, both inside HIT's lunge
            // of all.
            if (tick == 31) {
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if (tick == 33) {
                // Hits through MeleeHelper with the client and the value 3.0d.
                MeleeHelper.hit(client, 3.0d);
            }
        } else if (anim == RELOAD_WITH_MAG) {
            // The mag-out sound plays at tick 6, before leftarmmag starts its move at 10.
            if (tick == 6) {
                Utils.playSoundOnServer(SoundRegistries.STENMAGOUT.get());
            } else if (tick == 38) {
                Utils.playSoundOnServer(SoundRegistries.STENMAGIN.get());
                // changeMag swaps in a STENMAG on the hand stack while leftarmmag is held away
                // (ticks 25 to 45).
                ReloadUnloadUtils.changeMag(ItemRegistries.STENMAG.get(), Utils.handStack());
            } else if (tick == 66) {
                // The hammer sound plays at 66, ahead of the hammer keys between 70 and 90.
                Utils.playSoundOnServer(SoundRegistries.STENHAMMERBACK.get());
            }
        } else if (anim == RELOAD_NO_MAG) {
            if (tick == 26) {
                Utils.playSoundOnServer(SoundRegistries.STENMAGIN.get());
                // loadMag takes only the item, unlike changeMag, which also gets the hand stack;
                // it runs while leftarmmag is held away (ticks 10 to 30).
                ReloadUnloadUtils.loadMag(ItemRegistries.STENMAG.get());
            } else if (tick == 60) {
                // The hammer sound plays at 60, ahead of the hammer keys between 55 and 75.
                Utils.playSoundOnServer(SoundRegistries.STENHAMMERBACK.get());
            }
        } else if (anim == MAGOUT) {
            if (tick == 8) {
                Utils.playSoundOnServer(SoundRegistries.STENMAGOUT.get());
                // restoreMag gets the hand stack at tick 8, together with the mag-out sound.
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            } else if (tick == 19) {
                // Sets an empty path with count 0 eleven ticks later; the next reload tests for
                // exactly this empty string.
                ReloadUnloadUtils.setMag("", 0);
            }
        }

    }

    @Override
    public List<Animation> getAnimations() {
        // List.of rejects null elements, so this throws NullPointerException if called before
        // initAnimations has set all five fields.
        return List.of(LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT);
    }
}
