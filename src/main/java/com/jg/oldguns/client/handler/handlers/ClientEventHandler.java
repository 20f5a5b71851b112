/*
 * Static glue between the game and the held gun's model. OldGuns adds the key, special-model,
 * renderer and layer listeners to the mod bus, and setup stores the ClientHandler and subscribes
 * the static @SubscribeEvent methods to the game bus. At the end of each client tick it resets a
 * newly held gun, ticks the handler, moves aim and sprint progress, then turns queued key presses
 * into animations, a reload or the editor, and repeats fire for automatic guns. While a modelled
 * gun is held it replaces the first-person hands and adds to the HUD. Once the layer event has
 * run, every client player is drawn by the mod's renderer.
 */
package com.jg.oldguns.client.handler.handlers;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.client.animation.Animation;
import com.jg.oldguns.client.animation.gui.NewAnimationGui;
import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.model.itemmodel.AbstractGunModel;
import com.jg.oldguns.client.render.JgPlayerRenderer;
import com.jg.oldguns.entities.BulletEntity;
import com.jg.oldguns.registries.EntityRegistries;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.RenderHandEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import org.lwjgl.glfw.GLFW;

/**
 * Drives the held gun's model from the game's events: its keys, its tick, its first-person frame
 * in place of the bare hand, its HUD, and the player's third-person pose.
 */
public class ClientEventHandler {
    /**
     * Translation key that groups the five keys in the controls screen.
     */
    private static final String CATEGORY = "key.categories.oldguns";
    public static final KeyMapping LOOK = new KeyMapping("key.oldguns.look", GLFW.GLFW_KEY_L, CATEGORY);
    public static final KeyMapping KICKBACK = new KeyMapping("key.oldguns.kickback", GLFW.GLFW_KEY_V, CATEGORY);
    public static final KeyMapping RELOAD = new KeyMapping("key.oldguns.reload", GLFW.GLFW_KEY_R, CATEGORY);
    public static final KeyMapping UNLOAD = new KeyMapping("key.oldguns.unload", GLFW.GLFW_KEY_U, CATEGORY);
    public static final KeyMapping EDITOR = new KeyMapping("key.oldguns.editor", GLFW.GLFW_KEY_O, CATEGORY);
    /**
     * Used both to register the keys and to drain their presses when no gun is held.
     */
    private static final List<KeyMapping> KEYS = List.of(LOOK, KICKBACK, RELOAD, UNLOAD, EDITOR);

    // The guns' moving parts drawn from models of their own, under oldguns:special/
    private static final List<String> SPECIAL_MODELS = List.of(
            "aks-74u_hammer", "bizon_hammer", "colt1911_hammer", "colt1911_slider", "galil_hammer",
            "ithacamodel37_loader", "kar98k_hammer", "mp40_hammer", "mp5_hammer",
            "olympia72_barrel", "revolver_chamber", "revolver_hammer", "shotgunbullet",
            "skorpion_hammer", "sten_hammer", "thompson_hammer", "winchester_model_1894_bulletlever",
            "winchester_model_1894_bulletloader", "winchester_model_1894_hammer");

    // Which keys are held, by GLFW key code; the animation editor reads and sets it
    public static final boolean[] keys = new boolean[GLFW.GLFW_KEY_LAST + 1];

    /**
     * Set by setup. Every handler below dereferences it, so none of them may run before setup.
     */
    private static ClientHandler client;
    /**
     * Last main-hand item seen by the tick, compared by identity.
     */
    private static Item lastHeld;

