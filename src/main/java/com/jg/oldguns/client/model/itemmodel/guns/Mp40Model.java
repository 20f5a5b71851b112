/*
 * Client-side model for a held gun: it places named parts, builds keyframed animations from them,
 * draws the gun with both player arms, and triggers sounds and inventory actions at set animation
 * ticks. initParts registers each part with a starting offset. initAnimations then chains
 * keyframes onto those parts by name, and render reads the parts' current transforms to place the
 * arms, gun, magazine and hammer. reload chooses one of two reload animations depending on whether
 * the held stack has a mag path, and onAnimationTick ties game effects to exact ticks of whichever
 * animation the animator is playing. When an animation ends, the held stack's baked model is
 * updated.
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

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

/**
 * Uses the animator, client, gun and part registry inherited from AbstractGunModel; every part
 * name passed to getPart or traslateRotate must match a name added in initParts.
 */
public class Mp40Model extends AbstractGunModel {
	/**
	 * The five animations stay null until initAnimations runs. onAnimationTick tells them apart by
	 * reference identity, so each field must keep the object built for it.
	 */
	Animation LOOK;
	Animation HIT;
	Animation RELOAD_WITH_MAG;
	Animation RELOAD_NO_MAG;
	Animation MAGOUT;
	
	
	public Mp40Model(ClientHandler client) {
		super(client);
	}
	

