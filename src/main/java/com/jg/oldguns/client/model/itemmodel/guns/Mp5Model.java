/*
 * Sets up a two-handed first-person gun model. It registers named parts with base offsets, builds
 * five keyframe animations from those parts, and draws both arms, the gun, a magazine and a hammer
 * each frame. The part names are the link between the stages: initParts registers them,
 * initAnimations fetches them with getPart, and render passes them to traslateRotate and
 * lerpToTransform. reload picks one of two reload animations from the mag path stored on the
 * player's stack. onAnimationTick plays sounds, starts a melee hit and calls ReloadUnloadUtils at
 * fixed ticks of those animations, while render feeds one cooldown value to both the recoil blend
 * and the hammer offset.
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
 * Builds on AbstractGunModel members used here without being declared: animator, client, gun,
 * addPart, getPart, traslateRotate, lerpToTransform, breath, muzzleFlash and the shooting checks.
 */
public class Mp5Model extends AbstractGunModel {
    /**
     * All five stay null until initAnimations assigns them. reload hands these exact objects to
     * the animator, and onAnimationTick tells them apart with ==, so identity rather than content
     * decides which tick events fire.
     */
    Animation LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT;

    /**
     * The ClientHandler is stored by the superclass and reached later as client, in render and in
     * MeleeHelper.hit.
     */
    public Mp5Model(ClientHandler client){super(client);}

