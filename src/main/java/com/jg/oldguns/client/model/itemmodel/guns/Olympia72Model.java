/*
 * Drives the first-person view of a gun that holds two shells. It registers named model parts and
 * builds four keyframed animations from them: look, melee hit, one-shell reload and two-shell
 * reload. It then renders the arms, gun, barrel and any loaded shells, and draws a hotbar ammo
 * counter with a cooldown bar. canReload and reload pick an animation from how many of the two
 * slots are empty, and onAnimationStart and onAnimationTick then act at fixed ticks to play
 * sounds, strike, and consume shotgun shells one at a time. The firstShell and secondShell flags
 * are shared by those callbacks and render, and initParts must run before initAnimations, which
 * looks parts up by name.
 */
package com.jg.oldguns.client.model.itemmodel.guns;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.model.itemmodel.AbstractGunModel;
import com.jg.oldguns.client.model.itemmodel.JgModelPart;
import com.jg.oldguns.client.model.player.JgHumanoidModel;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.network.ConsumeItemMessage;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;
import com.jg.oldguns.utils.Color;
import com.jg.oldguns.utils.InventoryUtils;
import com.jg.oldguns.utils.MathUtils;
import com.jg.oldguns.utils.MeleeHelper;
import com.jg.oldguns.utils.NBTUtils;
import com.jg.oldguns.utils.ReloadUnloadUtils;
import com.jg.oldguns.utils.Utils;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;

/**
 * Builds on AbstractGunModel, from which it uses animator, client, gun, addPart, getPart,
 * traslateRotate, lerpToTransform, breath, muzzleFlash and quitAnimation as called below.
 */
public class Olympia72Model extends AbstractGunModel {

	/**
	 * Built in initAnimations and null until then. onAnimationTick tells them apart by reference
	 * (==), so each must be built once; rebuilding would leave an animator holding an instance
	 * that no longer matches.
	 */
	Animation LOOK, HIT, RELOAD1BULLET, RELOAD2BULLETS;
	/**
	 * Whether the shell stacked on the 'bullet' part is drawn. It is set from the loaded count in
	 * onAnimationStart and changed at insert ticks in onAnimationTick.
	 */
	boolean firstShell;
	/**
	 * Whether the shell on the 'bullet2' part is drawn. With exactly one round loaded, this is the
	 * only flag onAnimationStart sets true.
	 */
	boolean secondShell;

	/**
	 * Only passes the client handler up; parts and animations are created later through initParts
	 * and initAnimations, not here.
	 */
	public Olympia72Model(ClientHandler client) {
		super(client);
	}

	/**
	 * Every stack gets the same crossbow-style hold; the stack argument is not consulted.
	 */
	@Override
	public JgHumanoidModel.ArmPose getArmPose(ItemStack is) {
		return JgHumanoidModel.ArmPose.CROSSBOW_HOLD;
	}

