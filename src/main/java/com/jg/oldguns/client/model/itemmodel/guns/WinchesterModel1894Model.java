/*
 * Renders and animates a first-person gun held in both arms, drawing the gun body, a hammer, a
 * lever and a loader piece as separate models alongside the player's two arms. initAnimations
 * finds each part through getPart using the names registered in initParts, so the two lists must
 * use the same spellings. canReload sizes the repeating reload from the shell count and the
 * inventory, and reload then starts it. After a shot's cooldown ends, cooldownFinished plays
 * SHOOT, and onAnimationTick fires sounds, melee hits and per-shell ammo transfers at fixed ticks.
 * render applies the global, recoil, aim and sprint transforms once, then the shared arm-and-gun
 * chain to each piece.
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

public class WinchesterModel1894Model extends AbstractGunModel{

    /**
     * Built by initAnimations: LOOK is returned by getLookAnimAnimation and HIT by
     * getKickbackAnimAnimation, and onAnimationTick compares against HIT by reference to time the
     * swing sound and the melee hit.
     */
    Animation
                LOOK,
                HIT;
    /**
     * Repeating reload whose cycle count canReload sets before reload builds and plays it;
     * onAnimationTick inserts one shell per repetition.
     */
    RepetitiveAnimation RELOAD;
    /**
     * Played by cooldownFinished once the shot cooldown ends; canAim keeps aiming allowed while it
     * runs.
     */
    Animation SHOOT;


    public WinchesterModel1894Model(ClientHandler client) {
        super(client);
    }


    @Override
    public JgHumanoidModel.ArmPose getArmPose(ItemStack stack) {
        return JgHumanoidModel.ArmPose.CROSSBOW_HOLD;
    }

    @Override
    public <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose pArmPose, ItemStack stack, JgHumanoidModel<T> model, HumanoidArm arm) {

    }

    /**
     * Capacity is fixed at 8 shells, so with 5 loaded toReload is 3, and with 8 or more the method
     * returns false without looking at the inventory.
     */
    @Override
    public boolean canReload(LocalPlayer player) {
        int bullets = NBTUtils.getBullets(player.m_21205_());
        int toReload = 8 - bullets;
        if (toReload <= 0) return false;
        // The third argument passes the number still needed; only the returned total is used here.
        InventoryUtils.InvData data = InventoryUtils.getTotalCountAndIndexForItem(player, ItemRegistries.BigBullet.get(), toReload);
        if (data.getTotal() > 0){
            // Stores one less than the total, and onAnimationTick checks cycles + 1 repetitions; a
            // total of 3 stores 2 and gives 3 shell insertions.
            RELOAD.setCycles(data.getTotal() - 1);
            return true;
        }
        return false;
    }

    @Override
    public void reload(LocalPlayer player) {
        // Builds from the cycle count canReload just set, so reload relies on canReload having run
        // first for this attempt.
        RELOAD.build();
        animator.setAnimation(RELOAD);
        animator.play();
    }

    @Override
    public boolean canAim(LocalPlayer player) {
        // Also allows aiming while SHOOT plays, even if the base rule would refuse it.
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

    @Override
    public Animation getMagOutAnimation(LocalPlayer player) {
        // Returns null because this gun has no magazine-out animation.
        return null;
    }

    @Override
    public boolean canShoot(LocalPlayer player) {
        // Both branches require no running animation and no cooldown; the second skips the bullet
        // check for players whose m_7500_() is true, so the cycling SHOOT animation also blocks
        // the next shot.
        return enoughBullets() && animationIsNull() && !cooldown(player) ||
                player.m_7500_() && !cooldown(player) && animationIsNull();
    }

    /**
     * Does nothing; the only post-shot work happens in cooldownFinished.
     */
    @Override
    public void afterShoot(LocalPlayer player) {

    }

    @Override
    public void cooldownFinished(LocalPlayer player) {
        // SHOOT plays only once the cooldown ends, not at the moment of firing.
        animator.setAnimation(SHOOT);
        animator.play();
    }

    @Override
    public void initParts() {
        // The names registered here are the keys that getPart, lerpToTransform and traslateRotate
        // look up, so renaming one means renaming it everywhere.
        this.addPart(new JgModelPart("aim",-0.27600062F,0.5020003F,0.43400067F,-0.06981328F,-0.03490658F,0.0F));
        this.addPart(new JgModelPart("all",-0.4999998F,0.11999998F,0.35999992F,0.0F,0.0F,0.0F));
        // Parts given six zeros rest at their neutral pose and move only when an animation
        // keyframes them.
        this.addPart(new JgModelPart("bulletlever",0.0F,0.0F,0.0F,0.0F,0.0F,0.0F));
        this.addPart(new JgModelPart("bulletloader",0.0F,0.0F,0.0F,0.0F,0.0F,0.0F));
        this.addPart(new JgModelPart("gun",0.7239993F,-0.83199984F,-0.8799995F,0.06981317F,0.034906585F,0.0F));
        this.addPart(new JgModelPart("hammer",0.0F,0.0F,0.0F,0.0F,0.0F,0.0F));
        this.addPart(new JgModelPart("leftarm",-0.100000076F,-0.17999999F,-0.6399996F,0.0F,-1.2217312F,0.0F));
        this.addPart(new JgModelPart("leftarmgun",0.0F,0.0F,0.0F,0.0F,0.0F,0.0F));
        this.addPart(new JgModelPart("muzzle",0.67999965F,-0.49999982F,-2.619998F,0.0F,0.0F,0.0F));
        // Blended in render by the shot cooldown percentage, so the gun's offset follows the
        // recoil as the cooldown runs.
        this.addPart(new JgModelPart("recoil",0.0F,0.0F,0.22200003F,0.0F,0.0F,0.0F));
        this.addPart(new JgModelPart("recoilaccumulation",0.0F,0.0F,0.09999999F,0.0F,0.0F,0.0F));
        this.addPart(new JgModelPart("rightarm",0.040000014F,-0.27999997F,-0.1399999F,-0.52359873F,0.17453296F,0.6981318F));
        this.addPart(new JgModelPart("rightarmbulletlever",0.0F,0.0F,0.0F,0.0F,0.0F,0.0F));
        this.addPart(new JgModelPart("rightarmgun",0.0F,0.0F,0.0F,0.0F,0.0F,0.0F));
        this.addPart(new JgModelPart("rightarmgunpump",0.0F,0.0F,0.0F,0.0F,0.0F,0.0F));
        // Blended in render by the sprint handler's progress, the same way "aim" uses the aim
        // progress.
        this.addPart(new JgModelPart("sprint",1.1799992F,0.28F,0.0F,-0.24434608F,0.9075716F,0.0F));

    }

    @Override
    public void initAnimations() {
        // Keyframes at tick 0 pin the starting pose; tilts one way by 10, holds to 40, swings the
        // other way by 50, holds to 80, and eases back to rest by 100.
        LOOK = new Animation("Look")
                .translate(getPart("rightarmgun"),0, "empty", 0,0,0)
                .rotate(getPart("rightarmgun"),0, "empty", 0,0,0)
                .translate(getPart("leftarm"),0, "empty", 0,0,0)
                .rotate(getPart("leftarm"),0, "empty", 0,0,0)

                .translate(getPart("rightarmgun"),10, "easeInOutSine", 0.7399996F,0.4999998F,0.31999996F)
                .rotate(getPart("rightarmgun"),10, "easeInOutSine", 0,0,-0.5585053F)
                .translate(getPart("leftarm"),10, "easeInOutSine", 0.3799999F,0.2F,0.20000003F)

                .translate(getPart("rightarmgun"),40, "empty", 0.7399996F,0.4999998F,0.31999996F)
                .rotate(getPart("rightarmgun"),40, "empty", 0,0,-0.5585053F)
                .translate(getPart("leftarm"),40, "empty", 0.3799999F,0.2F,0.20000003F)
                .rotate(getPart("leftarm"),40, "empty", 0,0,0)

                .translate(getPart("rightarmgun"),50, "easeInOutSine", -1.0199995F,-0.33999997F,0.28F)
                .rotate(getPart("rightarmgun"),50, "easeInOutSine", -1.1175871e-08F,0,0.6632252F)
                .translate(getPart("leftarm"),50, "easeInOutSine", -0.51999986F,-0.080000006F,0.5199998F)
                .rotate(getPart("leftarm"),50, "easeInOutSine", 0.24434611F,0.17453294F,0)

                .translate(getPart("rightarmgun"),80, "empty", -1.0199995F,-0.33999997F,0.28F)
                .rotate(getPart("rightarmgun"),80, "empty", -1.1175871e-08F,0,0.6632252F)
                .translate(getPart("leftarm"),80, "empty", -0.51999986F,-0.080000006F,0.5199998F)
                .rotate(getPart("leftarm"),80, "easeInOutSine", 0.24434611F,0.17453294F,0)

                .translate(getPart("rightarmgun"),100, "easeOutSine", 0,0,0)
                .rotate(getPart("rightarmgun"),100, "easeOutSine", 0,0,0)
                .translate(getPart("leftarm"),100, "easeOutSine", 0,0,0)
                .rotate(getPart("leftarm"),100, "easeOutSine", 0,0,0)
                .end();

        // Repeated identical keyframes make holds (10 to 15 and 22 to 27); the "all" move between
        // 15 and 22 uses easeInOutBack, and onAnimationTick plays the swing at 12 and lands the
        // hit at 18, inside that motion.
        HIT = new Animation("Hit")
                .translate(getPart("leftarm"),0, "easeInOutSine", 0,0,0)

                .translate(getPart("all"),0, "easeInOutSine", 0,0,0)
                .rotate(getPart("all"),0, "easeInOutSine", 0,0,0)

                .translate(getPart("rightarmgun"),0, "easeInOutSine", 0,0,0)
                .rotate(getPart("rightarmgun"),0, "easeInOutSine", 0,0,0)

                .translate(getPart("leftarm"),10, "easeInOutSine", 0.059999995F,0.2F,0.07999999F)

                .translate(getPart("all"),10, "easeInOutSine", 0,-0.059999995F,0.4799998F)
                .rotate(getPart("all"),10, "easeInOutSine", 0,0,0)

                .translate(getPart("rightarmgun"),10, "easeInOutSine", -0.11999998F,-0.3799999F,0.3999999F)
                .rotate(getPart("rightarmgun"),10, "easeInOutSine", 0,1.1175871e-08F,0.62831855F)


                .translate(getPart("leftarm"),15, "easeInOutSine", 0.059999995F,0.2F,0.07999999F)

                .translate(getPart("all"),15, "easeInOutSine", 0,-0.059999995F,0.4799998F)
                .rotate(getPart("all"),15, "easeInOutSine", 0,0,0)

                .translate(getPart("rightarmgun"),15, "easeInOutSine", -0.11999998F,-0.3799999F,0.3999999F)
                .rotate(getPart("rightarmgun"),15, "easeInOutSine", 0,1.1175871e-08F,0.62831855F)



                .translate(getPart("leftarm"),22, "easeInOutBack", 0.059999995F,0.2F,0.07999999F)

                .translate(getPart("all"),22, "easeInOutBack", -0.22000003F,-0.09999999F,0.09999997F)
                .rotate(getPart("all"),22, "easeInOutBack", 0.13962634F,0,0)

                .translate(getPart("rightarmgun"),22, "easeInOutBack", -0.11999998F,-0.3799999F,0.3999999F)
                .rotate(getPart("rightarmgun"),22, "easeInOutBack", 0,1.1175871e-08F,0.62831855F)


                .translate(getPart("leftarm"),27, "easeInOutSine", 0.059999995F,0.2F,0.07999999F)

                .translate(getPart("all"),27, "easeInOutSine", -0.22000003F,-0.09999999F,0.09999997F)
                .rotate(getPart("all"),27, "easeInOutSine", 0.13962634F,0,0)

                .translate(getPart("rightarmgun"),27, "easeInOutSine", -0.11999998F,-0.3799999F,0.3999999F)
                .rotate(getPart("rightarmgun"),27, "easeInOutSine", 0,1.1175871e-08F,0.62831855F)


                .translate(getPart("leftarm"),37, "easeInOutSine", 0,0,0)

                .translate(getPart("all"),37, "easeInOutSine", 0,0,0)
                .rotate(getPart("all"),37, "easeInOutSine", 0,0,0)

                .translate(getPart("rightarmgun"),37, "easeInOutSine", 0,0,0)
                .rotate(getPart("rightarmgun"),37, "easeInOutSine", 0,0,0)
                .end();

        // The keyframes at 20 and 65 carry an extra true flag, and the 65 pose almost matches the
        // 20 pose; the 48 to 56 keyframes give the small pump and left-arm push that
        // onAnimationTick's repetition check aligns with; after 85 the lever swings out and back,
        // and everything returns to rest by 120.
        RELOAD = new RepetitiveAnimation("Reload")
                .translate(getPart("rightarm"),0, "empty", 0,0,0)
                .rotate(getPart("rightarm"),0, "empty", 0,0,0)
                .translate(getPart("bulletlever"),0, "empty", 0,0,0)
                .rotate(getPart("bulletlever"),0, "empty", 0,0,0)

                .translate(getPart("rightarmgunpump"),0, "empty", 0,0,0)
                .translate(getPart("rightarmgun"),0, "empty", 0,0,0)
                .rotate(getPart("rightarmgun"),0, "empty", 0,0,0)
                .translate(getPart("leftarm"),0, "empty", 0,0,0)


                .translate(getPart("rightarm"),10, "empty", 0.21000004F,0.09F,-0.08F)
                .rotate(getPart("rightarm"),10, "empty", 0,0,0)
                .translate(getPart("bulletlever"),10, "empty", 0,0,0)
                .rotate(getPart("bulletlever"),10, "empty", 0,0,0)

                .translate(getPart("rightarmgunpump"),10, "empty", 0,0,0)
                .translate(getPart("rightarmgun"),10, "empty", 0.22000003F,0.26000002F,0.16F)
                .rotate(getPart("rightarmgun"),10, "empty", 0,0,-0.3839724F)
                .translate(getPart("leftarm"),10, "empty", -0.059999995F,0.059999995F,0.11999998F)


                .translate(getPart("rightarm"),20, "empty", 0.5999997F,0.20000002F,-0.059999995F, true)
                .rotate(getPart("rightarm"),20, "empty", 0,0.31415927F,0, true)
                .translate(getPart("bulletlever"),20, "empty", 0,0,0, true)
                .rotate(getPart("bulletlever"),20, "empty", 0,0,0, true)

                .translate(getPart("rightarmgunpump"),20, "empty", 0,0,0, true)
                .translate(getPart("rightarmgun"),20, "empty", 0.21905403F,0.25888202F,0.159312F, true)
                .rotate(getPart("rightarmgun"),20, "empty", 0,0,-0.38232133F, true)
                .translate(getPart("leftarm"),20, "empty", -0.05983026F,0.05983026F,0.11966051F, true)


                .translate(getPart("rightarm"),30, "easeInCirc", 0.67999965F,0.2F,-0.059999995F)
                .rotate(getPart("rightarm"),30, "easeInCirc", 0.10471975F,0.31415927F,0)

                .translate(getPart("rightarm"),35, "empty", 0.67999965F,0.2F,-0.059999995F)
                .rotate(getPart("rightarm"),35, "empty", 0.10471975F,0.31415927F,0)

                .translate(getPart("rightarm"),40, "empty", 0.5999997F,0.20000002F,-0.059999995F)
                .rotate(getPart("rightarm"),40, "empty", 0,0.31415927F,0)

                .translate(getPart("rightarmgunpump"),48, "empty", 0,0,0)
                .translate(getPart("leftarm"),48, "empty", -0.059354994F,0.059354994F,0.11870998F)

                .translate(getPart("rightarm"),50, "empty", 0.5399998F,0.20000002F,-0.059999995F)
                .translate(getPart("rightarmgunpump"),52, "empty", 0,0,-0.02F)
                .translate(getPart("leftarm"),52, "empty", -0.059354994F,0.059354994F,0.098709986F)

                .translate(getPart("rightarm"),55, "empty", 0.5399998F,0.20000002F,-0.059999995F)
                .translate(getPart("rightarmgunpump"),56, "empty", 0,0,0)
                .translate(getPart("leftarm"),56, "empty", -0.059354994F,0.059354994F,0.11870998F)

                .translate(getPart("rightarm"),65, "empty", 0.5399998F,0.20000002F,-0.16F, true)
                .rotate(getPart("rightarm"),65, "empty", 0,0.31415927F,0, true)
                .translate(getPart("bulletlever"),65, "empty", 0,0,0, true)
                .rotate(getPart("bulletlever"),65, "empty", 0,0,0, true)
                .translate(getPart("rightarmgunpump"),65, "empty", 0,0,0, true)
                .translate(getPart("rightarmgun"),65, "empty", 0.21479703F,0.25385103F,0.156216F, true)
                .rotate(getPart("rightarmgun"),65, "empty", 0,0,-0.37489146F, true)
                .translate(getPart("leftarm"),65, "empty", -0.059017677F,0.059017677F,0.118035346F, true)


                .translate(getPart("rightarm"),75, "empty", 0.21000004F,0.09F,-0.08F)
                .rotate(getPart("rightarm"),75, "empty", 0,0,0)

                .translate(getPart("rightarm"),85, "empty", 0,0,0)
                .rotate(getPart("rightarm"),85, "empty", 0,0,0)
                .translate(getPart("bulletlever"),85, "empty", 0,0,0)
                .rotate(getPart("bulletlever"),85, "empty", 0,0,0)

                .translate(getPart("bulletlever"),89, "empty", 0,-0.13599998F,-0.18799996F)
                .translate(getPart("bulletlever"),92, "empty", 0,-0.23799996F,-0.36399984F)

                .translate(getPart("rightarmgunpump"),93, "empty", 0,0,0)
                .translate(getPart("leftarm"),93, "empty", -0.057968248F,0.057968248F,0.11593649F)

                .translate(getPart("rightarm"),95, "empty", 0,-0.02F,-0.24000004F)
                .rotate(getPart("rightarm"),95, "empty", 0,0,0)
                .translate(getPart("bulletlever"),95, "empty", 0,-0.31999996F,-0.5199998F)
                .rotate(getPart("bulletlever"),95, "empty", 1.3962643F,0,-1.8626451e-08F)

                .translate(getPart("rightarmgunpump"),97, "empty", 0,0,-0.02F)
                .translate(getPart("leftarm"),97, "empty", -0.057968248F,0.057968248F,0.09593649F)

                .translate(getPart("rightarm"),100, "empty", 0,-0.02F,-0.24000004F)
                .rotate(getPart("rightarm"),100, "empty", 0,0,0)
                .translate(getPart("bulletlever"),100, "empty", 0,-0.31999996F,-0.5199998F)
                .rotate(getPart("bulletlever"),100, "empty", 1.3962643F,0,-1.8626451e-08F)

                .translate(getPart("rightarmgunpump"),101, "empty", 0,0,0)
                .translate(getPart("leftarm"),101, "empty", -0.057968248F,0.057968248F,0.11593649F)

                .translate(getPart("rightarm"),110, "empty", 0,0,0)
                .rotate(getPart("rightarm"),110, "empty", 0,0,0)
                .translate(getPart("bulletlever"),110, "empty", 0,0,0)
                .rotate(getPart("bulletlever"),110, "empty", 0,0,0)
                .translate(getPart("rightarmgun"),110, "empty", 0.21054004F,0.24882004F,0.15312001F)
                .rotate(getPart("rightarmgun"),110, "empty", 0,0,-0.36746162F)
                .translate(getPart("leftarm"),110, "empty", -0.05742F,0.05742F,0.11483999F)

                .translate(getPart("rightarm"),120, "empty", 0,0,0)
                .rotate(getPart("rightarm"),120, "empty", 0,0,0)
                .translate(getPart("bulletlever"),120, "empty", 0,0,0)
                .rotate(getPart("bulletlever"),120, "empty", 0,0,0)
                .translate(getPart("rightarmgun"),120, "empty", 0,0,0)
                .rotate(getPart("rightarmgun"),120, "empty", 0,0,0)
                .translate(getPart("leftarm"),120, "empty", 0,0,0)
                .end();

        // Cycles the action after a shot: the hammer tilts back by 10 and returns through 20 to
        // 30, the lever opens by 10 with easeOutBack, holds to 15 and closes by 30, while "all"
        // shifts back slightly at 10.
        SHOOT = new Animation("Shoot")
                .translate(getPart("bulletloader"),0, "empty", 0,0,0)
                .translate(getPart("rightarm"),0, "empty", 0,0,0)
                .translate(getPart("hammer"),0, "empty", 0,0,0)
                .rotate(getPart("hammer"),0, "empty", 0,0,0)
                .translate(getPart("bulletlever"),0, "empty", 0,0,0)
                .rotate(getPart("bulletlever"),0, "empty", 0,0,0)
                .translate(getPart("all"),0, "empty", 0,0,0)

                .translate(getPart("hammer"),5, "empty", 0,-0.13F,-0.12F)
                .rotate(getPart("hammer"),5, "empty", 0.4363325F,0,0)

                .translate(getPart("bulletloader"),10, "empty", 0,0,0.07999999F)
                .translate(getPart("rightarm"),10, "easeInCirc", 0,-0.04F,-0.26000002F)
                .translate(getPart("hammer"),10, "empty", 0,-0.18F,-0.28F)
                .rotate(getPart("hammer"),10, "empty", 0.872665F,0,0)
                .translate(getPart("bulletlever"),10, "easeOutBack", 0,-0.29999998F,-0.22000001F)
                .rotate(getPart("bulletlever"),10, "easeOutBack", 0.97738487F,0,0)
                .translate(getPart("all"),10, "empty", 0,0,-0.07999999F)

                .translate(getPart("rightarm"),15, "empty", 0,-0.04F,-0.26000002F)
                .translate(getPart("bulletlever"),15, "empty", 0,-0.29999998F,-0.22000001F)
                .rotate(getPart("bulletlever"),15, "empty", 0.97738487F,0,0)


                .translate(getPart("hammer"),20, "empty", 0,-0.13F,-0.12F)
                .rotate(getPart("hammer"),20, "empty", 0.4363325F,0,0)

                .translate(getPart("bulletloader"),30, "empty", 0,0,0)
                .translate(getPart("rightarm"),30, "easeInCirc", 0,0,0)
                .translate(getPart("hammer"),30, "empty", 0,0,0)
                .rotate(getPart("hammer"),30, "empty", 0,0,0)
                .translate(getPart("bulletlever"),30, "empty", 0,0,0)
                .rotate(getPart("bulletlever"),30, "empty", 0,0,0)
                .translate(getPart("all"),30, "empty", 0,0,0)
                .end();

    }

    @Override
    public void render(
                       LocalPlayer player,
                       ItemStack stack,
                       MultiBufferSource buffer,
                       MultiBufferSource.BufferSource impl,
                       PoseStack matrix,
                       int light) {

        // Opens the outer scope that the final m_85849_() closes; each piece below sits in its own
        // nested pair, so its part transforms don't carry into the next piece.
        matrix.m_85836_();

        Easing easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
        shootAndRecoilTransformation(matrix, easing);
        // Cooldown percentage for this gun at index 0, reused just below as the blend factor
        // toward the "recoil" part.
        float shootProgress = client.getCooldownsHandler().getCooldownPercent(gun, 0);

        lerpToTransform("recoil",matrix, shootProgress);

        breath(matrix, 0.01f);

        // "all" sits outside every piece's scope, so HIT's "all" keyframes move the arms and every
        // gun piece together.
        traslateRotate("all", matrix);

        // Under default rendering the full "recoil" offset is applied again on top of the blended
        // one.
        if (client.shouldRenderDefault()){
            traslateRotate("recoil", matrix);
        }

        // Aim and sprint blends come after "all" and recoil, so they move the whole rig; their
        // order matters because matrix transforms compose.
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.m_41720_()));
        lerpToTransform("sprint", matrix, client.getSprintHandler().getProgress(stack.m_41720_()));

        // RightArmGun Root

        matrix.m_85836_();

        // Right-arm chain: rightarmgun, then rightarmgunpump, then rightarmbulletlever, then the
        // arm itself, so the arm follows any motion of the parts above it.
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarmbulletlever", matrix);

        //RightArm
        traslateRotate("rightarm", matrix);
        // Draws the player's right arm with the transforms built up in this scope.
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.playerRenderer);

        matrix.m_85849_();

        // Left arm
        matrix.m_85836_();

        //LeftArm
        traslateRotate("leftarmgun", matrix);
        // leftarmgun is applied before leftarm, so a motion on leftarmgun carries the left arm and
        // every gun piece with it.
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.playerRenderer);

        matrix.m_85849_();

        matrix.m_85836_();

        // Gun
        traslateRotate("leftarmgun", matrix);
        // Gun pieces apply leftarmgun, rightarmgun and rightarmgunpump in the same order, so the
        // gun body, hammer, lever and loader stay aligned with both arms.
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        // Draws the held stack itself as the gun body.
        RenderHelper.renderItem(matrix, stack, buffer, light);

        matrix.m_85849_();

        matrix.m_85836_();

        //Hammer
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        // The hammer's own offset is applied last, relative to the gun, which is what the SHOOT
        // hammer keyframes move.
        traslateRotate("hammer", matrix);
        // Draws a separate special model by resource name, so the hammer can move apart from the
        // gun body.
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:special/winchester_model_1894_hammer");

        matrix.m_85849_();

        matrix.m_85836_();

        //BulletLever
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        // Unlike the hammer and loader, the lever chain includes rightarmbulletlever, matching the
        // right arm's chain so the hand and lever stay together.
        traslateRotate("rightarmbulletlever", matrix);
        traslateRotate("gun", matrix);
        // Applied after "gun", so RELOAD and SHOOT lever keyframes are relative to the gun body.
        traslateRotate("bulletlever", matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:special/winchester_model_1894_bulletlever");

        matrix.m_85849_();

        matrix.m_85836_();

        //BulletLoader
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        // SHOOT shifts this piece along z at tick 10 and returns it at 30.
        traslateRotate("bulletloader", matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:special/winchester_model_1894_bulletloader");

        matrix.m_85849_();

        // Drawn inside the outer scope but after the pieces' scopes close, so it gets the global,
        // recoil, aim and sprint transforms and none of the per-piece ones.
        muzzleFlash(matrix, impl);

        matrix.m_85849_();
    }

    /**
     * No end or start handling; ammo and sounds are driven entirely from onAnimationTick.
     */
    @Override
    public void onAnimationEnd(Animation anim) {

    }

    @Override
    public void onAnimationStart(Animation anim) {

    }

    /**
     * Compares tick with == against whole values, so each event fires on the tick that exactly
     * matches.
     */
    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {
        if (anim == HIT){
            if (tick == 12){
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if (tick == 18) {
                // Lands the melee hit 6 ticks after the swing sound, during HIT's fast "all"
                // motion between keyframes 15 and 22.
                MeleeHelper.hit(client, 7);
            }
        } else if (anim == RELOAD) {
            // one shell is inserted on each repetition of the loading loop
            if (isRepTick(20, 48f, tick, 55, RELOAD.getCycles() + 1)){
                // Sound, then one shell: the inventory index is looked up again each time, because
                // earlier insertions may have used up a slot.
                Utils.playSoundOnServer(SoundRegistries.WINCHESTERINSERTSHELL.get());
                int index = InventoryUtils.getIndexForItem(Minecraft.m_91087_().f_91074_, ItemRegistries.BigBullet.get());
                // With no shell left, the animation is quit, so the remaining repetitions and
                // closing frames are skipped.
                if (index != -1) {
                    // Adds a bullet on this side and asks the server to take 1 item from the slot
                    // at index, so count and inventory change together.
                    ReloadUnloadUtils.addBullet();
                    OldGuns.channel.sendToServer(new ConsumeItemMessage(new int[]{index, 1}));
                } else
                    quitAnimation();
            } else if (tick == RELOAD.getDuration() -33) {
                // Measured from the end so the sound stays tied to the closing lever frames; if
                // getDuration returns 120, this is tick 87 and the next is 102, around the lever
                // keyframes at 89 and 100.
                Utils.playSoundOnServer(SoundRegistries.WINCHESTERBOLTFORWARD.get());
            } else if (tick == RELOAD.getDuration() -18) {
                Utils.playSoundOnServer(SoundRegistries.WINCHESTERBOLTBACK.get());
            }
        } else if (anim == SHOOT) {
            // Tick 8 falls as the lever and hammer reach their tick-10 keyframes; tick 21 comes as
            // they start back toward rest.
            if (tick == 8)
                Utils.playSoundOnServer(SoundRegistries.WINCHESTERBOLTFORWARD.get());
            else if (tick == 21)
                Utils.playSoundOnServer(SoundRegistries.WINCHESTERBOLTBACK.get());
        }
    }

    @Override
    public List<Animation> getAnimations() {
        // List.of rejects null elements, so this must only be called after initAnimations has
        // built all four animations.
        return List.of(LOOK,
                HIT,
                RELOAD,
                SHOOT);
    }
}