    /**
     * Returns CROSSBOW_HOLD for every stack; handleArmPose below then leaves the pose unchanged.
     */
    @Override
    public JgHumanoidModel.ArmPose getArmPose(ItemStack stack){return JgHumanoidModel.ArmPose.CROSSBOW_HOLD;}
    @Override
    public <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose pose, ItemStack stack, JgHumanoidModel<T> model, HumanoidArm arm){}

    /**
     * getIndexForItem returns -1 when the MP5MAG item is not found, so reloading is allowed as
     * soon as one mag of that item is anywhere the lookup searches.
     */
    @Override
    public boolean canReload(LocalPlayer player){return InventoryUtils.getIndexForItem(player, ItemRegistries.MP5MAG.get()) != -1;}
    /**
     * Chooses between the two reload animations; both branches call setAnimation and then play, so
     * the chosen one starts at once.
     */
    @Override
    public void reload(LocalPlayer player){
        // The path is read from the stack returned by player.m_21205_(), not from the stack render
        // receives. An empty string selects RELOAD_NO_MAG and any other path selects
        // RELOAD_WITH_MAG, the same empty-string test render uses to decide whether to draw a mag.
        if(NBTUtils.getMagPath(player.m_21205_()).equals(""))
        {
            animator.setAnimation(RELOAD_NO_MAG);
            animator.play();
        } else
        {
            animator.setAnimation(RELOAD_WITH_MAG);
            animator.play();
        }
    }

    /**
     * These three getters return the fields as they stand, so before initAnimations has run they
     * return null.
     */
    @Override
    public Animation getLookAnimAnimation(LocalPlayer player){return LOOK;}
    @Override
    public Animation getKickbackAnimAnimation(LocalPlayer player){return HIT;}
    @Override
    public Animation getMagOutAnimation(LocalPlayer player){return MAGOUT;}

    /**
     * There are two ways to pass. Normally no animation may be running, enoughBullets must hold
     * and the cooldown must be over. When player.m_7500_() is true only the cooldown check
     * remains. Example: with m_7500_ false and a reload playing, the result is false; with m_7500_
     * true in the same state and the cooldown over, it is true.
     */
    @Override
    public boolean canShoot(LocalPlayer player){return (animationIsNull() && enoughBullets() && !cooldown(player)) || (player.m_7500_() && !cooldown(player));}
    /**
     * No extra work after a shot and none when the cooldown ends; recoil and hammer motion come
     * only from the cooldown percent read in render.
     */
    @Override
    public void afterShoot(LocalPlayer player){}

    @Override
    public void cooldownFinished(LocalPlayer player){}

    /**
     * Each part is a name plus six floats handed to JgModelPart. Parts registered with all zeros
     * carry no base pose; they exist so that animations and render have a named transform to move,
     * for example hammer, leftarmmag, rightarmgun and rightarmgunpump. Renaming a part means
     * renaming it in initAnimations and render too.
     */
    @Override
    public void initParts() {
        // Reached only through lerpToTransform in render, scaled by the aim handler's progress, so
        // at zero progress it has no effect.
        addPart(new JgModelPart("aim", -0.32800043f, 0.47200018f, 0.43599707f, -0.097738534f, -0.03490658f, 0f));
        // Applied in full on every frame before aim and sprint, and moved again by HIT, so it
        // shifts every piece drawn.
        addPart(new JgModelPart("all", -0.41999987f, 0.16f, 0.28f, 0f, 0f, 0f));
        // Base pose of the gun itself; the gun, mag and hammer blocks in render all apply it,
        // while the arm blocks do not.
        addPart(new JgModelPart("gun", 0.6819994f, -0.7819995f, -1.0399994f, 0.10471975f, 0.034906585f, 0f));
        addPart(new JgModelPart("gunwithhammer", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("hammer", 0f, 0f, 0f, 0f, 0f, 0f));
        // Applied last in the left-arm block only, so its base offset and its animated keyframes
        // move the left hand without moving the gun.
        addPart(new JgModelPart("leftarm", -0.100000076f, -0.17999999f, -0.5399997f, 0f, -1.2217312f, 0f));
        addPart(new JgModelPart("leftarmgun", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("leftarmhammer", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("leftarmmag", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("mag", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("muzzle", 0.67999965f, -0.5399998f, -1.9399986f, 0f, 0f, 0f));
        // Its only non-zero value is z = 0.06; render blends toward it by shootProgress and, when
        // shouldRenderDefault holds, applies it again in full.
        addPart(new JgModelPart("recoil", 0f, 0f, 0.059999995f, 0f, 0f, 0f));
        addPart(new JgModelPart("recoilaccumulation", 0f, 0f, 0.09999999f, 0f, 0f, 0f));
        // Applied last in the right-arm block only; HIT animates it so that the arm moves while
        // the gun follows its own keyframes.
        addPart(new JgModelPart("rightarm", 0.040000014f, -0.23999998f, -0.1399999f, -0.52359873f, 0.17453296f, 0.6981318f));
        addPart(new JgModelPart("rightarmgun", 0f, 0f, 0f, 0f, 0f, 0f));
        addPart(new JgModelPart("rightarmgunpump", 0f, 0f, 0f, 0f, 0f, 0f));
        // Blended in by the sprint handler's progress after aim, so while both are partly active
        // the sprint transform lands on top of the aim transform.
        addPart(new JgModelPart("sprint", 0.99999934f, 0.28f, 0f, -0.24434608f, 0.9075716f, 0f));
    }

    /**
     * Each chain adds keyframes as part, tick, easing name and x, y, z, then end() closes it.
     * Every animation starts its parts with zero keyframes at tick 0, and all except HIT end with
     * zero keyframes as well, so the parts return to their base poses when the animation finishes.
     */
    @Override
    public void initAnimations() {
        // The right arm and gun swing to one pose by tick 10 and hold it until tick 50. They move
        // to a mirrored pose by tick 60, hold it until tick 100, and return to zero at tick 110.
        // The left arm follows the same timing with its own offsets, and no tick events are tied
        // to this animation.
        LOOK = new Animation("Look")
                .translate(getPart("rightarmgun"), 0, "empty", 0,0,0)
                .rotate(getPart("rightarmgun"), 0, "empty", 0,0,0)
                .translate(getPart("leftarm"), 0, "empty", 0,0,0)
                
                
                .translate(getPart("rightarmgun"), 10, "easeInOutSine", 0.79999954f,0.43999985f,0.20000002f)
                .rotate(getPart("rightarmgun"), 10, "easeInOutSine", 0f,0f,-0.7330385f)
                .translate(getPart("leftarm"), 10, "easeInOutSine", 0.13999997f,0.16f,0.17999999f)
                
                
                .translate(getPart("rightarmgun"), 50, "empty", 0.79999954f,0.43999985f,0.20000002f)
                .rotate(getPart("rightarmgun"), 50, "empty", 0f,0f,-0.7330385f)
                .translate(getPart("leftarm"), 50, "empty", 0.13999997f,0.16f,0.17999999f)
                
                
                .translate(getPart("rightarmgun"), 60, "easeInOutSine", -0.6799998f,-0.10000001f,0.14f)
                .rotate(getPart("rightarmgun"), 60, "easeInOutSine", 0f,-0.17453289f,0.38397235f)
                .translate(getPart("leftarm"), 60, "easeInOutSine",-0.37999994f,0.31999996f,0.32f)
                
                
                .translate(getPart("rightarmgun"), 100, "empty", -0.6799998f,-0.10000001f,0.14f)
                .rotate(getPart("rightarmgun"), 100, "empty", 0f,-0.17453289f,0.38397235f)
                .translate(getPart("leftarm"), 100, "empty",-0.37999994f,0.31999996f,0.32f)
                
                .translate(getPart("rightarmgun"), 110, "easeInOutSine", 0f,0f,0f)
                .rotate(getPart("rightarmgun"), 110, "easeInOutSine", 0f,0f,0f)
                .translate(getPart("leftarm"), 110, "easeInOutSine", 0f,0f,0f)

                .end();
        // Keyframes at ticks 3 to 12 step both arms back. At tick 15 the all part and the gun take
        // their largest offsets, which onAnimationTick pairs with the swing sound. The pose
        // settles by tick 20, holds until 28, and steps back until every part is zero at tick 47.
        HIT = new Animation("Hit")
                .translate(getPart("all"), 0, "empty", 0f,0f,0f)
                .rotate(getPart("all"), 0, "empty", 0f,0f,0f)
                .translate(getPart("rightarm"), 0, "empty", 0f,0f,0f)
                .translate(getPart("gun"), 0, "empty", 0f,0f,0f)
                .rotate(getPart("gun"), 0, "empty", 0f,0f,0f)
                .translate(getPart("leftarm"), 0, "empty", 0f,0f,0f)
                
                
                .translate(getPart("rightarm"), 3, "empty", 0f,0f,-0.09599996f)
                .translate(getPart("leftarm"), 3, "empty", -0.32399997f,0f,-0.076000005f)
                .translate(getPart("rightarm"), 6, "empty", -0.11999998f,0f,-0.19199993f)
                .translate(getPart("leftarm"), 6, "empty", -0.5129998f,0f,0.10799995f)
                .translate(getPart("leftarm"), 9, "empty", -0.5219997f,-0.02f,0.27199993f)
                .translate(getPart("leftarm"), 12, "empty", -0.32099986f,-0.06999999f,0.3459999f)
                .translate(getPart("all"), 15, "easeInOutSine", -0.6399997f,-0.7599996f,0.79999954f)
                .rotate(getPart("all"), 15, "easeInOutSine", 0.3839724f,0.034906596f,0f)
                .translate(getPart("rightarm"), 15, "empty", 0f,0.0f,-0.4799998f)
                .translate(getPart("gun"), 15, "easeInOutSine", 0.02f,0.04f,-0.79999954f)
                .rotate(getPart("gun"), 15, "easeInOutSine", 0f,3.0368686f,-3.7252903e-09f)
                .translate(getPart("leftarm"), 15, "empty", -0.11999998f,0f,0.41999987f)
                .translate(getPart("all"), 20, "easeInOutBack", -0.20000003f,-0.7199996f,0.20000005f)
                .rotate(getPart("all"), 20, "easeInOutBack", 0.52359873f,0.034906596f,-1.1175871e-08f)
                .translate(getPart("all"), 28, "empty", -0.20000003f,-0.7199996f,0.20000005f)
                .rotate(getPart("all"), 28, "empty", 0.52359873f,0.034906596f,-1.1175871e-08f)
                .translate(getPart("rightarm"), 28, "empty", 0f,0.0f,-0.4799998f)
                .translate(getPart("gun"), 28, "empty", 0.02f,0.04f,-0.79999954f)
                .rotate(getPart("gun"), 28, "empty", 0f,3.0368686f,-3.7252903e-09f)
                .translate(getPart("leftarm"), 28, "empty", -0.11999998f,0f,0.41999987f)
                .translate(getPart("rightarm"), 31, "empty", -0.059999995f,0f,-0.38227192f)
                .translate(getPart("leftarm"), 31, "empty", -0.25556806f,0f,0.33448794f)
                .translate(getPart("rightarm"), 34, "empty", -0.08473f,0f,-0.28498378f)
                .translate(getPart("leftarm"), 34, "empty", -0.49052584f,0f,0.24936083f)
                .translate(getPart("rightarm"), 37, "empty", -0.0959783f,0f,-0.18827936f)
                .translate(getPart("leftarm"), 37, "empty", -0.46407408f,0f,0.10474444f)

                .translate(getPart("all"), 47, "empty", 0f,0f,0f)
                .rotate(getPart("all"), 47, "empty", 0f,0f,0f)
                .translate(getPart("rightarm"), 47, "empty", 0f,0f,0f)
                .translate(getPart("gun"), 47, "empty", 0f,0f,0f)
                .rotate(getPart("gun"), 47, "empty", 0f,0f,0f)
                .translate(getPart("leftarm"), 47, "empty", 0f,0f,0f)
                .end();
        // The timeline runs to tick 110. The gun tilts one way by tick 10 and the other way by
        // tick 40. leftarmmag holds its offset (-0.48, -0.38, 0) from tick 50 to 70 and is back at
        // zero by tick 80. The hammer z offset stays at 0.08 from tick 20 to 96 and returns to
        // zero at 100. onAnimationTick's events at 15, 32, 78 and 98 fall inside these phases.
        RELOAD_WITH_MAG = new Animation("Reload with mag")
                .translate(getPart("hammer"), 0, "empty", 0f,0f,0f)
                .translate(getPart("leftarmmag"), 0, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 0, "empty", 0f,0f,0f)
                .rotate(getPart("rightarmgun"), 0, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgunpump"), 0, "empty", 0f,0f,0f)
                .translate(getPart("leftarm"), 0, "empty", 0f,0f,0f)
                
                
                .translate(getPart("hammer"), 10, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 10, "empty", -0.31999996f,-0.31999996f,0.13999999f)
                .rotate(getPart("rightarmgun"), 10, "empty", 0f,0f,0.4886921f)
                .translate(getPart("leftarm"), 10, "empty", -0.28f,0.18f,0.07999999f)
                .translate(getPart("rightarmgunpump"), 18, "empty", 0f,0f,0f)
                
                //resetting the gun hammer
                .translate(getPart("hammer"), 20, "empty", 0f,0f,0.07999999f)
                .translate(getPart("rightarmgun"), 20, "empty", -0.31999996f,-0.31999996f,0.13999999f)
                .rotate(getPart("rightarmgun"), 20, "empty", 0f,0f,0.4886921f)
                .translate(getPart("leftarm"), 20, "empty", -0.28f,0.18f,0.24000004f)
                .translate(getPart("rightarmgunpump"), 25, "empty", 0f,0f,0.02f)
                
                
                
                .translate(getPart("hammer"), 30, "empty", 0f,0f,0.07999999f)
                .translate(getPart("leftarmmag"), 30, "empty", 0f,0f,0f)
                
                .translate(getPart("rightarmgun"), 30, "empty", -0.31999996f,-0.31999996f,0.13999999f)
                .rotate(getPart("rightarmgun"), 30, "empty", 0f,0f,0.4886921f)
                .translate(getPart("rightarmgunpump"), 30, "empty", 0f,0f,0f)
                .translate(getPart("leftarm"), 30, "empty", -0.28f,0.22000003f,0.24000004f)

                .translate(getPart("rightarmgunpump"), 38, "empty", 0f,0f,0f)

                
                .translate(getPart("hammer"), 40, "empty", 0f,0f,0.07999999f)
                .translate(getPart("leftarmmag"), 40, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 40, "empty", 0.32f,0.4199999f,0.22000001f)
                .rotate(getPart("rightarmgun"), 40, "empty", 0f,0f,-0.48869208f)
                .translate(getPart("leftarm"), 40, "empty", -0.09999997f,0.07999999f,0.3799999f)
                .translate(getPart("rightarmgunpump"), 43, "empty", 0f,-0.02f,0f)
                
                //animatng the mag
                .translate(getPart("hammer"), 50, "empty", 0f,0f,0.07999999f)
                .translate(getPart("leftarmmag"), 50, "empty", -0.4799998f,-0.3799999f,0f)
                .translate(getPart("rightarmgun"), 50, "empty", 0.32f,0.4199999f,0.22000001f)
                .rotate(getPart("rightarmgun"), 50, "empty", 0f,0f,-0.48869208f)
                .translate(getPart("rightarmgunpump"), 50, "empty", 0f,0f,0f)
                .translate(getPart("leftarm"), 50, "empty", -0.09999997f,0.07999999f,0.3799999f)
                .translate(getPart("hammer"), 70, "empty", 0f,0f,0.07999999f)
                .translate(getPart("leftarmmag"), 70, "empty", -0.4799998f,-0.3799999f,0f)
                .translate(getPart("rightarmgun"), 70, "empty", 0.32f,0.4199999f,0.22000001f)
                .rotate(getPart("rightarmgun"), 70, "empty", 0f,0f,-0.48869208f)
                .translate(getPart("leftarm"), 70, "empty", -0.09999997f,0.07999999f,0.3799999f)
                //end of animating the mag
                
                
                
                .translate(getPart("rightarmgunpump"), 78, "empty", 0f,0f,0f)

                
                //placing mag back
                .translate(getPart("hammer"), 80, "empty", 0f,0f,0.07999999f)
                .translate(getPart("leftarmmag"), 80, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 80, "empty", 0.32f,0.4199999f,0.22000001f)
                .rotate(getPart("rightarmgun"), 80, "empty", 0f,0f,-0.48869208f)
                .translate(getPart("rightarmgunpump"), 80, "empty", 0f,0.019599915f,0.0027000047f)
                
                .translate(getPart("leftarm"), 80, "empty", -0.09999997f,0.07999999f,0.3799999f)
                //cocking
                
                .translate(getPart("rightarmgunpump"), 86, "empty", 0f,0f,0f)
                
                
                .translate(getPart("hammer"), 90, "empty", 0f,0f,0.07999999f)
                .translate(getPart("leftarmmag"), 90, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 90, "empty", -0.29999998f,-0.13999997f,0.22000001f)
                .rotate(getPart("rightarmgun"), 90, "empty", 0f,0f,0.2792527f)

                .translate(getPart("leftarm"), 90, "empty", -0.28f,0.31999996f,0.24000002f)
                
                
                
                
                
                
                .translate(getPart("hammer"), 93, "empty", 0f,0f,0.07999999f)
                .translate(getPart("hammer"), 96, "empty", 0f,0f,0.07999999f)
                
                //releasing
                .translate(getPart("leftarmmag"), 96, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 96, "empty", -0.29999998f,-0.13999997f,0.22000001f)
                .rotate(getPart("rightarmgun"), 96, "empty", 0f,0f,0.2792527f)

                .translate(getPart("rightarmgunpump"), 96, "empty", 0f,0f,0)
                .translate(getPart("leftarm"), 96, "empty", -0.28f,0.31999996f,0.24000002f)
                
                
                
                .translate(getPart("hammer"), 100, "empty", 0f,0f,0f)
                .translate(getPart("leftarmmag"), 100, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 100, "empty", -0.29999998f,-0.13999997f,0.22000001f)
                .rotate(getPart("rightarmgun"), 100, "empty", 0f,0f,0.2792527f)

                .translate(getPart("rightarmgunpump"), 100, "empty", 0f,-0.03943349f,0.0027000047f)
                .translate(getPart("leftarm"), 100, "empty", -0.28f,-0.020000014f,0.24000002f)
                .translate(getPart("rightarmgunpump"), 104, "empty", 0f,0f,0)
                .translate(getPart("hammer"), 110, "empty", 0f,0f,0)
                .translate(getPart("leftarmmag"), 110, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 110, "empty", 0f,0f,0f)
                .rotate(getPart("rightarmgun"), 110, "empty", 0f,0f,0f)

                .translate(getPart("rightarmgunpump"), 110, "empty", 0f,0f,0f)
                .translate(getPart("leftarm"), 110, "empty", 0f,0f,0f)
                
                .end();
        // Shares the tick layout of RELOAD_WITH_MAG. The differences are pump keyframes at 33
        // instead of 30, 38 and 43, a left arm that holds its tick 30 position at tick 40, and a
        // slightly different pump y at tick 100. Its matching tick events omit the sound at 32.
        RELOAD_NO_MAG = new Animation("Reload no mag")
                .translate(getPart("hammer"), 0, "empty", 0f,0f,0f)
                .translate(getPart("leftarmmag"), 0, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 0, "empty", 0f,0f,0f)
                .rotate(getPart("rightarmgun"), 0, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgunpump"), 0, "empty", 0f,0f,0f)
                .translate(getPart("leftarm"), 0, "empty", 0f,0f,0f)
                
                
                .translate(getPart("hammer"), 10, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 10, "empty", -0.31999996f,-0.31999996f,0.13999999f)
                .rotate(getPart("rightarmgun"), 10, "empty", 0f,0f,0.4886921f)
                .translate(getPart("leftarm"), 10, "empty", -0.28f,0.18f,0.07999999f)
                .translate(getPart("rightarmgunpump"), 18, "empty", 0f,0f,0f)
                
                //resetting the gun hammer
                .translate(getPart("hammer"), 20, "empty", 0f,0f,0.07999999f)
                .translate(getPart("rightarmgun"), 20, "empty", -0.31999996f,-0.31999996f,0.13999999f)
                .rotate(getPart("rightarmgun"), 20, "empty", 0f,0f,0.4886921f)
                .translate(getPart("leftarm"), 20, "empty", -0.28f,0.18f,0.24000004f)
                .translate(getPart("rightarmgunpump"), 25, "empty", 0f,0f,0.02f)
                
                
                
                .translate(getPart("hammer"), 30, "empty", 0f,0f,0.07999999f)
                .translate(getPart("leftarmmag"), 30, "empty", 0f,0f,0f)
                
                .translate(getPart("rightarmgun"), 30, "empty", -0.31999996f,-0.31999996f,0.13999999f)
                .rotate(getPart("rightarmgun"), 30, "empty", 0f,0f,0.4886921f)
                .translate(getPart("leftarm"), 30, "empty", -0.28f,0.22000003f,0.24000004f)

                .translate(getPart("rightarmgunpump"), 33, "empty", 0f,0f,0f)

                .translate(getPart("hammer"), 40, "empty", 0f,0f,0.07999999f)
                .translate(getPart("leftarmmag"), 40, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 40, "empty", 0.32f,0.4199999f,0.22000001f)
                .rotate(getPart("rightarmgun"), 40, "empty", 0f,0f,-0.48869208f)     
                .translate(getPart("leftarm"), 40, "empty", -0.28f,0.22000003f,0.24000004f)
                 
                //animatng the mag
                .translate(getPart("hammer"), 50, "empty", 0f,0f,0.07999999f)
                .translate(getPart("leftarmmag"), 50, "empty", -0.4799998f,-0.3799999f,0f)
                .translate(getPart("rightarmgun"), 50, "empty", 0.32f,0.4199999f,0.22000001f)
                .rotate(getPart("rightarmgun"), 50, "empty", 0f,0f,-0.48869208f)
                .translate(getPart("leftarm"), 50, "empty", -0.09999997f,0.07999999f,0.3799999f)
                .translate(getPart("hammer"), 70, "empty", 0f,0f,0.07999999f)
                .translate(getPart("leftarmmag"), 70, "empty", -0.4799998f,-0.3799999f,0f)
                .translate(getPart("rightarmgun"), 70, "empty", 0.32f,0.4199999f,0.22000001f)
                .rotate(getPart("rightarmgun"), 70, "empty", 0f,0f,-0.48869208f)
                .translate(getPart("leftarm"), 70, "empty", -0.09999997f,0.07999999f,0.3799999f)
                //end of animating the mag
                
                .translate(getPart("rightarmgunpump"), 78, "empty", 0f,0f,0f)

                
                //placing mag back
                .translate(getPart("hammer"), 80, "empty", 0f,0f,0.07999999f)
                .translate(getPart("leftarmmag"), 80, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 80, "empty", 0.32f,0.4199999f,0.22000001f)
                .rotate(getPart("rightarmgun"), 80, "empty", 0f,0f,-0.48869208f)
                .translate(getPart("rightarmgunpump"), 80, "empty", 0f,0.019599915f,0.0027000047f)
                
                .translate(getPart("leftarm"), 80, "empty", -0.09999997f,0.07999999f,0.3799999f)
                //cocking
                
                .translate(getPart("rightarmgunpump"), 86, "empty", 0f,0f,0f)
                
                
                .translate(getPart("hammer"), 90, "empty", 0f,0f,0.07999999f)
                .translate(getPart("leftarmmag"), 90, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 90, "empty", -0.29999998f,-0.13999997f,0.22000001f)
                .rotate(getPart("rightarmgun"), 90, "empty", 0f,0f,0.2792527f)

                .translate(getPart("leftarm"), 90, "empty", -0.28f,0.31999996f,0.24000002f)
                
                
                
                
                
                
                .translate(getPart("hammer"), 93, "empty", 0f,0f,0.07999999f)
                .translate(getPart("hammer"), 96, "empty", 0f,0f,0.07999999f)
                
                //releasing
                .translate(getPart("leftarmmag"), 96, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 96, "empty", -0.29999998f,-0.13999997f,0.22000001f)
                .rotate(getPart("rightarmgun"), 96, "empty", 0f,0f,0.2792527f)

                .translate(getPart("rightarmgunpump"), 96, "empty", 0f,0f,0)
                .translate(getPart("leftarm"), 96, "empty", -0.28f,0.31999996f,0.24000002f)
                
                
                
                .translate(getPart("hammer"), 100, "empty", 0f,0f,0f)
                .translate(getPart("leftarmmag"), 100, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 100, "empty", -0.29999998f,-0.13999997f,0.22000001f)
                .rotate(getPart("rightarmgun"), 100, "empty", 0f,0f,0.2792527f)

                .translate(getPart("rightarmgunpump"), 100, "empty", 0f,-0.038833514f,0.0027000047f)
                .translate(getPart("leftarm"), 100, "empty", -0.28f,-0.020000014f,0.24000002f)
                .translate(getPart("rightarmgunpump"), 104, "empty", 0f,0f,0)
                .translate(getPart("hammer"), 110, "empty", 0f,0f,0)
                .translate(getPart("leftarmmag"), 110, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 110, "empty", 0f,0f,0f)
                .rotate(getPart("rightarmgun"), 110, "empty", 0f,0f,0f)
                
                .translate(getPart("rightarmgunpump"), 110, "empty", 0f,0f,0f)
                .translate(getPart("leftarm"), 110, "empty", 0f,0f,0f)
                
                .end();
        // A short 30-tick sequence. The gun tilts and the hammer moves by tick 10, and the pump
        // jolts at tick 13. leftarmmag reaches (-0.48, -0.38, 0) at tick 20, and every part eases
        // back to zero at tick 30. The tick events at 2 and 19 both fall before the mag keyframe
        // at 20.
        MAGOUT = new Animation("Mag out")
                .translate(getPart("hammer"), 0, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 0, "empty", 0f,0f,0f)
                .rotate(getPart("rightarmgun"), 0, "empty", 0f,0f,0f)
                .translate(getPart("rightarmgunpump"), 0, "empty", 0f,0f,0f)
                .translate(getPart("leftarmmag"), 0, "empty", 0f,0f,0f)
                .translate(getPart("leftarm"), 0, "empty", 0f,0f,0f)
                .translate(getPart("hammer"), 10, "empty", 0f,0f,0.07999999f)
                .translate(getPart("rightarmgun"), 10, "empty", 0.32f,0.4199999f,0.22000001f)
                .rotate(getPart("rightarmgun"), 10, "empty", 0f,0f,-0.48869208f)
                .translate(getPart("leftarmmag"), 10, "empty", 0f,0f,0f)
                .translate(getPart("leftarm"), 10, "empty", -0.09999997f,0.07999999f,0.3799999f)
                .translate(getPart("rightarmgunpump"), 13, "empty", 0f,-0.02f,0f)


                .translate(getPart("rightarmgunpump"), 18, "empty", 0f,0f,0f)
                .translate(getPart("hammer"), 20, "empty", 0f,0f,0.07999999f)
                .translate(getPart("rightarmgun"), 20, "empty", 0.32f,0.4199999f,0.22000001f)
                .rotate(getPart("rightarmgun"), 20, "empty", 0f,0f,-0.48869208f)
                .translate(getPart("rightarmgunpump"), 20, "empty", 0f,0f,0f)

                .translate(getPart("leftarmmag"), 20, "empty", -0.4799998f,-0.3799999f,0f)
                .translate(getPart("leftarm"), 20, "empty", -0.09999997f,0.07999999f,0.3799999f)

                .translate(getPart("hammer"), 30, "easeInOutSine", 0f,0f,0f)
                .translate(getPart("rightarmgun"), 30, "easeInOutSine", 0f,0f,0f)
                .rotate(getPart("rightarmgun"), 30, "easeInOutSine", 0f,0f,0f)
                .translate(getPart("rightarmgunpump"), 30, "easeInOutSine", 0f,0f,0f)
                .translate(getPart("leftarmmag"), 30, "easeInOutSine", 0f,0f,0f)
                .translate(getPart("leftarm"), 30, "easeInOutSine", 0f,0f,0f)

                .end();
    }

    /**
     * The order of transforms defines the picture. Everything applied before the first inner block
     * reaches all pieces, and each inner block adds only the parts it lists. Adding a part to one
     * block and not another makes those pieces drift apart while it animates.
     */
    @Override
    public void render(LocalPlayer player, ItemStack stack, MultiBufferSource buffer, MultiBufferSource.BufferSource impl, PoseStack matrix, int light) {
        // This opens the outer block, which the final m_85849_ closes; every later block is an
        // m_85836_/m_85849_ pair, so keep the counts paired when adding or removing a piece.
        matrix.m_85836_();
        // The sine easing is used only for shootAndRecoilTransformation; the same variable is
        // reassigned to the elastic easing before the hammer block.
        Easing easing = EasingHandler.INSTANCE.getEasing("easeInOutSine");
        shootAndRecoilTransformation(matrix, easing);
        // Read once per frame for this model's gun and reused for both the recoil blend and the
        // hammer offset, so the two move in step.
        float shootProgress = client.getCooldownsHandler().getCooldownPercent(gun, 0f);
        lerpToTransform("recoil", matrix, shootProgress);
        // When shouldRenderDefault holds, the full recoil offset is applied on top of the blended
        // one.
        if(client.shouldRenderDefault()) traslateRotate("recoil", matrix);
        // 0.01 is the breathing amplitude handed to the superclass helper.
        breath(matrix, 0.01f);
        // The all part is applied after recoil and breath, so HIT's large all keyframes move the
        // arms, gun, mag, hammer and muzzle flash together.
        traslateRotate("all", matrix);
        // Aim progress is read for the stack's m_41720_() value; at zero progress the aim part has
        // no effect.
        lerpToTransform("aim", matrix, client.getAimHandler().getProgress(stack.m_41720_()));
        lerpToTransform("sprint", matrix, client.getSprintHandler().getProgress(stack.m_41720_()));
        //RIGHT ARM + GUN
        matrix.m_85836_();
        // rightarmgun and rightarmgunpump come first because the gun, mag and hammer blocks apply
        // the same two. Animating them therefore moves the right arm and the gun as one, while
        // rightarm, applied last, moves only the arm.
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("rightarm", matrix);
        // Both arm blocks draw through client.playerRenderer with the same light, and the two
        // zeros are passed unchanged.
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.RIGHT, client.playerRenderer);
        matrix.m_85849_();

        //LEFT ARM
        matrix.m_85836_();
        // leftarmmag is included so the left hand travels with the mag during the reload and
        // MAGOUT keyframes. leftarm is applied last, so its offsets move the hand alone.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmmag", matrix);
        traslateRotate("leftarmhammer", matrix);
        traslateRotate("leftarm", matrix);
        RenderHelper.renderPlayerArm(matrix, buffer, light, 0, 0, HumanoidArm.LEFT, client.playerRenderer);
        matrix.m_85849_();

        //GUN
        matrix.m_85836_();
        // The gun takes the arm-shared parts but not rightarm or leftarm. Keyframes on those two
        // reposition the hands around a gun that stays put.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);
        traslateRotate("gun", matrix);
        RenderHelper.renderItem(matrix, stack, buffer, light);
        matrix.m_85849_();

        //ATTACHMENT MAG
        if(!NBTUtils.getMagPath(stack).equals(""))
        {
            // This block runs only when render's stack has a non-empty mag path. leftarmmag comes
            // first and the full gun chain follows, so the mag rides on the gun except while
            // leftarmmag is offset, for example during ticks 50 to 70 of either reload.
            matrix.m_85836_();
            traslateRotate("leftarmmag", matrix);
            traslateRotate("leftarmgun", matrix);
            traslateRotate("rightarmgun", matrix);
            traslateRotate("rightarmgunpump", matrix);
            traslateRotate("gun", matrix);
            traslateRotate("mag", matrix);
            // A new MP5MAG stack is built on every frame, so the drawn mag carries no data from
            // the gun stack.
            RenderHelper.renderMag(matrix, new ItemStack(ItemRegistries.MP5MAG.get()), buffer, light);
            matrix.m_85849_();
        }

        //HAMMER
        matrix.m_85836_();

        // The hammer gets its own elastic easing of shootProgress. The offset is
        // sin(easing.get(shootProgress) * 0.1), and since the argument stays small, sin is close
        // to its input: an eased value of 1 gives sin(0.1) ≈ 0.0998.
        easing = EasingHandler.INSTANCE.getEasing("easeInOutElastic");
        matrix.m_85837_(0,0,Math.sin(easing.get(shootProgress) * 0.1f));

        // The hammer follows the gun's full chain, adding leftarmhammer before the right-arm parts
        // and hammer last. The reload keyframes on hammer therefore add to the firing offset
        // above.
        traslateRotate("leftarmgun", matrix);
        traslateRotate("leftarmhammer", matrix);
        traslateRotate("rightarmgun", matrix);
        traslateRotate("rightarmgunpump", matrix);

        traslateRotate("gun", matrix);

        traslateRotate("hammer", matrix);
        // The hammer is drawn as a separate special model under this resource path, not as part of
        // the gun item.
        RenderHelper.renderSpecial(matrix, stack, buffer, light, "oldguns:special/mp5_hammer");
        matrix.m_85849_();

        // This runs after the hammer block closes, so the flash receives only the outer transforms
        // (recoil, breath, all, aim and sprint) and draws into impl instead of buffer.
        muzzleFlash(matrix, impl);
        
        
        matrix.m_85849_();
    }

    /**
     * This runs for whichever animation ends, including the reloads and MAGOUT, whose tick events
     * change the mag through ReloadUnloadUtils. Utils.handStack() is used, not a stack passed in.
     */
    @Override
    public void onAnimationEnd(Animation anim){
        BakedModelHandler.INSTANCE.update(Utils.handStack());
    }
    @Override
    public void onAnimationStart(Animation anim) {

    }
    /**
     * Events fire only when tick equals one of the listed values exactly. The else-if chains let
     * each call match at most one event, and LOOK matches no branch, so it has no events.
     */
    @Override
    public void onAnimationTick(Animation anim, float prevTick, float tick){
        if(anim == HIT){
            // The swing sound plays at tick 15, when all and the gun reach their HIT keyframes.
            // The hit itself comes three ticks later, at 18, between the keyframes at 15 and 20,
            // with 4d passed to MeleeHelper.hit.
            if(tick == 15){
                Utils.playSoundOnServer(SoundRegistries.SWING.get());
            }else
            if(tick == 18){
                MeleeHelper.hit(client, 4d);
            }
        }else
        if(anim == RELOAD_WITH_MAG){
            // The schedule runs: sound at 15, mag-out sound at 32, mag-in sound with changeMag at
            // 78, forward sound at 98. The step at 78 lines up with the pump keyframe at 78 and
            // comes two ticks before leftarmmag is back at zero at 80.
            if(tick == 15){
                Utils.playSoundOnServer(SoundRegistries.MP5BACK.get());
            }else
            if(tick == 32){
                Utils.playSoundOnServer(SoundRegistries.MP5MAGOUT.get());
            }else
            if(tick == 78){
                Utils.playSoundOnServer(SoundRegistries.MP5MAGIN.get());
                // The swap uses Utils.handStack(), not the player or stack that reload read the
                // mag path from.
                ReloadUnloadUtils.changeMag(ItemRegistries.MP5MAG.get(), Utils.handStack());
            }else
            if(tick == 98){
                Utils.playSoundOnServer(SoundRegistries.MP5FORWARD.get());
            }
        }else
        if(anim == RELOAD_NO_MAG){
            // Same ticks as RELOAD_WITH_MAG but with no event at 32. At 78 loadMag receives only
            // the mag item, with no stack, unlike changeMag above.
            if(tick == 15){
                Utils.playSoundOnServer(SoundRegistries.MP5BACK.get());
            }else
                if(tick == 78){
                    Utils.playSoundOnServer(SoundRegistries.MP5MAGIN.get());
                    ReloadUnloadUtils.loadMag(ItemRegistries.MP5MAG.get());
                }else
                if(tick == 98){
                    Utils.playSoundOnServer(SoundRegistries.MP5FORWARD.get());
                }
        }else
        if(anim == MAGOUT){
            // At tick 2 the sound plays and restoreMag is given the hand stack. At tick 19 setMag
            // is called with an empty path and 0, one tick before leftarmmag reaches its keyframe
            // at 20.
            if(tick == 2){
                Utils.playSoundOnServer(SoundRegistries.MP5MAGOUT.get());
                ReloadUnloadUtils.restoreMag(Utils.handStack());
            }else
            if(tick == 19){
                ReloadUnloadUtils.setMag("", 0);
            }
        }
    }
    /**
     * List.of returns an unmodifiable list and throws NullPointerException for null elements, so
     * calling this before initAnimations has assigned all five fields fails.
     */
    @Override
    public List<Animation> getAnimations() {
        return List.of(LOOK, HIT, RELOAD_WITH_MAG, RELOAD_NO_MAG, MAGOUT);
    }

}