	/**
	 * Makes no change to the player model for any pose or arm.
	 */
	@Override
	public <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose armPose, ItemStack is,
			JgHumanoidModel<T> playermodel, HumanoidArm arm) {
	}

	/**
	 * Allows a reload only when at least one of the two slots is empty and the inventory can fill
	 * every empty slot at once, so a partial reload is never offered.
	 */
	@Override
	public boolean canReload(LocalPlayer player) {
		int bullets = NBTUtils.getBullets(player.m_21205_());
		// Capacity is two: 0 loaded gives 2, 1 loaded gives 1, and 2 (or any larger stored count)
		// gives 0 or less, which refuses the reload.
		int toReload = 2 - bullets;
		if (toReload <= 0)
			return false;
		// The result's total is compared with the same toReload that was requested. For example,
		// with 0 loaded and 1 shell in the inventory, toReload is 2, the total is 1, and this
		// returns false.
		InventoryUtils.InvData data = InventoryUtils.getTotalCountAndIndexForItem(player,
				ItemRegistries.ShotgunBullet.get(), toReload);
		if (data.getTotal() >= toReload)
			return true;
		return false;
	}

	/**
	 * Chooses the animation by the number of empty slots and does not check the inventory itself,
	 * so callers should consult canReload first. No shells are taken here; onAnimationTick
	 * consumes them at the insert ticks.
	 */
	@Override
	public void reload(LocalPlayer player) {
		int bullets = NBTUtils.getBullets(player.m_21205_());
		int toReload = 2 - bullets;
		// A toReload of 0 or less matches neither branch, so nothing is started and the current
		// animation is left as it is.
		if (toReload == 1) {
			animator.setAnimation(RELOAD1BULLET);
			animator.play();
		} else if (toReload == 2) {
			animator.setAnimation(RELOAD2BULLETS);
			animator.play();
		}
	}

	/**
	 * LOOK is returned whatever the player's state.
	 */
	@Override
	public Animation getLookAnimAnimation(LocalPlayer player) {
		return LOOK;
	}

	/**
	 * The kickback slot maps to the melee HIT animation.
	 */
	@Override
	public Animation getKickbackAnimAnimation(LocalPlayer player) {
		return HIT;
	}

	/**
	 * This gun has no mag-out animation, so callers receive null.
	 */
	@Override
	public Animation getMagOutAnimation(LocalPlayer player) {
		return null;
	}

	/**
	 * Shot gate combining the inherited animation, ammo and cooldown checks.
	 */
	@Override
	public boolean canShoot(LocalPlayer player) {
		// && binds tighter than ||, so this reads as (animationIsNull and enoughBullets and no
		// cooldown) or (player.m_7500_() and no cooldown). In the second branch, neither ammo nor
		// a running animation blocks the shot, but an active cooldown still does.
		return animationIsNull() && enoughBullets() && !cooldown(player) || player.m_7500_() && !cooldown(player);
	}

	/**
	 * Nothing extra runs after a shot; the recoil and cooldown bar shown later both read the
	 * cooldown handler instead.
	 */
	@Override
	public void afterShoot(LocalPlayer player) {
	}

	/**
	 * No action when the cooldown ends.
	 */
	@Override
	public void cooldownFinished(LocalPlayer player) {
	}

	/**
	 * Registers every part that initAnimations and render look up by name. Parts given all zeros
	 * start at no offset and exist so animations can move them. A name used elsewhere must appear
	 * here spelled exactly the same.
	 */
	@Override
	public void initParts() {
		// aim, sprint and recoil are never drawn as pieces: render blends toward them with
		// lerpToTransform, and recoil is also applied whole with traslateRotate.
		addPart(new JgModelPart("aim", -0.2920004f, 0.45200044f, 0.6359976f, -0.076794595f, -0.03490658f, 0.0f));
		addPart(new JgModelPart("all", -0.45999986f, 0.16f, 0.3799999f, 0.0f, 0.0f, 0.0f));
		// The barrel part carries the barrel model and both shells in render, so its reload swing
		// also moves the shells.
		addPart(new JgModelPart("barrel", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
		addPart(new JgModelPart("bullet", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
		addPart(new JgModelPart("bullet2", 4.3655746E-11f, -0.053000025f, 0.0f, 0.0f, 0.0f, 0.0f));
		// The gun part is applied to the item, the barrel and the shells, so HIT's large turn of
		// this part moves all three together.
		addPart(new JgModelPart("gun", 0.7439993f, -0.86199945f, -1.1399993f, 0.06981317f, 0.034906585f, 0.0f));
		addPart(new JgModelPart("leftarm", -0.100000076f, -0.17999999f, -0.6999996f, 0.0f, -1.2217312f, 0.0f));
		addPart(new JgModelPart("leftarmbarrel", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
		addPart(new JgModelPart("leftarmgun", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
		addPart(new JgModelPart("muzzle", 0.65999967f, -0.49999982f, -2.639998f, 0.0f, 0.0f, 0.0f));
		addPart(new JgModelPart("recoil", 0.0f, 0.0f, 0.20000002f, 3.7252903E-9f, 0.0f, 0.0f));
		addPart(new JgModelPart("recoilaccumulation", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
		// rightarm is applied only to the right arm model, after rightarmgun and rightarmgunpump.
		addPart(new JgModelPart("rightarm", 0.040000014f, -0.23999998f, -0.23999995f, -0.52359873f, 0.17453296f,
				0.6981318f));
		addPart(new JgModelPart("rightarmgun", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
		addPart(new JgModelPart("rightarmgunpump", 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f));
		addPart(new JgModelPart("sprint", 1.1199993f, 0.28f, 0.0f, -0.24434608f, 0.9075716f, 0.0f));
	}

	/**
	 * Each translate or rotate call adds one keyframe for one part at a tick with an easing name,
	 * and end() closes the animation. In LOOK, the barrel swings open by tick 20 with easeOutBack,
	 * holds through 60 and closes by 70, matching the open sound at 8 and the close sound at 62 in
	 * onAnimationTick. Every animation pins its parts with zero keyframes at tick 0 and ends with
	 * every moved part back at zero, so a finished animation leaves the rest pose from initParts.
	 * Tick numbers here and in onAnimationTick must be edited together.
	 */
	@Override
	public void initAnimations() {
		// @formatter:off

		LOOK = new Animation("Look")
		.translate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("barrel"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("barrel"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 8, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 8, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 10, "easeInOutSine", 0.0f, 0.0f, 0.18f)
		.rotate(getPart("all"), 10, "easeInOutSine", 0.06981317f, 0.0f, 0.0f)
		.translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.3799999f, 0.0f, 0.3799999f)
		.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0f, 0.45378554f, 0.0f)
		.translate(getPart("leftarm"), 10, "easeInOutSine", -0.6399997f, 0.059999995f, 0.0f)
		.translate(getPart("barrel"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("barrel"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 13, "easeInOutSine", -0.5199998f, -0.36667302f, 0.0f)
		.translate(getPart("all"), 15, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 15, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 17, "easeInOutSine", -0.5119327f, -0.4692803f, 0.0f)
		.translate(getPart("rightarmgunpump"), 18, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 20, "easeInOutSine", -0.52625006f, -0.3999999f, 0.0f)
		.rotate(getPart("leftarm"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("barrel"), 20, "easeOutBack", 0.0f, 0.41999987f, 0.0f)
		.rotate(getPart("barrel"), 20, "easeOutBack", -0.94247824f, 3.7252903E-9f, -3.7252903E-9f)
		.translate(getPart("rightarmgunpump"), 22, "easeInOutSine", 0.0f, -0.03809998f, 0.0f)
		.translate(getPart("rightarmgunpump"), 26, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 30, "easeInOutSine", 0.080000006f, -0.24000004f, 0.35999995f)
		.rotate(getPart("all"), 30, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("leftarm"), 31, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
		.rotate(getPart("leftarm"), 31, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
		.translate(getPart("all"), 56, "easeInOutSine", 0.080000006f, -0.24000004f, 0.35999995f)
		.rotate(getPart("all"), 56, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("all"), 60, "easeInOutSine", 0.080000006f, -0.24000004f, 0.35999995f)
		.rotate(getPart("all"), 60, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("leftarm"), 60, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
		.rotate(getPart("leftarm"), 60, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
		.translate(getPart("barrel"), 60, "easeOutBack", 0.0f, 0.41999987f, 0.0f)
		.rotate(getPart("barrel"), 60, "easeOutBack", -0.94247824f, 3.7252903E-9f, -3.7252903E-9f)
		.translate(getPart("all"), 63, "easeInOutSine", 0.080000006f, -0.24000004f, 0.35999995f)
		.rotate(getPart("all"), 63, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("leftarm"), 64, "easeInOutSine", -0.010533357f, -0.29881987f, 0.0f)
		.translate(getPart("all"), 70, "easeInOutSine", 0.080000006f, -0.24000004f, 0.35999995f)
		.rotate(getPart("all"), 70, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("rightarmgun"), 70, "easeInOutSine", 0.3799999f, 0.0f, 0.3799999f)
		.rotate(getPart("rightarmgun"), 70, "easeInOutSine", 0.0f, 0.45378554f, 0.0f)
		.translate(getPart("leftarm"), 70, "easeOutBack", 0.079999976f, 0.0f, 0.24000004f)
		.rotate(getPart("leftarm"), 70, "easeOutBack", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
		.translate(getPart("barrel"), 70, "easeOutBack", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("barrel"), 70, "easeOutBack", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 85, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 85, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("rightarmgun"), 85, "easeInOutSine", 0.6104997f, 0.43999985f, 0.37049988f)
		.rotate(getPart("rightarmgun"), 85, "easeInOutSine", 0.0f, 0.023561923f, -0.593412f)
		.translate(getPart("leftarm"), 85, "easeInOutSine", 0.18000002f, -0.3799999f, 0.41999987f)
		.rotate(getPart("leftarm"), 85, "easeInOutSine", 0.4886921f, 0.10471979f, 3.7252903E-9f)
		.translate(getPart("rightarmgun"), 125, "easeInOutSine", 0.6104997f, 0.43999985f, 0.37049988f)
		.rotate(getPart("rightarmgun"), 125, "easeInOutSine", 0.0f, 0.023561923f, -0.593412f)
		.translate(getPart("leftarm"), 125, "easeInOutSine", 0.18000002f, -0.3799999f, 0.41999987f)
		.rotate(getPart("leftarm"), 125, "easeInOutSine", 0.4886921f, 0.10471979f, 3.7252903E-9f)
		.translate(getPart("rightarmgun"), 135, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("rightarmgun"), 135, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 135, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("leftarm"), 135, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("barrel"), 135, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("barrel"), 135, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.end();

		// The arms pull back over ticks 3 to 17 while 'gun' turns. 'all' then lunges between 22
		// and 27 with easeInOutBack, and everything is back at zero by 49. onAnimationTick plays
		// the swing sound at tick 20 and calls MeleeHelper.hit at 25, inside that lunge, so moving
		// these keyframes means moving those ticks too.
		HIT = new Animation("Hit")
		.translate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("gun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("gun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("rightarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("rightarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("rightarm"), 3, "easeInOutSine", -0.09999999f, -0.04f, -0.06f)
		.translate(getPart("leftarm"), 3, "easeInOutSine", -0.41199988f, 0.0f, -0.02800004f)
		.translate(getPart("rightarm"), 6, "easeInOutSine", -0.13499998f, -0.105f, -0.099999994f)
		.translate(getPart("leftarm"), 6, "easeInOutSine", -0.72399956f, 0.0f, 0.083999895f)
		.translate(getPart("rightarm"), 9, "easeInOutSine", -0.17f, -0.16999999f, -0.08666664f)
		.translate(getPart("leftarm"), 9, "easeInOutSine", -0.94266593f, 0.0f, 0.47599965f)
		.translate(getPart("rightarm"), 12, "easeInOutSine", -0.12499999f, -0.23499998f, -0.19333331f)
		.translate(getPart("leftarm"), 12, "easeInOutSine", -0.54133296f, -0.04f, 0.7079995f)
		.translate(getPart("all"), 17, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 17, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("gun"), 17, "easeInOutSine", -0.11999998f, 0.059999995f, -0.79999954f)
		.rotate(getPart("gun"), 17, "easeInOutSine", 0.0f, 3.1066813f, -1.1175871E-8f)
		.translate(getPart("rightarm"), 17, "easeInOutSine", 0.0f, -0.29999998f, -0.29999998f)
		.rotate(getPart("rightarm"), 17, "easeInOutSine", 0.31415927f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 17, "easeInOutSine", -0.059999995f, 0.0f, 0.65999967f)
		.translate(getPart("all"), 22, "easeInOutSine", 0.0144009385f, -0.28186637f, 1.2130636f)
		.rotate(getPart("all"), 22, "easeInOutSine", 0.14614113f, 2.085816E-10f, -0.002605915f)
		.translate(getPart("all"), 27, "easeInOutBack", 0.054400936f, -0.28186637f, 0.33306444f)
		.rotate(getPart("all"), 27, "easeInOutBack", 0.32067403f, 0.10471975f, -0.002605915f)
		.translate(getPart("gun"), 27, "easeInOutBack", -0.11999998f, 0.059999995f, -0.79999954f)
		.rotate(getPart("gun"), 27, "easeInOutBack", 0.0f, 3.1066813f, -1.1175871E-8f)
		.translate(getPart("rightarm"), 27, "easeInOutBack", 0.0f, -0.29999998f, -0.29999998f)
		.rotate(getPart("rightarm"), 27, "easeInOutBack", 0.31415927f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 27, "easeInOutBack", -0.059999995f, 0.0f, 0.65999967f)
		.translate(getPart("all"), 32, "easeInOutSine", 0.054400936f, -0.28186637f, 0.33306444f)
		.rotate(getPart("all"), 32, "easeInOutSine", 0.32067403f, 0.10471975f, -0.002605915f)
		.translate(getPart("gun"), 32, "easeOutBack", -0.11999998f, 0.059999995f, -0.79999954f)
		.rotate(getPart("gun"), 32, "easeOutBack", 0.0f, 3.1066813f, -1.1175871E-8f)
		.translate(getPart("rightarm"), 32, "easeOutBack", 0.0f, -0.29999998f, -0.29999998f)
		.rotate(getPart("rightarm"), 32, "easeOutBack", 0.31415927f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 32, "easeOutBack", -0.059999995f, 0.0f, 0.65999967f)
		.translate(getPart("rightarm"), 35, "easeInOutSine", -0.09999999f, -0.23999998f, -0.21999997f)
		.rotate(getPart("rightarm"), 35, "easeInOutSine", 0.25132743f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 35, "easeInOutSine", -0.4079999f, 0.0f, 0.62799966f)
		.rotate(getPart("leftarm"), 35, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("rightarm"), 38, "easeInOutSine", -0.19500001f, -0.15999997f, -0.14499997f)
		.rotate(getPart("rightarm"), 38, "easeInOutSine", 0.18849558f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 38, "easeInOutSine", -0.5259997f, 0.0f, 0.6509996f)
		.rotate(getPart("leftarm"), 38, "easeInOutSine", 0.0f, 0.34906584f, 0.0f)
		.translate(getPart("rightarm"), 41, "easeInOutSine", -0.19000003f, -0.10666664f, -0.09666664f)
		.rotate(getPart("rightarm"), 41, "easeInOutSine", 0.12566371f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 41, "easeInOutSine", -0.49066633f, 0.0f, 0.21399987f)
		.rotate(getPart("leftarm"), 41, "easeInOutSine", 0.0f, 0.23271056f, 0.0f)
		.translate(getPart("all"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("gun"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("gun"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("rightarm"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("rightarm"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("leftarm"), 49, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.end();

		// The barrel opens by tick 20 and stays open through 90. The 'bullet' part leaves its rest
		// place from tick 11 and comes back at 71, just after onAnimationTick inserts the shell
		// and sets firstShell at 65. The barrel closes by 100, around the close sound at 92, and
		// all parts are at zero at 115. The round already loaded sits in bullet2, which this
		// animation never moves.
		RELOAD1BULLET = new Animation("Reload1Bullet")
		.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("bullet"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("bullet"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("barrel"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("barrel"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 8, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 8, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.3799999f, 0.0f, 0.3799999f)
		.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0f, 0.45378554f, 0.0f)
		.translate(getPart("all"), 10, "easeInOutSine", 0.0f, 0.0f, 0.18f)
		.rotate(getPart("all"), 10, "easeInOutSine", 0.06981317f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 10, "easeInOutSine", -0.6399997f, 0.059999995f, 0.0f)
		.translate(getPart("barrel"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("barrel"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("bullet"), 11, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("bullet"), 11, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 13, "easeInOutSine", -0.5199998f, -0.36667302f, 0.0f)
		.translate(getPart("all"), 15, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 15, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("bullet"), 16, "easeInOutSine", 0.43999985f, 0.22000003f, 0.112f)
		.translate(getPart("leftarm"), 17, "easeInOutSine", -0.5119327f, -0.4692803f, 0.0f)
		.translate(getPart("rightarmgunpump"), 18, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("bullet"), 18, "easeInOutSine", 0.14666662f, 0.013333347f, 0.3639999f)
		.translate(getPart("all"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 20, "easeInOutSine", -0.52625006f, -0.3999999f, 0.0f)
		.rotate(getPart("leftarm"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("barrel"), 20, "easeOutBack", 0.0f, 0.41999987f, 0.0f)
		.rotate(getPart("barrel"), 20, "easeOutBack", -0.94247824f, 3.7252903E-9f, -3.7252903E-9f)
		.translate(getPart("rightarmgunpump"), 22, "easeInOutSine", 0.0f, -0.03809998f, 0.0f)
		.translate(getPart("bullet"), 25, "easeInOutSine", 0.0f, 0.0f, 0.28f)
		.rotate(getPart("bullet"), 25, "easeInOutSine", 0.0f, 0.0f, 3.0892332f)
		.translate(getPart("rightarmgunpump"), 26, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 30, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
		.rotate(getPart("all"), 30, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("leftarm"), 31, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
		.rotate(getPart("leftarm"), 31, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
		.translate(getPart("leftarm"), 40, "easeInOutSine", 0.091373086f, -0.70642823f, 0.59818155f)
		.rotate(getPart("leftarm"), 40, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 50, "easeInOutSine", 0.21137312f, 0.1935714f, 0.69818145f)
		.rotate(getPart("leftarm"), 50, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 60, "easeInOutSine", 0.21137312f, 0.1935714f, 0.69818145f)
		.rotate(getPart("leftarm"), 60, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 65, "easeInCirc", 0.1713731f, 0.15357138f, 0.69818145f)
		.rotate(getPart("leftarm"), 65, "easeInCirc", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 70, "easeInOutSine", 0.1713731f, 0.15357138f, 0.69818145f)
		.rotate(getPart("leftarm"), 70, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("bullet"), 71, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("bullet"), 71, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 75, "easeOutBack", 0.15137309f, 0.15357138f, 0.67818147f)
		.rotate(getPart("leftarm"), 75, "easeOutBack", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 83, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
		.rotate(getPart("leftarm"), 83, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
		.translate(getPart("all"), 86, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
		.rotate(getPart("all"), 86, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("all"), 90, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
		.rotate(getPart("all"), 90, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("leftarm"), 90, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
		.rotate(getPart("leftarm"), 90, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
		.translate(getPart("barrel"), 90, "easeOutBack", 0.0f, 0.41999987f, 0.0f)
		.rotate(getPart("barrel"), 90, "easeOutBack", -0.94247824f, 3.7252903E-9f, -3.7252903E-9f)
		.translate(getPart("all"), 93, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
		.rotate(getPart("all"), 93, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("leftarm"), 94, "easeInOutSine", -0.010533357f, -0.29881987f, 0.0f)
		.translate(getPart("rightarmgun"), 100, "easeInOutSine", 0.3799999f, 0.0f, 0.3799999f)
		.rotate(getPart("rightarmgun"), 100, "easeInOutSine", 0.0f, 0.45378554f, 0.0f)
		.translate(getPart("all"), 100, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
		.rotate(getPart("all"), 100, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("leftarm"), 100, "easeOutBack", 0.079999976f, 0.0f, 0.24000004f)
		.rotate(getPart("leftarm"), 100, "easeOutBack", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
		.translate(getPart("barrel"), 100, "easeOutBack", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("barrel"), 100, "easeOutBack", 0.0f, 0.0f, 0.0f)
		.translate(getPart("rightarmgun"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("rightarmgun"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("leftarm"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("bullet"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("bullet"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("barrel"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("barrel"), 115, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.end();

		// Both shell parts move away by tick 25, and onAnimationTick hides them at 30, so the open
		// barrel is drawn empty. 'bullet' returns at 70, the tick of the first insert, and bullet2
		// returns at 109, one tick after the second insert at 108. The barrel, open from 20,
		// closes between 130 and 140 with the close sound at 130, and every part reaches zero at
		// 155.
		RELOAD2BULLETS = new Animation("Reload2Bullets")
		.translate(getPart("rightarmgunpump"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("leftarm"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("rightarmgun"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("bullet2"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("bullet2"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("bullet"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("bullet"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("barrel"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("barrel"), 0, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 8, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 8, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 10, "easeInOutSine", -0.6399997f, 0.059999995f, 0.0f)
		.translate(getPart("all"), 10, "easeInOutSine", 0.0f, 0.0f, 0.18f)
		.rotate(getPart("all"), 10, "easeInOutSine", 0.06981317f, 0.0f, 0.0f)
		.translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.3799999f, 0.0f, 0.3799999f)
		.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.0f, 0.45378554f, 0.0f)
		.translate(getPart("barrel"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("barrel"), 10, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 13, "easeInOutSine", -0.5199998f, -0.36667302f, 0.0f)
		.translate(getPart("bullet2"), 13, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("bullet2"), 13, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("bullet"), 13, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("bullet"), 13, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 15, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 15, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 17, "easeInOutSine", -0.5119327f, -0.4692803f, 0.0f)
		.translate(getPart("rightarmgunpump"), 18, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 20, "easeInOutSine", -0.52625006f, -0.3999999f, 0.0f)
		.rotate(getPart("leftarm"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 20, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("barrel"), 20, "easeOutBack", 0.0f, 0.41999987f, 0.0f)
		.rotate(getPart("barrel"), 20, "easeOutBack", -0.94247824f, 3.7252903E-9f, -3.7252903E-9f)
		.translate(getPart("rightarmgunpump"), 22, "easeInOutSine", 0.0f, -0.03809998f, 0.0f)
		.translate(getPart("bullet2"), 25, "easeInOutSine", -0.4799998f, -0.5399998f, 0.18f)
		.rotate(getPart("bullet2"), 25, "easeInOutSine", 1.3962643f, 0.0f, 0.0f)
		.translate(getPart("bullet"), 25, "easeInOutSine", 0.0f, -0.57999974f, 0.0f)
		.rotate(getPart("bullet"), 25, "easeInOutSine", 1.7453306f, 0.0f, 0.0f)
		.translate(getPart("rightarmgunpump"), 26, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 30, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
		.rotate(getPart("all"), 30, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("leftarm"), 31, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
		.rotate(getPart("leftarm"), 31, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
		.translate(getPart("leftarm"), 40, "easeInOutSine", 0.091373086f, -0.70642823f, 0.59818155f)
		.rotate(getPart("leftarm"), 40, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 50, "easeInOutSine", 0.21137312f, 0.1935714f, 0.69818145f)
		.rotate(getPart("leftarm"), 50, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 60, "easeInOutSine", 0.21137312f, 0.1935714f, 0.69818145f)
		.rotate(getPart("leftarm"), 60, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 65, "easeInCirc", 0.1713731f, 0.15357138f, 0.69818145f)
		.rotate(getPart("leftarm"), 65, "easeInCirc", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 70, "easeInOutSine", 0.1713731f, 0.15357138f, 0.69818145f)
		.rotate(getPart("leftarm"), 70, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("bullet"), 70, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("bullet"), 70, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 75, "easeOutBack", 0.15137309f, 0.15357138f, 0.67818147f)
		.rotate(getPart("leftarm"), 75, "easeOutBack", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 85, "easeInOutSine", 0.15167701f, 0.23357143f, 0.7386373f)
		.rotate(getPart("leftarm"), 85, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 90, "easeInSine", 0.15167701f, 0.23357143f, 0.7386373f)
		.rotate(getPart("leftarm"), 90, "easeInSine", 1.1175871E-8f, 0.50773215f, -0.06981316f)
		.translate(getPart("leftarm"), 95, "easeInSine", 0.15167701f, 0.23357143f, 0.7386373f)
		.rotate(getPart("leftarm"), 95, "easeInSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 100, "easeInOutSine", 0.15167701f, 0.23357143f, 0.7386373f)
		.rotate(getPart("leftarm"), 100, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 105, "easeInOutSine", 0.19137311f, 0.15357138f, 0.7381814f)
		.rotate(getPart("leftarm"), 105, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("bullet2"), 109, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("bullet2"), 109, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 110, "easeInOutSine", 0.1713731f, 0.13357137f, 0.71818143f)
		.rotate(getPart("leftarm"), 110, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 115, "easeInOutSine", 0.15137309f, 0.113571376f, 0.69818145f)
		.rotate(getPart("leftarm"), 115, "easeInOutSine", 1.0159883E-8f, 0.50773215f, 3.3866276E-9f)
		.translate(getPart("leftarm"), 123, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
		.rotate(getPart("leftarm"), 123, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
		.translate(getPart("all"), 126, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
		.rotate(getPart("all"), 126, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("leftarm"), 130, "easeInOutSine", 0.15313537f, -0.47307128f, 0.24000004f)
		.rotate(getPart("leftarm"), 130, "easeInOutSine", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
		.translate(getPart("all"), 130, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
		.rotate(getPart("all"), 130, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("barrel"), 130, "easeOutBack", 0.0f, 0.41999987f, 0.0f)
		.rotate(getPart("barrel"), 130, "easeOutBack", -0.94247824f, 3.7252903E-9f, -3.7252903E-9f)
		.translate(getPart("all"), 133, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
		.rotate(getPart("all"), 133, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("leftarm"), 134, "easeInOutSine", -0.010533357f, -0.29881987f, 0.0f)
		.translate(getPart("leftarm"), 140, "easeOutBack", 0.079999976f, 0.0f, 0.24000004f)
		.rotate(getPart("leftarm"), 140, "easeOutBack", 1.1175871E-8f, 0.55850536f, 3.7252903E-9f)
		.translate(getPart("all"), 140, "easeInOutSine", 0.1f, -0.20000002f, 0.39999992f)
		.rotate(getPart("all"), 140, "easeInOutSine", 0.34906584f, 1.1175871E-8f, -0.13962632f)
		.translate(getPart("rightarmgun"), 140, "easeInOutSine", 0.3799999f, 0.0f, 0.3799999f)
		.rotate(getPart("rightarmgun"), 140, "easeInOutSine", 0.0f, 0.45378554f, 0.0f)
		.translate(getPart("barrel"), 140, "easeOutBack", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("barrel"), 140, "easeOutBack", 0.0f, 0.0f, 0.0f)
		.translate(getPart("leftarm"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("leftarm"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("all"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("all"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("rightarmgun"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("rightarmgun"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.translate(getPart("barrel"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.rotate(getPart("barrel"), 155, "easeInOutSine", 0.0f, 0.0f, 0.0f)
		.end();

		// @formatter:on

	}

	/**
	 * Draws everything inside one outer m_85836_/m_85849_ block whose shared transforms apply to
	 * every piece. Each piece then gets its own inner block, so its part transforms do not carry
	 * into the next piece.
	 */
	@Override
	public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer,
			MultiBufferSource.BufferSource impl, PoseStack m, int light) {

		m.m_85836_();

		// Cooldown percent sampled with a partial tick of 0.0f, whereas the overlay passes the
		// real partial tick. It drives the recoil blend on the next line.
		float shootProgress = client.getCooldownsHandler().getCooldownPercent(gun, 0.0f);

		// Blends toward the recoil part by the cooldown percent, so this kick follows the cooldown
		// rather than the animator.
		lerpToTransform("recoil", m, shootProgress);

		// Applied before 'all' so it moves every piece drawn below, animated parts included.
		breath(m, 0.01f);

		traslateRotate("all", m);

		// The full recoil offset is added on top of the blend above only when
		// shouldRenderDefault() is true.
		if (client.shouldRenderDefault())
			traslateRotate("recoil", m);

		// Aim and sprint progress come per item from their handlers. Sprint is applied after aim,
		// so its blend is composed on top of the aim offset.
		lerpToTransform("aim", m, client.getAimHandler().getProgress(stack.m_41720_()));

		lerpToTransform("sprint", m, client.getSprintHandler().getProgress(stack.m_41720_()));

		// The right arm follows rightarmgun and rightarmgunpump before its own part, so animating
		// either of those carries the arm with the gun.
		m.m_85836_();
		traslateRotate("rightarmgun", m);
		traslateRotate("rightarmgunpump", m);
		traslateRotate("rightarm", m);

		RenderHelper.renderPlayerArm(m, buffer, light, 0, 0, HumanoidArm.RIGHT, client.playerRenderer);
		m.m_85849_();

		// The left arm follows leftarmgun and leftarmbarrel before its own part; only leftarm
		// itself is keyframed in these animations.
		m.m_85836_();
		traslateRotate("leftarmgun", m);
		traslateRotate("leftarmbarrel", m);
		traslateRotate("leftarm", m);

		RenderHelper.renderPlayerArm(m, buffer, light, 0, 0, HumanoidArm.LEFT, client.playerRenderer);
		m.m_85849_();

		// The gun item stacks both carrier parts and the pump part, then 'gun'. That is why HIT's
		// rotation of 'gun' turns the item but not the arms.
		m.m_85836_();
		traslateRotate("leftarmgun", m);
		traslateRotate("rightarmgun", m);
		traslateRotate("rightarmgunpump", m);
		traslateRotate("gun", m);

		RenderHelper.renderItem(m, stack, buffer, light);
		m.m_85849_();

		// Same chain as the gun plus leftarmbarrel and barrel, so the barrel model inherits all
		// gun motion and adds its own swing from LOOK and the reloads.
		m.m_85836_();
		traslateRotate("leftarmgun", m);
		traslateRotate("leftarmbarrel", m);
		traslateRotate("rightarmgun", m);
		traslateRotate("rightarmgunpump", m);
		traslateRotate("gun", m);
		traslateRotate("barrel", m);

		RenderHelper.renderSpecial(m, stack, buffer, light, "oldguns:special/olympia72_barrel");
		m.m_85849_();

		// Each shell stacks its own part on the full barrel chain, so loaded shells tip with the
		// opened barrel. Whether a shell is drawn depends only on its flag, not on reading the NBT
		// count here.
		if (firstShell) {
			m.m_85836_();
			traslateRotate("leftarmgun", m);
			traslateRotate("leftarmbarrel", m);
			traslateRotate("rightarmgun", m);
			traslateRotate("rightarmgunpump", m);
			traslateRotate("gun", m);
			traslateRotate("barrel", m);
			traslateRotate("bullet", m);

			RenderHelper.renderSpecial(m, stack, buffer, light, "oldguns:special/shotgunbullet");
			m.m_85849_();
		}

		// The second shell uses bullet2; with one round loaded, this is the only shell drawn.
		if (secondShell) {
			m.m_85836_();
			traslateRotate("leftarmgun", m);
			traslateRotate("leftarmbarrel", m);
			traslateRotate("rightarmgun", m);
			traslateRotate("rightarmgunpump", m);
			traslateRotate("gun", m);
			traslateRotate("barrel", m);
			traslateRotate("bullet2", m);

			RenderHelper.renderSpecial(m, stack, buffer, light, "oldguns:special/shotgunbullet");
			m.m_85849_();
		}

		// Called after every inner block has been closed, so only the shared transforms applied
		// before the first inner block are on the stack.
		muzzleFlash(m, impl);

		// Matches the first m_85836_ of this method, so nothing rendered here changes the caller's
		// matrix.
		m.m_85849_();
	}

	/**
	 * Acts only when the event's overlay is the vanilla hotbar; every other overlay event passes
	 * through untouched.
	 */
	@Override
	public void renderOverlayPre(RenderGuiOverlayEvent.Pre e, LocalPlayer player, Font font) {
		if (e.getOverlay().overlay() == VanillaGuiOverlay.HOTBAR.type().overlay()) {
			// Shows the loaded count against the fixed capacity, for example "1/2". It is drawn in
			// white at one fifth of m_85445_() across and 40 above m_85446_().
			int ammo = NBTUtils.getBullets(player.m_21205_());
			e.getGuiGraphics().m_280488_(font, String.valueOf(ammo) + "/" + 2,
					e.getWindow().m_85445_() / 5, e.getWindow().m_85446_() - 40, 0xFFFFFF);

			// max is the full bar width. The fill width comes from MathUtils.lerp between 20 and 0
			// by the cooldown percent at the current partial tick.
			int max = 20;
			float width = MathUtils.lerp(max, 0.0f,
					client.getCooldownsHandler().getCooldownPercent(gun, Minecraft.m_91087_().getPartialTick()));

			// Grey background at full width, drawn 54 above m_85446_(), which is 14 higher than
			// the ammo text at 40.
			RenderHelper.rect(e.getGuiGraphics(), e.getWindow().m_85445_() / 5,
					e.getWindow().m_85446_() - 54, max, 10, Color.rgba(80, 80, 80, 255));
			// The dark fill is drawn second so it lies over the grey. The (int) cast truncates, so
			// a width of 13.7 draws 13 wide.
			RenderHelper.rect(e.getGuiGraphics(), e.getWindow().m_85445_() / 5,
					e.getWindow().m_85446_() - 54, (int) width, 10, Color.rgba(20, 20, 20, 255));
		}
	}

	/**
	 * No cleanup at the end, so the shell flags keep their last values until the next animation
	 * starts.
	 */
	@Override
	public void onAnimationEnd(Animation anim) {
	}

	/**
	 * Syncs the shell flags with the loaded count from Utils.handStack() whenever any animation
	 * starts, LOOK and HIT included. A single round shows in the bullet2 slot, not in bullet.
	 */
	@Override
	public void onAnimationStart(Animation anim) {
		int bullets = NBTUtils.getBullets(Utils.handStack());
		// Counts other than 0, 1 or 2 match no case and leave both flags as they were.
		switch (bullets) {
		case 2 -> {
			firstShell = true;
			secondShell = true;
		}
		case 1 -> {
			firstShell = false;
			secondShell = true;
		}
		case 0 -> {
			firstShell = false;
			secondShell = false;
		}
		}
	}

	/**
	 * Fires side effects by comparing tick with exact values for whichever animation is running.
	 * Because the test is ==, an event happens only when tick equals that value exactly, and
	 * animations are matched by reference.
	 */
	@Override
	public void onAnimationTick(Animation animation, float prevTick, float tick) {
		if (animation == LOOK) {
			// Open sound at tick 8 and close sound at 62, both within LOOK's barrel keyframes.
			if (tick == 8) {
				Utils.playSoundOnServer(SoundRegistries.OLYMPIA72OPEN.get());
			} else if (tick == 62) {
				Utils.playSoundOnServer(SoundRegistries.OLYMPIA72CLOSE.get());
			}
		} else if (animation == HIT) {
			// The swing sound at 20 comes before the strike at 25; the strike is the only call
			// with a gameplay effect in HIT.
			if (tick == 20) {
				Utils.playSoundOnServer(SoundRegistries.SWING.get());
			} else if (tick == 25) {
				MeleeHelper.hit(client, 5.0d);
			}
		} else if (animation == RELOAD1BULLET) {
			// Open sound at tick 8, as the barrel starts toward its open keyframe at 20.
			if (tick == 8) {
				Utils.playSoundOnServer(SoundRegistries.OLYMPIA72OPEN.get());

			} else if (tick == 65) {
				// Shows the inserted shell on 'bullet'; the shell already loaded is on bullet2,
				// set by onAnimationStart.
				Utils.playSoundOnServer(SoundRegistries.OLYMPIA72INSERTSHELL2.get());
				firstShell = true;
				// Searches the local player's inventory for a shell; -1 means none was found, for
				// example if shells left the inventory after canReload passed.
				int index = InventoryUtils.getIndexForItem(Minecraft.m_91087_().f_91074_,
						ItemRegistries.ShotgunBullet.get());
				if (index != -1) {
					// Raises the loaded count on the client and asks the server to remove one item
					// from slot index, so the count and the inventory change together.
					ReloadUnloadUtils.addBullet();
					OldGuns.channel.sendToServer(new ConsumeItemMessage(new int[] { index, 1 }));
				} else {
					// With no shell found, the animation is quit instead of loading a round.
					quitAnimation();
				}
			} else if (tick == 92) {
				// Close sound at 92, while the barrel eases shut between 90 and 100.
				Utils.playSoundOnServer(SoundRegistries.OLYMPIA72CLOSE.get());
			}
		} else if (animation == RELOAD2BULLETS) {
			// Open sound at tick 8, the same timing as in LOOK and RELOAD1BULLET.
			if (tick == 8) {
				Utils.playSoundOnServer(SoundRegistries.OLYMPIA72OPEN.get());

			} else if (tick == 30) {
				// Hides both shells at 30, after both parts have moved away at 25, so the barrel
				// stays empty until the first insert at 70.
				firstShell = false;
				secondShell = false;

			} else if (tick == 70) {
				// First insert: the same find, add and consume sequence as in RELOAD1BULLET, shown
				// on 'bullet'.
				Utils.playSoundOnServer(SoundRegistries.OLYMPIA72INSERTSHELL2.get());
				firstShell = true;
				int index = InventoryUtils.getIndexForItem(Minecraft.m_91087_().f_91074_,
						ItemRegistries.ShotgunBullet.get());
				if (index != -1) {
					ReloadUnloadUtils.addBullet();
					OldGuns.channel.sendToServer(new ConsumeItemMessage(new int[] { index, 1 }));
				} else {
					quitAnimation();
				}
				firstShell = true;
			} else if (tick == 108) {
				// Second insert at 108. It repeats the inventory lookup, so if the first insert
				// used the last shell, the animation is quit here with only one round added.
				Utils.playSoundOnServer(SoundRegistries.OLYMPIA72INSERTSHELL3.get());
				secondShell = true;
				int index = InventoryUtils.getIndexForItem(Minecraft.m_91087_().f_91074_,
						ItemRegistries.ShotgunBullet.get());
				if (index != -1) {
					ReloadUnloadUtils.addBullet();
					OldGuns.channel.sendToServer(new ConsumeItemMessage(new int[] { index, 1 }));
				} else {
					quitAnimation();
				}
				secondShell = true;
			} else if (tick == 130) {
				// Close sound at 130, when the barrel starts its closing keyframes (130 to 140).
				Utils.playSoundOnServer(SoundRegistries.OLYMPIA72CLOSE.get());
			}
		}
	}

	/**
	 * List.of rejects null elements, so calling this before initAnimations throws
	 * NullPointerException.
	 */
	@Override
	public List<Animation> getAnimations() {
		return List.of(LOOK, HIT, RELOAD1BULLET, RELOAD2BULLETS);
	}
}
