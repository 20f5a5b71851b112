/*
 * Provides the shared client-side behaviour of a gun's item model. The behaviour rests on the
 * animator and on per-gun handlers reached through the client. Shoot progress, recoil and
 * breathing are turned into transforms on a PoseStack, and a muzzle flash is drawn at the "muzzle"
 * part. Reloading and aiming are gated on no animation playing, and shooting goes through the
 * subclass's canShoot and afterShoot. On the hotbar overlay it draws an ammo count and a cooldown
 * bar. Subclasses supply arm poses, reload and shoot rules, and animations. Call setGun first,
 * because most handler lookups key on gun.
 */
package com.jg.oldguns.client.model.itemmodel;

import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.Easing;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.handler.handlers.EasingHandler;
import com.jg.oldguns.client.model.player.JgHumanoidModel;
import com.jg.oldguns.client.render.RenderHelper;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.items.MagItem;
import com.jg.oldguns.utils.Color;
import com.jg.oldguns.utils.MathUtils;
import com.jg.oldguns.utils.NBTUtils;
import com.jg.oldguns.utils.Utils;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.HumanoidArm;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.registries.ForgeRegistries;

public abstract class AbstractGunModel extends JgModel {
    /**
     * Key for the cooldown, recoil, aim and muzzle lookups; it stays null until setGun is called.
     */
    protected JgGunItem gun;
    /**
     * Set to 1 or -1 at random on each shot that passes through tryToShoot.
     */
    protected int xDirection;

    public AbstractGunModel(ClientHandler client) {
        super(client);
    }

    /**
     * With p = 1 - progress, p above anchor eases the raw progress through out; otherwise p/anchor
     * is stretched to 0..1 through in. For example, with anchor 0.25 and progress 0.9, p is 0.1,
     * giving in.get(0.4); with progress 0.5, p is 0.5, giving out.get(0.5).
     */
    public float getShootProgress(ItemStack stack, float anchor, String inEasing, String outEasing){
        Easing in = EasingHandler.INSTANCE.getEasing(inEasing);
        Easing out = EasingHandler.INSTANCE.getEasing(outEasing);

        float p = 1.0f-client.getShootHandler().getProgress(stack.m_41720_());
        if (p > anchor){
            p = client.getShootHandler().getProgress(stack.m_41720_());
            return out.get(p);
        } else {
            return in.get(p/anchor);
        }
    }

    public abstract JgHumanoidModel.ArmPose getArmPose(ItemStack stack);

    public abstract <T extends LivingEntity> void handleArmPose(JgHumanoidModel.ArmPose armPose, ItemStack stack, JgHumanoidModel<T> model, HumanoidArm arm);

    /**
     * A reload only starts when no animation is playing, so it never replaces a running one. That
     * is checked first, since canReload sets the cycles that a running reload counts its rounds by.
     */
    public void tryToReload(LocalPlayer player){
        if (animator.getAnimation() == null && canReload(player)) {
            reload(player);
        }
    }

    public boolean cooldown(LocalPlayer player){
        return client.getCooldownsHandler().isOnCooldown(gun);
    }

    /**
     * Reads the stack in hand through Utils.handStack, not the gun field.
     */
    public boolean enoughBullets(){
        return NBTUtils.getBullets(Utils.handStack()) > 0;
    }
    public boolean animationIsNull(){
        return animator.getAnimation() == null;
    }
    public void consumeItems(int gunpowder, int bullets, boolean isShotgun) {}
    public void breath(PoseStack matrix, float scalar){
        // Breathing progress feeds sin, so the vertical offset swings between -scalar and +scalar.
        float bp = client.getBreathingHandler().getProgress(null);
        matrix.m_85837_(0,Math.sin(bp) * scalar,0);
    }
    public abstract boolean canReload(LocalPlayer player);
    public abstract void reload(LocalPlayer player);
    public abstract Animation getLookAnimAnimation(LocalPlayer player);
    public abstract Animation getKickbackAnimAnimation(LocalPlayer player);
    public abstract Animation getMagOutAnimation(LocalPlayer player);
    public void muzzleFlash(PoseStack matrix, MultiBufferSource.BufferSource impl) {
        if (client.muzzle.canMuzzleFlash(gun)) {
            // The push and pop keep the muzzle translation from carrying into later rendering. The
            // handler's frame runs only on frames where the flash is drawn.
            matrix.m_85836_();
            traslate("muzzle", matrix);
            RenderHelper.renderMuzzleFlash(matrix, impl, Minecraft.m_91087_().getPartialTick());
            matrix.m_85849_();
            client.muzzle.frame(gun);
        }
    }
    public abstract boolean canShoot(LocalPlayer player);
    public abstract void afterShoot(LocalPlayer player);