    public static void setup(ClientHandler client) {
        ClientEventHandler.client = client;
        // Registering the class rather than an instance subscribes only its static @SubscribeEvent
        // methods.
        MinecraftForge.EVENT_BUS.register(ClientEventHandler.class);
    }

    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        KEYS.forEach(event::register);
    }

    public static void registerSpecialModels(ModelEvent.RegisterAdditional event) {
        for (String name : SPECIAL_MODELS) {
            // For example "colt1911_slider" becomes oldguns:special/colt1911_slider#inventory.
            // Registering it gets it baked even though no item points to it.
            event.register(new ModelResourceLocation(new ResourceLocation(OldGuns.MODID, "special/" + name), "inventory"));
        }
    }

    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        // Bullets get a renderer that draws nothing, so the entity type has a renderer but stays
        // invisible.
        event.registerEntityRenderer(EntityRegistries.BULLET.get(), NoopRenderer<BulletEntity>::new);
    }

    public static void addLayers(EntityRenderersEvent.AddLayers event) {
        // A new renderer replaces the old one each time this event fires.
        client.playerRenderer = new JgPlayerRenderer(event.getContext(), client);
    }

    @Nullable
    private static AbstractGunModel heldModel() {
        // The local player is null outside a world, and then there is no model.
        LocalPlayer player = Minecraft.m_91087_().f_91074_;
        return player == null ? null : client.getModel(player.m_21205_().m_41720_());
    }

    @SubscribeEvent
    public static void onKey(InputEvent.Key event) {
        // Codes outside the array, such as GLFW's -1 for an unknown key, are ignored. Press and
        // repeat both mark the key held; only release clears it.
        if (event.getKey() >= 0 && event.getKey() < keys.length) {
            keys[event.getKey()] = event.getAction() != GLFW.GLFW_RELEASE;
        }
    }

    /**
     * Attack with a gun shoots instead of swinging, and use aims (in the tick) instead of using
     * the item.
     */
    @SubscribeEvent
    public static void onInteraction(InputEvent.InteractionKeyMappingTriggered event) {
        AbstractGunModel model = heldModel();
        // Off-hand interactions and items without a model keep their normal behaviour.
        if (model == null || event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        // Both attack and use are cancelled. Aiming is read from the key's own state in
        // onClientTick instead.
        event.setCanceled(true);
        event.setSwingHand(false);
        if (event.isAttack()) {
            model.tryToShoot(Minecraft.m_91087_().f_91074_);
        }
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        LocalPlayer player = mc.f_91074_;
        // The tick event fires at START and END; only END is handled, so this runs once per tick.
        if (event.phase != TickEvent.Phase.END || player == null) {
            return;
        }
        // The editor's widgets tick whenever it is open, whether or not a gun is held.
        if (mc.f_91080_ instanceof NewAnimationGui gui) {
            gui.tickWidgets();
        }
        ItemStack stack = player.m_21205_();
        Item item = stack.m_41720_();
        // Identity compare, so switching between two stacks of the same gun item does not reset
        // it.
        if (item != lastHeld) {
            // A gun taken out starts from its rest pose
            AbstractGunModel taken = client.getModel(item);
            if (taken != null) {
                taken.reset();
            }
            lastHeld = item;
        }
        client.tick(player);
        AbstractGunModel model = client.getModel(item);
        // Only the held item's progress moves. A gun put away keeps its aim and sprint values
        // until it is held again, and a non-gun item is ticked with held false.
        client.getAimHandler().tick(item, model != null && mc.f_91066_.f_92095_.m_90857_() && model.canAim(player));
        client.getSprintHandler().tick(item, model != null && player.m_20142_());
        if (model == null) {
            // A press with no gun held is dropped, not kept for the next gun taken out
            for (KeyMapping key : KEYS) {
                // Each call consumes one queued press, so the empty loop drops them all.
                while (key.m_90859_()) {
                }
            }
            return;
        }
        // Every queued press calls play, but play ignores any press that arrives while an
        // animation is running.
        while (LOOK.m_90859_()) {
            play(model, model.getLookAnimAnimation(player));
        }
        while (KICKBACK.m_90859_()) {
            play(model, model.getKickbackAnimAnimation(player));
        }
        while (RELOAD.m_90859_()) {
            model.tryToReload(player);
        }
        while (UNLOAD.m_90859_()) {
            play(model, model.getMagOutAnimation(player));
        }
        while (EDITOR.m_90859_()) {
            NewAnimationGui gui = new NewAnimationGui(client);
            gui.setModel(model);
            mc.m_91152_(gui);
        }
        // An automatic gun fires again while attack is held, as soon as its cooldown allows
        if (model.getGun().isAuto() && mc.f_91066_.f_92096_.m_90857_() && mc.f_91080_ == null) {
            model.tryToShoot(player);
        }
    }

    /**
     * Starts the animation on the model's animator unless another is playing; null does nothing.
     */
    private static void play(AbstractGunModel model, @Nullable Animation animation) {
        // An animation already playing is never interrupted; a second key press is simply lost.
        if (animation != null && model.getAnimator().getAnimation() == null) {
            model.getAnimator().setAnimation(animation);
            model.getAnimator().play();
        }
    }

    /**
     * The held gun's model draws the first-person frame, arms included, in place of the hands.
     */
    @SubscribeEvent
    public static void onRenderHand(RenderHandEvent event) {
        Minecraft mc = Minecraft.m_91087_();
        AbstractGunModel model = heldModel();
        if (model == null) {
            return;
        }
        // Cancelled for both hands, so the off hand is not drawn either. Only the main-hand event
        // ticks and renders the model, so model.tick runs once per frame, not once per game tick.
        event.setCanceled(true);
        if (event.getHand() == InteractionHand.MAIN_HAND) {
            model.tick();
            model.render(mc.f_91074_, event.getItemStack(), event.getMultiBufferSource(), mc.m_91269_().m_110104_(), event.getPoseStack(),
                    event.getPackedLight());
        }
    }

    @SubscribeEvent
    public static void onRenderOverlay(RenderGuiOverlayEvent.Pre event) {
        AbstractGunModel model = heldModel();
        if (model != null) {
            // Passes the event on so the model can draw its own HUD before the game's layer.
            model.renderOverlayPre(event, Minecraft.m_91087_().f_91074_, Minecraft.m_91087_().f_91062_);
        }
    }

    /**
     * Players are drawn by the mod's renderer, whose model takes the held gun's arm pose.
     */
    @SubscribeEvent
    public static void onRenderPlayer(RenderPlayerEvent.Pre event) {
        // Non-client players, and every player before addLayers has run, are left to the game's
        // renderer.
        if (client.playerRenderer == null || !(event.getEntity() instanceof net.minecraft.client.player.AbstractClientPlayer player)) {
            return;
        }
        // Once the renderer exists, every client player is drawn by it, including players not
        // holding a gun.
        event.setCanceled(true);
        client.playerRenderer.m_7392_(player, player.m_146908_(), event.getPartialTick(), event.getPoseStack(),
                event.getMultiBufferSource(), event.getPackedLight());
    }
}
