/*
 * Declares every item in one Forge DeferredRegister keyed by OldGuns.MODID. It holds fourteen guns
 * by constructor reference, nine magazines built as MagItem with a round capacity, three plain
 * round items and the crafting station's BlockItem. Suppliers run only when the item registry
 * fires. Sten, Thompson and WinchesterModel1894 reach back into this class through get() calls in
 * getAmmo, so those calls are only valid after registration.
 */
package com.jg.oldguns.registries;

import com.jg.oldguns.OldGuns;
import com.jg.oldguns.items.MagItem;
import com.jg.oldguns.items.guns.Aks74u;
import com.jg.oldguns.items.guns.Bizon;
import com.jg.oldguns.items.guns.Colt1911;
import com.jg.oldguns.items.guns.Galil;
import com.jg.oldguns.items.guns.IthacaModel37;
import com.jg.oldguns.items.guns.Kar98k;
import com.jg.oldguns.items.guns.Mp40;
import com.jg.oldguns.items.guns.Mp5;
import com.jg.oldguns.items.guns.Olympia72;
import com.jg.oldguns.items.guns.Revolver;
import com.jg.oldguns.items.guns.Skorpion;
import com.jg.oldguns.items.guns.Sten;
import com.jg.oldguns.items.guns.Thompson;
import com.jg.oldguns.items.guns.WinchesterModel1894;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

/**
 * Guns, magazines, loose rounds and the crafting station's item.
 */
public class ItemRegistries {
    /**
     * Its entries exist only after registration; calling get() on a RegistryObject before then
     * throws.
     */
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, OldGuns.MODID);

    // Guns
    public static final RegistryObject<Item> AKS74U = ITEMS.register("aks74u", Aks74u::new);
    public static final RegistryObject<Item> BIZON = ITEMS.register("bizon", Bizon::new);
    public static final RegistryObject<Item> COLT1911 = ITEMS.register("colt1911", Colt1911::new);
    public static final RegistryObject<Item> GALIL = ITEMS.register("galil", Galil::new);
    public static final RegistryObject<Item> ITHACAMODEL37 = ITEMS.register("ithacamodel37", IthacaModel37::new);
    public static final RegistryObject<Item> KAR98K = ITEMS.register("kar98k", Kar98k::new);
    public static final RegistryObject<Item> MP40 = ITEMS.register("mp40", Mp40::new);
    public static final RegistryObject<Item> MP5 = ITEMS.register("mp5", Mp5::new);
    public static final RegistryObject<Item> OLYMPIA72 = ITEMS.register("olympia72", Olympia72::new);
    public static final RegistryObject<Item> REVOLVER = ITEMS.register("revolver", Revolver::new);
    public static final RegistryObject<Item> SKORPION = ITEMS.register("skorpion", Skorpion::new);
    public static final RegistryObject<Item> STEN = ITEMS.register("sten", Sten::new);
    public static final RegistryObject<Item> THOMPSON = ITEMS.register("thompson", Thompson::new);
    /**
     * This id splits the name with underscores, unlike the other gun ids.
     */
    public static final RegistryObject<Item> WINCHESTERMODEL1894 = ITEMS.register("winchester_model_1894", WinchesterModel1894::new);

    // Magazines, each with the rounds it holds
    public static final RegistryObject<Item> AKS74UMAG = ITEMS.register("aks74u_mag", () -> new MagItem(new Item.Properties().m_41487_(1), 30));
    /**
     * The int is the capacity: 64 here, the largest of the magazines, while COLT1911MAG holds 7.
     */
    public static final RegistryObject<Item> BIZONMAG = ITEMS.register("bizon_mag", () -> new MagItem(new Item.Properties().m_41487_(1), 64));
    public static final RegistryObject<Item> COLT1911MAG = ITEMS.register("colt1911_mag", () -> new MagItem(new Item.Properties().m_41487_(1), 7));
    public static final RegistryObject<Item> GALILMAG = ITEMS.register("galil_mag", () -> new MagItem(new Item.Properties().m_41487_(1), 35));
    public static final RegistryObject<Item> MP40MAG = ITEMS.register("mp40_mag", () -> new MagItem(new Item.Properties().m_41487_(1), 32));
    public static final RegistryObject<Item> MP5MAG = ITEMS.register("mp5_mag", () -> new MagItem(new Item.Properties().m_41487_(1), 30));
    public static final RegistryObject<Item> SKORPIONMAG = ITEMS.register("skorpion_mag", () -> new MagItem(new Item.Properties().m_41487_(1), 20));
    /**
     * STENMAG holds 32 and THOMPSONMAG holds 30; each of those guns' getAmmo asks for one
     * magazine.
     */
    public static final RegistryObject<Item> STENMAG = ITEMS.register("sten_mag", () -> new MagItem(new Item.Properties().m_41487_(1), 32));
    public static final RegistryObject<Item> THOMPSONMAG = ITEMS.register("thompson_mag", () -> new MagItem(new Item.Properties().m_41487_(1), 30));

    // Loose rounds
    public static final RegistryObject<Item> BigBullet = ITEMS.register("big_bullet", () -> new Item(new Item.Properties()));
    /**
     * Round items take default properties, unlike guns and magazines, which each pass the same
     * extra property call. BigBullet is the item WinchesterModel1894 reloads eight of.
     */
    public static final RegistryObject<Item> MediumBullet = ITEMS.register("medium_bullet", () -> new Item(new Item.Properties()));
    public static final RegistryObject<Item> ShotgunBullet = ITEMS.register("shotgun_bullet", () -> new Item(new Item.Properties()));

    /**
     * The supplier calls BlockRegistries.GUN_CRAFTING_STATION.get(), which works because Forge
     * registers blocks before items; the shared id ties this item to the station block.
     */
    public static final RegistryObject<Item> GUN_CRAFTING_STATION = ITEMS.register("gun_crafting_station",
            () -> new BlockItem(BlockRegistries.GUN_CRAFTING_STATION.get(), new Item.Properties()));
}
