/*
 * Drives the first-person view of a six-shell pump gun: it builds named model parts and keyframed
 * animations, picks the animation for looking, melee, reloading and pumping after a shot, and
 * draws both arms, the gun and a loader model through one pose stack. Reloading is split in two.
 * canReload counts usable ShotgunBullet items and stores a cycle count on the repeating RELOAD
 * animation, and onAnimationTick inserts one shell per cycle. Shots are gated by canShoot, and
 * when the shot cooldown ends cooldownFinished starts SHOOT. initAnimations looks up each part by
 * a name added in initParts.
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

public class IthacaModel37Model extends AbstractGunModel{

	 /**
	  * These fields are null until initAnimations assigns them; getAnimations and the identity
	  * checks in onAnimationTick depend on that having happened.
	  */
	 Animation LOOK,HIT;
	 /**
	  * RELOAD is shared mutable state: canReload writes its cycle count and onAnimationTick reads
	  * it back through getCycles() to know how many inserts to expect.
	  */
	 RepetitiveAnimation RELOAD;
	 Animation SHOOT;

	public IthacaModel37Model(ClientHandler client) {
		super(client);
	}

	@Override
	public JgHumanoidModel.ArmPose getArmPose(ItemStack stack) {
		return JgHumanoidModel.ArmPose.CROSSBOW_HOLD;
	}

	@Override
	public <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose pose,ItemStack stack, JgHumanoidModel<T> model, HumanoidArm arm) {

	}

	@Override
	public boolean canReload(LocalPlayer player) {
		// The loaded count comes from the NBT of the stack that player.m_21205_() returns; with 6
		// or more loaded, toReload is zero or less and the check ends at once.
		int bullets = NBTUtils.getBullets(player.m_21205_());
		int toReload = 6 - bullets;
		if (toReload<=0) return false;
		// toReload is passed along with the item. For example, 2 loaded shells give toReload 4; if
		// getTotal() then reports 3, the cycle count becomes 2, which onAnimationTick turns back
		// into 3 inserts via getCycles()+1.
		InventoryUtils.InvData data = InventoryUtils.getTotalCountAndIndexForItem(player, ItemRegistries.ShotgunBullet.get(), toReload);
		if (data.getTotal()>0) {
            // One reload cycle per available shell
            RELOAD.setCycles(data.getTotal()-1);
            return true;
		}
		// With no shells found the stored cycle count is left as it was and no reload starts.
		return false;
	}

	@Override
	public void reload(LocalPlayer player) {
		// build() is called on every reload before the animator takes RELOAD, so it sees whatever
		// cycle count canReload stored last.
		RELOAD.build();
		animator.setAnimation(RELOAD);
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

	@Override
	public Animation getMagOutAnimation(LocalPlayer player) {
		// Returns null: this model defines no magazine-out animation.
		return null;
	}

	@Override
	public boolean canAim(LocalPlayer player) {
		// Aiming stays allowed while SHOOT plays, even where super.canAim(player) would refuse, so
		// the pump motion after a shot does not break aim.
		return super.canAim(player)||animator.getAnimation()==SHOOT;
	}

	@Override
    public void initParts() {
		// Each part takes three position values followed by three rotation values. Parts set to
		// all zeros, such as rightarmgun or leftarmloader, start neutral and serve as layers that
		// the animations move.
		addPart(new JgModelPart("aim",-0.26600048F,0.371602F,0.2580002F,-0.087266564F,-0.03490658F,0.0F));
		addPart(new JgModelPart("all",-0.47999984F,0.26000002F,0.29999998F,0.0F,0.0F,0.0F));
		addPart(new JgModelPart("bullet",0.0F,0.0F,0.0F,0.0F,0.0F,0.0F));
		addPart(new JgModelPart("gun",0.46399957F,-0.7019996F,-0.9999994F,0.06981317F,0.034906585F,0.0F));
		addPart(new JgModelPart("leftarm",-0.100000076F,-0.2F,-0.5399997F,0.0F,-1.2217312F,0.0F));
		addPart(new JgModelPart("leftarmgun",0.0F,0.0F,0.0F,0.0F,0.0F,0.0F));
		addPart(new JgModelPart("leftarmloader",0.0F,0.0F,0.0F,0.0F,0.0F,0.0F));
		addPart(new JgModelPart("loader",0.0F,0.0F,0.0F,0.0F,0.0F,0.0F));
		addPart(new JgModelPart("muzzle",0.65999967F,-0.47999984F,-2.579998F,0.0F,0.0F,0.0F));
		addPart(new JgModelPart("recoil",0.0F,0.0F,0.33999994F,0.0F,0.0F,0.0F));
		addPart(new JgModelPart("recoilaccumulation",0.0F,0.0F,0.0F,0.0F,0.0F,0.0F));
		addPart(new JgModelPart("rightarm",0.040000014F,-0.23999998F,-0.1399999F,-0.52359873F,0.17453296F,0.6981318F));
		addPart(new JgModelPart("rightarmgun",0.0F,0.0F,0.0F,0.0F,0.0F,0.0F));
		addPart(new JgModelPart("rightarmgunpump",0.0F,0.0F,0.0F,0.0F,0.0F,0.0F));
		addPart(new JgModelPart("sprint",0.9179976F,0.32399943F,0.0F,-0.24434608F,0.9075716F,0.0F));

	}

	@Override
	public void initAnimations() {

		// Keyframes take a part, a tick, an easing name and x, y, z. The frames at 10 and 40
		// repeat the same values, so the pose is held for 30 ticks. The frames at 50 and 80 hold a
		// pose with the opposite x offset and z rotation, and the parts return to zero at 90.
		LOOK = new Animation("Look")
		.translate(this.getPart("rightarmgun"),0,"empty",0.0F,0.0F,0.0F)
		.rotate(this.getPart("rightarmgun"),0,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("leftarm"),0,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgun"),10,"empty",-0.89999944F,-0.7399996F,0.0F)
		.rotate(this.getPart("rightarmgun"),10,"empty",0.0F,0.0F,0.872665F)
		.translate(this.getPart("leftarm"),10,"empty",-0.7199996F,-0.04F,-0.13999997F)
		.translate(this.getPart("rightarmgun"),40,"empty",-0.89999944F,-0.7399996F,0.0F)
		.rotate(this.getPart("rightarmgun"),40,"empty",0.0F,0.0F,0.872665F)
		.translate(this.getPart("leftarm"),40,"empty",-0.7199996F,-0.04F,-0.13999997F)
		.translate(this.getPart("leftarm"),44,"empty",-0.17344058F,-0.095460236F,-0.16504024F)
		.translate(this.getPart("rightarmgun"),50,"empty",0.67999965F,-0.18000002F,0.5399998F)
		.rotate(this.getPart("rightarmgun"),50,"empty",0.3839724F,0.0F,-0.8726649F)
		.translate(this.getPart("leftarm"),50,"empty",-0.06000001F,0.22000003F,0.1F)
		.translate(this.getPart("rightarmgun"),80,"empty",0.67999965F,-0.18000002F,0.5399998F)
		.rotate(this.getPart("rightarmgun"),80,"empty",0.3839724F,0.0F,-0.8726649F)
		.translate(this.getPart("leftarm"),80,"empty",-0.06000001F,0.22000003F,0.1F)
		.translate(this.getPart("rightarmgun"),90,"empty",0.0F,0.0F,0.0F)
		.rotate(this.getPart("rightarmgun"),90,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("leftarm"),90,"empty",0.0F,0.0F,0.0F)
		.end();


		// The keyframes at 15 and 20 match, so the thrust is held, and every part eases back to
		// zero by tick 30; onAnimationTick plays the swing sound at tick 10 and lands the hit at
		// tick 12.
		HIT = new Animation("Hit")
		.translate(this.getPart("all"),0,"empty",0.0F,0.0F,0.0F)
		.rotate(this.getPart("all"),0,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgun"),0,"empty",0.0F,0.0F,0.0F)
		.rotate(this.getPart("rightarmgun"),0,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("leftarm"),0,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("all"),10,"empty",0.24000004F,-0.20000002F,0.0F)
		.rotate(this.getPart("all"),10,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgun"),10,"easeInSine",-0.31999996F,-0.35999992F,0.77999955F)
		.rotate(this.getPart("rightarmgun"),10,"easeInSine",0.0F,0.0F,0.69813186F)
		.translate(this.getPart("leftarm"),10,"easeInSine",-0.16F,0.33999994F,0.5199998F)
		.translate(this.getPart("all"),15,"easeInOutBack",-0.019999985F,-0.31999996F,-0.039999984F)
		.rotate(this.getPart("all"),15,"easeInOutBack",0.20943953F,0.0F,-1.1175871E-8F)
		.translate(this.getPart("rightarmgun"),15,"easeOutBack",-0.31999996F,-0.35999992F,0.77999955F)
		.rotate(this.getPart("rightarmgun"),15,"easeOutBack",0.0F,0.0F,0.69813186F)
		.translate(this.getPart("leftarm"),15,"easeOutBack",-0.16F,0.33999994F,0.5199998F)
		.translate(this.getPart("all"),20,"empty",-0.019999985F,-0.31999996F,-0.039999984F)
		.rotate(this.getPart("all"),20,"empty",0.20943953F,0.0F,-1.1175871E-8F)
		.translate(this.getPart("rightarmgun"),20,"empty",-0.31999996F,-0.35999992F,0.77999955F)
		.rotate(this.getPart("rightarmgun"),20,"empty",0.0F,0.0F,0.69813186F)
		.translate(this.getPart("leftarm"),20,"empty",-0.16F,0.33999994F,0.5199998F)
		.translate(this.getPart("all"),30,"empty",0.0F,0.0F,0.0F)
		.rotate(this.getPart("all"),30,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgun"),30,"empty",0.0F,0.0F,0.0F)
		.rotate(this.getPart("rightarmgun"),30,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("leftarm"),30,"empty",0.0F,0.0F,0.0F)
		.end();


		// The keyframes at ticks 10 and 45 carry a trailing true and give rightarmgun the same
		// pose, and the same 10 and 45 are passed to isRepTick in onAnimationTick. Between those
		// ticks the left arm dips and the pump part nudges back at 39. After 45 comes the closing
		// pump stroke at 72 to 76, then a return to zero at 90.
		RELOAD = new RepetitiveAnimation("Reload")
		.translate(this.getPart("rightarmgun"),0,"empty",0.0F,0.0F,0.0F)
		.rotate(this.getPart("rightarmgun"),0,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("leftarmloader"),0,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgunpump"),0,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("leftarm"),0,"empty",0.0F,0.0F,0.0F)

		.translate(this.getPart("rightarmgun"),10,"empty",0.4799998F,0.55999976F,0.0F,true)
		.rotate(this.getPart("rightarmgun"),10,"empty",-0.17453294F,0.0F,-0.52359873F,true)
		.translate(this.getPart("leftarmloader"),10,"empty",0.0F,0.0F,0.0F,true)
		.translate(this.getPart("rightarmgunpump"),10,"empty",0.0F,0.0F,0.0F,true)
		.translate(this.getPart("leftarm"),10,"empty",0.059999995F,-0.07999999F,0.22000003F,true)

		.translate(this.getPart("leftarm"),15,"easeInCirc",0.059999995F,-0.16F,0.22000003F)

		.translate(this.getPart("leftarm"),20,"empty",0.059999995F,-0.16F,0.22000003F)

		.translate(this.getPart("leftarm"),25,"empty",0.059999995F,-0.059999995F,0.22000003F)


		.translate(this.getPart("rightarmgunpump"),35,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("leftarm"),35,"empty",0.059999995F,-0.02F,0.22000003F)
		.translate(this.getPart("rightarmgunpump"),39,"empty",0.0F,0.0F,-0.019281287F)
		.translate(this.getPart("rightarmgunpump"),43,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgun"),45,"empty",0.4799998F,0.55999976F,0.0F,true)
		.rotate(this.getPart("rightarmgun"),45,"empty",-0.17453294F,0.0F,-0.52359873F,true)
		.translate(this.getPart("leftarmloader"),45,"empty",0.0F,0.0F,0.0F,true)
		.translate(this.getPart("rightarmgunpump"),45,"empty",0.0F,0.0F,0.0F,true)
		.translate(this.getPart("leftarm"),45,"empty",0.059999995F,-0.02F,0.09999999F,true)
		.translate(this.getPart("leftarmloader"),55,"empty",0.0F,0.02F,0.0F)
		.translate(this.getPart("leftarm"),55,"empty",0.05975999F,-0.019919997F,-0.2804F)
		.translate(this.getPart("rightarmgunpump"),63,"empty",0.0F,0.0F,0.0F)

		.translate(this.getPart("leftarmloader"),65,"easeOutExpo",0.0F,0.02F,0.22000003F)

		.translate(this.getPart("leftarmloader"),70,"easeInCirc",0.0F,0.02F,0.22000003F)

		.translate(this.getPart("rightarmgunpump"),72,"empty",0.0F,0.0F,0.020999976F)
		.translate(this.getPart("rightarmgunpump"),76,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgunpump"),78,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgun"),80,"empty",0.4799998F,0.55999976F,0.0F)
		.rotate(this.getPart("rightarmgun"),80,"empty",-0.17453294F,0.0F,-0.52359873F)
		.translate(this.getPart("leftarmloader"),80,"easeOutBack",0.0F,0.02F,0.0F)
		.translate(this.getPart("leftarm"),80,"empty",0.05975999F,-0.019919997F,-0.2804F)
		.translate(this.getPart("rightarmgunpump"),83,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgunpump"),87,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgun"),90,"easeInOutSine",0.0F,0.0F,0.0F)
		.rotate(this.getPart("rightarmgun"),90,"easeInOutSine",0.0F,0.0F,0.0F)
		.translate(this.getPart("leftarmloader"),90,"easeInOutSine",0.0F,0.0F,0.0F)
		.translate(this.getPart("leftarm"),90,"easeInOutSine",0.0F,0.0F,0.0F)
		.end();

		// The arms move into place by tick 10 and hold there until 35. leftarmloader slides to
		// 0.24 on z by tick 20 and holds it until 25, rightarmgunpump twitches at 22, and every
		// part eases back to zero at 45.
		SHOOT = new Animation("Shoot")
		.translate(this.getPart("rightarmgun"),0,"empty",0.0F,0.0F,0.0F)
		.rotate(this.getPart("rightarmgun"),0,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("leftarm"),0,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("all"),0,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgunpump"),0,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("leftarmloader"),0,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgun"),10,"easeInOutSine",-0.22000003F,-0.3999999F,0.16F)
		.rotate(this.getPart("rightarmgun"),10,"easeInOutSine",0.0F,0.0F,0.4886921F)
		.translate(this.getPart("leftarm"),10,"easeInOutSine",-0.04F,-0.02F,-0.26000002F)
		.translate(this.getPart("all"),10,"easeInOutSine",0.0F,-0.059999995F,0.0F)
		.translate(this.getPart("leftarmloader"),10,"easeInOutSine",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgunpump"),18,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("leftarmloader"),20,"easeInOutSine",0.0F,0.0F,0.24000002F)
		.translate(this.getPart("rightarmgunpump"),22,"empty",0.0F,0.0F,0.02F)
		.translate(this.getPart("leftarmloader"),25,"empty",0.0F,0.0F,0.24000002F)
		.translate(this.getPart("rightarmgunpump"),26,"empty",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgun"),35,"easeOutSine",-0.22000003F,-0.3999999F,0.16F)
		.rotate(this.getPart("rightarmgun"),35,"easeOutSine",0.0F,0.0F,0.4886921F)
		.translate(this.getPart("leftarm"),35,"easeOutSine",-0.04F,-0.02F,-0.26000002F)
		.translate(this.getPart("all"),35,"easeOutSine",0.0F,-0.059999995F,0.0F)
		.translate(this.getPart("leftarmloader"),35,"easeOutSine",0.0F,0.0F,0.0F)
		.translate(this.getPart("rightarmgun"),45,"easeInOutSine",0.0F,0.0F,0.0F)
		.rotate(this.getPart("rightarmgun"),45,"easeInOutSine",0.0F,0.0F,0.0F)
		.translate(this.getPart("leftarm"),45,"easeInOutSine",0.0F,0.0F,0.0F)
		.translate(this.getPart("all"),45,"easeInOutSine",0.0F,0.0F,0.0F)
		.translate(this.getPart("leftarmloader"),45,"easeInOutSine",0.0F,0.0F,0.0F)
		.end();
	}

	@Override
	public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
		// Each m_85836_ in this method is matched by an m_85849_; this outer frame holds the
		// transforms shared by the arms, the gun, the loader and the muzzle flash.
		matrix.m_85836_();
		Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");
		shootAndRecoilTransformation(matrix, easing);

        // The cooldown fraction for gun at slot 0 weights the recoil part. traslateRotate then
        // applies recoil a second time, but only when client.shouldRenderDefault() is true.
        float shootProgress = client.getCooldownsHandler().getCooldownPercent(gun, 0);
		lerpToTransform("recoil", matrix, shootProgress);

		if (client.shouldRenderDefault()) {
            traslateRotate("recoil",matrix);
        }
		// all, breathing, aim and sprint are applied in this order inside the outer frame, so aim
		// and sprint stack on top of the whole-model offset and the result reaches every inner
		// frame.
		traslateRotate("all",matrix);
		breath(matrix,0.01f);
		lerpToTransform("aim",matrix,client.getAimHandler().getProgress(stack.m_41720_()));
		lerpToTransform("sprint",matrix, client.getSprintHandler().getProgress(stack.m_41720_()));

		// In the right arm frame, the rightarmgun and rightarmgunpump animation layers come before
		// the static rightarm placement; popping afterwards keeps them out of the left arm.
		matrix.m_85836_();

			traslateRotate("rightarmgun",matrix);
			traslateRotate("rightarmgunpump",matrix);
			traslateRotate("rightarm",matrix);
			RenderHelper.renderPlayerArm(matrix,buffer,light,0,0,HumanoidArm.RIGHT,client.playerRenderer);

		matrix.m_85849_();

		// The left arm frame is built the same way, from leftarmgun, leftarmloader and the static
		// leftarm part.
		matrix.m_85836_();

			traslateRotate("leftarmgun",matrix);
			traslateRotate("leftarmloader",matrix);
			traslateRotate("leftarm",matrix);
			RenderHelper.renderPlayerArm(matrix,buffer,light,0,0,HumanoidArm.LEFT,client.playerRenderer);

		matrix.m_85849_();

		// The gun follows both arm layers and the pump layer before its own gun part, so it moves
		// with whichever hand an animation drives. leftarmloader is left out, so the loading hand
		// can move without dragging the gun.
		matrix.m_85836_();

			traslateRotate("leftarmgun",matrix);
			traslateRotate("rightarmgun",matrix);
			traslateRotate("rightarmgunpump",matrix);
			traslateRotate("gun",matrix);
			RenderHelper.renderItem(matrix,stack,buffer,light);

		matrix.m_85849_();

		// The loader model gets the gun's chain plus leftarmloader first and its own loader part
		// last, so it rides on the gun and also follows the loading hand.
		matrix.m_85836_();

			traslateRotate("leftarmloader",matrix);
			traslateRotate("leftarmgun",matrix);
			traslateRotate("rightarmgun",matrix);
			traslateRotate("rightarmgunpump",matrix);
			traslateRotate("gun",matrix);
			traslateRotate("loader",matrix);
			RenderHelper.renderSpecial(matrix,stack,buffer,light,"oldguns:special/ithacamodel37_loader");

		matrix.m_85849_();

		// The muzzle flash is drawn after the four inner frames are popped, so it gets the shared
		// outer transforms but not the arm or gun layers.
		muzzleFlash(matrix,impl);

		matrix.m_85849_();
	}

	@Override
	public void onAnimationEnd(Animation anim) {

	}

	@Override
	public void onAnimationStart(Animation anim) {

	}

	@Override
	public void onAnimationTick(Animation anim, float prevTick, float tick) {

		// tick is compared by exact value, so each event fires on the call that reports exactly
		// that tick; the melee hit, with 6 as its argument, lands two ticks after the swing sound.
		if (anim== HIT) {
			if (tick==10) {
				Utils.playSoundOnServer(SoundRegistries.SWING.get());
			}else if (tick==12) {
				MeleeHelper.hit(client, 6);
			}

		}else if (anim==SHOOT) {
			// The sounds at ticks 10 and 29 fall on either side of the leftarmloader and pump
			// keyframes at ticks 20 to 26 in SHOOT.
			if (tick==10) {
				Utils.playSoundOnServer(SoundRegistries.MODEL37_SLIDE_BACK.get());
			}else if (tick==29) {
				Utils.playSoundOnServer(SoundRegistries.MODEL37_SLIDE_FORWARD.get());
			}
		}else if (anim==RELOAD) {
			// One shell is inserted at this point of every repeated cycle
			if (isRepTick(10,37, tick, 45, RELOAD.getCycles()+1)){
				Utils.playSoundOnServer(SoundRegistries.MODEL37_SHELL_INSERT.get());
                // The shell slot is looked up again on every insert rather than reused from
                // canReload. If a slot is found, the bullet count goes up locally and the server
                // is asked to consume 1 item from that slot index. If none is left, quitAnimation
                // cuts the reload short.
                int index = InventoryUtils.getIndexForItem(Minecraft.m_91087_().f_91074_, ItemRegistries.ShotgunBullet.get());
                if (index != -1) {
					ReloadUnloadUtils.addBullet();
	                OldGuns.channel.sendToServer(new ConsumeItemMessage(new int[] {index,1}));
	            } else {
	                quitAnimation();
	            }
			}else if (tick== RELOAD.getDuration()-34) {
				Utils.playSoundOnServer(SoundRegistries.MODEL37_SLIDE_BACK.get());
			}else if (tick== RELOAD.getDuration()-19) {
				Utils.playSoundOnServer(SoundRegistries.MODEL37_SLIDE_FORWARD.get());
			}
		}
	}


	@Override
	public List<Animation> getAnimations() {
		// List.of rejects null elements, so this throws if called before initAnimations has set
		// all four fields.
		return List.of(LOOK,HIT,RELOAD,SHOOT);
	}

	@Override
	public boolean canShoot(LocalPlayer player) {
		// Both branches need no running animation and no active cooldown; the second drops the
		// enoughBullets() test when player.m_7500_() is true.
		return (enoughBullets()&&animationIsNull()&&!cooldown(player)||(player.m_7500_()&&!cooldown(player)&&animationIsNull()));
	}

	@Override
	public void afterShoot(LocalPlayer player) {

	}

	@Override
	public void cooldownFinished(LocalPlayer player) {
		// The pump animation starts only once the shot cooldown has ended; while SHOOT runs,
		// canShoot's animationIsNull() test applies and canAim still allows aiming.
		animator.setAnimation(SHOOT);
		animator.play();
	}

}
