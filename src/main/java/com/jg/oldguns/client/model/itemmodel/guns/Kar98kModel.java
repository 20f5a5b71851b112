/*
 * Drives a first-person bolt-action rifle model: it registers named parts with rest transforms,
 * builds four keyframed animations on those parts, and draws the arms, gun and hammer by stacking
 * part transforms on the pose stack. Reloading runs in three steps: canReload works out how many
 * rounds can go in (the magazine holds 5) and sets the reload animation's cycle count, reload
 * plays it, and onAnimationTick adds one bullet at each repeated push tick and tells the server
 * which inventory slot to consume. When the shot cooldown ends, cooldownFinished plays the shoot
 * animation, and canAim stays true while it runs. initAnimations looks parts up by the names that
 * initParts registers, so the two lists must agree.
 */
package com.jg.oldguns.client.model.itemmodel.guns;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.Easing;
import com.jg.oldguns.client.animation.RepetitiveAnimation;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.handler.handlers.EasingHandler;
import com.jg.oldguns.client.model.itemmodel.AbstractGunModel;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.client.model.player.JgHumanoidModel;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.network.ConsumeItemMessage;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;
import com.jg.oldguns.utils.InventoryUtils;
import com.jg.oldguns.utils.MeleeHelper;
import com.jg.oldguns.utils.NBTUtils;
import com.jg.oldguns.utils.ReloadUnloadUtils;
import com.jg.oldguns.utils.Utils;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class Kar98kModel extends AbstractGunModel {
    /**
     * The four animations stay null until initAnimations runs. onAnimationTick compares the
     * animator's current animation to these fields by reference to decide which sound or reload
     * event a tick fires.
     */
    private Animation LOOK;
    private Animation HIT;
    /**
     * A repeating animation, so its cycle count can change per reload. canReload rewrites the
     * count before each reload starts.
     */
    private RepetitiveAnimation RELOAD;
    private Animation SHOOT;

    /**
     * The client handler passed in becomes the `client` that render and onAnimationTick use for
     * the recoil, aim and sprint handlers, the player renderer and melee hits.
     */
    public Kar98kModel(ClientHandler client) {
        super(client);
    }

    /**
     * Returns the same pose for every stack, loaded or empty.
     */
    @Override
    public JgHumanoidModel.ArmPose getArmPose(ItemStack stack) {
        return JgHumanoidModel.ArmPose.CROSSBOW_HOLD;
    }

    /**
     * Left empty, so the pose from getArmPose is used with no per-arm adjustment.
     */
    @Override
    public <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose pose, ItemStack stack, JgHumanoidModel<T> model, HumanoidArm arm) {
    }

    /**
     * Gate for reloading; it returns true only when it has also set RELOAD's cycle count, so
     * reload must be preceded by a successful call to this.
     */
    @Override
    public boolean canReload(LocalPlayer player) {
        int bullets = NBTUtils.getBullets(player.m_21205_());
        // 5 is the magazine size. A stack with 5 or more bullets gives toReload <= 0 and is
        // refused at once, so no animation starts on a full gun.
        int toReload = 5 - bullets;
        if (toReload <= 0) {
            return false;
        }
        // toReload is passed along as the wanted amount of BigBullet items, and getTotal is read
        // as the number of rounds to load.
        InventoryUtils.InvData data = InventoryUtils.getTotalCountAndIndexForItem(player, ItemRegistries.BigBullet.get(), toReload);
        // Worked case: with 2 bullets stored, toReload is 3. If getTotal reports 3, the cycle
        // count becomes 2, and onAnimationTick then allows cycles + 1 = 3 push ticks. A total of 0
        // returns false, so no reload starts without ammo.
        if (data.getTotal() > 0) {
            // One round is loaded by the base animation, the rest by repeated cycles
            RELOAD.setCycles(data.getTotal() - 1);
            return true;
        }
        return false;
    }

    /**
     * Builds RELOAD again so the cycle count set in canReload takes effect, then hands it to the
     * animator and starts it.
     */
    @Override
    public void reload(LocalPlayer player) {
        RELOAD.build();
        animator.setAnimation(RELOAD);
        animator.play();
    }

    /**
     * Keeps aiming possible while the bolt is worked after a shot, even when the base rule would
     * refuse it.
     */
    @Override
    public boolean canAim(LocalPlayer player) {
        return super.canAim(player) || animator.getAnimation() == SHOOT;
    }

    @Override
    public Animation getLookAnimAnimation(LocalPlayer player) {
        return LOOK;
    }

    @Override
    public Animation getKickbackAnimAnimation(LocalPlayer player) {
        return HIT;
    }

    /**
     * The rifle has no magazine-out animation, so null is returned.
     */
    @Override
    public Animation getMagOutAnimation(LocalPlayer player) {
        return null;
    }

    /**
     * Registers every named part with its starting transform. traslateRotate and lerpToTransform
     * look parts up by these names, and the animations get them through getPart. Parts listed with
     * all zeros start at rest and only move when an animation keys them, as rightarmhammer does in
     * RELOAD and SHOOT.
     */
    @Override
    public void initParts() {
        // Target transform for aiming. render blends toward it by the aim handler's progress for
        // the held item.
        addPart(new JgModelPart("aim", -0.45200026f, 0.4660005f, 0.35599738f, -0.07330394f, -0.03490658f, 0.0f));
        addPart(new JgModelPart("all", -0.29999998f, 0.13999999f, 0.3999999f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("bullet", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("gun", 0.68399936f, -0.86199945f, -1.1399993f, 0.06981317f, 0.034906585f, 0.0f));
        addPart(new JgModelPart("hammer", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("leftarm", -0.08000008f, -0.2f, -0.7799995f, 0.0f, -1.2217312f, 0.0f));
        addPart(new JgModelPart("leftarmgun", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("leftarmhammer", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("muzzle", 0.65999967f, -0.49999982f, -2.639998f, 0.0f, 0.0f, 0.0f));
        // Kick applied in render, blended by the recoil progress after easeOutBack and applied in
        // full when shouldRenderDefault is true.
        addPart(new JgModelPart("recoil", 0.0f, -0.02f, 0.2f, 0.034906585f, 0.0f, 0.0f));
        addPart(new JgModelPart("recoilaccumulation", 0.0f, 0.0f, 0.15999998f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("rightarm", 0.040000014f, -0.23999998f, -0.1399999f, -0.52359873f, 0.17453296f, 0.6981318f));
        addPart(new JgModelPart("rightarmgun", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("rightarmgunpump", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("rightarmhammer", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        // Target transform for sprinting, blended in by the sprint handler's progress.
        addPart(new JgModelPart("sprint", 0.89999944f, 0.28f, 0.0f, -0.24434608f, 0.9075716f, 0.0f));
    }

    /**
     * Each animation is a chain of keyframes: translate or rotate, then the part, the tick, an
     * easing name and three values, closed by end(). Parts keyed at tick 0 with zeros start from
     * rest.
     */
    @Override
    public void initAnimations() {
        // Runs 90 ticks. The left arm and rightarmgun reach one pose by tick 10 and hold it to 40.
        // They swing to a mirrored pose by 50 and hold it to 80, then return to zero at 90.
        LOOK = new Animation("Look").translate(getPart("leftarm"), 0, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("leftarm"), 0, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarmgun"), 0, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("rightarmgun"), 0, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("leftarm"), 10, "empty", -0.32f, 0.04f, 0.02f).rotate(getPart("leftarm"), 10, "empty", 0.0f, -0.24434611f, 0.0f).translate(getPart("rightarmgun"), 10, "empty", 0.39999992f, 0.33999994f, 0.20000002f).rotate(getPart("rightarmgun"), 10, "empty", 0.0f, 0.0f, -0.593412f).translate(getPart("leftarm"), 40, "empty", -0.32f, 0.04f, 0.02f).rotate(getPart("leftarm"), 40, "empty", 0.0f, -0.24434611f, 0.0f).translate(getPart("rightarmgun"), 40, "empty", 0.39999992f, 0.33999994f, 0.20000002f).rotate(getPart("rightarmgun"), 40, "empty", 0.0f, 0.0f, -0.593412f).translate(getPart("leftarm"), 50, "empty", -0.37999994f, 0.11999997f, 0.5199998f).rotate(getPart("leftarm"), 50, "empty", 0.0f, 0.24434613f, 0.0f).translate(getPart("rightarmgun"), 50, "empty", -0.87999946f, -0.32f, 0.20000002f).rotate(getPart("rightarmgun"), 50, "empty", 0.0f, 0.0f, 0.5934119f).translate(getPart("leftarm"), 80, "empty", -0.37999994f, 0.11999997f, 0.5199998f).rotate(getPart("leftarm"), 80, "empty", 0.0f, 0.24434613f, 0.0f).translate(getPart("rightarmgun"), 80, "empty", -0.87999946f, -0.32f, 0.20000002f).rotate(getPart("rightarmgun"), 80, "empty", 0.0f, 0.0f, 0.5934119f).translate(getPart("leftarm"), 90, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("leftarm"), 90, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarmgun"), 90, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("rightarmgun"), 90, "empty", 0.0f, 0.0f, 0.0f).end();

        // Runs 29 ticks. The arms wind up in small steps through tick 12. At 14 the gun, both arms
        // and "all" jump to a strike pose with easeInOutBack, hold it until 19, and return to zero
        // at 29. onAnimationTick plays the swing sound at tick 8 and lands the hit at 10.
        HIT = new Animation("Hit").translate(getPart("gun"), 0, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("gun"), 0, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("leftarm"), 0, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 0, "easeInOutBack", 0.0f, 0.0f, 0.0f).translate(getPart("all"), 0, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("all"), 0, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("leftarm"), 2, "empty", 0.036000036f, 0.0f, 0.011999959f).translate(getPart("rightarm"), 2, "easeInOutBack", -0.011999999f, -0.011999999f, -0.123999946f).translate(getPart("leftarm"), 4, "empty", 0.13100813f, 0.02f, 0.08241566f).translate(getPart("rightarm"), 4, "easeInOutBack", 0.036f, -0.023999998f, 0.012000168f).translate(getPart("leftarm"), 6, "empty", -0.30019194f, 0.0f, 0.12441554f).translate(getPart("rightarm"), 6, "easeInOutBack", 0.024f, -0.015999999f, 0.008000098f).translate(getPart("leftarm"), 8, "empty", -0.48678386f, 0.0f, 0.32747176f).translate(getPart("rightarm"), 8, "easeInOutBack", -0.087999985f, -0.047999993f, -0.5359997f).translate(getPart("leftarm"), 10, "empty", -0.30690324f, -0.04f, 0.3973041f).translate(getPart("rightarm"), 10, "easeInOutBack", -0.09061077f, -0.04315138f, -0.62578905f).translate(getPart("leftarm"), 12, "empty", -0.31355298f, -0.043975737f, 0.39926666f).translate(getPart("rightarm"), 12, "easeInOutBack", -0.093653284f, -0.041476738f, -0.63642514f).translate(getPart("gun"), 14, "easeInOutBack", 0.0f, 0.0f, -0.7599996f).rotate(getPart("gun"), 14, "easeInOutBack", 0.0f, 2.44346f, -1.1175871E-8f).translate(getPart("leftarm"), 14, "easeInOutBack", -0.6199997f, 0.0f, 0.65999967f).translate(getPart("rightarm"), 14, "easeInOutBack", -0.059999995f, -0.059999995f, -0.6199997f).translate(getPart("all"), 14, "easeInOutBack", -0.55999976f, -0.67999965f, 0.49999982f).rotate(getPart("all"), 14, "easeInOutBack", 0.2792527f, 0.20943953f, 0.41887897f).translate(getPart("gun"), 19, "empty", 0.0f, 0.0f, -0.7599996f).rotate(getPart("gun"), 19, "empty", 0.0f, 2.44346f, -1.1175871E-8f).translate(getPart("leftarm"), 19, "empty", -0.6199997f, 0.0f, 0.65999967f).translate(getPart("rightarm"), 19, "empty", -0.059999995f, -0.059999995f, -0.6199997f).translate(getPart("all"), 19, "empty", -0.55999976f, -0.67999965f, 0.49999982f).rotate(getPart("all"), 19, "empty", 0.2792527f, 0.20943953f, 0.41887897f).translate(getPart("gun"), 29, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("gun"), 29, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("leftarm"), 29, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 29, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("all"), 29, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("all"), 29, "empty", 0.0f, 0.0f, 0.0f).end();

        // Ticks 0 to 44 repeat SHOOT's opening, the right arm going to the bolt and rightarmhammer
        // pulled back at 40. From 55 "all" tilts while the arm makes the loading pushes, and at
        // 150 every part is back at zero. The keyframes at 65 and 105 carry an extra true flag
        // that the others lack. onAnimationTick checks for push ticks from 65 on.
        RELOAD = new RepetitiveAnimation("Reload").translate(getPart("all"), 0, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("all"), 0, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarmhammer"), 0, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 0, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("rightarm"), 0, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarmhammer"), 10, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 10, "empty", 0.18f, 0.0f, 0.0f).rotate(getPart("rightarm"), 10, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarmhammer"), 20, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 20, "empty", 0.35999992f, 0.28f, 0.07999999f).rotate(getPart("rightarm"), 20, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("rightarmhammer"), 25, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 25, "empty", 0.35999992f, 0.28f, 0.07999999f).rotate(getPart("rightarm"), 25, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("rightarmhammer"), 30, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 30, "easeInCirc", 0.35999992f, 0.31999996f, 0.07999999f).rotate(getPart("rightarm"), 30, "easeInCirc", 0.0f, 0.17453294f, 0.0f).translate(getPart("all"), 38, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("all"), 40, "empty", 0.0f, 0.0f, 0.02f).translate(getPart("rightarmhammer"), 40, "easeOutBack", 0.0f, 0.0f, 0.11999997f).translate(getPart("rightarm"), 40, "empty", 0.35999992f, 0.31999996f, 0.07999999f).rotate(getPart("rightarm"), 40, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("all"), 44, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("all"), 44, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarmhammer"), 45, "empty", 0.0f, 0.0f, 0.11999997f).translate(getPart("all"), 55, "empty", 0.28f, 0.0f, 0.11999998f).rotate(getPart("all"), 55, "empty", 0.0f, 0.0f, -0.27925268f).translate(getPart("rightarmhammer"), 55, "empty", 0.0f, 0.0f, 0.11999997f).translate(getPart("rightarm"), 55, "empty", 0.35999992f, 0.31999996f, 0.07999999f).rotate(getPart("rightarm"), 55, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("all"), 65, "empty", 0.28f, 0.0f, 0.11999998f, true).rotate(getPart("all"), 65, "empty", 0.0f, 0.0f, -0.27925268f, true).translate(getPart("rightarmhammer"), 65, "empty", 0.0f, 0.0f, 0.11999997f, true).translate(getPart("rightarm"), 65, "empty", 0.33999994f, 0.3799999f, -0.2f, true).rotate(getPart("rightarm"), 65, "empty", 0.0f, 0.17453294f, 0.0f, true).translate(getPart("rightarm"), 70, "easeOutQuint", 0.3411f, 0.47669965f, -0.18459931f).rotate(getPart("rightarm"), 70, "easeOutQuint", 0.0f, 0.17453294f, 0.0f).translate(getPart("rightarm"), 75, "empty", 0.3411f, 0.37669975f, -0.18459931f).rotate(getPart("rightarm"), 75, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("rightarm"), 80, "empty", 0.3411f, 0.37669975f, -0.18459931f).rotate(getPart("rightarm"), 80, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("rightarm"), 90, "easeOutBack", 0.33999994f, 0.29999998f, -0.2f).rotate(getPart("rightarm"), 90, "easeOutBack", 0.0f, 0.17453294f, 0.0f).translate(getPart("rightarm"), 95, "empty", 0.33999994f, 0.29999998f, -0.2f).rotate(getPart("rightarm"), 95, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("all"), 105, "empty", 0.28f, 0.0f, 0.11999998f, true).rotate(getPart("all"), 105, "empty", 0.0f, 0.0f, -0.27925268f, true).translate(getPart("rightarmhammer"), 105, "empty", 0.0f, 0.0f, 0.11999997f, true).translate(getPart("rightarm"), 105, "easeOutBack", 0.33999994f, 0.28f, -0.26000002f, true).rotate(getPart("rightarm"), 105, "easeOutBack", 0.0f, 0.17453294f, 0.0f, true).translate(getPart("rightarmhammer"), 115, "empty", 0.0f, 0.0f, 0.11999997f).translate(getPart("rightarm"), 115, "empty", 0.35999992f, 0.31999996f, 0.07999999f).rotate(getPart("rightarm"), 115, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("rightarm"), 120, "empty", 0.35999992f, 0.31999996f, 0.07999999f).rotate(getPart("rightarm"), 120, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("rightarmhammer"), 125, "easeOutBack", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 125, "easeOutCirc", 0.35999992f, 0.28f, 0.07999999f).rotate(getPart("rightarm"), 125, "easeOutCirc", 0.0f, 0.17453294f, 0.0f).translate(getPart("rightarmhammer"), 130, "easeOutBack", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 130, "empty", 0.35999992f, 0.28f, 0.07999999f).rotate(getPart("rightarm"), 130, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("all"), 140, "empty", 0.28f, 0.0f, 0.11999998f).rotate(getPart("all"), 140, "empty", 0.0f, 0.0f, -0.27925268f).translate(getPart("rightarm"), 140, "empty", 0.18f, 0.0f, 0.0f).rotate(getPart("rightarm"), 140, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("all"), 150, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("all"), 150, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarmhammer"), 150, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 150, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("rightarm"), 150, "empty", 0.0f, 0.0f, 0.0f).end();

        // Runs 81 ticks: the right arm reaches the bolt by 30, rightarmhammer moves out at 40,
        // holds through 45, returns by 55, and the arm eases back to zero by 81. onAnimationTick
        // times the bolt sounds at 33 and 47.
        SHOOT = new Animation("Shoot").translate(getPart("all"), 0, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarmhammer"), 0, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 0, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("rightarm"), 0, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarmhammer"), 10, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 10, "empty", 0.18f, 0.0f, 0.0f).rotate(getPart("rightarm"), 10, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarmhammer"), 20, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 20, "empty", 0.35999992f, 0.28f, 0.07999999f).rotate(getPart("rightarm"), 20, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("rightarmhammer"), 25, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 25, "empty", 0.35999992f, 0.28f, 0.07999999f).rotate(getPart("rightarm"), 25, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("rightarmhammer"), 30, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 30, "easeInCirc", 0.35999992f, 0.31999996f, 0.07999999f).rotate(getPart("rightarm"), 30, "easeInCirc", 0.0f, 0.17453294f, 0.0f).translate(getPart("all"), 38, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("all"), 40, "empty", 0.0f, 0.0f, 0.02f).translate(getPart("rightarmhammer"), 40, "easeOutBack", 0.0f, 0.0f, 0.11999997f).translate(getPart("rightarm"), 40, "empty", 0.35999992f, 0.31999996f, 0.07999999f).rotate(getPart("rightarm"), 40, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("all"), 44, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarmhammer"), 45, "empty", 0.0f, 0.0f, 0.11999997f).translate(getPart("rightarm"), 45, "empty", 0.35999992f, 0.31999996f, 0.07999999f).rotate(getPart("rightarm"), 45, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("rightarmhammer"), 55, "easeOutBack", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 55, "empty", 0.35999992f, 0.31999996f, 0.07999999f).rotate(getPart("rightarm"), 55, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("rightarmhammer"), 60, "easeOutBack", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 60, "empty", 0.35999992f, 0.31999996f, 0.07999999f).rotate(getPart("rightarm"), 60, "empty", 0.0f, 0.17453294f, 0.0f).translate(getPart("rightarm"), 65, "empty", 0.25792003f, 0.09232007f, 0.043520015f).rotate(getPart("rightarm"), 65, "empty", 0.0f, 0.09494596f, 0.0f).translate(getPart("rightarm"), 68, "empty", 0.15168747f, -0.0024564676f, 0.017698156f).rotate(getPart("rightarm"), 68, "empty", 0.0f, 0.038611393f, 0.0f).translate(getPart("all"), 81, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarmhammer"), 81, "empty", 0.0f, 0.0f, 0.0f).translate(getPart("rightarm"), 81, "empty", 0.0f, 0.0f, 0.0f).rotate(getPart("rightarm"), 81, "empty", 0.0f, 0.0f, 0.0f).end();
    }

    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        // Opens the outer transform scope, closed by the m_85849_ at the end, so none of the
        // model's transforms leak into later rendering.
        matrix.m_85836_();
        // Recoil progress for this gun. It drives the easeOutBack blend of the recoil part below.
        float p = client.getRecoilsHandler().getProgress(gun);
        Easing easing = EasingHandler.INSTANCE.getEasing("easeOutBack");
        shootAndRecoilTransformation(matrix, easing);
        // Applied before "all", aim and sprint, so the kick carries into every piece drawn
        // afterwards.
        lerpToTransform("recoil", matrix, easing.get(p));
        if (client.shouldRenderDefault()) {
            traslateRotate("recoil", matrix);
        }
        // "all" comes after recoil and before the aim and sprint blends, and it is the part that
        // HIT and RELOAD key to move the whole view.
        traslateRotate("all", matrix);
        breath(matrix, 0.01f);
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.m_41720_()));
        lerpToTransform("sprint", matrix, client.getSprintHandler().getProgress(stack.m_41720_()));
        // Each piece is drawn inside its own m_85836_/m_85849_ pair, so the arm and gun part
        // transforms of one piece do not add onto the next.
        matrix.m_85836_();
        traslateRotate("rightarmhammer", matrix);
        traslateRotate("rightarmgun", matrix);
        // The right arm stacks rightarmhammer and rightarmgun before its own part, so it follows
        // the bolt motion that RELOAD and SHOOT key on rightarmhammer.
        traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.playerRenderer);
        matrix.m_85849_();
        matrix.m_85836_();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmhammer", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.playerRenderer);
        matrix.m_85849_();
        // The gun takes both leftarmgun and rightarmgun, so either arm's gun part moves the gun
        // with it.
        matrix.m_85836_();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.m_85849_();
        // The hammer stacks every hand part, then gun, then its own hammer part. It moves with the
        // gun and also with rightarmhammer, the part the bolt animations pull back.
        matrix.m_85836_();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmhammer", matrix);
        traslateRotate("rightarmhammer", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("hammer", matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:special/kar98k_hammer");
        matrix.m_85849_();
        // Drawn after the inner pairs close but still inside the outer one, so the flash gets
        // recoil, "all", aim and sprint but no arm or gun part transforms.
        muzzleFlash(matrix, impl);
        matrix.m_85849_();
    }

    @Override
    public void onAnimationEnd(Animation anim) {
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    /**
     * The current animation is read from the animator instead of the anim argument. Ticks are
     * compared for exact equality, so an event fires only on a tick that lands exactly on that
     * value.
     */
    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        Animation animation = animator.getAnimation();
        if (animation == HIT) {
            if (tick == 8) {
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if (tick == 10) {
                // Performs the melee hit two ticks after the swing sound, at the moment HIT is
                // close to its strike pose.
                MeleeHelper.hit(client, 7);
            }
        } else if (animation == SHOOT) {
            if (tick == 33) {
                Utils.playSoundOnServer(SoundRegistries.KARKBACK.get());
            } else if (tick == 47) {
                Utils.playSoundOnServer(SoundRegistries.KARKFORWARD.get());
            }
        } else if (animation == RELOAD) {
            // Bolt-back sound at 32, just before rightarmhammer is pulled at 40 in RELOAD.
            if (tick == 32) {
                Utils.playSoundOnServer(SoundRegistries.KARKBACK.get());
            } else if (isRepTick(65, 97, tick, 50, RELOAD.getCycles() + 1)) {
                // Each repeated push loads one round and consumes it from the inventory
                Utils.playSoundOnServer(SoundRegistries.KARKPUSH.get());
                // Looks the ammo up again at each push, because the inventory may have changed
                // since canReload. -1 means no BigBullet item was found.
                int index = InventoryUtils.getIndexForItem(Minecraft.m_91087_().f_91074_, ItemRegistries.BigBullet.get());
                if (index != -1) {
                    // Adds the bullet on the client and asks the server to consume one item from
                    // the slot it found, packed as {index, 1}.
                    ReloadUnloadUtils.addBullet();
                    OldGuns.channel.sendToServer(new ConsumeItemMessage(new int[]{index, 1}));
                } else {
                    // With no ammo left, the reload stops early and keeps the bullets already
                    // added.
                    quitAnimation();
                }
            } else if (tick == RELOAD.getDuration() - 34) {
                Utils.playSoundOnServer(SoundRegistries.KARKFORWARD.get());
            }
        }
    }

    /**
     * List.of rejects null elements, so this must not be called before initAnimations has filled
     * the four fields.
     */
    @Override
    public List<Animation> getAnimations() {
        return List.of(LOOK, HIT, RELOAD, SHOOT);
    }

    @Override
    public boolean canShoot(LocalPlayer player) {
        // Both branches require no running animation and no cooldown. The first branch also needs
        // enough bullets. The second replaces the bullet check with m_7500_ on the player.
        return (enoughBullets() && animationIsNull() && !cooldown(player)) || (player.m_7500_() && !cooldown(player) && animationIsNull());
    }

    /**
     * Nothing runs right after a shot. The bolt animation waits for cooldownFinished.
     */
    @Override
    public void afterShoot(LocalPlayer player) {
    }

    @Override
    public void cooldownFinished(LocalPlayer player) {
        // Starts the bolt cycle once the shot cooldown ends, and canAim accepts aiming while SHOOT
        // is the current animation.
        animator.setAnimation(SHOOT);
        animator.play();
    }
}
