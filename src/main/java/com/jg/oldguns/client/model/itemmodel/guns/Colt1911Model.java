/*
 * Sets up and drives a first-person pistol view: it registers named parts with rest offsets,
 * builds six keyframe animations over those parts, and draws the arms and gun pieces by stacking
 * part transforms each frame. reload picks a reload animation from the mag path stored on the held
 * stack. onAnimationTick ties sounds, a melee hit and magazine changes to exact tick numbers
 * inside those animations. The one piece of shared state, isMagVisible, is switched by the no-mag
 * reload ticks, cleared by onReset, and decides whether render draws the magazine. initParts must
 * run before initAnimations, because animations look parts up by name, and getAnimations needs
 * both done first.
 */
package com.jg.oldguns.client.model.itemmodel.guns;

import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.Easing;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.handler.handlers.EasingHandler;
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

public class Colt1911Model extends AbstractGunModel {
    /**
     * Keyframe animations built in initAnimations. Each stays null until that method runs, so the
     * getters below return null before then.
     */
    Animation LOOK;
    Animation HIT;
    Animation RELOAD_WITH_MAG;
    Animation RELOAD_NO_MAG;
    Animation RELOAD_NO_MAG_NO_BULLETS;
    Animation MAGOUT;

    /**
     * Gates the magazine block in render. In this file it is set false at tick 29 and true at tick
     * 38 of both no-mag reloads, cleared by onReset, and otherwise keeps the Java default of
     * false.
     */
    boolean isMagVisible;

    public Colt1911Model(ClientHandler client) {
        // The handler passed up here is what render later reads as client for cooldown, aim,
        // sprint, default-render checks and the player renderer.
        super(client);
    }

    @Override
    public JgHumanoidModel.ArmPose getArmPose(ItemStack stack) {
        // The same pose comes back for every stack; the stack argument is not read.
        return JgHumanoidModel.ArmPose.CROSSBOW_HOLD;
    }

