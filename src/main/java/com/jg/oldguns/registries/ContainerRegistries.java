/*
 * Registers the crafting station's menu type. Its factory is the GunCraftingStationContainer
 * constructor reference, so every menu of this type is built by that constructor.
 */
package com.jg.oldguns.registries;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.common.container.containers.GunCraftingStationContainer;

import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ContainerRegistries {
    public static final DeferredRegister<MenuType<?>> CONTAINERS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, OldGuns.MODID);

    /**
     * Shares the id gun_crafting_station with the block and its item; they sit in separate
     * registries, so the names do not clash.
     */
    public static final RegistryObject<MenuType<GunCraftingStationContainer>> GUN_CRAFTING_STATION = CONTAINERS.register("gun_crafting_station",
            () -> new MenuType<>(GunCraftingStationContainer::new, FeatureFlags.f_244377_));
}
