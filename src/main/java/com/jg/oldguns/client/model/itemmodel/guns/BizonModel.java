/*
 * Draws the held gun in first person together with the player's arms, and drives its client-side
 * actions: the shooting check, the choice of reload, a melee strike and magazine removal.
 * initParts registers named transform parts, and initAnimations builds five keyframed animations
 * on those parts by name. render then applies the parts in nested chains so that the arms, gun,
 * magazine and hammer move together. reload and the look, kickback and mag-out getters hand
 * animations to the inherited animator, and onAnimationTick fires sounds, the strike and magazine
 * changes at fixed ticks of whichever animation is playing. The magazine path stored on the item
 * stack is the shared state: it picks the reload animation, decides whether a magazine is drawn,
 * and is changed by the tick events.
 */
package com.jg.oldguns.client.model.itemmodel.guns;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.Easing;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.handler.handlers.EasingHandler;
import com.jg.oldguns.client.model.BakedModelHandler;
import com.jg.oldguns.client.model.itemmodel.AbstractGunModel;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.client.model.player.JgHumanoidModel;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.network.SetMagMessage;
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

public class BizonModel extends AbstractGunModel {
    public BizonModel(ClientHandler clientHandler) {
        super(clientHandler);
    }

    @Override
    public JgHumanoidModel.ArmPose getArmPose(ItemStack itemStack) {
        // Every stack gets the same pose, whatever itemStack holds, and handleArmPose below leaves
        // the model as it is.
        return JgHumanoidModel.ArmPose.CROSSBOW_HOLD;
    }

