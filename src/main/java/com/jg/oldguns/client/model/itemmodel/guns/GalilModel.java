/*
 * Drives the first-person view of a held Galil rifle. It defines named model parts, builds five
 * keyframe animations over them, draws the arms, gun, hammer and magazine each through a chain of
 * those parts, and triggers sounds and inventory changes at fixed animation ticks. initParts has
 * to run before initAnimations, because every keyframe looks up its part by name. reload starts
 * one of the two reload animations on the inherited animator, and the getters expose the look,
 * melee and unload animations, which onAnimationTick recognises by reference. The held stack's mag
 * path is the shared state: it picks the reload animation and decides whether the magazine is
 * drawn, and the reload and unload ticks call into ReloadUnloadUtils.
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
 * Gun model with a fixed crossbow arm pose, ammo- and cooldown-gated firing and magazine
 * reloading; animator, client, gun and the part-transform helpers used throughout come from
 * AbstractGunModel.
 */
public class GalilModel extends AbstractGunModel {

    /**
     * All five are null until initAnimations runs. onAnimationTick tells them apart by reference,
     * so each must stay the single instance built there.
     */
    Animation LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT;

    /**
     * The client handler goes to the superclass; render and the tick code reach it as client.
     */
    public GalilModel(ClientHandler client) {
        super(client);
    }

    @Override
    public JgHumanoidModel.ArmPose getArmPose(ItemStack stack) {
        return JgHumanoidModel.ArmPose.CROSSBOW_HOLD;
    }