    @Override
    public <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose pose, ItemStack stack, JgHumanoidModel<T> model,
                                                       HumanoidArm arm) {
    }

    @Override
    public boolean canReload(LocalPlayer player) {
        // Reload is allowed only when the inventory lookup finds a Colt magazine item. -1 is the
        // not-found result that this comparison turns into false.
        return InventoryUtils.getIndexForItem(player, ItemRegistries.COLT1911MAG.get()) != -1;
    }

    @Override
    public void reload(LocalPlayer player) {
        // Picks between two reloads by the stored mag path. An empty path plays
        // RELOAD_NO_MAG_NO_BULLETS and any other path plays RELOAD_WITH_MAG. RELOAD_NO_MAG is not
        // chosen here. Each branch sets the animation before calling play.
        if(NBTUtils.getMagPath(player.m_21205_()).equals("")) {
            animator.setAnimation(RELOAD_NO_MAG_NO_BULLETS);
            animator.play();
        } else {
            animator.setAnimation(RELOAD_WITH_MAG);
            animator.play();
        }

    }

    @Override
    public Animation getLookAnimAnimation(LocalPlayer player) {
        // Returns the LOOK chain built in initAnimations; the player is not read.
        return LOOK;
    }

    @Override
    public Animation getKickbackAnimAnimation(LocalPlayer player) {
        // The kickback slot returns HIT, so its tick events in onAnimationTick (swing sound, melee
        // hit) fire whenever this is played.
        return HIT;
    }

    @Override
    public Animation getMagOutAnimation(LocalPlayer player) {
        // MAGOUT, whose ticks 12 and 20 restore the held mag and then reset the mag data.
        return MAGOUT;
    }

    @Override
    public void initParts() {
        // Every name registered here is looked up again by string in initAnimations and render, so
        // renaming a part means changing each of those strings as well. aim holds rest values only
        // until the first frame with bullets. From then on render overwrites its d-transform with
        // x -0.31700218 instead of -0.3146025.
        addPart(new JgModelPart("aim", -0.3146025F, 0.76979804F, 0.24599682F, -0.17104232F, -0.08639355F, 0.0F));
        // The all part is applied to the whole view after recoil and breathing but before the aim
        // and sprint blends.
        addPart(new JgModelPart("all", -0.7599996F, 0.29999998F, 0.69999963F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("breathing", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The gun offset is the last shared step before the gun mesh, magazine, hammer and slider
        // are drawn, so changing it moves all four pieces together.
        addPart(new JgModelPart("gun", 0.73999965F, -0.9999994F, -1.6599988F, 0.10471975F, 0.06981318F, 0.0F));
        addPart(new JgModelPart("hammer", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Rest pose of the left arm. Animations key leftarm directly, while leftarmgun, leftarmmag
        // and leftarmslider are applied before it in render.
        addPart(new JgModelPart("leftarm", 0.17999992F, -0.5199998F, -0.9999993F, 0.0F, -1.2217312F, 0.0F));
        addPart(new JgModelPart("leftarmgun", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("leftarmmag", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("leftarmslider", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("mag", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("muzzle", 0.8599995F, -0.7599996F, -2.3799982F, 0.0F, 0.0F, 0.0F));
        // These recoil values are applied once unscaled when the client renders by default, and
        // then blended again by shoot progress in render.
        addPart(new JgModelPart("recoil", 0.0F, 0.007999802F, 0.14000022F, 1.8626451E-8F, 0.0F, 0.0F));
        addPart(new JgModelPart("recoilaccumulation", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // Rest pose of the right arm. rightarmgun and rightarmgunpump are applied before it, so
        // keys on those two carry the arm along with the gun.
        addPart(new JgModelPart("rightarm", 0.22000004F, -0.4599998F, -0.8799994F, -0.52359873F, 0.17453296F, 0.6981318F));
        addPart(new JgModelPart("rightarmgun", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        addPart(new JgModelPart("rightarmgunpump", 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F));
        // The slider starts 0.12 back on z. render overwrites its d-transform every frame: 0.12 on
        // z with zero bullets, all zeros otherwise.
        addPart(new JgModelPart("slider", 0.0F, 0.0F, 0.12F, 0.0F, 0.0F, 0.0F));
        // The sprint offset is blended in by sprint progress in render rather than applied
        // outright.
        addPart(new JgModelPart("sprint", 0.89999944F, -1.379999F, 0.3F, 0.69813186F, 0.24434613F, 0.0F));
    }

    @Override
    public void initAnimations() {
        // Each chain is a list of keys: a part, a tick, an easing name and three values, with
        // translate and rotate keyed separately. Every chain here opens with zero keys at tick 0
        // and closes with zero keys, so parts return to rest when it ends. LOOK eases to a pose by
        // tick 10 and holds it with repeated "empty" keys until 40. It then eases to a second pose
        // by 50 and holds it until 80. A lone leftarm key at 83 adds a small step before
        // everything eases home at 90.
        LOOK = new Animation("Look")
                .translate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "empty", 0, 0, 0)
                .rotate(getPart("leftarm"), 0, "empty", 0, 0, 0)

                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.26000002F, -0.33999994F, 0.12F)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.2792527F, 0, 0)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.33999994F, -0.24000005F, 0.37999994F)
                .rotate(getPart("leftarm"), 10, "easeInOutSine", 0.41887897F, 3.7252903e-09F, 0)

                .translate(getPart("rightarmgun"), 40, "empty", 0.26000002F, -0.33999994F, 0.12F)
                .rotate(getPart("rightarmgun"), 40, "empty", 0.2792527F, 0, 0)
                .translate(getPart("leftarm"), 40, "empty", -0.33999994F, -0.24000005F, 0.37999994F)
                .rotate(getPart("leftarm"), 40, "empty", 0.41887897F, 3.7252903e-09F, 0)

                .translate(getPart("rightarmgun"), 50, "easeInOutSine", -0.32000002F, -0.3999999F, 0.26000005F)
                .rotate(getPart("rightarmgun"), 50, "easeInOutSine", 0.2792527F, 0.034906603F, 0)
                .translate(getPart("leftarm"), 50, "easeInOutSine", -0.43999985F, 0.3399999F, 0.26000005F)
                .rotate(getPart("leftarm"), 50, "easeInOutSine", -0.034906574F, 3.7252903e-09F, 0)

                .translate(getPart("rightarmgun"), 80, "empty", -0.32000002F, -0.3999999F, 0.26000005F)
                .rotate(getPart("rightarmgun"), 80, "empty", 0.2792527F, 0.034906603F, 0)
                .translate(getPart("leftarm"), 80, "empty", -0.43999985F, 0.3399999F, 0.26000005F)
                .rotate(getPart("leftarm"), 80, "empty", -0.034906574F, 3.7252903e-09F, 0)

                .translate(getPart("leftarm"), 83, "empty", -0.46931252F, 0.26992342F, 0.20641212F)

                .translate(getPart("rightarmgun"), 90, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 90, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 90, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("leftarm"), 90, "easeInOutSine", 0, 0, 0)

                .end();

        // HIT eases to a wind-up by tick 10, holds until 15, then swings with easeInOutBack by 18
        // and holds until 26. onAnimationTick plays the swing sound at 10 and calls the melee hit
        // at 17, inside that 15-to-18 swing. The leftarm key at 26 repeats its tick-18 values, so
        // the arm stays put until the ease home at 36.
        HIT = new Animation("Hit")
                .translate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "empty", 0, 0, 0)

                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.13999999F, -1.0199994F, 0.57999974F)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0.7330385F, 0, 0)
                .translate(getPart("leftarm"), 10, "easeInOutSine", -0.29999998F, 0.16F, 0.43999985F)

                .translate(getPart("rightarmgun"), 15, "empty", 0.13999999F, -1.0199994F, 0.57999974F)
                .rotate(getPart("rightarmgun"), 15, "empty", 0.7330385F, 0, 0)
                .translate(getPart("leftarm"), 15, "empty", -0.29999998F, 0.16F, 0.43999985F)

                .translate(getPart("rightarmgun"), 18, "easeInOutBack", -0.07999998F, -1.439999F, -0.099999964F)
                .rotate(getPart("rightarmgun"), 18, "easeInOutBack", 0.94247824F, 0, 0)
                .translate(getPart("leftarm"), 18, "easeInOutBack", -0.45999983F, 0.26000002F, 0.5199998F)

                .translate(getPart("rightarmgun"), 26, "empty", -0.07999998F, -1.439999F, -0.099999964F)
                .rotate(getPart("rightarmgun"), 26, "empty", 0.94247824F, 0, 0)
                .translate(getPart("leftarm"), 26, "easeInOutBack", -0.45999983F, 0.26000002F, 0.5199998F)

                .translate(getPart("rightarmgun"), 36, "easeInOutSine", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 36, "easeInOutSine", 0, 0, 0)
                .translate(getPart("leftarm"), 36, "easeInOutSine", 0, 0, 0)

                .end();

        // The mag is keyed 0 at 30, -0.89999944 on y at 40 and 0 again at 50, so it drops away and
        // comes back. The changeMag call at tick 46 lands during that return. rightarmgunpump gets
        // a 0.02 y nudge at 52 and goes back to zero at 57, and everything eases to rest by 65.
        // The magazine drop here is only seen if isMagVisible is already true, because this
        // chain's ticks never set it.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
                .translate(getPart("rightarmgun"),0,"empty",0,0,0)
                .rotate(getPart("rightarmgun"),0,"empty",0,0,0)
                .translate(getPart("rightarmgunpump"),0,"empty",0,0,0)
                .translate(getPart("leftarm"),0,"empty",0,0,0)
                .translate(getPart("mag"),0,"empty",0,0,0)
                .translate(getPart("slider"),0,"empty",0,0,0)
                .rotate(getPart("slider"),0,"empty",0,0,0)

                .translate(getPart("rightarmgun"),10,"empty",0.24000005F,0.65999967F,0.41999987F)
                .rotate(getPart("rightarmgun"),10,"empty",0,0,-0.34906584F)
                .translate(getPart("leftarm"),10,"empty",-0.89999944F,0.31999996F,0.67999965F)

                .translate(getPart("rightarmgun"),20,"easeInOutBack",0.24000005F,0.16000001F,0.41999987F)
                .rotate(getPart("rightarmgun"),20,"easeInOutBack",0,0,-0.34906584F)
                .translate(getPart("leftarm"),20,"empty",-0.8599995F,0.31999996F,0.7599996F)

                .translate(getPart("rightarmgun"),30,"empty",0.24000005F,0.16000001F,0.41999987F)
                .rotate(getPart("rightarmgun"),30,"empty",0,0,-0.34906584F)
                .translate(getPart("leftarm"),30,"empty",-0.9199994F,-1.4901161e-08F,0.7599996F)
                .translate(getPart("mag"),30,"empty",0,0,0)

                .translate(getPart("rightarmgun"),40,"empty",0.65999967F,0.7399996F,0.41999987F)
                .rotate(getPart("rightarmgun"),40,"empty",0,0,-0.6283186F)
                .translate(getPart("leftarm"),40,"empty",-0.9199994F,-1.4901161e-08F,0.7599996F)
                .translate(getPart("mag"),40,"empty",0,-0.89999944F,0)

                .translate(getPart("leftarm"),44,"empty",-0.43817586F,-0.10933332F,0.42898118F)

                .translate(getPart("rightarmgunpump"),48,"empty",0,0,0)
                .translate(getPart("leftarm"),48,"empty",-0.2581702F,0.21406062F,0.45250797F)

                .translate(getPart("leftarm"),50,"empty",-0.16316001F,0.33999994F,0.49367982F)
                .translate(getPart("mag"),50,"empty",0,0,0)

                .translate(getPart("rightarmgunpump"),52,"empty",0,0.02F,0)
                .translate(getPart("rightarmgun"),55,"empty",0.65999967F,0.7399996F,0.41999987F)
                .rotate(getPart("rightarmgun"),55,"empty",0,0,-0.6283186F)
                .translate(getPart("leftarm"),55,"empty",-0.16316001F,0.33999994F,0.49367982F)
                .translate(getPart("mag"),55,"empty",0,0,0)

                .translate(getPart("rightarmgunpump"),57,"empty",0,0,0)

                .translate(getPart("rightarmgun"),65,"easeInOutSine",0,0,0)
                .rotate(getPart("rightarmgun"),65,"easeInOutSine",0,0,0)
                .translate(getPart("rightarmgunpump"),65,"easeInOutSine",0,0,0)
                .translate(getPart("leftarm"),65,"easeInOutSine",0,0,0)
                .translate(getPart("slider"),65,"easeInOutSine",0,0,0)
                .rotate(getPart("slider"),65,"easeInOutSine",0,0,0)
                .end();

        // RELOAD_NO_MAG repeats the mag drop and load keys up to tick 57. It then adds a slider
        // pull: back 0.26 on z with easeOutBack by 75, held until 80, and zeroed at 84.
        // onAnimationTick plays the slider sound at 82, between the hold and the return. The
        // isMagVisible switches at 29 and 38 bracket the mag keys at 30 and 40. The chain finishes
        // at tick 100.
        RELOAD_NO_MAG = new Animation("Reload no mag")
                //Reset
                .translate(getPart("mag"),0,"empty",0,0,0)
                .translate(getPart("slider"),0,"empty",0,0,0)
                .translate(getPart("leftarm"),0,"empty",0,0,0)
                .translate(getPart("rightarmgunpump"),0,"empty",0,0,0)
                .translate(getPart("rightarmgun"),0,"empty",0,0,0)
                .rotate(getPart("rightarmgun"),0,"empty",0,0,0)
                //Mag in place
                .translate(getPart("leftarm"),10,"empty",0,0,0)
                .translate(getPart("rightarmgun"),10,"empty",0.65999967F,0.7399996F,0.41999987F)
                .rotate(getPart("rightarmgun"),10,"empty",0,0,-0.6283186F)
                .translate(getPart("leftarm"),20,"empty",-0.9199994F,-1.4901161e-08F,0.7599996F)
                .translate(getPart("rightarmgun"),20,"empty",0.65999967F,0.7399996F,0.41999987F)
                .rotate(getPart("rightarmgun"),20,"empty",0,0,-0.6283186F)
                .translate(getPart("mag"),30,"empty",0,0,0)
                .translate(getPart("leftarm"),30,"empty",-0.9199994F,-1.4901161e-08F,0.7599996F)
                .translate(getPart("rightarmgun"),30,"empty",0.65999967F,0.7399996F,0.41999987F)
                .rotate(getPart("rightarmgun"),30,"empty",0,0,-0.6283186F)
                .translate(getPart("mag"),40,"empty",0,-0.89999944F,0)
                .translate(getPart("leftarm"),40,"empty",-0.9199994F,-1.4901161e-08F,0.7599996F)
                .translate(getPart("rightarmgun"),40,"empty",0.65999967F,0.7399996F,0.41999987F)
                .rotate(getPart("rightarmgun"),40,"empty",0,0,-0.6283186F)
                //Load
                .translate(getPart("leftarm"),44,"empty",-0.43817586F,-0.10933332F,0.42898118F)
                .translate(getPart("leftarm"),48,"empty",-0.2581702F,0.21406062F,0.45250797F)
                .translate(getPart("rightarmgunpump"),48,"empty",0,0,0)
                .translate(getPart("mag"),50,"empty",0,0,0)
                .translate(getPart("leftarm"),50,"empty",-0.16316001F,0.33999994F,0.49367982F)
                .translate(getPart("rightarmgunpump"),52,"empty",0,0.02F,0)
                .translate(getPart("mag"),55,"empty",0,0,0)
                .translate(getPart("leftarm"),55,"empty",-0.16316001F,0.33999994F,0.49367982F)
                .translate(getPart("rightarmgun"),55,"empty",0.65999967F,0.7399996F,0.41999987F)
                .rotate(getPart("rightarmgun"),55,"empty",0,0,-0.6283186F)
                .translate(getPart("rightarmgunpump"),57,"empty",0,0,0)
                //Out of the way
                .translate(getPart("leftarm"),64,"empty",-0.5031598F,0.5399998F,0.57367975F)
                .translate(getPart("rightarmgun"),64,"empty",-0.6399997F,-0.13999997F,0.6199997F)
                .rotate(getPart("rightarmgun"),64,"empty",0,0,0.4188789F)
                //Slider back
                .translate(getPart("slider"),65,"empty",0,0,0)
                .translate(getPart("rightarmgunpump"),73,"empty",0,0,0)
                .translate(getPart("slider"),75,"easeOutBack",0,0,0.26000002F)
                .translate(getPart("leftarm"),75,"easeOutBack",-0.48315984F,0.47999984F,0.89367944F)
                .translate(getPart("rightarmgunpump"),77,"empty",0,0.0007201545F,0.02F)
                .translate(getPart("slider"),80,"empty",0,0,0.26000002F)
                .translate(getPart("leftarm"),80,"empty",-0.48315984F,0.47999984F,0.89367944F)
                .translate(getPart("rightarmgunpump"),81,"empty",0,0,0)
                .translate(getPart("slider"),84,"empty",0,0,0)
                //Out of the way again
                .translate(getPart("leftarm"),90,"easeOutExpo",-0.68315965F,0.57999974F,1.0336794F)
                .translate(getPart("rightarmgun"),90,"empty",-0.5995504F,-0.11261898F,0.61377674F)
                .rotate(getPart("rightarmgun"),90,"empty",0,0,0.38629562F)

                .translate(getPart("slider"),100,"empty",0,0,0)
                .translate(getPart("leftarm"),100,"empty",0,0,0)
                .translate(getPart("rightarmgun"),100,"empty",0,0,0)
                .rotate(getPart("rightarmgun"),100,"empty",0,0,0)
                .end();

        // This chain follows RELOAD_NO_MAG's drop and load keys, with loadMag at tick 46 falling
        // between the load keys at 44 and 50. It has no slider pull: it holds every part at tick
        // 57 and eases all of them home by 67.
        RELOAD_NO_MAG_NO_BULLETS = new Animation("Reload no mag no bullets")
                .translate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .rotate(getPart("rightarmgun"), 0, "empty", 0, 0, 0)
                .translate(getPart("mag"), 0, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 0, "empty", 0, 0, 0)
                .translate(getPart("rightarmgunpump"), 0, "empty", 0, 0, 0)
                .translate(getPart("slider"), 0, "empty", 0, 0, 0)

                .translate(getPart("rightarmgun"), 10,"empty",0.65999967F,0.7399996F,0.41999987F)
                .rotate(getPart("rightarmgun"), 10,"empty",0,0,-0.6283186F)
                .translate(getPart("leftarm"), 10, "empty", 0, 0, 0)

                .translate(getPart("rightarmgun"), 20,"empty",0.65999967F,0.7399996F,0.41999987F)
                .rotate(getPart("rightarmgun"), 20,"empty",0,0,-0.6283186F)
                .translate(getPart("leftarm"), 20, "empty", -0.9199994F,-1.4901161e-08F,0.7599996F)

                .translate(getPart("rightarmgun"), 30,"empty",0.65999967F,0.7399996F,0.41999987F)
                .rotate(getPart("rightarmgun"), 30,"empty",0,0,-0.6283186F)
                .translate(getPart("mag"), 30, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 30, "empty", -0.9199994F,-1.4901161e-08F,0.7599996F)

                .translate(getPart("rightarmgun"), 40,"empty",0.65999967F,0.7399996F,0.41999987F)
                .rotate(getPart("rightarmgun"), 40,"empty",0,0,-0.6283186F)
                .translate(getPart("mag"), 40, "empty", 0, -0.89999944F,0)
                .translate(getPart("leftarm"), 40, "empty", -0.9199994F,-1.4901161e-08F,0.7599996F)

                .translate(getPart("leftarm"), 44,"empty",-0.43817586F,-0.10933332F,0.42898118F)

                .translate(getPart("leftarm"), 48,"empty",-0.2581702F,0.21406062F,0.45250797F)
                .translate(getPart("rightarmgunpump"), 48, "empty", 0, 0, 0)
                .translate(getPart("mag"), 50, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 50,"empty",-0.16316001F,0.33999994F,0.49367982F)
                .translate(getPart("rightarmgunpump"), 52, "empty", 0,0.02F,0)

                .translate(getPart("rightarmgun"), 55,"empty",0.65999967F,0.7399996F,0.41999987F)
                .rotate(getPart("rightarmgun"), 55,"empty",0,0,-0.6283186F)
                .translate(getPart("mag"), 55, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 55,"empty",-0.16316001F,0.33999994F,0.49367982F)

                .translate(getPart("rightarmgun"), 57,"empty",0.65999967F,0.7399996F,0.41999987F)
                .rotate(getPart("rightarmgun"), 57,"empty",0,0,-0.6283186F)
                .translate(getPart("mag"), 57, "empty", 0, 0, 0)
                .translate(getPart("leftarm"), 57, "empty", -0.16316001F,0.33999994F,0.49367982F)
                .translate(getPart("rightarmgunpump"), 57, "empty", 0, 0, 0)
                .translate(getPart("slider"),57,"empty",0,0,0)

                .translate(getPart("rightarmgun"), 67, "easeInOutSine", 0,0,0)
                .rotate(getPart("rightarmgun"), 67, "easeInOutSine", 0,0,0)
                .translate(getPart("mag"), 67, "easeInOutSine", 0,0,0)
                .translate(getPart("leftarm"), 67, "easeInOutSine", 0,0,0)
                .translate(getPart("rightarmgunpump"), 67, "easeInOutSine", 0,0,0)
                .translate(getPart("slider"),67,"easeInOutSine",0,0,0)
                .end();

        // MAGOUT moves the arms to a pose by tick 10, eases further by 20, and returns by 30. The
        // mag part is keyed 0 throughout, so only the arms and gun move on screen. onAnimationTick
        // restores the held mag at 12 and resets the mag data at 20.
        MAGOUT = new Animation("Mag out")
                .translate(getPart("rightarmgunpump"),0,"empty",0,0,0)
                .translate(getPart("rightarmgun"),0,"empty",0,0,0)
                .rotate(getPart("rightarmgun"),0,"empty",0,0,0)
                .translate(getPart("leftarm"),0,"empty",0,0,0)
                .translate(getPart("mag"),0,"empty",0,0,0)
                .translate(getPart("slider"),0,"empty",0,0,0)
                .rotate(getPart("slider"),0,"empty",0,0,0)

                .translate(getPart("rightarmgun"),10,"empty",0.24000005F,0.65999967F,0.41999987F)
                .rotate(getPart("rightarmgun"),10,"empty",0,0,-0.34906584F)
                .translate(getPart("leftarm"),10,"empty",-0.89999944F,0.31999996F,0.67999965F)

                .translate(getPart("rightarmgunpump"),20,"empty",0,0,0)
                .translate(getPart("rightarmgun"),20,"easeInOutBack",0.24000005F,0.16000001F,0.41999987F)
                .rotate(getPart("rightarmgun"),20,"easeInOutBack",0,0,-0.34906584F)
                .translate(getPart("leftarm"),20,"empty",-0.8599995F,0.31999996F,0.7599996F)
                .translate(getPart("mag"),20,"empty",0,0,0)
                .translate(getPart("slider"),20,"empty",0,0,0)
                .rotate(getPart("slider"),20,"empty",0,0,0)

                .translate(getPart("rightarmgunpump"),30,"easeInOutSine",0,0,0)
                .translate(getPart("rightarmgun"),30,"easeInOutSine",0,0,0)
                .rotate(getPart("rightarmgun"),30,"easeInOutSine",0,0,0)
                .translate(getPart("leftarm"),30,"easeInOutSine",0,0,0)
                .translate(getPart("mag"),30,"easeInOutSine",0,0,0)
                .translate(getPart("slider"),30,"easeInOutSine",0,0,0)
                .rotate(getPart("slider"),30,"easeInOutSine",0,0,0)

                .end();
    }

    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl,
                       PoseStack matrix, int light) {

        // Only a count of exactly 0 selects the locked-back slider offset below.
        boolean outOfBullets = NBTUtils.getBullets(stack) == 0;

        if(outOfBullets) {
            // The aim part is left untouched in this branch, so it keeps whatever value the last
            // frame with bullets gave it.
            getPart("slider").getDtransform().set(0, 0, 0.12F, 0, 0, 0);
        }else {
            // Clearing the slider every frame with bullets keeps the 0.12 offset from carrying
            // over after a reload.
            getPart("slider").getDtransform().set(0, 0, 0,0,0,0);
            getPart("aim").getDtransform().set(-0.31700218F, 0.76979804F, 0.24599682F, -0.17104232F, -0.08639355F, 0.0F);
        }

        //Gun
        matrix.m_85836_();

        //Easing
        Easing easing = EasingHandler.INSTANCE.getEasing("easeOutBack");

        // zRec scales the slider kick below. With a shoot progress of 1, the slider moves
        // sin(0.006) ≈ 0.006 on x and sin(0.06) ≈ 0.06 on z; with a progress of 0 both offsets are
        // 0.
        float zRec = 0.6f;

        // The static recoil offset is applied only on the default render path. The progress-driven
        // recoil steps after it run in either case.
        if(client.shouldRenderDefault())
            traslateRotate("recoil", matrix);

        // The inherited recoil step receives the easeOutBack easing fetched above. That easing is
        // used nowhere else in render.
        shootAndRecoilTransformation(matrix, easing);
        // Cooldown progress for slot 0 of gun is read once. It drives both the recoil blend here
        // and the slider kick, so the two follow the same shot timing.
        float shootProgress = client.getCooldownsHandler().getCooldownPercent(gun, 0);
        lerpToTransform("recoil", matrix, shootProgress);

        // Breathing sway with amplitude 0.01, applied before all, so the all offset sits on top of
        // the sway.
        breath(matrix,0.01f);

        traslateRotate("all", matrix);

        
        // Aim and sprint each blend by their own handler's progress for the stack's item. The two
        // lerps stack, so when both progresses are non-zero both offsets apply.
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.m_41720_()));
        lerpToTransform("sprint", matrix, client.getSprintHandler().getProgress(stack.m_41720_()));

        //RightArm
        matrix.m_85836_();
        // Right arm chain: the animated rightarmgun and rightarmgunpump offsets come first, then
        // the arm's own rest pose, then the arm is drawn with the client's player renderer.
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.playerRenderer);
        matrix.m_85849_();

        //LeftArm
        matrix.m_85836_();
        // Left arm chain: the three left-arm carrier parts come before leftarm itself. Animations
        // here key only leftarm, so the carriers stay at their zero rest values from initParts.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmmag", matrix);
        traslateRotate("leftarmslider", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.playerRenderer);
        matrix.m_85849_();

        //Gun Mesh
        matrix.m_85836_();
        // The gun mesh takes both the left-arm and right-arm carrier offsets before gun, so it
        // follows a key on either arm.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.m_85849_();

        // Gun magazine
        if(isMagVisible) {
            // The magazine uses leftarmmag in place of leftarmgun, then the gun chain, then mag.
            // That is why the reload keys on mag move it relative to the gun. A fresh magazine
            // stack is created each frame only for drawing.
            matrix.m_85836_();
            traslateRotate("leftarmmag", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);
            traslateRotate("mag", matrix);
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.COLT1911MAG.get()), buffer, light);
            matrix.m_85849_();
        }

        //Gun Hammer
        matrix.m_85836_();
        // The hammer uses the same chain as the gun mesh plus the hammer part, drawn from the
        // named special model. No animation in this file keys hammer.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("hammer", matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:special/colt1911_hammer");
        matrix.m_85849_();

        //Gun Slider
        matrix.m_85836_();
        // The sine kick is applied before every part transform, so it offsets the slider ahead of
        // the whole gun chain. For example, it is about 0.06 on z when shoot progress is 1.
        matrix.m_85837_(Math.sin(shootProgress*0.01f*zRec),0,Math.sin(shootProgress*0.1f*zRec));
        // The slider chain also includes leftarmslider and ends with slider. That last part
        // carries both the render-time locked-back offset and RELOAD_NO_MAG's 0.26 pull.
        traslateRotate("leftarmslider", matrix);
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        traslateRotate("slider", matrix);
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:special/colt1911_slider");
        matrix.m_85849_();

        //Muzzle flash
        muzzleFlash(matrix, impl);

        matrix.m_85849_();

    }

    @Override
    public void onAnimationEnd( Animation anim) {

    }

    @Override
    public void onAnimationStart( Animation anim) {

    }

    @Override
    public void onAnimationTick( Animation anim, float prevTick, float tick) {
        // Events are chosen from the animator's current animation, not from the anim argument.
        // Each event is tied to one exact tick value.
        Animation animation = animator.getAnimation();
        if(animation == HIT) {
            // The swing sound at 10 matches the wind-up key. The melee hit at 17 falls inside the
            // swing eased between ticks 15 and 18, with reach argument 2.0.
            if(tick == 10) {
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            }
            else if(tick == 17) {
                MeleeHelper.hit(client, 2.0);
            }
        } else if(animation == RELOAD_WITH_MAG) {
            // The mag-out sound plays just after the arm pose keyed at tick 10.
            if(tick == 12) {
                Utils.playSoundOnServer(SoundRegistries.COLTMAGOUT.get());
            }
            else if(tick == 46) {
                // At tick 46 the mag-in sound plays, then changeMag runs on the held stack. This
                // happens while the mag key is moving back up between 40 and 50.
                Utils.playSoundOnServer(SoundRegistries.COLTMAGIN.get());
                ReloadUnloadUtils.changeMag(ItemRegistries.COLT1911MAG.get(), Utils.handStack());
            }
        } else if(animation == RELOAD_NO_MAG) {
            // The mag is hidden at 29 and shown at 38. The 38 test is a separate if, so the
            // else-if chain for 46 and 82 depends on it and not on the 29 test.
            if(tick == 29) {
                isMagVisible = false;
            }
            if(tick == 38) {
                isMagVisible = true;
            }

            else if(tick == 46) {
                Utils.playSoundOnServer(SoundRegistries.COLTMAGIN.get());
                // loadMag gets only the magazine item, unlike changeMag in RELOAD_WITH_MAG, which
                // is also given the held stack.
                ReloadUnloadUtils.loadMag(ItemRegistries.COLT1911MAG.get());
            }
            else if(tick == 82) {
                // The slider sound at 82 falls between the slider hold ending at 80 and the return
                // key at 84.
                Utils.playSoundOnServer(SoundRegistries.COLTSLIDER.get());
            }
        } else if(animation == RELOAD_NO_MAG_NO_BULLETS) {
            // These are the same hide and show ticks as in RELOAD_NO_MAG, around the mag keys at
            // 30 and 40.
            if(tick == 29) {
                isMagVisible = false;
            }
            if(tick == 38) {
                isMagVisible = true;
            }
            else if(tick == 46) {
                Utils.playSoundOnServer(SoundRegistries.COLTMAGIN.get());
                // This is the last event in this chain. There is no slider sound, matching the
                // chain's lack of a slider pull.
                ReloadUnloadUtils.loadMag(ItemRegistries.COLT1911MAG.get());
            }
        } else if(animation == MAGOUT) {
            if(tick == 12) {
                // At tick 12 the mag-out sound plays and restoreMag runs on the held stack. setMag
                // with an empty path and 0 follows 8 ticks later, at 20, when the arms reach their
                // second pose.
                Utils.playSoundOnServer(SoundRegistries.COLTMAGOUT.get());
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            }
            else if (tick == 20) {
                ReloadUnloadUtils.setMag("", 0);
            }
        }
    }

    @Override
    public List<Animation> getAnimations() {
        // List.of throws on a null element, so this must only be called after initAnimations has
        // filled all six fields.
        return List.of(LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, RELOAD_NO_MAG_NO_BULLETS, MAGOUT);
    }

    @Override
    public boolean canShoot(LocalPlayer player) {
        // There are two ways to shoot. The first needs no animation playing, enough bullets and no
        // cooldown. The second needs the player check to pass with no cooldown and skips both the
        // animation and bullet checks.
        return (animationIsNull() && enoughBullets() && !cooldown(player)) || (player.m_7500_() && !cooldown(player));
    }

    @Override
    public void afterShoot(LocalPlayer player) {

    }

    @Override
    public void cooldownFinished(LocalPlayer player) {
    }

    @Override
    public void onReset() {
        // Clearing the flag hides the magazine until a no-mag reload reaches tick 38 again.
        isMagVisible = false;
    }
}
