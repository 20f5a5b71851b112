/*
 * Runs after models bake and wraps each gun and magazine item's inventory model, keeping the
 * original inside the wrapper: BaseGunModModel for guns, MagModModel for magazines. Then it
 * registers a display-model constructor per gun in GunModModels. Items that are neither kind keep
 * their baked model. It covers fourteen guns, two more than ClientHandler's first-person models.
 */
package com.jg.oldguns.client.handler.handlers;

import com.jg.oldguns.client.model.BaseGunModModel;
import com.jg.oldguns.client.model.GunModModels;
import com.jg.oldguns.client.model.MagModModel;
import com.jg.oldguns.client.model.toshowmodels.Aks74uModModel;
import com.jg.oldguns.client.model.toshowmodels.BizonModModel;
import com.jg.oldguns.client.model.toshowmodels.Colt1911ModModel;
import com.jg.oldguns.client.model.toshowmodels.GalilModModel;
import com.jg.oldguns.client.model.toshowmodels.IthacaModel37ModModel;
import com.jg.oldguns.client.model.toshowmodels.Kar98kModModel;
import com.jg.oldguns.client.model.toshowmodels.Mp40ModModel;
import com.jg.oldguns.client.model.toshowmodels.Mp5ModModel;
import com.jg.oldguns.client.model.toshowmodels.Olympia72ModModel;
import com.jg.oldguns.client.model.toshowmodels.RevolverModModel;
import com.jg.oldguns.client.model.toshowmodels.SkorpionModModel;
import com.jg.oldguns.client.model.toshowmodels.StenModModel;
import com.jg.oldguns.client.model.toshowmodels.ThompsonModModel;
import com.jg.oldguns.client.model.toshowmodels.WinchesterModel1894ModModel;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.items.MagItem;
import com.jg.oldguns.registries.ItemRegistries;

import java.util.Map;

import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.client.resources.model.ModelResourceLocation;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.client.event.ModelEvent;
import net.minecraftforge.registries.RegistryObject;

/**
 * Puts the mod's display models over the baked item models: guns pick a ToShow model per stack,
 * magazines keep their own quads.
 */
public class ModelBakeHandler {

    public static void wrapItemModels(ModelEvent.ModifyBakingResult event) {
        Map<ResourceLocation, BakedModel> models = event.getModels();
        for (RegistryObject<Item> entry : ItemRegistries.ITEMS.getEntries()) {
            // Item models are baked under the item id with the "inventory" variant, the same key
            // used to replace them.
            ModelResourceLocation location = new ModelResourceLocation(entry.getId(), "inventory");
            // Passed to the wrapper as found, even if the map has no entry for it.
            BakedModel origin = models.get(location);
            // The gun check comes first, so an item that passed both checks would be wrapped as a
            // gun.
            if (entry.get() instanceof JgGunItem gun) {
                models.put(location, new BaseGunModModel(origin, gun));
            } else if (entry.get() instanceof MagItem) {
                models.put(location, new MagModModel(origin));
            }
        }
        // GunModModelHandler and the tab model build each gun's display from these
        GunModModels.addModel(ItemRegistries.AKS74U.get(), Aks74uModModel::new);
        GunModModels.addModel(ItemRegistries.BIZON.get(), BizonModModel::new);
        GunModModels.addModel(ItemRegistries.COLT1911.get(), Colt1911ModModel::new);
        GunModModels.addModel(ItemRegistries.GALIL.get(), GalilModModel::new);
        GunModModels.addModel(ItemRegistries.ITHACAMODEL37.get(), IthacaModel37ModModel::new);
        GunModModels.addModel(ItemRegistries.KAR98K.get(), Kar98kModModel::new);
        GunModModels.addModel(ItemRegistries.MP40.get(), Mp40ModModel::new);
        GunModModels.addModel(ItemRegistries.MP5.get(), Mp5ModModel::new);
        GunModModels.addModel(ItemRegistries.OLYMPIA72.get(), Olympia72ModModel::new);
        GunModModels.addModel(ItemRegistries.REVOLVER.get(), RevolverModModel::new);
        GunModModels.addModel(ItemRegistries.SKORPION.get(), SkorpionModModel::new);
        GunModModels.addModel(ItemRegistries.STEN.get(), StenModModel::new);
        GunModModels.addModel(ItemRegistries.THOMPSON.get(), ThompsonModModel::new);
        GunModModels.addModel(ItemRegistries.WINCHESTERMODEL1894.get(), WinchesterModel1894ModModel::new);
    }
}
