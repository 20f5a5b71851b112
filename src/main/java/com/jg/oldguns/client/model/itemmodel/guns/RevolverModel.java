/*
 * Drives the first-person revolver model. It registers named part offsets, builds keyframed look,
 * melee and two reload animations, and renders the arms, gun body, hammer and chamber by chaining
 * part transforms. Reloading runs in three steps: canReload counts missing rounds against
 * MediumBullet items and sets the repeat count, reload picks and starts one of the two reload
 * animations, and onAnimationTick adds one round per repetition while asking the server to consume
 * one item. The choice between the reload animations rests on the "oldbullets" value that
 * onAnimationEnd writes into the held stack's extra data and sends to the server. initAnimations
 * looks parts up by name, so it needs the parts that initParts adds.
 */
package com.jg.oldguns.client.model.itemmodel.guns;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.RepetitiveAnimation;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.handler.handlers.EasingHandler;
import com.jg.oldguns.client.model.itemmodel.AbstractGunModel;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.client.model.player.JgHumanoidModel;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.network.ConsumeItemMessage;
import com.jg.oldguns.network.UpdateExtraDataMessage;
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
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class RevolverModel extends AbstractGunModel {
    /**
     * Assigned in initAnimations. onAnimationTick tells animations apart by reference comparison
     * against these fields, so the instance being played must be the one stored here.
     */
    Animation LOOK, HIT;
    /**
     * Repeating reload animations. canReload sets their cycle count from the number of rounds the
     * inventory lookup reports.
     */
    RepetitiveAnimation RELOAD, RELOAD_NO_BULLETS;

    public RevolverModel(ClientHandler client) {
        super(client);
    }

    /**
     * Every stack gets the same crossbow-style pose.
     */
    @Override
    public JgHumanoidModel.ArmPose getArmPose(ItemStack stack) {
        return JgHumanoidModel.ArmPose.CROSSBOW_HOLD;
    }

    @Override
    public <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose pose, ItemStack stack, JgHumanoidModel<T> model, HumanoidArm arm) {

    }

    /**
     * Returns false when the gun already holds six or more rounds, or when the inventory lookup
     * reports no MediumBullet. Otherwise it sets the cycles on the animation that reload will
     * choose, and returns true.
     */
    @Override
    public boolean canReload(LocalPlayer player) {
        CompoundTag nbt = NBTUtils.getExtraData(Utils.handStack());
        int bullets = NBTUtils.getBullets(player.m_21205_());
        // Capacity is six. For example, 4 loaded rounds give toReload 2, while 6 give 0, which
        // ends the check at once.
        int toReload = 6 - bullets;

        if (toReload <= 0) return false;

        // toReload is passed as the wanted count. The total the lookup reports, not toReload, then
        // sets how many reload repetitions run.
        InventoryUtils.InvData data = InventoryUtils.getTotalCountAndIndexForItem(player, ItemRegistries.MediumBullet.get(), toReload);

        if (data.getTotal() > 0) {

            int oldBullets = nbt.m_128451_("oldbullets");
            // oldbullets is the count stored by onAnimationEnd. The cycles go on the animation
            // reload() will pick: RELOAD_NO_BULLETS unless fewer rounds are left than that count.
            if (bullets >= oldBullets) {
                // Cycles are set to total minus one, and the tick handlers pass getCycles() + 1 to
                // isRepTick, so they work with the total itself. A total of 2 sets cycles to 1,
                // and isRepTick then receives 2.
                RELOAD_NO_BULLETS.setCycles(data.getTotal() - 1);
            } else {
                RELOAD.setCycles(data.getTotal() - 1);
            }
            return true;
        }
        return false;
    }

    /**
     * Picks the animation by comparing the live bullet count with the stored oldbullets value,
     * using the same comparison as canReload. It then builds and plays the animation whose cycles
     * canReload set.
     */
    @Override
    public void reload(LocalPlayer player) {
        CompoundTag nbt = NBTUtils.getExtraData(Utils.handStack());
        int oldBullets = nbt.m_128451_("oldbullets");

        int bullets = NBTUtils.getBullets(Utils.handStack());

        // Example: with 6 stored and 4 loaded, 4 < 6 selects RELOAD. With 2 stored and 2 loaded,
        // the else branch selects RELOAD_NO_BULLETS.
        if (bullets < oldBullets) {
            RELOAD.build();
            animator.setAnimation(RELOAD);
        } else {
            RELOAD_NO_BULLETS.build();
            animator.setAnimation(RELOAD_NO_BULLETS);
        }
        animator.play();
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
     * No magazine-out animation is given for this gun, so null is returned.
     */
    @Override
    public Animation getMagOutAnimation(LocalPlayer player) {
        return null;
    }

    /**
     * Normal firing needs enough bullets, no animation in progress and no active cooldown. When
     * player.m_7500_() is true, the bullet and animation checks are skipped, but the cooldown
     * still blocks.
     */
    @Override
    public boolean canShoot(LocalPlayer player) {
        return (this.enoughBullets() && this.animationIsNull() && !this.cooldown(player)) || (player.m_7500_() && !this.cooldown(player));
    }

    @Override
    public void afterShoot(LocalPlayer player) {

    }

    @Override
    public void cooldownFinished(LocalPlayer player) {

    }

    /**
     * Registers the named parts that act as transform slots. Parts given all-zero values start
     * neutral and are moved only by the animations. Lookups are by string, so these names must
     * match the ones passed to getPart, traslateRotate and lerpToTransform.
     */
    @Override
    public void initParts() {
        addPart(new JgModelPart("aim", -0.18660165f, 0.5040017f, 0.40399772f, -0.09424788f, -0.03490658f, 0.0f));
        addPart(new JgModelPart("all", -0.79999954f, 0.45999983f, 0.79999954f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("chamber", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("compensator", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("gun", 0.92399913f, -1.0219994f, -1.8599986f, 0.06981317f, 0.034906585f, 0.0f));
        addPart(new JgModelPart("gunwithhammer", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("hammer", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("leftarm", 0.17999992f, -0.5199998f, -0.9999993f, 0.0f, -1.2217312f, 0.0f));
        addPart(new JgModelPart("leftarmgun", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("leftarmhammer", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("muzzle", 0.89999944f, -0.79999954f, -2.4599981f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("recoil", 0.13199998f, -0.56199986f, 0.45999983f, 0.41887897f, -0.03490658f, 0.0f));
        addPart(new JgModelPart("recoilaccumulation", 0.0f, 0.0f, 0.26000002f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("rightarm", 0.22000004f, -0.4599998f, -0.8799994f, -0.52359873f, 0.17453296f, 0.6981318f));
        addPart(new JgModelPart("rightarmgun", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("rightarmgunpump", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("rotationPoint", 0.92399913f, -1.0219994f, -1.8599986f, 0.0f, 0.0f, 0.0f));
        addPart(new JgModelPart("sprint", 1.2599992f, -1.1199993f, 0.53999984f, 0.5235987f, 0.28274336f, -0.2094395f));

    }

    /**
     * Each keyframe call names a part, a tick, an easing name and three values. Translate and
     * rotate calls for the same part are set at the same ticks. In all four animations, every part
     * that moves starts and ends at zero, so the model is back at rest when each animation
     * finishes.
     */
    @Override
    public void initAnimations() {
        // Ticks 10 to 40 and 50 to 80 repeat identical values, so the arms hold each of the two
        // poses between those keys before returning to zero at 90.
        LOOK = new Animation("Look")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.26000002f, -0.33999994f, 0.6399997f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.2792527f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.28f, 0.11999998f, 0.35999995f)
                .translate(getPart("rightarmgun"), 40, "easeInOutSine", 0.26000002f, -0.33999994f, 0.6399997f)
                .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.2792527f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 40, "easeInOutSine", -0.28f, 0.11999998f, 0.35999995f)
                .translate(getPart("rightarmgun"), 50, "easeInOutSine", -0.32f, -0.3999999f, 0.7199996f)
                .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.2792527f, 0.034906603f, 0.0f)
                .translate(getPart("leftarm"), 50, "easeInOutSine", -0.4999998f, 0.35999992f, 0.3f)
                .translate(getPart("rightarmgun"), 80, "easeInOutSine", -0.32f, -0.3999999f, 0.7199996f)
                .rotate(getPart("rightarmgun"), 80, "easeInOutSine", 0.2792527f, 0.034906603f, 0.0f)
                .translate(getPart("leftarm"), 80, "easeInOutSine", -0.4999998f, 0.35999992f, 0.3f)
                .translate(getPart("rightarmgun"), 90, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 90, "easeInOutSine", 0, 0, 0)
                .end();

        // The gun arm swings out by tick 10, snaps to the strike pose at 12 with easeInOutBack,
        // holds until 20 and returns at 30. onAnimationTick plays the swing sound at 8 and calls
        // the hit at 12, matching the strike key.
        HIT = new Animation("Hit")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.13999999f, -1.0199994f, 0.57999974f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.7330385f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.29999998f, 0.16f, 0.43999985f)
                .translate(getPart("rightarmgun"), 12, "easeInOutBack", -0.07999999f, -1.2799991f, 0.040000014f)
                .rotate(getPart("rightarmgun"), 12, "easeInOutBack", 0.80285174f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 12, "easeInOutSine", -0.41999987f, 0.09999997f, 0.55999976f)
                .translate(getPart("rightarmgun"), 20, "easeInOutSine", -0.07999999f, -1.2799991f, 0.040000014f)
                .rotate(getPart("rightarmgun"), 20, "easeInOutSine", 0.80285174f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 20, "easeInOutSine", -0.41999987f, 0.09999997f, 0.55999976f)
                .translate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 30, "easeInOutSine", 0, 0, 0)
                .end();

        // Keyframes at 60 and 110 take an extra true argument and bracket the leftarm keys from 70
        // to 105. The chamber slides to -0.04 at tick 20 and stays there until 120.
        // onAnimationTick plays the bullets-out sound for this animation at tick 30.
        RELOAD_NO_BULLETS = new RepetitiveAnimation("Reload")
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("chamber"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", -0.11999998f, 0.5399998f, -0.07999999f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", -0.31415927f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.28f, 0.11999998f, 0.2f)
                .translate(getPart("chamber"), 10, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 20, "easeOutSine", -0.33999994f, 0.11999998f, 0.2f)
                .translate(getPart("chamber"), 20, "easeOutSine", -0.04f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 30, "easeInOutSine", -0.5399998f, -0.41999987f, 0.2f)
                .translate(getPart("rightarmgun"), 50, "easeInOutSine", -0.11999998f, 0.5399998f, -0.07999999f)
                .rotate(getPart("rightarmgun"), 50, "easeInOutSine", -0.31415927f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 50, "easeInOutSine", -0.5399998f, -0.41999987f, 0.2f)
                .translate(getPart("chamber"), 50, "easeInOutSine", -0.04f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 60, "easeInOutSine", -0.11999998f, 0.5399998f, -0.07999999f, true)
                .rotate(getPart("rightarmgun"), 60, "easeInOutSine", -0.31415927f, 0.0f, 0.0f, true)
                .translate(getPart("leftarm"), 60, "easeInOutSine", -0.3f, 0.12f, 0.29999998f, true)
                .translate(getPart("chamber"), 60, "easeInOutSine", -0.04f, 0.0f, 0.0f, true)
                .translate(getPart("leftarm"), 70, "easeInCirc", -0.3f, 0.12f, 0.26000002f)
                .translate(getPart("leftarm"), 75, "easeInOutSine", -0.3f, 0.12f, 0.26000002f)
                .translate(getPart("leftarm"), 85, "easeInOutSine", -0.3f, 0.12f, 0.22000001f)
                .translate(getPart("leftarm"), 95, "easeInOutSine", -0.32f, 0.18000002f, 0.22000001f)
                .translate(getPart("leftarm"), 105, "easeInOutSine", -0.35999995f, 0.06000001f, 0.22000001f)
                .translate(getPart("rightarmgun"), 110, "easeInOutSine", -0.11999998f, 0.5399998f, -0.07999999f, true)
                .rotate(getPart("rightarmgun"), 110, "easeInOutSine", -0.31415927f, 0.0f, 0.0f, true)
                .translate(getPart("leftarm"), 110, "easeInOutSine", -0.35999995f, 0.06000001f, 0.22000001f, true)
                .translate(getPart("chamber"), 110, "easeInOutSine", -0.04f, 0.0f, 0.0f, true)
                .translate(getPart("leftarm"), 120, "easeInOutSine", -0.33999994f, 0.11999998f, 0.2f)
                .translate(getPart("chamber"), 120, "easeInOutSine", -0.04f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 130, "easeInOutSine", -0.11999998f, 0.5399998f, -0.07999999f)
                .rotate(getPart("rightarmgun"), 130, "easeInOutSine", -0.31415927f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 130, "easeInOutSine", -0.28f, 0.11999998f, 0.2f)
                .translate(getPart("chamber"), 130, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 140, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 140, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 140, "easeInOutSine", 0, 0, 0)
                .translate(getPart("chamber"), 140, "easeInOutSine", 0, 0, 0)
                .end();

        // Differs from RELOAD_NO_BULLETS only in the rightarmgun keys between ticks 20 and 40,
        // where the gun arm tilts and drops, with easeInOutBack at 35, before coming back at 50.
        // From tick 50 on, every key matches the other animation, including the true-flagged 60
        // and 110 keys.
        RELOAD = new RepetitiveAnimation("Reload no bullets")
                .translate(getPart("chamber"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0, 0, 0)
                .translate(getPart("chamber"), 10, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.28f, 0.11999998f, 0.2f)
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", -0.11999998f, 0.5399998f, -0.07999999f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", -0.31415927f, 0.0f, 0.0f)
                .translate(getPart("chamber"), 20, "easeOutSine", -0.04f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 20, "easeOutSine", -0.33999994f, 0.11999998f, 0.2f)
                .translate(getPart("rightarmgun"), 20, "easeInOutSine", -0.11999998f, 0.5399998f, -0.07999999f)
                .rotate(getPart("rightarmgun"), 20, "easeInOutSine", -0.31415927f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 30, "easeInOutSine", -0.5399998f, -0.41999987f, 0.2f)
                .translate(getPart("rightarmgun"), 30, "easeInOutSine", -0.11999998f, -0.99999934f, 0.49999982f)
                .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0.5934119f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 35, "easeInOutBack", -0.11999998f, -1.2199992f, 0.49999982f)
                .rotate(getPart("rightarmgun"), 35, "easeInOutBack", 0.5934119f, 0.0f, 0.0f)
                .translate(getPart("rightarmgun"), 40, "easeInOutSine", -0.11999998f, -1.2199992f, 0.49999982f)
                .rotate(getPart("rightarmgun"), 40, "easeInOutSine", 0.5934119f, 0.0f, 0.0f)
                .translate(getPart("chamber"), 50, "easeInOutSine", -0.04f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 50, "easeInOutSine", -0.5399998f, -0.41999987f, 0.2f)
                .translate(getPart("rightarmgun"), 50, "easeInOutSine", -0.11999998f, 0.5399998f, -0.07999999f)
                .rotate(getPart("rightarmgun"), 50, "easeInOutSine", -0.31415927f, 0.0f, 0.0f)
                .translate(getPart("chamber"), 60, "easeInOutSine", -0.04f, 0.0f, 0.0f, true)
                .translate(getPart("leftarm"), 60, "easeInOutSine", -0.3f, 0.12f, 0.29999998f, true)
                .translate(getPart("rightarmgun"), 60, "easeInOutSine", -0.11999998f, 0.5399998f, -0.07999999f, true)
                .rotate(getPart("rightarmgun"), 60, "easeInOutSine", -0.31415927f, 0.0f, 0.0f, true)
                .translate(getPart("leftarm"), 70, "easeInCirc", -0.3f, 0.12f, 0.26000002f)
                .translate(getPart("leftarm"), 75, "easeInOutSine", -0.3f, 0.12f, 0.26000002f)
                .translate(getPart("leftarm"), 85, "easeInOutSine", -0.3f, 0.12f, 0.22000001f)
                .translate(getPart("leftarm"), 95, "easeInOutSine", -0.32f, 0.18000002f, 0.22000001f)
                .translate(getPart("leftarm"), 105, "easeInOutSine", -0.35999995f, 0.06000001f, 0.22000001f)
                .translate(getPart("chamber"), 110, "easeInOutSine", -0.04f, 0.0f, 0.0f, true)
                .translate(getPart("leftarm"), 110, "easeInOutSine", -0.35999995f, 0.06000001f, 0.22000001f, true)
                .translate(getPart("rightarmgun"), 110, "easeInOutSine", -0.11999998f, 0.5399998f, -0.07999999f, true)
                .rotate(getPart("rightarmgun"), 110, "easeInOutSine", -0.31415927f, 0.0f, 0.0f, true)
                .translate(getPart("chamber"), 120, "easeInOutSine", -0.04f, 0.0f, 0.0f)
                .translate(getPart("leftarm"), 120, "easeInOutSine", -0.33999994f, 0.11999998f, 0.2f)
                .translate(getPart("chamber"), 130, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 130, "easeInOutSine", -0.28f, 0.11999998f, 0.2f)
                .translate(getPart("rightarmgun"), 130, "easeInOutSine", -0.11999998f, 0.5399998f, -0.07999999f)
                .rotate(getPart("rightarmgun"), 130, "easeInOutSine", -0.31415927f, 0.0f, 0.0f)
                .translate(getPart("chamber"), 140, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 140, "easeInOutSine", 0, 0, 0)
                .translate(getPart("rightarmgun"), 140, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 140, "easeInOutSine", 0, 0, 0)
                .end();

    }

    /**
     * Builds one outer transform for recoil, breathing, compensator, all, aim and sprint. Each arm
     * and each gun piece is then drawn in its own inner block. Inside a block, the part transforms
     * run in the order listed, so a piece follows every slot named before its own.
     */
    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {

        matrix.m_85836_();
        shootAndRecoilTransformation(matrix, EasingHandler.INSTANCE.getEasing("empty"));
        float shootProgress = client.getCooldownsHandler().getCooldownPercent(gun, 0);
        float aiming = 1F;
        // Aiming scales the recoil lerp. At a cooldown progress of 0.5, hip fire lerps recoil by
        // 0.5, while aiming lerps it by 0.5 × 0.4 = 0.2.
        if (client.getAimHandler().getProgress(gun) > 0) aiming = 0.4F;
        lerpToTransform("recoil", matrix, shootProgress * aiming);
        // The recoil part's own offsets are applied in full only when shouldRenderDefault is true,
        // on top of the scaled lerp above.
        if (client.shouldRenderDefault()) traslateRotate("recoil", matrix);
        breath(matrix, 0.01F);
        traslateRotate("compensator", matrix);
        traslateRotate("all", matrix);

        // The aim and sprint lerps come after all and compensator, so every block below inherits
        // them.
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.m_41720_()));

        lerpToTransform("sprint", matrix, client.getSprintHandler().getProgress(stack.m_41720_()));

        matrix.m_85836_();
        // rightarmgun comes first so that animations moving that slot carry the right arm with the
        // gun, and rightarm then adds the arm's rest offset.
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.playerRenderer);
        matrix.m_85849_();
        matrix.m_85836_();
        // The left arm chain has no rightarmgun, so the gun arm's animated motion does not carry
        // it. This is why the animations key leftarm separately.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmhammer", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.playerRenderer);
        matrix.m_85849_();
        matrix.m_85836_();
        // The gun body, hammer and chamber each repeat the leftarmgun, rightarmgun and gun chain,
        // so all three pieces move together with the gun arm slot.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.m_85849_();
        matrix.m_85836_();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("gun", matrix);
        // The hammer adds gunwithhammer and hammer on top of the gun chain. Both are zero in
        // initParts and are not keyed by any animation here.
        traslateRotate("gunwithhammer", matrix);
        traslateRotate("hammer", matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:special/revolver_hammer");
        matrix.m_85849_();
        matrix.m_85836_();
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("gun", matrix);
        // The chamber adds its own slot, which the reload animations slide to -0.04 while rounds
        // go in.
        traslateRotate("chamber", matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:special/revolver_chamber");
        matrix.m_85849_();
        // The muzzle flash is drawn inside the outer transform, so it follows recoil, aim and
        // sprint but no arm or gun part.
        muzzleFlash(matrix, impl);
        matrix.m_85849_();

    }

    /**
     * Runs at the end of any animation, LOOK and HIT included. It stores the current bullet count
     * as oldbullets and sends the whole extra-data tag to the server, and the next reload compares
     * against this value.
     */
    @Override
    public void onAnimationEnd(Animation anim) {
        CompoundTag nbt = NBTUtils.getExtraData(Utils.handStack());
        nbt.m_128405_("oldbullets", NBTUtils.getBullets(Utils.handStack()));
        OldGuns.channel.sendToServer(new UpdateExtraDataMessage(nbt));
    }

    @Override
    public void onAnimationStart(Animation anim) {
    }

    /**
     * The HIT and tick-30 checks use ==, so they fire only when the tick value equals 8, 12 or 30
     * exactly.
     */
    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick) {

        if (anim == HIT) {
            if (tick == 8) {
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            } else if (tick == 12) {
                MeleeHelper.hit(client, 4.0);
            }
        } else if (anim == RELOAD) {
            // The insert branch passes 60 and 68, and is checked before the spin branch, which
            // passes 60 and 100. Both pass cycles + 1, which equals the total that canReload
            // found.
            if (isRepTick(60, 68, tick, 60, RELOAD.getCycles() + 1)) {
                Utils.playSoundOnServer(SoundRegistries.REVOLVER_BULLETS_INSIDE.get());
                // Looks up the slot again on each repetition instead of reusing canReload's
                // result, because earlier repetitions may have emptied the first stack found.
                int index = InventoryUtils.getIndexForItem(Minecraft.m_91087_().f_91074_, ItemRegistries.MediumBullet.get());
                // A missing bullet gives index -1. The animation is then stopped rather than
                // adding a round, which also covers items leaving the inventory mid-reload.
                if (index != -1) {
                    ReloadUnloadUtils.addBullet();
                    // The bullet is added on the client side, and the server is asked to consume
                    // one item from the slot found: the array holds the slot index and a count of
                    // 1.
                    OldGuns.channel.sendToServer(new ConsumeItemMessage(new int[]{index, 1}));
                } else
                    quitAnimation();
            } else if (isRepTick(60, 100, tick, 60, RELOAD.getCycles() + 1)) {
                Utils.playSoundOnServer(SoundRegistries.REVOLVERSINGLESPIN.get());
            }
        } else if (anim == RELOAD_NO_BULLETS) {
            // Only this animation plays the bullets-out sound, once at tick 30, before its
            // repeating insert and spin checks.
            if (tick == 30) {
                Utils.playSoundOnServer(SoundRegistries.REVOLVER_BULLETS_OUT.get());
            } else if (isRepTick(60, 68, tick, 60, RELOAD_NO_BULLETS.getCycles() + 1)) {
                Utils.playSoundOnServer(SoundRegistries.REVOLVER_BULLETS_INSIDE.get());
                int index = InventoryUtils.getIndexForItem(Minecraft.m_91087_().f_91074_, ItemRegistries.MediumBullet.get());
                if (index != -1) {
                    ReloadUnloadUtils.addBullet();
                    OldGuns.channel.sendToServer(new ConsumeItemMessage(new int[]{index, 1}));
                } else
                    quitAnimation();
            } else if (isRepTick(60, 100, tick, 60, RELOAD_NO_BULLETS.getCycles() + 1)) {
                Utils.playSoundOnServer(SoundRegistries.REVOLVERSINGLESPIN.get());
            }
        }
    }

    /**
     * List.of rejects null elements, so calling this before initAnimations has assigned all four
     * fields throws a NullPointerException.
     */
    @Override
    public List<Animation> getAnimations() {
        return List.of(LOOK, HIT, RELOAD, RELOAD_NO_BULLETS);
    }
}