    @Override
    public<T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose armPose, ItemStack itemStack, JgHumanoidModel<T> model, HumanoidArm arm) {}

    @Override
    public boolean canReload(LocalPlayer localPlayer) {
        // getIndexForItem returns -1 when no magazine of this type is found, so reloading needs at
        // least one such magazine; the rounds inside it are not checked here.
        return InventoryUtils.getIndexForItem(localPlayer, ItemRegistries.BIZONMAG.get()) != -1;
    }

    @Override
    public void reload(LocalPlayer localPlayer) {
        // An empty mag path on the stack from m_21205_ selects RELOAD_NO_MAG (last keyframe at
        // tick 95); any other path selects RELOAD_WITH_MAG (last keyframe at 60). The mag itself
        // is not loaded or swapped here, only later at tick 42 in onAnimationTick, so stopping the
        // animation early changes nothing on the stack.
        if (NBTUtils.getMagPath(localPlayer.m_21205_()).equals("")) {
            animator.setAnimation(RELOAD_NO_MAG);
            animator.play();
        } else {
            animator.setAnimation(RELOAD_WITH_MAG);
            animator.play();
        }
    }

    @Override
    public Animation getLookAnimAnimation(LocalPlayer localPlayer) {
        // These getters return fields that stay null until initAnimations has run.
        return LOOK;
    }
    @Override
    public Animation getKickbackAnimAnimation(LocalPlayer localPlayer) {
        // HIT doubles as the kickback animation; its strike lands at tick 28 through
        // onAnimationTick.
        return HIT;
    }

    @Override
    public Animation getMagOutAnimation(LocalPlayer localPlayer) {
        return MAGOUT;
    }

    @Override
    public boolean canShoot(LocalPlayer localPlayer) {
        // Because && binds tighter than ||, this reads as (no animation, cooldown over, enough
        // bullets) or (m_7500_ holds and cooldown over). The second branch allows firing during an
        // animation and with no bullets, but never during a cooldown.
        return animationIsNull() && !cooldown(localPlayer) && enoughBullets() ||
                localPlayer.m_7500_() && !cooldown(localPlayer);
    }

    /**
     * Both hooks are left empty, so shooting and cooldown end trigger nothing model-specific.
     */
    @Override
    public void afterShoot(LocalPlayer localPlayer) {
    }

    @Override
    public void cooldownFinished(LocalPlayer localPlayer) {}

    @Override
    public void initParts() {
        // Each part pairs a name with six values. getPart in initAnimations and traslateRotate and
        // lerpToTransform in render look parts up by these exact strings, so renaming one needs
        // the same change in every place. aim, sprint and recoil are blended by progress in render
        // rather than applied in full.
        addPart(new JgModelPart("aim", -0.41000056F, 0.4220006F, 0.4199999F, -0.04886932F, -0.03490658F, 0.00F));
        addPart(new JgModelPart("all", -0.35999995F, 0.16F, 0.28F, 0.00F, 0.00F, 0.00F));
        addPart(new JgModelPart("gun", 0.70399934F, -0.8219995F, -1.0199994F, 0.06981317F, 0.034906585F, 0.00F));
        addPart(new JgModelPart("gunwithhammer", 0.00F, 0.00F, 0.00F, 0.00F, 0.00F, 0.00F));
        addPart(new JgModelPart("hammer", 0.00F, 0.00F, 0.00F, 0.00F, 0.00F, 0.00F));
        addPart(new JgModelPart("leftarm", -0.100000076F, -0.17999999F, -0.73999953F, 0.00F, -1.2217312F, 0.00F));
        addPart(new JgModelPart("leftarmgun", 0.00F, 0.00F, 0.00F, 0.00F, 0.00F, 0.00F));
        addPart(new JgModelPart("leftarmmag", 0.00F, 0.00F, 0.00F, 0.00F, 0.00F, 0.00F));
        addPart(new JgModelPart("mag", 0.00F, 0.00F, 0.00F, 0.00F, 0.00F, 0.00F));
        addPart(new JgModelPart("muzzle", 0.69999963F, -0.57999974F, -2.0999985F, 0.00F, 0.00F, 0.00F));
        // recoil is applied twice in render: once lerped by the shot cooldown, then again either
        // in full or lerped by recoil progress.
        addPart(new JgModelPart("recoil", 0.00F, 0.00F, 0.059999995F, 0.00F, 0.00F, 0.00F));
        addPart(new JgModelPart("recoilaccumulation", 0.00F, 0.00F, 0.16F, 0.00F, 0.00F, 0.00F));
        addPart(new JgModelPart("rightarm", 0.06000001F, -0.23999998F, -0.16199984F, -0.52359873F, 0.17453296F, 0.6981318F));
        addPart(new JgModelPart("rightarmgun", 0.00F, 0.00F, 0.00F, 0.00F, 0.00F, 0.00F));
        addPart(new JgModelPart("rightarmgunpump", 0.00F, 0.00F, 0.00F, 0.00F, 0.00F, 0.00F));
        addPart(new JgModelPart("sprint", 0.8199996F, 0.31999996F, 0.00F, -0.24434608F, 0.9075716F, 0.00F));
    }

    @Override
    public void initAnimations() {
        // Must run after initParts, because each getPart call needs its name to be registered
        // already. Each builder call adds one keyframe: part, tick, easing name, then x, y, z.
        // LOOK starts both arms at zero, holds one pose from tick 10 to 40, a second pose from 50
        // to 80, and is back at zero by 90.
        LOOK = new Animation("Look")
                .translate(getPart("leftarm"), 0, "empty", 0, 0, 0)
                .rotate(getPart("leftarm"), 0, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 10, "empty", -0.67999965F, -0.020000014F, 0.24000002F)
                .rotate(getPart("leftarm"), 10, "empty", 0.06981318F, 0, 0)
                .translate(getPart("rightarmgun"), 10, "empty", -0.9599994F, -0.4799998F, 0)
                .rotate(getPart("rightarmgun"), 10, "empty", 0, 0, 0.7330384F)
                .translate(getPart("leftarm"), 40, "empty", -0.67999965F, -0.020000014F, 0.24000002F)
                .rotate(getPart("leftarm"), 40, "empty", 0.06981318F, 0, 0)
                .translate(getPart("rightarmgun"), 40, "empty", -0.9599994F, -0.4799998F, 0)
                .rotate(getPart("rightarmgun"), 40, "empty", 0, 0, 0.7330384F)
                .translate(getPart("leftarm"), 50, "empty", 0.039999984F, -0.16000001F, 0.2F)
                .rotate(getPart("leftarm"), 50, "empty", 0.2792527F, 0, 0)
                .translate(getPart("rightarmgun"), 50, "empty", 0.5999997F, 0.43999988F, 0.22000001F)
                .rotate(getPart("rightarmgun"), 50, "empty", 0, 0, -0.66322523F)
                .translate(getPart("leftarm"), 80, "empty", 0.039999984F, -0.16000001F, 0.2F)
                .rotate(getPart("leftarm"), 80, "empty", 0.2792527F, 0, 0)
                .translate(getPart("rightarmgun"), 80, "empty", 0.5999997F, 0.43999988F, 0.22000001F)
                .rotate(getPart("rightarmgun"), 80, "empty", 0, 0, -0.66322523F)
                .translate(getPart("leftarm"), 90, "empty", 0, 0, 0)
                .rotate(getPart("leftarm"), 90, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 90, "empty", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 90, "empty", 0, 0, 0)
                .end();

        // Both arms move in steps over ticks 3 to 17. At 17 the gun part turns (y rotation
        // 2.8274302) and the all part shifts between 27 and 37, so the swing sound at tick 20 and
        // the strike at 28 fall inside this window. Every part is back at zero at tick 57.
        HIT = new Animation("Hit")
                .translate(getPart("rightarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("gun"), 0, "empty", 0, 0, 0)
                .rotate(getPart("gun"), 0, "empty", 0, 0, 0)
                .translate(getPart("all"), 0, "empty", 0F, 0f, 0F)
                .rotate(getPart("all"), 0, "empty", 0F, 0f, 0F)
                .translate(getPart("rightarm"), 3, "easeInOutSine", -0.16F, -0.02F, -0.13999999F)
                .translate(getPart("leftarm"), 3, "easeInOutSine", -0.43999988F, -0.02F, 0.04F)
                .translate(getPart("rightarm"), 6, "easeInOutSine", -0.24000004F, 0, -0.16F)
                .translate(getPart("leftarm"), 6, "easeInOutSine", -0.8399995F, -0.02F, 0.13999999F)
                .translate(getPart("rightarm"), 9, "easeInOutSine", -0.25333336F, -0.006666667F, -0.15333332F)
                .translate(getPart("leftarm"), 9, "easeInOutSine", -0.96666604F, -0.04F, 0.52666646F)
                .translate(getPart("rightarm"), 12, "easeInOutSine", -0.22666669F, -0.03333333F, -0.18666667F)
                .translate(getPart("leftarm"), 12, "easeInOutSine", -0.70333296F, -0.109999985F, 0.68333286F)
                .translate(getPart("rightarm"), 17, "easeInOutSine", -0.20000002F, -0.04F, -0.22000003F)
                .translate(getPart("leftarm"), 17, "easeInOutSine", -0.43999988F, -0.019999996F, 0.99999934F)
                .translate(getPart("gun"), 17, "empty", -0.16F, 0, -0.6399997F)
                .rotate(getPart("gun"), 17, "empty", 0, 2.8274302F, -1.1175871E-08F)
                .translate(getPart("all"), 17, "empty", 0.0F, 0.00f, 0.0F)
                .rotate(getPart("all"), 17, "empty", 0.0F, 0.00f, 0.0F)
                .translate(getPart("all"), 27, "empty", 0.5399998F, 0, 0.33999994F)
                .rotate(getPart("all"), 27, "empty", 0, 0.2792527F, -3.7252903E-09F)
                .translate(getPart("rightarm"), 32, "easeInOutSine", -0.20000002F, -0.04F, -0.22000003F)
                .translate(getPart("leftarm"), 32, "easeInOutSine", -0.43999988F, -0.019999996F, 0.99999934F)
                .translate(getPart("gun"), 32, "empty", -0.16F, 0, -0.6399997F)
                .rotate(getPart("gun"), 32, "empty", 0, 2.8274302F, -1.1175871E-08F)
                .translate(getPart("all"), 32, "easeInOutBack", 0.33999994F, -0.04F, 0.35999992F)
                .rotate(getPart("all"), 32, "easeInOutBack", 0.2792527F, 0.2792527F, -3.7252903E-09F)
                .translate(getPart("rightarm"), 37, "easeInOutSine", -0.20000002F, -0.04F, -0.22000003F)
                .translate(getPart("leftarm"), 37, "easeInOutSine", -0.43999988F, -0.019999996F, 0.99999934F)
                .translate(getPart("gun"), 37, "empty", -0.16F, 0, -0.6399997F)
                .rotate(getPart("gun"), 37, "empty", 0, 2.8274302F, -1.1175871E-08F)
                .translate(getPart("all"), 37, "empty", 0.33999994F, -0.04F, 0.35999992F)
                .rotate(getPart("all"), 37, "empty", 0.2792527F, 0.2792527F, -3.7252903E-09F)
                .translate(getPart("rightarm"), 42, "easeInOutSine", -0.29000002F, -0.03F, -0.16500002F)
                .translate(getPart("leftarm"), 42, "easeInOutSine", -0.7899995F, -0.014999997F, 0.7499995F)
                .translate(getPart("rightarm"), 47, "easeInOutSine", -0.25333336F, -0.02F, -0.17000003F)
                .translate(getPart("leftarm"), 47, "easeInOutSine", -0.86666596F, -0.009999998F, 0.3599998F)
                .translate(getPart("rightarm"), 52, "easeInOutSine", -0.12666668F, -0.01F, -0.14500003F)
                .translate(getPart("leftarm"), 52, "easeInOutSine", -0.47333294F, -0.004999999F, 0.09999988F)
                .translate(getPart("rightarm"), 57, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 57, "easeInOutSine", 0, 0, 0)
                .translate(getPart("gun"), 57, "empty", 0, 0, 0)
                .rotate(getPart("gun"), 57, "empty", 0, 0, 0)
                .translate(getPart("all"), 57, "empty", 0f, 0f, 0)
                .rotate(getPart("all"), 57, "empty", 0f, 0f, 0)
                .end();

        // leftarmmag drops to (-0.56, -0.64, 0) by tick 20, holds until 40 and is back at zero by
        // 50. The magazine change at tick 42 therefore happens while this part rises, and the
        // drawn magazine follows it. rightarmgunpump dips by -0.02 at tick 12 and moves by 0.03905
        // at 52 before settling at 56.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
                .translate(getPart("rightarmgunpump"), 0, "empty", 0, 0, 0)
                .translate(getPart("hammer"), 0, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarmmag"), 0, "empty", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 0, "empty", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 8, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.20000002F, 0.11999998F, 0)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.41887897F)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.18F, -0.13999999F, 0.11999998F)
                .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 10, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 12, "empty", 0, -0.02F, 0)
                .translate(getPart("rightarmgunpump"), 16, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 20, "empty", 0.20000002F, 0.11999998F, 0)
                .rotate(getPart("rightarmgun"), 20, "empty", 0, 0, -0.41887897F)
                .translate(getPart("leftarm"), 20, "empty", -0.18F, -0.13999999F, 0.11999998F)
                .translate(getPart("leftarmmag"), 20, "empty", -0.55999976F, -0.6399997F, 0)
                .rotate(getPart("leftarmmag"), 20, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 40, "empty", 0.20000002F, 0.11999998F, 0)
                .rotate(getPart("rightarmgun"), 40, "empty", 0, 0, -0.41887897F)
                .translate(getPart("leftarm"), 40, "empty", -0.18F, -0.13999999F, 0.11999998F)
                .translate(getPart("leftarmmag"), 40, "empty", -0.55999976F, -0.6399997F, 0)
                .rotate(getPart("leftarmmag"), 40, "empty", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 48, "empty", 0, 0, 0)
                .translate(getPart("hammer"), 50, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 50, "empty", 0.20000002F, 0.11999998F, 0)
                .rotate(getPart("rightarmgun"), 50, "empty", 0, 0, -0.41887897F)
                .translate(getPart("leftarm"), 50, "empty", -0.18F, -0.13999999F, 0.11999998F)
                .translate(getPart("leftarmmag"), 50, "empty", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 50, "empty", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 52, "empty", 0, 0.03905F, 0)
                .translate(getPart("rightarmgunpump"), 56, "empty", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 60, "easeInOutSine", 0, 0, 0)
                .translate(getPart("hammer"), 60, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 60, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 60, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 60, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 60, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 60, "easeInOutSine", 0, 0, 0)
                .end();

        // The first 56 ticks repeat the magazine motion of RELOAD_WITH_MAG, with loadMag at tick
        // 42. From 60 to 85 rightarmgun is tilted (z 0.8377583) while the left arm moves forward.
        // The hammer part sits at z 0.14 from tick 75 to 77, around the hammer sound at 76, and
        // returns by 80.
        RELOAD_NO_MAG = new Animation("Reload no mag")
                .translate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarmmag"), 0, "empty", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "empty", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 0, "empty", 0, 0, 0)
                .translate(getPart("hammer"), 0, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.20000002F, 0.11999998F, 0)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.41887897F)
                .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 10, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.11F, -0.109999985F, -0.099999994F)
                .translate(getPart("rightarmgun"), 20, "empty", 0.20000002F, 0.11999998F, 0)
                .rotate(getPart("rightarmgun"), 20, "empty", 0, 0, -0.41887897F)
                .translate(getPart("leftarmmag"), 20, "empty", -0.55999976F, -0.6399997F, 0)
                .rotate(getPart("leftarmmag"), 20, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 20, "empty", -0.18F, -0.13999999F, 0.11999998F)
                .translate(getPart("rightarmgun"), 40, "empty", 0.20000002F, 0.11999998F, 0)
                .rotate(getPart("rightarmgun"), 40, "empty", 0, 0, -0.41887897F)
                .translate(getPart("leftarmmag"), 40, "empty", -0.55999976F, -0.6399997F, 0)
                .rotate(getPart("leftarmmag"), 40, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 40, "empty", -0.18F, -0.13999999F, 0.11999998F)
                .translate(getPart("rightarmgunpump"), 48, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 50, "empty", 0.20000002F, 0.11999998F, 0)
                .rotate(getPart("rightarmgun"), 50, "empty", 0, 0, -0.41887897F)
                .translate(getPart("leftarmmag"), 50, "empty", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 50, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 50, "empty", -0.18F, -0.13999999F, 0.11999998F)
                .translate(getPart("hammer"), 50, "empty", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 52, "empty", 0, 0.03905F, 0)
                .translate(getPart("rightarmgunpump"), 56, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 60, "empty", -0.79999954F, -0.8399995F, 0)
                .rotate(getPart("rightarmgun"), 60, "empty", 0, 0, 0.8377583F)
                .translate(getPart("leftarmmag"), 60, "empty", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 60, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 60, "empty", -0.6199997F, 0.059999995F, 0.29999998F)
                .translate(getPart("hammer"), 60, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 70, "empty", -0.79999954F, -0.8399995F, 0)
                .rotate(getPart("rightarmgun"), 70, "empty", 0, 0, 0.8377583F)
                .translate(getPart("leftarmmag"), 70, "empty", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 70, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 70, "easeInCirc", -0.5999997F, 0.059999995F, 0.45999983F)
                .translate(getPart("rightarmgun"), 75, "empty", -0.79999954F, -0.8399995F, 0)
                .rotate(getPart("rightarmgun"), 75, "empty", 0, 0, 0.8377583F)
                .translate(getPart("leftarmmag"), 75, "empty", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 75, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 75, "empty", -0.5999997F, 0.059999995F, 0.45999983F)
                .translate(getPart("hammer"), 75, "empty", 0, 0, 0.13999999F)
                .translate(getPart("hammer"), 77, "empty", 0, 0, 0.13999999F)
                .translate(getPart("hammer"), 80, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 85, "empty", -0.79999954F, -0.8399995F, 0)
                .rotate(getPart("rightarmgun"), 85, "empty", 0, 0, 0.8377583F)
                .translate(getPart("leftarm"), 85, "easeOutExpo", -0.7599996F, 0.059999995F, 0.5999997F)
                .translate(getPart("hammer"), 85, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 95, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 95, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 95, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 95, "easeInOutSine", 0, 0, 0)
                .translate(getPart("hammer"), 95, "easeInOutSine", 0, 0, 0.13999999F)
                .end();

        // restoreMag runs at tick 2 and the mag-path clearing message goes out at 19. leftarmmag
        // is lowered by tick 20, and all parts ease back to zero by tick 30. Once the cleared path
        // reaches the stack, render stops drawing the magazine and the next reload picks
        // RELOAD_NO_MAG.
        MAGOUT = new Animation("Mag out")
                .translate(getPart("hammer"), 0, "empty", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 0, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarmmag"), 0, "empty", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 0, "empty", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 8, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.20000002F, 0.11999998F, 0)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0, 0, -0.41887897F)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.18F, -0.13999999F, 0.11999998F)
                .translate(getPart("leftarmmag"), 10, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 10, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 12, "empty", 0, -0.02F, 0)
                .translate(getPart("rightarmgunpump"), 16, "empty", 0, 0, 0)
                .translate(getPart("hammer"), 20, "empty", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 20, "empty", 0, 0, 0)
                .translate(getPart("rightarmgun"), 20, "empty", 0.20000002F, 0.11999998F, 0)
                .rotate(getPart("rightarmgun"), 20, "empty", 0, 0, -0.41887897F)
                .translate(getPart("leftarm"), 20, "empty", -0.18F, -0.13999999F, 0.11999998F)
                .translate(getPart("leftarmmag"), 20, "empty", -0.55999976F, -0.6399997F, 0)
                .rotate(getPart("leftarmmag"), 20, "empty", 0, 0, 0)
                .translate(getPart("hammer"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarmmag"), 30, "easeInOutSine", 0, 0, 0)
                .end();
    }

    @Override
    public void render(LocalPlayer localPlayer, ItemStack itemStack, MultiBufferSource buffer, MultiBufferSource.BufferSource bufferSource, PoseStack matrixStackIn, int light) {
        // Outer pair: its matching m_85849_ is the last call of the method, and each inner
        // m_85836_ below has its own m_85849_. Any new step must keep these pairs balanced.
        matrixStackIn.m_85836_();

        Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");
        // p is the recoil progress for the inherited gun field; shootProgress below is the
        // cooldown percent for that gun at index 0. Both feed the two recoil transforms.
        float p = client.getRecoilsHandler().getProgress(gun);

        // Transforms apply in call order, each on top of the ones before it, so moving these calls
        // changes where the gun ends up.
        shootAndRecoilTransformation(matrixStackIn, easing);

        float shootProgress = client.getCooldownsHandler().getCooldownPercent(gun, 0);

        lerpToTransform("recoil", matrixStackIn, shootProgress);

        breath(matrixStackIn, 0.01f);

        traslateRotate("all", matrixStackIn);

        // When shouldRenderDefault is true, recoil is applied in full on top of the cooldown lerp;
        // otherwise it is scaled by p.
        if (client.shouldRenderDefault()){
            traslateRotate("recoil", matrixStackIn);
        } else {
            lerpToTransform("recoil", matrixStackIn, p);
        }
        // aim and sprint are keyed by the item from m_41720_, so each blends in by its handler's
        // progress for this item.
        lerpToTransform("aim", matrixStackIn, client.getAimHandler().getProgress(itemStack.m_41720_()));
        lerpToTransform("sprint", matrixStackIn, client.getSprintHandler().getProgress(itemStack.m_41720_()));

        // Right arm chain: the arm follows rightarmgun and rightarmgunpump, the same parts that
        // carry the gun, so the hand stays on the gun when animations move them.
        matrixStackIn.m_85836_();
            traslateRotate("rightarmgun", matrixStackIn);
            traslateRotate("rightarmgunpump", matrixStackIn);
            traslateRotate("rightarm", matrixStackIn);
            RenderHelper.renderPlayerArm(matrixStackIn, buffer, light, 0, 0, HumanoidArm.RIGHT, client.playerRenderer);
        matrixStackIn.m_85849_();

        // Left arm chain: leftarmmag is included, so during reloads the left hand follows the
        // magazine's motion.
        matrixStackIn.m_85836_();
            traslateRotate("leftarmgun", matrixStackIn);
            traslateRotate("leftarmmag", matrixStackIn);
            traslateRotate("leftarm", matrixStackIn);
            RenderHelper.renderPlayerArm(matrixStackIn, buffer, light, 0, 0, HumanoidArm.LEFT, client.playerRenderer);
        matrixStackIn.m_85849_();

        // The gun shares leftarmgun, rightarmgun and rightarmgunpump with the arms but not
        // leftarmmag, so the gun stays put while the magazine is moved.
        matrixStackIn.m_85836_();
            traslateRotate("leftarmgun", matrixStackIn);
            traslateRotate("rightarmgun", matrixStackIn);
            traslateRotate("rightarmgunpump", matrixStackIn);
            traslateRotate("gun", matrixStackIn);
            RenderHelper.renderItem(matrixStackIn, itemStack, buffer, light);
        matrixStackIn.m_85849_();

        // The magazine is only drawn while one is loaded
        if (!NBTUtils.getMagPath(itemStack).equals("")) {
            // The magazine applies leftarmmag first, then the gun chain and its own part, so it
            // follows the left hand and the gun at once. A new BIZONMAG stack is drawn each frame,
            // not anything read from itemStack.
            matrixStackIn.m_85836_();
            traslateRotate("leftarmmag", matrixStackIn);
            traslateRotate("leftarmgun", matrixStackIn);
            traslateRotate("rightarmgun", matrixStackIn);
            traslateRotate("rightarmgunpump", matrixStackIn);
            traslateRotate("gun", matrixStackIn);
            traslateRotate("mag", matrixStackIn);
            RenderHelper.renderMag(matrixStackIn, new ItemStack(ItemRegistries.BIZONMAG.get()), buffer, light);
            matrixStackIn.m_85849_();
        }

        matrixStackIn.m_85836_();
            // The hammer gets an extra z offset of sin(eased shootProgress × 0.15): an eased value
            // of 1 gives sin(0.15) ≈ 0.1494, and 0 gives no offset.
            easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
            matrixStackIn.m_85837_(0, 0, Math.sin(easing.get(shootProgress) * 0.15f));
            traslateRotate("leftarmgun", matrixStackIn);
            traslateRotate("rightarmgun", matrixStackIn);
            traslateRotate("rightarmgunpump", matrixStackIn);
            traslateRotate("gun", matrixStackIn);
            traslateRotate("gunwithhammer", matrixStackIn);
            traslateRotate("hammer", matrixStackIn);
            // The hammer is drawn as its own special model on the gun chain plus gunwithhammer and
            // hammer, so hammer keyframes move only this piece.
            RenderHelper.renderSpecial(matrixStackIn, itemStack, buffer, light, "oldguns:special/bizon_hammer");
        matrixStackIn.m_85849_();

        // Drawn inside the outer pair, after every aim, sprint and recoil transform above has been
        // applied.
        muzzleFlash(matrixStackIn, bufferSource);

        matrixStackIn.m_85849_();
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Runs after every animation, so the baked model for the hand stack is refreshed after
        // reloads and magazine removal.
        BakedModelHandler.INSTANCE.update(Utils.handStack());
    }

    @Override
    public void onAnimationStart(Animation animation) {}

    @Override
    public void onAnimationTick(Animation animation, float prevTick, float tick) {
        // The current animation is read from the animator rather than from the animation
        // parameter. Ticks are compared with ==, so an event fires only when tick equals its
        // number exactly.
        Animation anim = animator.getAnimation();
        if (anim == HIT){
            // The swing sound plays at 20, and the strike lands at 28 with the value 3.0.
            if (tick == 20){
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if (tick == 28){
                MeleeHelper.hit(client, 3.0);
            }
        } else if (anim == RELOAD_WITH_MAG) {
            // The magazine-out sound plays at 2; at 42 the sound and changeMag run together,
            // swapping the fitted magazine for a BIZONMAG.
            if (tick == 2){
                Utils.playSoundOnServer(SoundRegistries.AK74UMAGOUT.get());
            } else if (tick == 42) {
                Utils.playSoundOnServer(SoundRegistries.AK74UMAGIN.get());
                ReloadUnloadUtils.changeMag(ItemRegistries.BIZONMAG.get(), Utils.handStack());
            }
        } else if (anim == RELOAD_NO_MAG){
            // The magazine is loaded at 42, and the hammer sound at 76 matches the hammer
            // keyframes at 75 to 77.
            if (tick == 42){
                Utils.playSoundOnServer(SoundRegistries.AK74UMAGIN.get());
                ReloadUnloadUtils.loadMag(ItemRegistries.BIZONMAG.get());
            } else if (tick == 76) {
                Utils.playSoundOnServer(SoundRegistries.AK74UHAMMERFORWARD.get());
            }
        } else if (anim == MAGOUT){
            // restoreMag at tick 2 acts on the hand stack first; at 19 the server is sent an empty
            // mag path with 0, which is what makes reload and render treat the gun as empty.
            if (tick == 2){
                Utils.playSoundOnServer(SoundRegistries.AK74UMAGOUT.get());
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            } else if (tick == 19) {
                OldGuns.channel.sendToServer(new SetMagMessage("", 0));
            }
        }
    }

    @Override
    public List<Animation> getAnimations() {
        // List.of rejects null elements, so calling this before initAnimations throws
        // NullPointerException.
        return List.of(
                LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT
        );
    }

    /**
     * Package-private, and assigned only in initAnimations. The == checks in onAnimationTick
     * compare against these same instances, so replacing one after playback starts stops its tick
     * events.
     */
    Animation LOOK;
    Animation HIT;
    Animation RELOAD_WITH_MAG;
    Animation RELOAD_NO_MAG;
    Animation MAGOUT;
}