    @Override
    public <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose armPose, ItemStack stack, JgHumanoidModel<T> model, HumanoidArm hand) {}

    @Override
    public boolean canReload(LocalPlayer player) {
        // A result of -1 is treated as not found, so reloading is allowed whenever any GALILMAG is
        // located in the player's inventory.
        return InventoryUtils.getIndexForItem(player, ItemRegistries.GALILMAG.get()) != -1;
    }

    @Override
    public void reload(LocalPlayer player) {
        // An empty mag path on the item from player.m_21205_() selects the no-mag reload. The
        // early return stops RELOAD_WITH_MAG from replacing it.
        if (NBTUtils.getMagPath(player.m_21205_()).equals(""))
        {
            animator.setAnimation(RELOAD_NO_MAG);
            animator.play();
            return;
        }

        // With a mag path present, the swap animation plays; its tick 58 calls changeMag instead
        // of loadMag.
        animator.setAnimation(RELOAD_WITH_MAG);
        animator.play();
    }

    @Override
    public Animation getLookAnimAnimation(LocalPlayer player) {
        // The look animation is the same whatever the player's state.
        return LOOK;
    }

    @Override
    public Animation getKickbackAnimAnimation(LocalPlayer player) {
        // The kickback request returns the melee animation, whose tick 26 calls MeleeHelper.hit.
        return HIT;
    }

    @Override
    public Animation getMagOutAnimation(LocalPlayer player) {
        // The unload animation, whose ticks 8 and 20 call restoreMag and setMag.
        return MAGOUT;
    }

    @Override
    public void initParts() {
        // render lerps toward this part by the aim handler's progress for the held item.
        this.addPart(new JgModelPart("aim", -0.35600054f, 0.45800036f, 0.42599744f,-0.11170116f, -0.03490658f, 0));
        this.addPart(new JgModelPart("all", -0.3799999f, 0.16f, 0.41999987f,0, 0, 0));
        // Offset of the gun itself; render applies it to the gun, the hammer and the magazine, but
        // not to the arms.
        this.addPart(new JgModelPart("gun", 0.89999944f, -0.87999946f, -1.1799992f,0.06981317f, 0.034906585f, 0));
        // The all-zero parts add no offset until a keyframe moves them; for example, hammer sits
        // at 0 until LOOK moves it to 0.16 on its third value at tick 85.
        this.addPart(new JgModelPart("gunwithhammer", 0,0,0,0,0,0));
        this.addPart(new JgModelPart("hammer", 0,0,0,0,0,0));
        this.addPart(new JgModelPart("leftarm", -0.12000007f, -0.17999999f, -0.6799996f,0, -1.2217312f, 0));
        this.addPart(new JgModelPart("leftarmgun", 0,0,0,0,0,0));
        this.addPart(new JgModelPart("leftarmmag", 0,0,0,0,0,0));
        this.addPart(new JgModelPart("mag", 0,0,0,0,0,0));
        this.addPart(new JgModelPart("muzzle", 0.65999967f, -0.49999982f, -2.2799983f,0, 0, 0));
        // render lerps toward this part by the gun's cooldown progress.
        this.addPart(new JgModelPart("recoil", 0, -0.0020000003f, 0.07200022f,0, 0, 0));
        this.addPart(new JgModelPart("recoilaccumulation", 0, 0, 0.22000001f,0, 0, 0));
        this.addPart(new JgModelPart("rightarm", 0.040000014f, -0.23999998f, -0.1399999f,-0.52359873f, 0.17453296f, 0.6981318f));
        this.addPart(new JgModelPart("rightarmgun", 0,0,0,0,0,0));
        this.addPart(new JgModelPart("rightarmgunpump", 0,0,0,0,0,0));
        // render lerps toward this part by the sprint handler's progress, after aim.
        this.addPart(new JgModelPart("sprint", 1.0799993f, 0.28f, -0.11999998f,-0.24434608f, 0.9075716f, 0));

    }

    @Override
    public void initAnimations() {
        // Inspect animation lasting 150 ticks. The gun rolls out by tick 10 and holds until 40,
        // then swings over by 65. hammer moves to 0.16 at 85 and returns to 0 by 132, and
        // everything eases back to zero at 150. The sound ticks 74 and 127 in onAnimationTick sit
        // one tick before the hammer keyframes at 75 and 128.
        LOOK = new Animation("Look")
        .translate(getPart("rightarm"), 0, "empty", 0, 0, 0)
        .translate(getPart("rightarmgunpump"), 0, "empty", 0, 0, 0)
        .translate(getPart("leftarm"), 0, "empty", 0, 0, 0)
        .rotate(getPart("leftarm"), 0, "empty", 0, 0, 0)
        .translate(getPart("hammer"), 0, "empty", 0, 0, 0)
        .translate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
        .rotate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
        .translate(getPart("leftarm"), 10, "easeInOutSine", 0.26000002f, 0.13999997f, 0.16f)
        .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.5399998f, 0.33999994f, 0.16f)
        .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.4537855f)
        .translate(getPart("leftarm"), 40, "empty", 0.26000002f, 0.13999997f, 0.16f)
        .rotate(getPart("leftarm"), 40, "empty", 0, 0, 0)
        .translate(getPart("rightarmgun"), 40, "empty", 0.5399998f, 0.33999994f, 0.16f)
        .rotate(getPart("rightarmgun"), 40, "empty", 0, 0, -0.4537855f)
        .translate(getPart("leftarm"), 45, "empty", 0.10995199f, 0.079999976f, 0.12534392f)
        .rotate(getPart("leftarm"), 45, "empty", 0.042558122f, 7.5697926e-10f, 0)
        .translate(getPart("leftarm"), 54, "empty", -0.26814103f, 0.15936022f, 0.39204776f)
        .rotate(getPart("leftarm"), 54, "empty", 0.096405804f, 1.7147653e-09f, 0)
        .translate(getPart("leftarm"), 58, "empty", -0.3576932f, 0.21424542f, 0.5417031f)
        .rotate(getPart("leftarm"), 58, "empty", 0.1262684f, 2.24593e-09f, 0)
        .translate(getPart("rightarm"), 65, "easeInOutCirc", 0, 0, 0)
        .translate(getPart("leftarm"), 65, "easeInOutCirc", -0.37999994f, 0.13999997f, 0.57999974f)
        .rotate(getPart("leftarm"), 65, "easeInOutCirc", 0.2094395f, 3.7252903e-09f, 0)
        .translate(getPart("rightarmgun"), 65, "easeInOutCirc", -0.3799999f, -1.3599991f, 0.26000002f)
        .rotate(getPart("rightarmgun"), 65, "easeInOutCirc", 1.0122914f, 0, 1.1175871e-08f)
        .translate(getPart("rightarm"), 75, "empty", 0.11999998f, 0.24000002f, -0.3f)
        .translate(getPart("hammer"), 75, "empty", 0, 0, 0)
        .translate(getPart("rightarmgunpump"), 83, "empty", 0, 0, 0)
        .translate(getPart("rightarm"), 85, "empty", 0.13999999f, 0.24000002f, -0.040000014f)
        .translate(getPart("rightarmgunpump"), 85, "empty", 0, 0, 0.02f)
        .translate(getPart("hammer"), 85, "empty", 0, 0, 0.16f)
        .translate(getPart("rightarmgunpump"), 90, "empty", 0, 0, 0)
        .translate(getPart("rightarm"), 95, "empty", 0.3999999f, 0.24000002f, -0.04000002f)
        .translate(getPart("rightarm"), 110, "empty", 0.3999999f, 0.24000002f, -0.04000002f)
        .translate(getPart("rightarm"), 120, "empty", 0.55999976f, 0.24000002f, -0.04000002f)
        .translate(getPart("rightarmgunpump"), 124, "empty", 0, 0, 0)
        .translate(getPart("leftarm"), 124, "empty", -0.37999994f, 0.13999997f, 0.57999974f)
        .rotate(getPart("leftarm"), 124, "empty", 0.2094395f, 3.7252903e-09f, 0)
        .translate(getPart("rightarmgunpump"), 126, "empty", -0.02f, 0, 0.000151176f)
        .translate(getPart("leftarm"), 126, "empty", -0.39999992f, 0.13999997f, 0.57999974f)
        .rotate(getPart("leftarm"), 126, "empty", 0.2094395f, 3.7252903e-09f, 0)
        .translate(getPart("hammer"), 128, "empty", 0, 0, 0.1559978f)
        .translate(getPart("rightarm"), 130, "easeInOutBack", 0.14f, 0.22000001f, -2.2351742e-08f)
        .translate(getPart("rightarmgunpump"), 130, "empty", 0, 0, 0)
        .translate(getPart("leftarm"), 130, "empty", -0.37999994f, 0.13999997f, 0.57999974f)
        .rotate(getPart("leftarm"), 130, "empty", 0.2094395f, 3.7252903e-09f, 0)
        .translate(getPart("hammer"), 132, "easeInCirc", 0, 0, 0)
        .translate(getPart("rightarm"), 135, "empty", 0.14f, 0.22000001f, -2.2351742e-08f)
        .translate(getPart("rightarm"), 140, "empty", 0.14f, 0.22000001f, -2.2351742e-08f)
        .translate(getPart("leftarm"), 140, "empty", -0.37999994f, 0.13999997f, 0.57999974f)
        .rotate(getPart("leftarm"), 140, "empty", 0.2094395f, 3.7252903e-09f, 0)
        .translate(getPart("rightarmgun"), 140, "empty", -0.3799999f, -1.3599991f, 0.26000002f)
        .rotate(getPart("rightarmgun"), 140, "empty", 1.0122914f, 0, 1.1175871e-08f)
        .translate(getPart("rightarm"), 150, "easeInOutSine", 0, 0, 0)
        .translate(getPart("leftarm"), 150, "easeInOutSine", 0, 0, 0)
        .rotate(getPart("leftarm"), 150, "easeInOutSine", 0, 0, 0)
        .translate(getPart("hammer"), 150, "easeInOutSine", 0, 0, 0)
        .translate(getPart("rightarmgun"), 150, "easeInOutSine", 0, 0, 0)
        .rotate(getPart("rightarmgun"), 150, "easeInOutSine", 0, 0, 0)
        .end();

        // Melee animation lasting 52 ticks. The hands shift back, and the gun part turns by about
        // 3.07 on its second rotation value by tick 17. The whole view lunges with easeInOutBack
        // between 22 and 27, and every part returns to zero at 52. onAnimationTick plays the swing
        // at 21 and lands the hit at 26, inside that lunge.
        HIT = new Animation("Hit")
        .translate(getPart("gun"), 0, "easeInOutSine", 0, 0, 0)
        .rotate(getPart("gun"), 0, "easeInOutSine", 0, 0, 0)
        .translate(getPart("all"), 0, "easeInOutSine", 0, 0, 0)
        .rotate(getPart("all"), 0, "easeInOutSine", 0, 0, 0)
        .translate(getPart("rightarm"), 0, "easeInOutSine", 0, 0, 0)
        .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
        .translate(getPart("rightarm"), 3, "easeInOutSine", -0.11599999f, 0, 0.023999995f)
        .translate(getPart("leftarm"), 3, "easeInOutSine", -0.4159999f, 0, 0.1159999f)
        .translate(getPart("rightarm"), 6, "easeInOutSine", -0.17200002f, -0.02f, 0.047999993f)
        .translate(getPart("leftarm"), 6, "easeInOutSine", -0.7369996f, 0, 0.36199975f)
        .translate(getPart("rightarm"), 9, "easeInOutSine", -0.15466668f, -0.03333333f, 0.03866665f)
        .translate(getPart("leftarm"), 9, "easeInOutSine", -0.67133296f, 0, 0.6813328f)
        .translate(getPart("rightarm"), 12, "easeInOutSine", -0.14733332f, 0.0033333339f, -0.120666675f)
        .translate(getPart("leftarm"), 12, "easeInOutSine", -0.36566654f, 0, 0.73066616f)
        .translate(getPart("gun"), 17, "easeInOutSine", -0.6399997f, 0, -0.43999985f)
        .rotate(getPart("gun"), 17, "easeInOutSine", 0, 3.071775f, 1.8626451e-08f)
        .translate(getPart("all"), 17, "easeInOutSine", 0, 0, 0)
        .rotate(getPart("all"), 17, "easeInOutSine", 0, 0, 0)
        .translate(getPart("rightarm"), 17, "easeInOutSine", -0.18f, 0, -0.28f)
        .translate(getPart("leftarm"), 17, "easeInOutSine", -0.18f, 0, 0.77999955f)
        .translate(getPart("all"), 22, "easeInOutSine", -0.13999997f, 0, 0.5399998f)
        .rotate(getPart("all"), 22, "easeInOutSine", 0, 0, 0)

        .translate(getPart("gun"), 27, "easeInOutSine", -0.63670814f, 0, -0.4377369f)
        .rotate(getPart("gun"), 27, "easeInOutSine", 0, 3.0559766f, 1.8530654e-08f)
        .translate(getPart("all"), 27, "easeInOutBack", 0.1f, -0.20000002f, 0.28000003f)
        .rotate(getPart("all"), 27, "easeInOutBack", 0.2792527f, 0.10471975f, 0)
        .translate(getPart("rightarm"), 27, "easeInOutSine", -0.17907426f, 0, -0.27855992f)
        .translate(getPart("leftarm"), 27, "easeInOutSine", -0.17907426f, 0, 0.7759879f)
        .translate(getPart("gun"), 35, "easeInOutSine", -0.63670814f, 0, -0.4377369f)
        .rotate(getPart("gun"), 35, "easeInOutSine", 0, 3.0559766f, 1.8530654e-08f)
        .translate(getPart("all"), 35, "empty", 0.1f, -0.20000002f, 0.28000003f)
        .rotate(getPart("all"), 35, "empty", 0.2792527f, 0.10471975f, 0)
        .translate(getPart("rightarm"), 35, "easeInOutSine", -0.17907426f, 0, -0.27855992f)
        .translate(getPart("leftarm"), 35, "easeInOutSine", -0.17907426f, 0, 0.7759879f)
        .translate(getPart("rightarm"), 39, "easeInOutSine", -0.17093511f, 0, -0.06367675f)
        .translate(getPart("leftarm"), 39, "easeInOutSine", -0.5109349f, 0, 0.8073847f)
        .translate(getPart("rightarm"), 43, "easeInOutSine", -0.19084513f, 0, 0.018707978f)
        .translate(getPart("leftarm"), 43, "easeInOutSine", -0.67132205f, 0, 0.52355915f)
        .translate(getPart("rightarm"), 47, "easeInOutSine", -0.15393864f, 0, 0.009208523f)
        .translate(getPart("leftarm"), 47, "easeInOutSine", -0.49044093f, 0.02f, 0.21770856f)
        .translate(getPart("gun"), 52, "easeInOutSine", 0, 0, 0)
        .rotate(getPart("gun"), 52, "easeInOutSine", 0, 0, 0)
        .translate(getPart("all"), 52, "easeInOutSine", 0, 0, 0)
        .rotate(getPart("all"), 52, "easeInOutSine", 0, 0, 0)
        .translate(getPart("rightarm"), 52, "easeInOutSine", 0, 0, 0)
        .translate(getPart("leftarm"), 52, "easeInOutSine", 0, 0, 0)
        .end();


        // Magazine swap animation lasting 70 ticks. leftarmmag reaches (-0.58, -0.44, 0) at tick
        // 20, holds until 50, and returns to zero by 60. The changeMag call at 58 therefore falls
        // during the return. The sound ticks 8 and 58 match rightarmgunpump keyframes that begin
        // its small nudges on the second value.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
        .translate(getPart("leftarm"), 0, "empty", 0, 0, 0)
        .translate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
        .rotate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
        .translate(getPart("hammer"), 0, "empty", 0, 0, 0)
        .translate(getPart("rightarmgunpump"), 0, "empty", 0, 0, 0)
        .translate(getPart("leftarmmag"), 0, "empty", 0, 0, 0)
        .translate(getPart("rightarmgunpump"), 8, "empty", 0, 0, 0)
        .translate(getPart("leftarm"), 10, "easeInOutSine", 0.11999998f, 0, 0.31999996f)
        .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.33999994f, 0.29999998f, 0.059999995f)
        .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0,  0, -0.34906584f)
        .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0, 0, 0)
        .translate(getPart("rightarmgunpump"), 12, "empty", 0, -0.02f, 0)
        .translate(getPart("rightarmgunpump"), 16, "empty", 0, 0, 0)
        .translate(getPart("leftarmmag"), 20, "empty", -0.57999974f, -0.43999985f, 0)
        .translate(getPart("leftarmmag"), 40, "empty", -0.57999974f, -0.43999985f, 0)
        .translate(getPart("leftarmmag"), 50, "empty", -0.57999974f, -0.43999985f, 0)
        .translate(getPart("rightarmgunpump"), 58, "empty", 0, 0, 0)
        .translate(getPart("leftarm"), 60, "easeInCirc", 0.11999998f, 0, 0.31999996f)
        .translate(getPart("rightarmgun"), 60, "easeInCirc", 0.33999994f, 0.29999998f, 0.059999995f)
        .rotate(getPart("rightarmgun"), 60, "easeInCirc", 0,  0, -0.34906584f)
        .translate(getPart("leftarmmag"), 60, "easeInCirc", 0, 0, 0)
        .translate(getPart("rightarmgunpump"), 62, "empty", -1.6067606e-06f, 0.019349994f, 1.21451365e-08f)

        .translate(getPart("rightarmgunpump"), 66, "empty", 0, 0, 0)
        .translate(getPart("leftarm"), 70, "easeInOutSine", 0, 0, 0)
        .translate(getPart("rightarmgun"), 70, "easeInOutSine", 0, 0, 0)
        .rotate(getPart("rightarmgun"), 70, "easeInOutSine", 0, 0, 0)
        .translate(getPart("rightarmgunpump"), 70, "easeInOutSine", 0, 0, 0)
        .translate(getPart("leftarmmag"), 70, "easeInOutSine", 0, 0, 0)
        .end();

        // Load animation lasting 105 ticks, used when the mag path is empty. It repeats the
        // magazine travel of RELOAD_WITH_MAG up to tick 60, with loadMag at 58. It then adds a
        // hammer move to 0.12 between 70 and 80, held until 87 and back by 92; the back sound at
        // 78 plays just before that move finishes.
        RELOAD_NO_MAG = new Animation("Reload no mag")
        .translate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
        .rotate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
        .translate(getPart("hammer"), 0, "empty", 0, 0, 0)
        .translate(getPart("rightarmgunpump"), 0, "empty", 0, 0, 0)
        .translate(getPart("leftarm"), 0, "empty", 0, 0, 0)
        .translate(getPart("leftarmmag"), 0, "empty", 0, 0, 0)
        .translate(getPart("rightarmgunpump"), 8, "empty", -4.9438328e-05f, 0, 3.7369318e-07f)
        .translate(getPart("rightarmgun"), 10, "easeInCirc", 0.33999994f, 0.29999998f, 0.059999995f)
        .rotate(getPart("rightarmgun"), 10, "easeInCirc", 0,  0, -0.34906584f)
        .translate(getPart("leftarm"), 10, "empty", 0, 0, 0)
        .translate(getPart("leftarmmag"), 10, "easeInCirc", 0, 0, 0)
        .translate(getPart("rightarmgunpump"), 12, "empty", -4.9438328e-05f, -0.02f, 3.7369318e-07f)
        .translate(getPart("rightarmgunpump"), 16, "empty", 0, 0, 0)
        .translate(getPart("leftarm"), 20, "empty", -0.073137075f, -0.29999998f, 0.018301105f)
        .translate(getPart("leftarmmag"), 20, "empty", -0.57999974f, -0.43999985f, 0)
        .translate(getPart("leftarmmag"), 40, "empty", -0.57999974f, -0.43999985f, 0)
        .translate(getPart("leftarmmag"), 50, "empty", -0.57999974f, -0.43999985f, 0)
        .translate(getPart("rightarmgunpump"), 58, "empty", 0, 0, 0)
        .translate(getPart("rightarmgun"), 60, "easeInCirc", 0.33999994f, 0.29999998f, 0.059999995f)
        .rotate(getPart("rightarmgun"), 60, "easeInCirc", 0,  0, -0.34906584f)
        .translate(getPart("leftarm"), 60, "easeInCirc", 0.11999998f, 0, 0.31999996f)
        .translate(getPart("leftarmmag"), 60, "easeInCirc", 0, 0, 0)

        .translate(getPart("rightarmgunpump"), 62, "empty", -1.6067606e-06f, 0.019349994f, 1.21451365e-08f)

        .translate(getPart("rightarmgunpump"), 66, "empty", 0, 0, 0)

        .translate(getPart("rightarmgun"), 70, "empty", -0.4935999f, -0.73199964f, 0.05759999f)
        .rotate(getPart("rightarmgun"), 70, "empty", 0, 0, 0.81681436f)
        .translate(getPart("hammer"), 70, "empty", 0, 0, 0)
        .translate(getPart("leftarm"), 70, "empty", -0.30374002f, 0.13999999f, 0.29249984f)
        .translate(getPart("rightarmgunpump"), 78, "empty", 0, 0, 0)
        .translate(getPart("hammer"), 80, "easeInBack", 0, 0, 0.11999998f)
        .translate(getPart("rightarmgunpump"), 80, "empty", -4.4199965e-08f, 0.0005322937f, 0.02f)
        .translate(getPart("leftarm"), 80, "easeInBack", -0.3048f, 0.11999998f, 0.38719985f)

        .translate(getPart("hammer"), 85, "empty", 0, 0, 0.11999998f)
        .translate(getPart("rightarmgunpump"), 85, "empty", 0, 0, 0)
        .translate(getPart("leftarm"), 85, "empty", -0.3048f, 0.11999998f, 0.38719985f)
        .translate(getPart("hammer"), 87, "empty", 0, 0, 0.11999998f)
        .translate(getPart("hammer"), 92, "empty", 0, 0, 0)
        .translate(getPart("rightarmgun"), 95, "empty", -0.4935999f, -0.73199964f, 0.05759999f)
        .rotate(getPart("rightarmgun"), 95, "empty", 0, 0, 0.81681436f)
        .translate(getPart("leftarm"), 95, "easeOutBack", -0.5447998f, 0.11999998f, 0.38719985f)
        .translate(getPart("rightarmgun"), 105, "empty", 0, 0, 0)
        .rotate(getPart("rightarmgun"), 105, "empty", 0, 0, 0)
        .translate(getPart("hammer"), 105, "empty", 0, 0, 0)
        .translate(getPart("leftarm"), 105, "empty", 0, 0, 0)
        .translate(getPart("leftarmmag"), 105, "empty", 0, 0, 0)
        .end();

        // Unload animation lasting 30 ticks. leftarmmag moves out to (-0.58, -0.44, 0) by tick 20
        // and eases back to zero by 30. restoreMag runs at 8, and setMag is called at 20, the tick
        // the hand reaches its furthest point.
        MAGOUT = new Animation("Mag out")
        .translate(getPart("hammer"), 0, "empty", 0, 0, 0)
        .translate(getPart("rightarmgunpump"), 0, "empty", 0, 0, 0)
        .translate(getPart("leftarmmag"), 0, "empty", 0, 0, 0)
        .translate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
        .rotate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
        .translate(getPart("leftarm"), 0, "empty", 0, 0, 0)
        .translate(getPart("rightarmgunpump"), 8, "empty", 0, 0, 0)
        .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0, 0, 0)
        .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.33999994f, 0.29999998f, 0.059999995f)
        .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0,  0, -0.34906584f)
        .translate(getPart("leftarm"), 10, "easeInOutSine", 0.11999998f, 0, 0.31999996f)
        .translate(getPart("rightarmgunpump"), 12, "empty", 0, -0.02f, 0)
        .translate(getPart("rightarmgunpump"), 16, "empty", 0, 0, 0)
        .translate(getPart("hammer"), 20, "empty", 0, 0, 0)
        .translate(getPart("rightarmgunpump"), 20, "empty", 0, 0, 0)
        .translate(getPart("leftarmmag"), 20, "empty", -0.57999974f, -0.43999985f, 0)
        .translate(getPart("rightarmgun"), 20, "easeInOutSine", 0.33999994f, 0.29999998f, 0.059999995f)
        .rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0,  0, -0.34906584f)
        .translate(getPart("leftarm"), 20, "easeInOutSine", 0.11999998f, 0, 0.31999996f)
        .translate(getPart("hammer"), 30, "easeInOutSine", 0, 0, 0)
        .translate(getPart("rightarmgunpump"), 30, "easeInOutSine", 0, 0, 0)
        .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
        .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
        .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
        .translate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
        .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
        .translate(getPart("leftarm"), 30, "easeInOutSine", 0, 0, 0)
        .end();






    }

    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        matrix.m_85836_();

        Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");
        // Uses easeInOutSine for the inherited shoot and recoil motion. The view steps that follow
        // are applied in sequence, so reordering them changes the final pose.
        shootAndRecoilTransformation(matrix, easing);
        // Cooldown progress of the gun at index 0 drives both the recoil lerp below and the hammer
        // offset further down.
        float shootProgress = client.getCooldownsHandler().getCooldownPercent(gun, 0);
        lerpToTransform("recoil", matrix, shootProgress);
        // When shouldRenderDefault is true, recoil is applied again at full strength on top of the
        // lerped amount.
        if (client.shouldRenderDefault()) traslateRotate("recoil", matrix);
        traslateRotate("all", matrix);
        breath(matrix, 0.01f);
        // Sprint is applied after aim, so it composes onto the aimed pose.
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.m_41720_()));
        lerpToTransform("sprint", matrix, client.getSprintHandler().getProgress(stack.m_41720_()));

        //rightarm
        matrix.m_85836_();
            // The gun-carrier parts come before the arm's own offset, so a keyframe that moves
            // rightarmgun or rightarmgunpump carries the right hand along with the gun.
            traslateRotate("rightarmgun", matrix);
                traslateRotate("rightarmgunpump", matrix);
            traslateRotate("rightarm", matrix);
            RenderHelper.renderPlayerArm(matrix, buffer, light, 0,0, HumanoidArm.RIGHT, client.playerRenderer);
        matrix.m_85849_();

        //leftarm
        matrix.m_85836_();
            // leftarmmag is chained in, so while a reload moves the magazine, the left hand
            // travels with it.
            traslateRotate("leftarmgun", matrix);
                traslateRotate("leftarmmag", matrix);
            traslateRotate("leftarm", matrix);
            RenderHelper.renderPlayerArm(matrix, buffer, light, 0,0, HumanoidArm.LEFT, client.playerRenderer);
        matrix.m_85849_();

        //gun
        matrix.m_85836_();
            // The gun follows both arm carriers and the pump part before its own gun offset, so it
            // stays in both hands.
            traslateRotate("leftarmgun", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);

            RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.m_85849_();

        matrix.m_85836_();
        easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
        // Pushes the hammer model forward by sin(e * 0.15) on the third axis, where e is the
        // easeOutExpo value of shootProgress. Since 0.15 is small, sin is nearly linear: e = 1
        // gives about 0.149, and e = 0 gives 0.
        matrix.m_85837_(0,0, Math.sin(easing.get(shootProgress) * 0.15f));
            traslateRotate("leftarmgun", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
                traslateRotate("gun", matrix);
                // gunwithhammer and hammer come after gun, so hammer keyframes in LOOK and
                // RELOAD_NO_MAG move only this special model and not the gun item.
                traslateRotate("gunwithhammer", matrix);
                traslateRotate("hammer", matrix);

                // Draws the separate hammer model from the given resource path.
                RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:special/galil_hammer");
        matrix.m_85849_();

        // The magazine is drawn only when the held stack's mag path is non-empty.
        if (!NBTUtils.getMagPath(stack).equals(""))
        {
            matrix.m_85836_();
                // Both arm carriers, including leftarmmag, come before gun and mag. The magazine
                // therefore rides with the left hand while leftarmmag is offset, and sits with the
                // gun when that offset is zero.
                traslateRotate("leftarmgun", matrix);
                traslateRotate("leftarmmag", matrix);
                traslateRotate("rightarmgun", matrix);
                traslateRotate("rightarmgunpump", matrix);
                    traslateRotate("gun", matrix);
                    traslateRotate("mag", matrix);
            // A new GALILMAG stack is drawn each frame; nothing from the held stack's magazine
            // data is passed.
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.GALILMAG.get()), buffer, light);
            matrix.m_85849_();
        }




        // The muzzle flash uses the view transform and the impl buffer rather than buffer.
        muzzleFlash(matrix, impl);


        matrix.m_85849_();
    }

    @Override
    public void onAnimationEnd(Animation anim) {
        // After any animation ends, the held stack is passed to BakedModelHandler.update.
        BakedModelHandler.INSTANCE.update(Utils.handStack());
    }

    @Override
    public void onAnimationStart(Animation anim) {}

    @Override
    public void onAnimationTick(Animation anim, float previousTick, float currentTick) {
        // The animator's current animation is read instead of the anim argument and compared by
        // reference with the five fields. Each branch runs only when currentTick equals its number
        // exactly, and previousTick is not read. Retiming a keyframe means changing the matching
        // number here too.
        Animation animation = animator.getAnimation();

        if (animation == LOOK)
        {
            if (currentTick == 74)
            {
                // Tick 74 comes just before rightarm and hammer keyframes at 75.
                Utils.playSoundOnServer(SoundRegistries.GALILBACK.get());
            }
            else if (currentTick == 127)
            {
                // Tick 127 comes just before the hammer keyframe at 128, which begins its return
                // to zero.
                Utils.playSoundOnServer(SoundRegistries.GALILFORWARD.get());
            }
        }
        else if (animation == HIT)
        {
            if (currentTick == 21)
            {
                // The swing sound plays at 21, one tick before the "all" lunge keyframe at 22.
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            }
            else if (currentTick == 26)
            {
                // The hit is applied at 26, the tick before the lunge peaks at 27; the 6 is passed
                // through as given.
                MeleeHelper.hit(client, 6);
            }
        }
        else if (animation == RELOAD_WITH_MAG)
        {
            if (currentTick == 8)
            {
                // Tick 8 matches the first rightarmgunpump nudge keyframe.
                Utils.playSoundOnServer(SoundRegistries.GALILMAGOUT.get());
            }
            else if (currentTick == 58)
            {
                Utils.playSoundOnServer(SoundRegistries.GALILMAGIN.get());
                // changeMag gets the GALILMAG item and the held stack at 58, while leftarmmag is
                // returning toward zero.
                ReloadUnloadUtils.changeMag(ItemRegistries.GALILMAG.get(), Utils.handStack());
            }
        }
        else if (animation == RELOAD_NO_MAG)
        {
            if (currentTick == 58)
            {
                Utils.playSoundOnServer(SoundRegistries.GALILMAGIN.get());
                // loadMag receives only the magazine item, unlike changeMag, which also takes the
                // held stack.
                ReloadUnloadUtils.loadMag(ItemRegistries.GALILMAG.get());
            }
            else if (currentTick == 78)
            {
                // Tick 78 comes just before the hammer keyframe at 80.
                Utils.playSoundOnServer(SoundRegistries.GALILBACK.get());
            }
        }
        else if (animation == MAGOUT)
        {
            if (currentTick == 8)
            {
                Utils.playSoundOnServer(SoundRegistries.GALILMAGOUT.get());
                // restoreMag runs on the held stack at 8, as the mag starts moving out.
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            }
            else if (currentTick == 20)
            {
                // setMag receives an empty path and 0 at tick 20, when leftarmmag is fully out.
                ReloadUnloadUtils.setMag("", 0);
            }
        }

    }

    @Override
    public List<Animation> getAnimations() {
        // List.of rejects null elements, so calling this before initAnimations throws a
        // NullPointerException.
        return List.of(LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT);
    }

    @Override
    public boolean canShoot(LocalPlayer player) {
        // Normal firing needs no animation running, enough bullets and no cooldown. When
        // player.m_7500_() is true, only the cooldown check applies.
        return (animationIsNull() && enoughBullets() && !cooldown(player)) || (player.m_7500_() && !cooldown(player));
    }

    @Override
    public void afterShoot(LocalPlayer player) {

    }

    @Override
    public void cooldownFinished(LocalPlayer player) {

    }
}
