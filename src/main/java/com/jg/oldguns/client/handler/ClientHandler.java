/*
 * Keeps one first-person model per gun item, built once by registerModels, together with the
 * per-gun state handlers the models are drawn with. Each client tick, tick counts cooldowns down
 * and tells each gun whose cooldown ended, then advances recoil and breathing. The aim and sprint
 * progress handlers are ticked from ClientEventHandler, not here. ShootHandler is built with this
 * instance, so it can reach the other handlers.
 */
package com.jg.oldguns.client.handler;

import com.jg.oldguns.client.animation.gui.NewAnimationGui;
import com.jg.oldguns.client.handler.handlers.BreathingHandler;
import com.jg.oldguns.client.handler.handlers.CooldownsHandler;
import com.jg.oldguns.client.handler.handlers.MuzzleFlashHandler;
import com.jg.oldguns.client.handler.handlers.ProgressHandler;
import com.jg.oldguns.client.handler.handlers.RecoilsHandler;
import com.jg.oldguns.client.handler.handlers.ShootHandler;
import com.jg.oldguns.client.model.itemmodel.AbstractGunModel;
import com.jg.oldguns.client.model.itemmodel.guns.BizonModel;
import com.jg.oldguns.client.model.itemmodel.guns.Colt1911Model;
import com.jg.oldguns.client.model.itemmodel.guns.GalilModel;
import com.jg.oldguns.client.model.itemmodel.guns.IthacaModel37Model;
import com.jg.oldguns.client.model.itemmodel.guns.Kar98kModel;
import com.jg.oldguns.client.model.itemmodel.guns.Mp40Model;
import com.jg.oldguns.client.model.itemmodel.guns.Mp5Model;
import com.jg.oldguns.client.model.itemmodel.guns.Olympia72Model;
import com.jg.oldguns.client.model.itemmodel.guns.RevolverModel;
import com.jg.oldguns.client.model.itemmodel.guns.StenModel;
import com.jg.oldguns.client.model.itemmodel.guns.ThompsonModel;
import com.jg.oldguns.client.model.itemmodel.guns.WinchesterModel1894Model;
import com.jg.oldguns.client.render.JgPlayerRenderer;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.RegistryObject;

/**
 * The client's side of the guns: one first-person model per gun that has one, and the state of
 * shots, cooldowns, recoil, aiming, sprinting and breathing they are drawn with.
 */
public class ClientHandler {
    /**
     * Keyed by the registered item instance and filled only by registerModels. A gun not listed
     * there has no entry, and getModel then returns null, which callers treat as holding no gun.
     */
    private final Map<Item, AbstractGunModel> models = new HashMap<>();
    private final CooldownsHandler cooldownsHandler = new CooldownsHandler();
    private final ShootHandler shootHandler = new ShootHandler(this);
    private final RecoilsHandler recoilsHandler = new RecoilsHandler();
    // Aiming takes 4 ticks to raise the sights, sprinting 6 to lower the gun
    private final ProgressHandler aimHandler = new ProgressHandler(4);
    /**
     * ProgressHandler moves by 1/ticks per tick. Aim moves by 0.25 and reaches 1 after four held
     * ticks; sprint moves by about 0.167 and takes six.
     */
    private final ProgressHandler sprintHandler = new ProgressHandler(6);
    private final BreathingHandler breathingHandler = new BreathingHandler();
    public final MuzzleFlashHandler muzzle = new MuzzleFlashHandler();
    /**
     * Set by ClientEventHandler.addLayers and null until then. onRenderPlayer draws nothing of its
     * own while it is null.
     */
    public JgPlayerRenderer playerRenderer;

    /**
     * Creates each gun's model with its gun, parts and animations.
     */
    public void registerModels() {
        // Twelve guns get a first-person model. AKS74U and Skorpion get only display models, in
        // ModelBakeHandler, so getModel returns null for them.
        register(ItemRegistries.BIZON, BizonModel::new);
        register(ItemRegistries.COLT1911, Colt1911Model::new);
        register(ItemRegistries.GALIL, GalilModel::new);
        register(ItemRegistries.ITHACAMODEL37, IthacaModel37Model::new);
        register(ItemRegistries.KAR98K, Kar98kModel::new);
        register(ItemRegistries.MP40, Mp40Model::new);
        register(ItemRegistries.MP5, Mp5Model::new);
        register(ItemRegistries.OLYMPIA72, Olympia72Model::new);
        register(ItemRegistries.REVOLVER, RevolverModel::new);
        register(ItemRegistries.STEN, StenModel::new);
        register(ItemRegistries.THOMPSON, ThompsonModel::new);
        register(ItemRegistries.WINCHESTERMODEL1894, WinchesterModel1894Model::new);
    }

    private void register(RegistryObject<Item> gun, Function<ClientHandler, AbstractGunModel> factory) {
        // setGun returns the model, which is then used. The gun is set before initParts and
        // initAnimations run. The cast throws if the registry entry is not a JgGunItem.
        AbstractGunModel model = factory.apply(this).setGun((JgGunItem) gun.get());
        model.initParts();
        model.initAnimations();
        // Registering the same item twice would replace the earlier model in the map.
        models.put(gun.get(), model);
    }

    @Nullable
    public AbstractGunModel getModel(Item item) {
        return models.get(item);
    }

    /**
     * The live map is returned, so a caller that changes it changes what getModel finds.
     */
    public Map<Item, AbstractGunModel> getModels() {
        return models;
    }

    /**
     * One client tick of the guns' state; a gun whose cooldown ends tells its model.
     */
    public void tick(LocalPlayer player) {
        // A gun whose cooldown ends but that has no model is skipped.
        for (JgGunItem gun : cooldownsHandler.tick()) {
            AbstractGunModel model = getModel(gun);
            if (model != null) {
                model.cooldownFinished(player);
            }
        }
        recoilsHandler.tick();
        breathingHandler.tick();
    }

    /**
     * The models' own recoil offset is drawn in the game, not while the animation editor shows
     * the model.
     */
    public boolean shouldRenderDefault() {
        // Checked on every call, so the result changes as soon as the editor screen opens or
        // closes.
        return !(Minecraft.m_91087_().f_91080_ instanceof NewAnimationGui);
    }

    public ShootHandler getShootHandler() {
        return shootHandler;
    }

    public CooldownsHandler getCooldownsHandler() {
        return cooldownsHandler;
    }

    public RecoilsHandler getRecoilsHandler() {
        return recoilsHandler;
    }

    public ProgressHandler getAimHandler() {
        return aimHandler;
    }

    public ProgressHandler getSprintHandler() {
        return sprintHandler;
    }

    public BreathingHandler getBreathingHandler() {
        return breathingHandler;
    }
}
