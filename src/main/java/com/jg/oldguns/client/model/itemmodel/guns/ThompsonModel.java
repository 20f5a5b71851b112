/*
 * Draws the first-person Thompson model on the client and drives its reload, magazine-out, melee
 * and look animations. initParts registers named transform parts. initAnimations builds five
 * keyframed animations that look those parts up by name, so it needs the parts to exist first.
 * render applies the same named parts to the arms, gun, magazine and hammer, which is how one
 * animation moves them together. reload picks a reload animation from the stored mag path, and
 * onAnimationTick fires sounds and magazine changes at fixed ticks inside those animations, so
 * keyframe timing and event ticks have to be edited together.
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
 * Builds on AbstractGunModel, using its inherited animator, client, gun and part helpers; the
 * overrides below supply the Thompson-specific values.
 */
public class ThompsonModel extends AbstractGunModel {
    public ThompsonModel(ClientHandler client) {
        super(client);
    }

    @Override
    public JgHumanoidModel.ArmPose getArmPose(ItemStack stack) {
        // Returns CROSSBOW_HOLD for every stack; the stack argument is not consulted.
        return JgHumanoidModel.ArmPose.CROSSBOW_HOLD;
    }
    @Override
    public <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose pose, ItemStack stack, JgHumanoidModel<T> model, HumanoidArm arm) {

    }

    @Override
    public boolean canReload(LocalPlayer player) {
        // Reload is allowed only when the inventory search finds a THOMPSONMAG item; the
        // comparison treats -1 as the "not found" result, so any other index counts as having a
        // magazine.
        return InventoryUtils.getIndexForItem(player, ItemRegistries.THOMPSONMAG.get())!=-1;
    }

    @Override
    public void reload(LocalPlayer player) {
        // An empty mag path on the stack from player.m_21205_() selects RELOAD_NO_MAG, which
        // inserts a magazine. Any other path selects RELOAD_WITH_MAG, which swaps the fitted one.
        // For example, a stack whose path is "" plays the 120-tick animation, not the 130-tick
        // one.
        if(NBTUtils.getMagPath(player.m_21205_()).equals(""))animator.setAnimation(RELOAD_NO_MAG);
        else animator.setAnimation(RELOAD_WITH_MAG);
        // The animation is chosen before play is called, so play starts whichever of the two
        // animations was set on the line above.
        animator.play();
    }

    /**
     * This getter and the two below hand out the cached animation fields, so they return null
     * until initAnimations has assigned them.
     */
    @Override
    public Animation getLookAnimAnimation(LocalPlayer player) {
        return LOOK;
    }
    @Override
    public Animation getKickbackAnimAnimation(LocalPlayer player) {
        return HIT;
    }
    @Override
    public Animation getMagOutAnimation(LocalPlayer player) {
        return MAGOUT;
    }
    @Override
    public boolean canShoot(LocalPlayer player) {
        // Both branches require that no cooldown is running. Only the first also needs enough
        // bullets and no animation playing. For example, with no ammo, no cooldown and
        // player.m_7500_() true, the second branch returns true. With a cooldown running, both
        // branches are false.
        return (enoughBullets()&&animationIsNull()&&!cooldown(player))||(!cooldown(player)&&player.m_7500_());
    }
    @Override
    public void afterShoot(LocalPlayer player) {
    }
    @Override
    public void cooldownFinished(LocalPlayer player) {

    }
    @Override
    public void initParts() {
        // Each part is registered under a name that getPart and traslateRotate later look up as a
        // string, so renaming a part here means renaming it at every use in this file. Parts given
        // all-zero values start at rest. Some of them, such as hammer and leftarmmag, only move
        // when an animation keys them.
        addPart(new JgModelPart("aim" , -0.2942006f , 0.49199992f , 0.25600058f , -0.11170116f , -0.03490658f , 0f));
        addPart(new JgModelPart("all" , -0.43999985f , 0.16f , 0.26000002f , 0f , 0f , 0f));
        addPart(new JgModelPart("gun" , 0.7179999f , -0.836f , -1.0380193f , 0.132645f , 0.034906585f , 0f));
        addPart(new JgModelPart("gunwithhammer" , 0f , 0f , 0f , 0f , 0f , 0f));
        addPart(new JgModelPart("hammer" , 0f , 0f , 0f , 0f , 0f , 0f));
        addPart(new JgModelPart("hammerrecoil" , 0.0023999996f , -0.0087999925f , 0.082799844f , 0f , 0f , 0f));
        addPart(new JgModelPart("leftarm" , -0.100000076f , -0.17999999f , -0.6999996f , 0f , -1.2217312f , 0f));
        addPart(new JgModelPart("leftarmgun" , 0f , 0f , 0f , 0f , 0f , 0f));
        addPart(new JgModelPart("leftarmmag" , 0f , 0f , 0f , 0f , 0f , 0f));
        addPart(new JgModelPart("mag" , 0f , 0f , 0f , 0f , 0f , 0f));
        addPart(new JgModelPart("muzzle" , 0.65999967f , -0.45999986f , -2.1799984f , 0f , 0f , 0f));
        addPart(new JgModelPart("recoil" , 0f , 0f , 0.04f , 0f , 0f , 0f));
        addPart(new JgModelPart("recoilaccumulation" , 0f , 0f , 0.13999999f , 0f , 0f , 0f));
        addPart(new JgModelPart("rightarm" , 0.040000014f , -0.23999998f , -0.1399999f , -0.52359873f , 0.17453296f , 0.6981318f));
        addPart(new JgModelPart("rightarmgun" , 0f , 0f , 0f , 0f , 0f , 0f));
        addPart(new JgModelPart("rightarmgunpump" , 0f , 0f , 0f , 0f , 0f , 0f));
        addPart(new JgModelPart("sprint" , 0.99999934f , 0.28f , 0f , -0.24434608f , 0.9075716f , 0f));
    }
    /**
     * These five animations stay null until initAnimations runs. The getters and getAnimations
     * return them directly, so they must not be used earlier.
     */
    Animation LOOK;
    Animation HIT;
    Animation RELOAD_WITH_MAG;
    Animation RELOAD_NO_MAG;
    Animation MAGOUT;
    @Override
    public void initAnimations() {
         // Every keyframe uses the "empty" easing, and the first and last keyframes are zero, so
         // the look starts and ends at the rest pose. rightarmgun and leftarm reach one offset by
         // tick 10 and hold it to 60. They swing to the mirrored side by 70, hold to 120 and
         // return to zero at 130.
         LOOK = new Animation("Look")
                .translate(getPart("rightarmgun"),0,"empty",0f,0f,0f)
                .rotate(getPart("rightarmgun"),0,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),0,"empty",0f,0f,0f)
                .translate(getPart("rightarmgun"),10,"empty",0.7199996f,0.45999986f,0f)
                .rotate(getPart("rightarmgun"),10,"empty",0f,0f,-0.48171076f)
                .translate(getPart("leftarm"),10,"empty",-0.69999963f,0f,0f)
                .translate(getPart("rightarmgun"),60,"empty",0.7199996f,0.45999986f,0f)
                .rotate(getPart("rightarmgun"),60,"empty",0f,0f,-0.48171076f)
                .translate(getPart("leftarm"),60,"empty",-0.69999963f,0f,0f)
                .translate(getPart("rightarmgun"),70,"empty",-0.87999946f,-0.22000003f,0.16f)
                .rotate(getPart("rightarmgun"),70,"empty",0f,0f,0.5585053f)
                .translate(getPart("leftarm"),70,"empty",-0.6199997f,0.2f,0.22000001f)
                .translate(getPart("rightarmgun"),120,"empty",-0.87999946f,-0.22000003f,0.16f)
                .rotate(getPart("rightarmgun"),120,"empty",0f,0f,0.5585053f)
                .translate(getPart("leftarm"),120,"empty",-0.6199997f,0.2f,0.22000001f)
                .translate(getPart("rightarmgun"),130,"empty",0f,0f,0f)
                .rotate(getPart("rightarmgun"),130,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),130,"empty",0f,0f,0f)
                .end();
        // Lasts 70 ticks and starts and ends with every keyed part at zero. The arms wind up
        // through tick 25, when the gun is also translated and rotated about y. "all" then moves
        // at 35 and rotates with easeInOutBack by 40. The swing sound at tick 33 and the hit at 38
        // in onAnimationTick fall inside that 35–40 stretch.
        HIT = new Animation("Hit")
                .translate(getPart("leftarm"),0,"empty",0f,0f,0f)
                .translate(getPart("gun"),0,"empty",0f,0f,0f)
                .rotate(getPart("gun"),0,"empty",0f,0f,0f)
                .translate(getPart("rightarm"),0,"empty",0f,0f,0f)
                .translate(getPart("all"),0,"empty",0f,0f,0f)
                .rotate(getPart("all"),0,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),5,"easeInOutSine",-0.4599998f,0.09999999f,0.15199995f)
                .translate(getPart("rightarm"),5,"easeInOutSine",-0.3039999f,0.011999999f,-0.152f)
                .translate(getPart("leftarm"),10,"empty",-0.7849995f,0.085f,0.28399986f)
                .translate(getPart("rightarm"),10,"empty",-0.59299964f,-0.0010000002f,-0.179f)
                .translate(getPart("leftarm"),15,"empty",-0.96333265f,0.04333333f,0.509333f)
                .translate(getPart("rightarm"),15,"empty",-0.7086662f,-0.014f,-0.166f)
                .translate(getPart("leftarm"),17,"empty",-0.95866597f,-0.089333326f,0.55946636f)
                .translate(getPart("leftarm"),20,"empty",-0.951666f,0.011666665f,0.6346663f)
                .translate(getPart("rightarm"),20,"empty",-0.7643329f,-0.026999999f,-0.07299997f)
                .translate(getPart("leftarm"),25,"empty",-0.79999954f,0f,0.65999967f)
                .translate(getPart("gun"),25,"empty",-0.8199995f,0.059999995f,-0.5999997f)
                .rotate(getPart("gun"),25,"empty",0f,3.0368686f,0f)
                .translate(getPart("rightarm"),25,"empty",-0.8199995f,-0.04f,-0.26000002f)
                .translate(getPart("all"),35,"empty",-0.16f,0f,0.6199997f)
                .rotate(getPart("all"),35,"empty",0f,0f,0f)
                .translate(getPart("all"),40,"easeInOutBack",0.02f,0f,0.33999997f)
                .rotate(getPart("all"),40,"easeInOutBack",0.31415927f,0f,0f)
                .translate(getPart("leftarm"),45,"empty",-0.79999954f,0f,0.65999967f)
                .translate(getPart("gun"),45,"empty",-0.8199995f,0.059999995f,-0.5999997f)
                .rotate(getPart("gun"),45,"empty",0f,3.0368686f,0f)
                .translate(getPart("rightarm"),45,"empty",-0.8199995f,-0.04f,-0.26000002f)
                .translate(getPart("all"),45,"empty",0.02f,0f,0.33999997f)
                .rotate(getPart("all"),45,"empty",0.31415927f,0f,0f)
                .translate(getPart("leftarm"),50,"empty",-0.8799994f,-0.11999998f,0.72799957f)
                .translate(getPart("rightarm"),50,"empty",-0.7559995f,-0.031999998f,-0.06799999f)
                .translate(getPart("leftarm"),55,"empty",-1.0799992f,-0.010000015f,0.59099966f)
                .translate(getPart("rightarm"),55,"empty",-0.7669994f,-0.023999995f,-0.031000001f)
                .translate(getPart("leftarm"),60,"empty",-0.7733327f,0.06666666f,0.23399988f)
                .translate(getPart("rightarm"),60,"empty",-0.54466623f,-0.015999999f,-0.13399997f)
                .translate(getPart("leftarm"),65,"empty",-0.29666644f,0.04333333f,0.05699992f)
                .translate(getPart("rightarm"),65,"empty",-0.09509261f,0.0011715731f,-0.11924767f)
                .translate(getPart("leftarm"),67,"empty",-0.114170685f,0.028362032f,0.037306935f)
                .translate(getPart("leftarm"),70,"easeInOutSine",0f,0f,0f)
                .translate(getPart("gun"),70,"easeInOutSine",0f,0f,0f)
                .rotate(getPart("gun"),70,"easeInOutSine",0f,0f,0f)
                .translate(getPart("rightarm"),70,"easeInOutSine",0f,0f,0f)
                .translate(getPart("all"),70,"easeInOutSine",0f,0f,0f)
                .rotate(getPart("all"),70,"easeInOutSine",0f,0f,0f)
                .end();
        // Lasts 130 ticks. The right arm and gun tilt out by 10 and shake at 24 and 28, near the
        // mag-out sound at tick 13. leftarmmag reaches its offset at 30, holds to 60 and returns
        // by 70, so the mag-in event at 62 falls during the return. hammer moves back by 100,
        // holds to 110 and resets at 120, and the cocking sound at 93 lands just before that pull.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
                .translate(getPart("hammer"),0,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),0,"empty",0f,0f,0f)
                .translate(getPart("leftarmmag"),0,"empty",0f,0f,0f)
                .translate(getPart("rightarmgun"),0,"empty",0f,0f,0f)
                .rotate(getPart("rightarmgun"),0,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),10,"empty",-0.0018665195f,0f,0f)
                .translate(getPart("rightarmgun"),10,"empty",0.7199996f,0.28f,-0.10133322f)
                .rotate(getPart("rightarmgun"),10,"empty",0f,0f,-0.5235987f)
                .translate(getPart("leftarm"),20,"empty",0.23813352f,-0.16f,0f)
                .translate(getPart("leftarmmag"),20,"empty",0f,0f,0f)
                .translate(getPart("rightarmgun"),20,"empty",0.7199996f,0.28f,-0.10133322f)
                .rotate(getPart("rightarmgun"),20,"empty",0f,0f,-0.5235987f)
                .translate(getPart("rightarmgun"),24,"empty",0.69999963f,0.26000002f,-0.10133322f)
                .rotate(getPart("rightarmgun"),24,"empty",0f,0f,-0.5235987f)
                .translate(getPart("rightarmgun"),28,"empty",0.7199996f,0.28f,-0.10133322f)
                .rotate(getPart("rightarmgun"),28,"empty",0f,0f,-0.5235987f)
                .translate(getPart("leftarmmag"),30,"empty",-0.6199997f,-0.6399997f,0f)
                .translate(getPart("leftarmmag"),60,"empty",-0.6199997f,-0.6399997f,0f)
                .translate(getPart("rightarmgun"),60,"empty",0.7199996f,0.28f,-0.10133322f)
                .rotate(getPart("rightarmgun"),60,"empty",0f,0f,-0.5235987f)
                .translate(getPart("rightarmgun"),69,"empty",0.7199996f,0.28f,-0.10133322f)
                .translate(getPart("leftarmmag"),70,"empty",0f,0f,0f)
                .translate(getPart("rightarmgun"),74,"empty",0.7599996f,0.29999998f,-0.10133322f)
                .translate(getPart("leftarm"),79,"empty",0.23813352f,-0.16f,0f)
                .translate(getPart("leftarmmag"),79,"empty",0f,0f,0f)
                .translate(getPart("rightarmgun"),79,"empty",0.7199996f,0.28f,-0.10133322f)
                .rotate(getPart("rightarmgun"),79,"empty",0f,0f,-0.5235987f)
                .translate(getPart("hammer"),90,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),90,"empty",-0.32186654f,0.19999993f,0.26000005f)
                .translate(getPart("rightarmgun"),90,"empty",-0.39999992f,-0.24000005f,-0.10133322f)
                .rotate(getPart("rightarmgun"),90,"empty",0.03490659f,0f,0.34906587f)
                .translate(getPart("hammer"),100,"empty",0f,0f,0.07999999f)
                .translate(getPart("leftarm"),100,"empty",-0.32186654f,0.19999993f,0.32f)
                .translate(getPart("hammer"),110,"empty",0f,0f,0.07999999f)
                .translate(getPart("leftarm"),110,"empty",-0.38186648f,0.29999992f,0.5999997f)
                .translate(getPart("hammer"),120,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),120,"easeOutBack",-0.6218663f,0.33999988f,0.5999997f)
                .translate(getPart("rightarmgun"),120,"empty",-0.33076435f,-0.20785493f,-0.10133322f)
                .rotate(getPart("rightarmgun"),120,"empty",0.03274875f,0f,0.29511994f)
                .translate(getPart("hammer"),130,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),130,"empty",0f,0f,0f)
                .translate(getPart("leftarmmag"),130,"empty",0f,0f,0f)
                .translate(getPart("rightarmgun"),130,"empty",0f,0f,0f)
                .rotate(getPart("rightarmgun"),130,"empty",0f,0f,0f)
                .end();
        // Follows RELOAD_WITH_MAG but ends at 120 instead of 130. leftarmmag jumps to its offset
        // at tick 20, with no separate removal phase, holds to 50 and returns by 60, which
        // brackets the mag-in event at 52. The hammer pull eases in between 80 and 90, matching
        // the cocking sound at 86.
        RELOAD_NO_MAG = new Animation("Reload no mag")
                .translate(getPart("hammer"),0,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),0,"empty",0f,0f,0f)
                .translate(getPart("leftarmmag"),0,"empty",0f,0f,0f)
                .translate(getPart("rightarmgun"),0,"empty",0f,0f,0f)
                .rotate(getPart("rightarmgun"),0,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),10,"empty",-0.0018665195f,0f,0f)
                .translate(getPart("rightarmgun"),18,"empty",0.7199996f,0.28f,-0.10133322f)
                .rotate(getPart("rightarmgun"),18,"empty",0f,0f,-0.5235987f)
                .translate(getPart("leftarm"),20,"empty",0.23813352f,-0.16f,0f)
                .translate(getPart("leftarmmag"),20,"empty",-0.6199997f,-0.6399997f,0f)
                .translate(getPart("leftarmmag"),50,"empty",-0.6199997f,-0.6399997f,0f)
                .translate(getPart("rightarmgun"),50,"empty",0.7199996f,0.28f,-0.10133322f)
                .rotate(getPart("rightarmgun"),50,"empty",0f,0f,-0.5235987f)
                .translate(getPart("rightarmgun"),59,"empty",0.7199996f,0.28f,-0.10133322f)
                .translate(getPart("leftarmmag"),60,"empty",0f,0f,0f)
                .translate(getPart("rightarmgun"),64,"empty",0.7599996f,0.29999998f,-0.10133322f)
                .translate(getPart("leftarm"),69,"empty",0.23813352f,-0.16f,0f)
                .translate(getPart("leftarmmag"),69,"empty",0f,0f,0f)
                .translate(getPart("rightarmgun"),69,"empty",0.7199996f,0.28f,-0.10133322f)
                .rotate(getPart("rightarmgun"),69,"empty",0f,0f,-0.5235987f)
                .translate(getPart("hammer"),80,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),80,"empty",-0.3618665f,0.19999993f,0.22000004f)
                .translate(getPart("rightarmgun"),80,"empty",-0.39999992f,-0.24000005f,-0.10133322f)
                .rotate(getPart("rightarmgun"),80,"empty",0.03490659f,0f,0.34906587f)
                .translate(getPart("hammer"),90,"easeInCirc",0f,0f,0.07999999f)
                .translate(getPart("leftarm"),90,"empty",-0.32186654f,0.17999992f,0.32f)
                .translate(getPart("hammer"),100,"empty",0f,0f,0.07999999f)
                .translate(getPart("leftarm"),100,"empty",-0.38186648f,0.29999992f,0.5999997f)
                .translate(getPart("hammer"),110,"easeInCirc",0f,0f,0f)
                .translate(getPart("leftarm"),110,"easeOutBack",-0.6218663f,0.33999988f,0.5999997f)
                .translate(getPart("rightarmgun"),110,"empty",-0.33076435f,-0.20785493f,-0.10133322f)
                .rotate(getPart("rightarmgun"),110,"empty",0.03274875f,0f,0.29511994f)
                .translate(getPart("hammer"),120,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),120,"empty",0f,0f,0f)
                .translate(getPart("leftarmmag"),120,"empty",0f,0f,0f)
                .translate(getPart("rightarmgun"),120,"empty",0f,0f,0f)
                .rotate(getPart("rightarmgun"),120,"empty",0f,0f,0f)
                .end();
        // The shortest animation at 40 ticks. It reuses the reload opening poses through tick 30,
        // then eases every keyed part back to zero with easeInOutSine by tick 40. onAnimationTick
        // acts at 14, inside the shake at 24 and 28, and at 30, when leftarmmag sits at its full
        // offset.
        MAGOUT = new Animation("Mag out")
                .translate(getPart("leftarmmag"),0,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),0,"empty",0f,0f,0f)
                .translate(getPart("rightarmgun"),0,"empty",0f,0f,0f)
                .rotate(getPart("rightarmgun"),0,"empty",0f,0f,0f)
                .translate(getPart("hammer"),0,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),10,"empty",-0.0018665195f,0f,0f)
                .translate(getPart("rightarmgun"),10,"empty",0.7199996f,0.28f,-0.10133322f)
                .rotate(getPart("rightarmgun"),10,"empty",0f,0f,-0.5235987f)
                .translate(getPart("leftarmmag"),20,"empty",0f,0f,0f)
                .translate(getPart("leftarm"),20,"empty",0.23813352f,-0.16f,0f)
                .translate(getPart("rightarmgun"),20,"empty",0.7199996f,0.28f,-0.10133322f)
                .rotate(getPart("rightarmgun"),20,"empty",0f,0f,-0.5235987f)
                .translate(getPart("rightarmgun"),24,"empty",0.69999963f,0.26000002f,-0.10133322f)
                .rotate(getPart("rightarmgun"),24,"empty",0f,0f,-0.5235987f)
                .translate(getPart("rightarmgun"),28,"empty",0.7199996f,0.28f,-0.10133322f)
                .rotate(getPart("rightarmgun"),28,"empty",0f,0f,-0.5235987f)
                .translate(getPart("leftarmmag"),30,"empty",-0.6199997f,-0.6399997f,0f)
                .translate(getPart("leftarm"),30,"empty",0.23813352f,-0.16f,0f)
                .translate(getPart("rightarmgun"),30,"empty",0.7199996f,0.28f,-0.10133322f)
                .rotate(getPart("rightarmgun"),30,"empty",0f,0f,-0.5235987f)
                .translate(getPart("hammer"),30,"empty",0f,0f,0f)
                .translate(getPart("leftarmmag"),40,"easeInOutSine",0f,0f,0f)
                .translate(getPart("leftarm"),40,"easeInOutSine",0f,0f,0f)
                .translate(getPart("rightarmgun"),40,"easeInOutSine",0f,0f,0f)
                .rotate(getPart("rightarmgun"),40,"easeInOutSine",0f,0f,0f)
                .translate(getPart("hammer"),40,"easeInOutSine",0f,0f,0f)
                .end();
    }

    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        // This call is paired with the m_85849_ on the last line of the method. Each inner block
        // below opens and closes its own pair, so the global transforms applied before the blocks
        // reach all of them without leaking out of render.
        matrix.m_85836_();

        Easing easing = EasingHandler.INSTANCE.getEasing("easeOutBack");
        // Applies the shooting and recoil transform with the easeOutBack easing, before the recoil
        // lerp and any part transforms.
        shootAndRecoilTransformation(matrix,easing);

        // One cooldown percentage drives both the "recoil" lerp here and the "hammerrecoil" lerp
        // further down, so the body and the hammer kick in step.
        float shootProgress = client.getCooldownsHandler().getCooldownPercent(gun,0f);

        lerpToTransform("recoil",matrix,shootProgress);

        breath(matrix,0.01f);

        traslateRotate("all",matrix);
        // The fixed "recoil" part is applied only when shouldRenderDefault is true. "all" is
        // applied unconditionally just before it.
        if(client.shouldRenderDefault())traslateRotate("recoil",matrix);

        // The aim and sprint lerps each take their own progress for the held item, so both can be
        // partly active at once and stack onto the same pose.
        lerpToTransform("aim",matrix,client.getAimHandler().getProgress(stack.m_41720_()));
        lerpToTransform("sprint",matrix,client.getSprintHandler().getProgress(stack.m_41720_()));

        matrix.m_85836_();
        // Right arm chain: rightarmgun and rightarmgunpump come before rightarm. Animating
        // rightarmgun therefore moves this arm and, through the gun block below, the gun together.
        traslateRotate("rightarmgun",matrix);
        traslateRotate("rightarmgunpump",matrix);
        traslateRotate("rightarm",matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0f, 0f, HumanoidArm.RIGHT, client.playerRenderer);
        matrix.m_85849_();

        matrix.m_85836_();
        // Left arm chain: leftarmmag comes before leftarm. The magazine block applies leftarmmag
        // as well, which is why keying leftarmmag during reloads carries the left hand and the
        // magazine as one.
        traslateRotate("leftarmgun",matrix);
        traslateRotate("leftarmmag",matrix);
        traslateRotate("leftarm",matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0f, 0f, HumanoidArm.LEFT, client.playerRenderer);
        matrix.m_85849_();

        matrix.m_85836_();
        // The gun follows both arm-gun parts. The same four calls open the magazine and hammer
        // blocks, so keep their order identical in all three places.
        traslateRotate("leftarmgun",matrix);
        traslateRotate("rightarmgun",matrix);
        traslateRotate("rightarmgunpump",matrix);
        traslateRotate("gun",matrix);
        RenderHelper.renderItem(matrix,stack,buffer,light);
        matrix.m_85849_();

        // The magazine is drawn only when the stack has a non-empty mag path. It is drawn from a
        // new THOMPSONMAG stack built each frame, not from data held on the stack.
        if(!NBTUtils.getMagPath(stack).equals("")) {
            matrix.m_85836_();
            // leftarmmag is applied first so the magazine follows the hand's reload offset before
            // the gun chain and the "mag" part position it on the gun.
            traslateRotate("leftarmmag",matrix);
            traslateRotate("leftarmgun",matrix);
            traslateRotate("rightarmgun",matrix);
            traslateRotate("rightarmgunpump",matrix);
            traslateRotate("gun",matrix);
            traslateRotate("mag",matrix);
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.THOMPSONMAG.get()), buffer, light);
            matrix.m_85849_();
        }

        matrix.m_85836_();

        easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");

        // The hammer gets its own "hammerrecoil" lerp from the shared shootProgress. Like "recoil"
        // above, the fixed part is added only when shouldRenderDefault is true. Both sit inside
        // this block, so neither reaches the muzzle flash.
        lerpToTransform("hammerrecoil",matrix , shootProgress);
        if(client.shouldRenderDefault())traslateRotate("hammerrecoil",matrix);

        traslateRotate("leftarmgun",matrix);
        traslateRotate("rightarmgun",matrix);
        traslateRotate("rightarmgunpump",matrix);
        traslateRotate("gun",matrix);
        traslateRotate("gunwithhammer",matrix);
        // gunwithhammer and then hammer are applied last, on top of the gun chain. The hammer
        // keyframes in the reload animations move only this separately rendered special model.
        traslateRotate("hammer",matrix);
        RenderHelper.renderSpecial(matrix,stack,buffer,light,"oldguns:special/thompson_hammer");
        matrix.m_85849_();

        // The muzzle flash is drawn after the inner blocks are closed, so it takes the global
        // transforms but none of the per-part ones.
        muzzleFlash(matrix,impl);

        matrix.m_85849_();
    }
    @Override
    public void onAnimationEnd(Animation anim) {
        // After any of the five animations finishes, the baked model for the held stack is
        // refreshed. Magazine changes made during the animation then show up in the item model.
        BakedModelHandler.INSTANCE.update(Utils.handStack());
    }

    @Override
    public void onAnimationStart(Animation anim) {

    }

    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        // Events fire only on a tick equal to the listed value. Moving a keyframe without moving
        // its event, or the reverse, breaks the sync the animation comments describe.
        if(anim == HIT) {
            if (tick == 33f) Utils.playSoundOnServer(SoundRegistries.SWING.get());
            else if(tick==38f) MeleeHelper.hit(client, 5.0);
        }else if(anim == RELOAD_WITH_MAG) {
            // Order inside a swap: the mag-out sound at 13, then at 62 the mag-in sound and
            // changeMag on the hand stack, then the cocking sound at 93, all within the 130-tick
            // animation.
            if (tick == 13f) Utils.playSoundOnServer(SoundRegistries.THOMPSONMAGOUT.get());
            else if (tick == 62f) {
                Utils.playSoundOnServer(SoundRegistries.THOMPSONMAGIN.get());
                ReloadUnloadUtils.changeMag(ItemRegistries.THOMPSONMAG.get(), Utils.handStack());
            } else if (tick == 93f) Utils.playSoundOnServer(SoundRegistries.THOMPSONCOCKING.get());
        }else if(anim == RELOAD_NO_MAG) {
            // With no magazine fitted, loadMag is called at 52 without passing the hand stack,
            // unlike changeMag, and cocking follows at 86.
            if (tick == 52f) {
                Utils.playSoundOnServer(SoundRegistries.THOMPSONMAGIN.get());
                ReloadUnloadUtils.loadMag(ItemRegistries.THOMPSONMAG.get());
            } else if (tick == 86f) Utils.playSoundOnServer(SoundRegistries.THOMPSONCOCKING.get());
        }else if(anim == MAGOUT) {
            // restoreMag runs on the hand stack at 14, together with the mag-out sound.
            if (tick == 14f) {
                Utils.playSoundOnServer(SoundRegistries.THOMPSONMAGOUT.get());
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            } else if (tick == 30f) {
                // At 30 the mag is set with an empty path and zero. That empty path is the same
                // value reload and render test for when no magazine is fitted.
                ReloadUnloadUtils.setMag("",0);
            }
        }
    }
    @Override
    public List<Animation> getAnimations() {
        // List.of rejects null elements, so this throws if it is called before initAnimations has
        // assigned all five fields.
        return List.of(LOOK,HIT,RELOAD_WITH_MAG,RELOAD_NO_MAG,MAGOUT);
    }
}