	@Override
	public JgHumanoidModel.ArmPose getArmPose(ItemStack stack) {
		// Returns the same pose for every stack; the stack argument is ignored.
		return JgHumanoidModel.ArmPose.CROSSBOW_HOLD;
	}
	@Override
	public <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose pose, ItemStack stack, JgHumanoidModel<T> model,
			HumanoidArm arm) {
		
	}

	// Returns true if the player has a magazine in the inventory, so a reload animation can be played
	@Override
	public boolean canReload(LocalPlayer player) {
		// Any index other than -1 counts as a magazine being found, whatever slot it is in.
		return InventoryUtils.getIndexForItem(player, ItemRegistries.MP40MAG.get()) != -1;
	}

	// Called if the previous method return true
	@Override
	public void reload(LocalPlayer player) {
		// An empty mag path selects RELOAD_NO_MAG, which ends at 125, while RELOAD_WITH_MAG ends
		// at 60. The empty-gun reload therefore runs about twice as long and includes the extra
		// cocking keyframes on the hammer.
		if(NBTUtils.getMagPath(player.m_21205_()).equals("")) {
			animator.setAnimation(RELOAD_NO_MAG);
			animator.play();
		} else {
			animator.setAnimation(RELOAD_WITH_MAG);
			animator.play();
		}
	}

	// Returns the look animation
	@Override
	public Animation getLookAnimAnimation(LocalPlayer player) {
		return LOOK;
	}

	// Returns the hit animation
	@Override
	public Animation getKickbackAnimAnimation(LocalPlayer player) {
		return HIT;
	}

	// Returns the unload mag animation
	@Override
	public Animation getMagOutAnimation(LocalPlayer player) {
		return MAGOUT;
	}

	// Must return whether the player can shoot
	// Look at the AbstractGunModel class for more info
	@Override
	public boolean canShoot(LocalPlayer player) {
		// Since && binds tighter than ||, this reads as (animationIsNull and enoughBullets and not
		// cooldown) or (m_7500_ and not cooldown). For example, when m_7500_ is true the animation
		// and bullet checks are skipped, but an active cooldown still returns false.
		return animationIsNull()&&enoughBullets()&&!cooldown(player)||player.m_7500_()&&!cooldown(player);
	}

	// Executed after the player shoots
	@Override
	public void afterShoot(LocalPlayer player) {
		
	}


	// Executed when the shoot cooldown finishes
	@Override
	public void cooldownFinished(LocalPlayer player) {
		
	}

	
	@Override
	public void initParts() {
		// Each part takes a name, three translation values and three rotation values. Parts
		// created with all zeros, such as gunwithhammer, hammer, leftarmgun, leftarmmag, mag,
		// rightarmgun and rightarmgunpump, only move when an animation drives them.
		addPart(new JgModelPart("aim",-0.27820045f,0.43800086f,0.557995f,-0.05934131f,-0.03490658f,0f));
		addPart(new JgModelPart("all",-0.45999983f,0.13999999f,0.43999985f,0,0,0));
		addPart(new JgModelPart("gun",0.6639994f,-0.7819995f,-1.2599992f,0.06981317f,0.034906585f,0));
		addPart(new JgModelPart("gunwithhammer",0,0,0,0,0,0));
		addPart(new JgModelPart("hammer",0,0,0,0,0,0));
		addPart(new JgModelPart("leftarm",-0.100000076f,-0.17999999f,-0.71999955f,0f,-1.2217312f,0));
		addPart(new JgModelPart("leftarmgun",0,0,0,0,0,0));
		addPart(new JgModelPart("leftarmmag",0,0,0,0,0,0));
		addPart(new JgModelPart("mag",0,0,0,0,0,0));
		addPart(new JgModelPart("muzzle",0.65999967f,-0.5399998f,-2.1599984f,0f,0,0));
		addPart(new JgModelPart("recoil",-1.6298145e-9f,0.0019999966f,0.048000053f,0f,0,0));
		// recoilaccumulation is registered here but is not referenced anywhere else in this class.
		addPart(new JgModelPart("recoilaccumulation",0,0,0.09999999f,0,0,0));
		addPart(new JgModelPart("rightarm",0.040000014f,-0.23999998f,-0.19999993f,-0.52359873f,0.17453296f,0.6981318f));
		addPart(new JgModelPart("rightarmgun",0,0,0,0,0,0));
		addPart(new JgModelPart("rightarmgunpump",0,0,0,0,0,0));
		addPart(new JgModelPart("sprint",1.1599993f,0.28f,0,-0.24434608f,0.9075716f,0));
	}


	@Override
	public void initAnimations() {
		// Holds the arms at their neutral pose at 0, eases into a first pose by 10, holds it until
		// 50, eases into a second pose by 60, holds until 100, and eases back to zero by 110.
		// Every part touched here returns to all zeros at the last keyframe, so nothing stays
		// offset after the animation.
		LOOK = new Animation("Look")
				.translate(getPart("leftarm"), 0, "empty", 0f, 0f, 0f)
				.rotate(getPart("leftarm"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 0, "empty", 0f, 0f, 0f)
				.rotate(getPart("rightarmgun"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 10, "easeInOutSine", -0.22000003f, -1.4901161e-08f, 0.45999983f)
				.rotate(getPart("leftarm"), 10, "easeInOutSine", 0.3490658f, 0f, 0f)
				.translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.26000002f, -0.4799998f, 0.3799999f)
				.rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.4886921f, 0.24434613f, 0f)
				.translate(getPart("leftarm"), 50, "empty", -0.22000003f, -1.4901161e-08f, 0.45999983f)
				.rotate(getPart("leftarm"), 50, "empty", 0.3490658f, 0f, 0f)
				.translate(getPart("rightarmgun"), 50, "empty", 0.26000002f, -0.4799998f, 0.3799999f)
				.rotate(getPart("rightarmgun"), 50, "empty", 0.4886921f, 0.24434613f, 0f)
				.translate(getPart("leftarm"), 60, "easeInOutSine", -0.05999998f, -0.5999997f, 0.5399998f)
				.rotate(getPart("leftarm"), 60, "easeInOutSine", 0.48869208f, 0.4886921f, 0f)
				.translate(getPart("rightarmgun"), 60, "easeInOutSine", 1.459999f, -0.15999998f, 0.37999994f)
				.rotate(getPart("rightarmgun"), 60, "easeInOutSine", 0.48869213f, 0.6283186f, -0.6632252f)
				.translate(getPart("leftarm"), 100, "empty", -0.05999998f, -0.5999997f, 0.5399998f)
				.rotate(getPart("leftarm"), 100, "empty", 0.48869208f, 0.4886921f, 0f)
				.translate(getPart("rightarmgun"), 100, "empty", 1.459999f, -0.15999998f, 0.37999994f)
				.rotate(getPart("rightarmgun"), 100, "empty", 0.48869213f, 0.6283186f, -0.6632252f)
				.translate(getPart("leftarm"), 110, "easeInOutSine", 0f, 0f, 0f)
				.rotate(getPart("leftarm"), 110, "easeInOutSine", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 110, "easeInOutSine", 0f, 0f, 0f)
				.rotate(getPart("rightarmgun"), 110, "easeInOutSine", 0f, 0f, 0f)
				.end();
		// Frames 3 to 12 pull the left arm forward in steps while the right arm moves back along
		// z. At 17 the gun is turned about y, and by 27 the whole view swings with easeInOutBack.
		// From 32 to 41 the arm steps are mirrored, and at 51 everything eases back to zero.
		// onAnimationTick plays the swing sound at 24 and calls the melee hit at 28, both inside
		// this swing.
		HIT = new Animation("Hit")
				.translate(getPart("all"), 0, "empty", 0f, 0f, 0f)
				.rotate(getPart("all"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("gun"), 0, "empty", 0f, 0f, 0f)
				.rotate(getPart("gun"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarm"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 3, "empty", -0.28800002f, 0.091999985f, 0.059999935f)
				.translate(getPart("rightarm"), 3, "empty", 0f, 0f, -0.056f)
				.translate(getPart("leftarm"), 6, "empty", -0.4859998f, 0.08399999f, 0.21999985f)
				.translate(getPart("rightarm"), 6, "empty", 0f, 0f, -0.112f)
				.translate(getPart("leftarm"), 9, "empty", -0.47733307f, 0.07599999f, 0.4599997f)
				.translate(getPart("rightarm"), 9, "empty", -0.04f, 0f, -0.16800001f)
				.translate(getPart("leftarm"), 12, "empty", -0.29866648f, 0.06799999f, 0.6799996f)
				.translate(getPart("rightarm"), 12, "empty", -0.059999995f, 0f, -0.224f)
				.translate(getPart("all"), 17, "empty", 0f, 0f, 0f)
				.rotate(getPart("all"), 17, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 17, "empty", -0.04f, 0.059999995f, 0.69999963f)
				.translate(getPart("gun"), 17, "empty", 0f, 0f, -0.26000002f)
				.rotate(getPart("gun"), 17, "empty", 0f, 3.1066813f, 0f)
				.translate(getPart("rightarm"), 17, "empty", 0f, 0f, -0.28f)
				.translate(getPart("all"), 22, "empty", 0f, 0f, 0.55999976f)
				.rotate(getPart("all"), 22, "empty", 0.034906585f, 0f, 0f)
				.translate(getPart("all"), 27, "easeInOutBack", 0.019999985f, -0.35999992f, 0.49999982f)
				.rotate(getPart("all"), 27, "easeInOutBack", 0.41887897f, 0.10471975f, 0f)
				.translate(getPart("all"), 32, "empty", 0.019999985f, -0.35999992f, 0.49999982f)
				.rotate(getPart("all"), 32, "empty", 0.41887897f, 0.10471975f, 0f)
				.translate(getPart("leftarm"), 32, "empty", -0.054485157f, 0.06044799f, 0.69887966f)
				.translate(getPart("gun"), 32, "empty", 0f, 0f, -0.25708804f)
				.rotate(getPart("gun"), 32, "empty", 0f, 3.0718868f, 0f)
				.translate(getPart("rightarm"), 32, "empty", -0.0033599623f, 0f, -0.27686405f)
				.translate(getPart("leftarm"), 35, "empty", -0.20627867f, 0.011275355f, 0.72917086f)
				.translate(getPart("rightarm"), 35, "empty", -0.0026879697f, 0f, -0.22149125f)
				.translate(getPart("leftarm"), 38, "empty", -0.51269084f, 0.0062687933f, 0.5293277f)
				.translate(getPart("rightarm"), 38, "empty", -0.022015978f, 0f, -0.16611844f)
				.translate(getPart("leftarm"), 41, "empty", -0.46179378f, 0.0041791955f, 0.2728852f)
				.translate(getPart("rightarm"), 41, "empty", -0.014677318f, 0f, -0.11074562f)
				.translate(getPart("all"), 51, "easeInOutSine", 0f, 0f, 0f)
				.rotate(getPart("all"), 51, "easeInOutSine", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 51, "easeInOutSine", 0f, 0f, 0f)
				.translate(getPart("gun"), 51, "easeInOutSine", 0f, 0f, 0f)
				.rotate(getPart("gun"), 51, "easeInOutSine", 0f, 0f, 0f)
				.translate(getPart("rightarm"), 51, "easeInOutSine", 0f, 0f, 0f)
				.end();
		
		
		// leftarmmag drops to its lowered offset by 20, holds there until 40, and is back at zero
		// by 50. The mag swap in onAnimationTick at 44 falls inside that return. The short
		// rightarmgunpump moves at 11 to 13 and 52 to 56 appear in both reload animations and in
		// MAGOUT.
		RELOAD_WITH_MAG = new Animation("Reload with mag")
				.translate(getPart("hammer"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 0, "empty", 0f, 0f, 0f)
				.rotate(getPart("leftarm"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarmmag"), 0, "empty", 0f, 0f, 0f)
				.rotate(getPart("leftarmmag"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 0, "empty", 0f, 0f, 0f)
				.rotate(getPart("rightarmgun"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgunpump"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 10, "empty", 0.02f, -0.20000002f, 0.039999984f)
				.translate(getPart("leftarmmag"), 10, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 10, "empty", 0.4199999f, 0.16000001f, 0.02f)
				.rotate(getPart("rightarmgun"), 10, "empty", 0f, 0f, -0.41887897f)
				.translate(getPart("rightarmgunpump"), 11, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgunpump"), 12, "empty", 0f, -0.02f, 0.0042999927f)
				.translate(getPart("rightarmgunpump"), 13, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgunpump"), 16, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgunpump"), 18, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarmmag"), 20, "empty", -0.45999983f, -0.5199998f, 0f)
				.translate(getPart("leftarm"), 40, "empty", 0.02f, -0.20000002f, 0.039999984f)
				.translate(getPart("leftarmmag"), 40, "empty", -0.45999983f, -0.5199998f, 0f)
				.translate(getPart("rightarmgunpump"), 48, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 50, "empty", 0.08153845f, -0.092307694f, 0.039999984f)
				.translate(getPart("leftarmmag"), 50, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 50, "empty", 0.4199999f, 0.16000001f, 0.02f)
				.rotate(getPart("rightarmgun"), 50, "empty", 0f, 0f, -0.41887897f)
				.translate(getPart("rightarmgunpump"), 52, "empty", 0f, 0.015699996f, 0.000924499f)
				.translate(getPart("rightarmgunpump"), 56, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 60, "easeInOutSine", 0f, 0f, 0f)
				.translate(getPart("leftarmmag"), 60, "easeInOutSine", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 60, "easeInOutSine", 0f, 0f, 0f)
				.rotate(getPart("rightarmgun"), 60, "easeInOutSine", 0f, 0f, 0f)
				.translate(getPart("rightarmgunpump"), 60, "easeInOutSine", 0f, 0f, 0f)
				.end();
		
		
		// The hammer moves back with easeOutBack by 20, holds, and then returns between 112 and
		// 115, framing the two cocking sounds at 14 and 114. leftarmmag is lowered from 45 to 55
		// and held until 75, so the loadMag call at 62 happens while it is down. The clip-in sound
		// at 80 plays while it returns, reaching zero by 85.
		RELOAD_NO_MAG = new Animation("Reload no mag")
				.translate(getPart("rightarmgun"), 0, "empty", 0f, 0f, 0f)
				.rotate(getPart("rightarmgun"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("hammer"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 0, "empty", 0f, 0f, 0f)
				.rotate(getPart("leftarm"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgunpump"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarmmag"), 0, "empty", 0f, 0f, 0f)
				.rotate(getPart("leftarmmag"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 10, "empty", -0.17999999f, -0.33999994f, 0f)
				.rotate(getPart("rightarmgun"), 10, "empty", 0f, 0f, 0.4537855f)
				.translate(getPart("hammer"), 10, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 10, "empty", -0.09999999f, 0.07999999f, 0.18f)
				.translate(getPart("rightarmgunpump"), 18, "empty", 0f, 0f, 0f)
				.translate(getPart("hammer"), 20, "easeOutBack", 0f, -2.3283064e-10f, 0.18600002f)
				.translate(getPart("leftarm"), 20, "easeOutBack", -0.09999999f, 0.07999999f, 0.35999992f)
				.translate(getPart("rightarmgunpump"), 22, "empty", 0f, 0f, 0.02f)
				.translate(getPart("hammer"), 25, "empty", 0f, -2.3283064e-10f, 0.18600002f)
				.translate(getPart("leftarm"), 25, "empty", -0.09999999f, 0.07999999f, 0.35999992f)
				.translate(getPart("rightarmgunpump"), 26, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 35, "empty", -0.17999999f, -0.33999994f, 0f)
				.rotate(getPart("rightarmgun"), 35, "empty", 0f, 0f, 0.4537855f)
				.translate(getPart("hammer"), 35, "easeOutSine", 0f, 0.008f, 0.18600002f)
				.translate(getPart("leftarm"), 35, "easeOutSine", -0.09999999f, 0.13999999f, 0.35999992f)
				.translate(getPart("rightarmgun"), 45, "empty", 0.4199999f, 0.16000001f, 0.02f)
				.rotate(getPart("rightarmgun"), 45, "empty", 0f, 0f, -0.41887897f)
				.translate(getPart("leftarmmag"), 45, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarmmag"), 55, "empty", -0.45999983f, -0.5199998f, 0f)
				.translate(getPart("leftarm"), 75, "empty", 0.02f, -0.20000002f, 0.039999984f)
				.translate(getPart("leftarmmag"), 75, "empty", -0.45999983f, -0.5199998f, 0f)
				.translate(getPart("rightarmgunpump"), 83, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 85, "empty", 0.4199999f, 0.16000001f, 0.02f)
				.rotate(getPart("rightarmgun"), 85, "empty", 0f, 0f, -0.41887897f)
				.translate(getPart("leftarmmag"), 85, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgunpump"), 87, "empty", 0f, 0.015699996f, 0.000924499f)
				.translate(getPart("leftarm"), 88, "empty", 0.09999999f, -0.059999995f, 0.039999984f)
				.rotate(getPart("leftarm"), 88, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgunpump"), 91, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 95, "empty", -0.079999976f, -0.11999997f, 0.09999999f)
				.rotate(getPart("rightarmgun"), 95, "empty", 0f, 0f, 0.27925265f)
				.translate(getPart("leftarmmag"), 95, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 105, "empty", -0.31999996f, 0.13999997f, 0.6399997f)
				.rotate(getPart("leftarm"), 105, "empty", 0.27925268f, -0.13962632f, 0f)
				.translate(getPart("hammer"), 110, "empty", 0f, 0.008f, 0.18600002f)
				.translate(getPart("rightarmgunpump"), 111, "empty", 0f, 0f, 0f)
				.translate(getPart("hammer"), 112, "empty", 0f, -2.3283064e-10f, 0.18600002f)
				.translate(getPart("rightarmgunpump"), 114, "empty", 0f, -0.03948991f, 3.0036783e-05f)
				.translate(getPart("rightarmgun"), 115, "empty", -0.0650025f, -0.11160137f, 0.097600386f)
				.rotate(getPart("rightarmgun"), 115, "empty", 0f, 0f, 0.25831223f)
				.translate(getPart("hammer"), 115, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 115, "easeInBack", -0.2f, 0.039999984f, 0.43999988f)
				.rotate(getPart("leftarm"), 115, "easeInBack", 0.034906566f, -0.13962632f, 0f)
				.translate(getPart("rightarmgunpump"), 118, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 125, "empty", 0f, 0f, 0f)
				.rotate(getPart("rightarmgun"), 125, "empty", 0f, 0f, 0f)
				.translate(getPart("hammer"), 125, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 125, "empty", 0f, 0f, 0f)
				.rotate(getPart("leftarm"), 125, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarmmag"), 125, "empty", 0f, 0f, 0f)
				.rotate(getPart("leftarmmag"), 125, "empty", 0f, 0f, 0f)
				.end();
		
		
		// Matches RELOAD_WITH_MAG up to 20, with the mag lowered, and then eases every part to
		// zero by 30 instead of bringing a mag back. The mag is restored at 5 and the empty mag
		// message is sent at 19, both before the final ease.
		MAGOUT = new Animation("Mag out")
				.translate(getPart("leftarm"), 0, "empty", 0f, 0f, 0f)
				.rotate(getPart("leftarm"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("hammer"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarmmag"), 0, "empty", 0f, 0f, 0f)
				.rotate(getPart("leftarmmag"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgunpump"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 0, "empty", 0f, 0f, 0f)
				.rotate(getPart("rightarmgun"), 0, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 10, "empty", 0.02f, -0.20000002f, 0.039999984f)
				.translate(getPart("leftarmmag"), 10, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 10, "empty", 0.4199999f, 0.16000001f, 0.02f)
				.rotate(getPart("rightarmgun"), 10, "empty", 0f, 0f, -0.41887897f)
				.translate(getPart("rightarmgunpump"), 11, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgunpump"), 12, "empty", 0f, -0.02f, 0.0042999927f)
				.translate(getPart("rightarmgunpump"), 13, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgunpump"), 16, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgunpump"), 18, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarm"), 20, "empty", 0.02f, -0.20000002f, 0.039999984f)
				.rotate(getPart("leftarm"), 20, "empty", 0f, 0f, 0f)
				.translate(getPart("hammer"), 20, "empty", 0f, 0f, 0f)
				.translate(getPart("leftarmmag"), 20, "empty", -0.45999983f, -0.5199998f, 0f)
				.rotate(getPart("leftarmmag"), 20, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgunpump"), 20, "empty", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 20, "empty", 0.4199999f, 0.16000001f, 0.02f)
				.rotate(getPart("rightarmgun"), 20, "empty", 0f, 0f, -0.41887897f)
				.translate(getPart("leftarm"), 30, "easeInOutSine", 0f, 0f, 0f)
				.rotate(getPart("leftarm"), 30, "easeInOutSine", 0f, 0f, 0f)
				.translate(getPart("hammer"), 30, "easeInOutSine", 0f, 0f, 0f)
				.translate(getPart("leftarmmag"), 30, "easeInOutSine", 0f, 0f, 0f)
				.translate(getPart("leftarmmag"), 30, "easeInOutSine", 0f, 0f, 0f)
				.translate(getPart("leftarmmag"), 30, "easeInOutSine", 0f, 0f, 0f)
				.rotate(getPart("leftarmmag"), 30, "easeInOutSine", 0f, 0f, 0f)
				.translate(getPart("rightarmgunpump"), 30, "easeInOutSine", 0f, 0f, 0f)
				.translate(getPart("rightarmgun"), 30, "easeInOutSine", 0f, 0f, 0f)
				.rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0f, 0f, 0f)
				.end();
		
	}

	// Draw the gun and player arm
	@Override
	public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl,
			PoseStack matrix, int light) {
		// The m_85836_ and m_85849_ calls in this method nest in matched pairs, with this outer
		// one closed at the very end; keep them balanced when adding or moving draw blocks.
		matrix.m_85836_();
		Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");
		shootAndRecoilTransformation(matrix, easing);
		// t is read once and reused for both the recoil lerp and the hammer offset further down,
		// so both follow the same cooldown progress of the gun's first cooldown slot.
		float t = client.getCooldownsHandler().getCooldownPercent(gun, 0);
		lerpToTransform("recoil", matrix, t);

		// When shouldRenderDefault is true, the recoil part's own transform is applied in full, in
		// addition to the t-weighted lerp above.
		if (client.shouldRenderDefault())
			traslateRotate("recoil", matrix);
		// Breath effect
		breath(matrix, 0.01f);
		
		// "all" is applied before the aim and sprint lerps, so those blends happen inside any
		// movement that animations such as HIT give to "all".
		traslateRotate("all", matrix);
		
		lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.m_41720_()));
		lerpToTransform("sprint", matrix, client.getSprintHandler().getProgress(stack.m_41720_()));
		

		// Player arms
		matrix.m_85836_();
		// The right arm follows rightarmgun and rightarmgunpump before its own offset, so reload
		// and mag keyframes on those parts move the hand with the gun.
		traslateRotate("rightarmgun", matrix);
		traslateRotate("rightarmgunpump", matrix);
		traslateRotate("rightarm", matrix);
		RenderHelper.renderPlayerArm(matrix, buffer, light, 0f, 0f, HumanoidArm.RIGHT, client.playerRenderer);
		matrix.m_85849_();
		matrix.m_85836_();
		// The left arm stacks leftarmgun and leftarmmag under its own part, which lets the mag
		// keyframes carry the hand down and back during reloads.
		traslateRotate("leftarmgun", matrix);
		traslateRotate("leftarmmag", matrix);
		traslateRotate("leftarm", matrix);
		RenderHelper.renderPlayerArm(matrix, buffer, light, 0f, 0f, HumanoidArm.LEFT, client.playerRenderer);
		matrix.m_85849_();

		matrix.m_85836_();
		// The gun is drawn under the right-hand parts (and leftarmgun) but not leftarmmag, so it
		// stays in the right hand while the left hand lowers the mag.
		traslateRotate("leftarmgun", matrix);
		traslateRotate("rightarmgun", matrix);
		traslateRotate("rightarmgunpump", matrix);
		traslateRotate("gun", matrix);
		RenderHelper.renderItem(matrix, stack, buffer, light);


		matrix.m_85849_();
		
		// The magazine is drawn only while the held stack has a non-empty mag path. MAGOUT clears
		// it at tick 19 and the reload animations set it, so the mag model disappears and
		// reappears in step with those ticks.
		if(!NBTUtils.getMagPath(stack).equals("")) {
			// draw magazine
			matrix.m_85836_();
			// leftarmmag is applied first and mag last, so the drawn magazine follows the left
			// hand's lowering on top of every gun transform.
			traslateRotate("leftarmmag", matrix);
			traslateRotate("leftarmgun", matrix);
			traslateRotate("rightarmgun", matrix);
			traslateRotate("rightarmgunpump", matrix);
			traslateRotate("gun", matrix);
			traslateRotate("mag", matrix);
			// A new one-item MP40MAG stack is created on each call, so the magazine's look depends
			// only on the item type and not on the stack in the inventory.
			RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.MP40MAG.get()), buffer, light);
			matrix.m_85849_();
		}
		
		matrix.m_85836_();
		easing = EasingHandler.INSTANCE.getEasing("easeOutExpo");
		// The hammer layer is pushed along z by sin(easeOutExpo(t) * 0.15). For example, if the
		// eased value is 1, the offset is sin(0.15), about 0.149; if it is 0, the offset is 0, so
		// the layer rests when t gives a zero easing.
		matrix.m_85837_(0, 0, Math.sin(easing.get(t) * .15f));

		traslateRotate("leftarmgun", matrix);
		traslateRotate("rightarmgun", matrix);
		traslateRotate("rightarmgunpump", matrix);
		traslateRotate("gun", matrix);
		// Applies the same chain as the gun, then gunwithhammer and hammer, so the special hammer
		// model moves with the gun and also takes the hammer keyframes from RELOAD_NO_MAG.
		traslateRotate("gunwithhammer", matrix);
		traslateRotate("hammer", matrix);
		RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:special/mp40_hammer");
		
		matrix.m_85849_();
	
		// Muzzle flash effects
		muzzleFlash(matrix, impl);
		matrix.m_85849_();
	}

	// Executed when an animation ends
	@Override
	public void onAnimationEnd(Animation anim) {
		// Runs after every animation, of any kind, and passes the stack in the client player's
		// hand so the baked model is updated after changes made during the animation.
		BakedModelHandler.INSTANCE.update(Minecraft.m_91087_().f_91074_.m_21205_());
	}

	// Executed when an animation starts
	@Override
	public void onAnimationStart(Animation anim) {

	}

	// Executed on every animation tick
	@Override
	public void onAnimationTick(Animation anim, float prevTick, float tick) {
		// Uses the animator's current animation rather than the anim argument, and matches it only
		// against this class's fields. Events fire only on exact equality with tick, so each
		// effect is tied to one tick value.
		Animation animation = animator.getAnimation();
		if(animation==HIT) {
			if(tick==24) {
				// The swing sound at 24 comes between the keyframes at 22 and 27, and the melee
				// hit with 4.0 follows at 28, once the easeInOutBack swing has reached its pose at
				// 27.
				Utils.playSoundOnServer(SoundRegistries.SWING.get());
			} else if(tick==28) {
				MeleeHelper.hit(client, 4.0);
			}
		} else
		if(animation==RELOAD_WITH_MAG) {
			if(tick==5) {
				// The clip-out sound at 5 comes before the mag starts lowering at 10.
				Utils.playSoundOnServer(SoundRegistries.MP40_CLIPOUT.get());
			}
			if(tick==44) {
				Utils.playSoundOnServer(SoundRegistries.MP40_CLIPIN.get());
				// Swaps the magazine on the held stack at 44, after the clip-in sound is requested
				// in the same tick.
				ReloadUnloadUtils.changeMag(ItemRegistries.MP40MAG.get(), Utils.handStack());
			}
		}else
		if(animation==RELOAD_NO_MAG) {
			if(tick==14) {
				// The first cocking sound at 14 falls between the hammer keyframes at 10 and 20.
				// loadMag at 62 passes only the magazine item and no stack.
				Utils.playSoundOnServer(SoundRegistries.MP40COKING_FIRST.get());
			} else if(tick==62) {
				ReloadUnloadUtils.loadMag(ItemRegistries.MP40MAG.get());
			} else if(tick==80) {
				Utils.playSoundOnServer(SoundRegistries.MP40_CLIPIN.get());
			} else if(tick==114) {
				Utils.playSoundOnServer(SoundRegistries.MP40COKING_LAST.get());
			}
		}else
		if(animation==MAGOUT) {
			if(tick==5) {
				Utils.playSoundOnServer(SoundRegistries.MP40_CLIPOUT.get());
				// The mag is restored from the held stack at 5, and the empty path with 0 is only
				// sent to the server at 19. Between those ticks the stack still reports its old
				// mag path, so the magazine is still drawn.
				ReloadUnloadUtils.restoreMag(Utils.handStack());
			}
			if(tick==19) {
				OldGuns.channel.sendToServer(new SetMagMessage("", 0));
			}
		}
	}

	@Override
	public List<Animation> getAnimations() {
		// List.of rejects null elements, so this must only be called after initAnimations has
		// assigned all five fields.
		return List.of(LOOK,HIT,RELOAD_WITH_MAG,RELOAD_NO_MAG,MAGOUT);
	}
}