    public void shootAndRecoilTransformation(PoseStack matrix, Easing easing){
        float p = client.getRecoilsHandler().getProgress(gun);
        float aiming = 1.0f;
        // Any aim progress above zero scales the recoil to 40 percent. For example, an eased
        // progress of 0.5 lerps by 0.2 while aiming.
        if (client.getAimHandler().getProgress(gun) > 0 ) {
            aiming = 0.4f;
        }

        p = easing.get(p);
        lerpToTransform("recoilaccumulation", matrix, p*aiming);
    }
    @Override
    public void tick(){
        animator.tick();
    }

    public void tryToShoot(LocalPlayer player){
        if (canShoot(player)) {
            client.getShootHandler().shoot(player, gun);
            // The direction is picked after the shot and before afterShoot, so afterShoot sees the
            // new value.
            xDirection = Utils.random.nextBoolean() ? 1 : -1;
            afterShoot(player);
        }
    }

    public abstract void cooldownFinished(LocalPlayer player);


    public void renderOverlayPre(RenderGuiOverlayEvent.Pre e, LocalPlayer player, Font font) {
        // Draws only for the hotbar overlay event, so the HUD is added once per frame.
        if (e.getOverlay().overlay() == VanillaGuiOverlay.HOTBAR.type().overlay()){
            String magPath = NBTUtils.getMagPath(player.m_21205_());
            MagItem mag = null;
            // An empty mag path means no magazine, which shows the maximum as 0. The registry
            // entry is cast to MagItem.
            if (!magPath.equals("")) {
                mag = (MagItem) ForgeRegistries.ITEMS.getValue(new ResourceLocation(magPath));
            }

            int ammo = NBTUtils.getBullets(player.m_21205_());
            int maxAmmo = mag == null ? 0 : mag.getAmmo();

            // Draws white text at a fifth of the window width, 40 pixels above the bottom.
            e.getGuiGraphics().m_280488_(font, String.valueOf(ammo) + "/" + String.valueOf(maxAmmo),e.getWindow().m_85445_() / 5, e.getWindow().m_85446_() - 40, 16777215);

            // Draws a 20-pixel-wide grey bar 54 pixels above the bottom, then a darker bar over it
            // whose width comes from the cooldown percent.
            int max = 20;
            float width = MathUtils.lerp(max,0,client.getCooldownsHandler().getCooldownPercent(gun, Minecraft.m_91087_().getPartialTick()));
            RenderHelper.rect(e.getGuiGraphics(), e.getWindow().m_85445_() /5, e.getWindow().m_85446_() - 54, max, 10, Color.rgba(80,80,80,255));
            RenderHelper.rect(e.getGuiGraphics(), e.getWindow().m_85445_() /5, e.getWindow().m_85446_() - 54, (int) width, 10, Color.rgba(20,20,20,255));
        }
    }

    /**
     * Aiming is refused while any animation, such as a reload, is playing.
     */
    public boolean canAim(LocalPlayer player){
        return animator.getAnimation() == null;
    }

    public JgGunItem getGun() {
        return gun;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public AbstractGunModel setGun(JgGunItem gun) {
        this.gun = gun;
        return this;
    }
}
