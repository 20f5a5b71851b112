/*
 * Entry point of the oldguns mod. The constructor attaches listeners, deferred registries and the
 * server config to the mod event bus. Common setup numbers and registers the seven network
 * messages on one channel. Client setup ties the crafting station menu to its screen, builds every
 * first-person gun model in a new ClientHandler and hands that handler to ClientEventHandler,
 * whose game-bus events then drive the models. A client and server connect over the channel only
 * when both report the same protocol string.
 */
package com.jg.oldguns;

import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.handler.handlers.ClientEventHandler;
import com.jg.oldguns.client.handler.handlers.ModelBakeHandler;
import com.jg.oldguns.client.screens.GunCraftingStationScreen;
import com.jg.oldguns.config.Config;
import com.jg.oldguns.network.ConsumeItemMessage;
import com.jg.oldguns.network.MeleeHitMessage;
import com.jg.oldguns.network.PlaySoundMessage;
import com.jg.oldguns.network.RestoreMagMessage;
import com.jg.oldguns.network.SetMagMessage;
import com.jg.oldguns.network.ShootMessage;
import com.jg.oldguns.network.UpdateExtraDataMessage;
import com.jg.oldguns.registries.BlockRegistries;
import com.jg.oldguns.registries.ContainerRegistries;
import com.jg.oldguns.registries.EntityRegistries;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.network.NetworkRegistry;
import net.minecraftforge.network.simple.SimpleChannel;

@Mod(OldGuns.MODID)
public class OldGuns {
    /**
     * Namespace used for the channel name, the config and the special models' resource locations.
     */
    public static final String MODID = "oldguns";
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The version supplier and both acceptance predicates compare against PROTOCOL_VERSION, so a
     * peer that reports any other string is refused on either side.
     */
    public static SimpleChannel channel = NetworkRegistry.newSimpleChannel(new ResourceLocation(MODID, "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    public OldGuns() {
        // These listeners go on the mod bus. ClientEventHandler's @SubscribeEvent methods go on
        // Forge's game bus through its setup call in clientSetup.
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.addListener(this::setup);
        bus.addListener(this::clientSetup);
        bus.addListener(ClientEventHandler::registerKeyMappings);
        bus.addListener(ClientEventHandler::registerSpecialModels);
        bus.addListener(ModelBakeHandler::wrapItemModels);
        bus.addListener(ClientEventHandler::registerRenderers);
        bus.addListener(ClientEventHandler::addLayers);

        // Deferred registers must be attached here in the constructor, before the bus fires the
        // registry events that create their entries.
        BlockRegistries.BLOCKS.register(bus);
        ItemRegistries.ITEMS.register(bus);
        SoundRegistries.SOUNDS.register(bus);
        ContainerRegistries.CONTAINERS.register(bus);
        EntityRegistries.ENTITIES.register(bus);

        // The same SERVER_SPEC is applied on the server side.
        ModLoadingContext.get().registerConfig(ModConfig.Type.SERVER, Config.SERVER_SPEC);
    }

    private void setup(FMLCommonSetupEvent event) {
        // Ids follow call order, ConsumeItemMessage 0 up to ShootMessage 6. Both sides identify a
        // message by this number, so putting a new line between two others renumbers every later
        // message.
        int id = 0;
        channel.registerMessage(id++, ConsumeItemMessage.class, ConsumeItemMessage::encode, ConsumeItemMessage::decode, ConsumeItemMessage::handle);
        channel.registerMessage(id++, SetMagMessage.class, SetMagMessage::encode, SetMagMessage::decode, SetMagMessage::handle);
        channel.registerMessage(id++, UpdateExtraDataMessage.class, UpdateExtraDataMessage::encode, UpdateExtraDataMessage::decode, UpdateExtraDataMessage::handle);
        channel.registerMessage(id++, PlaySoundMessage.class, PlaySoundMessage::encode, PlaySoundMessage::decode, PlaySoundMessage::handle);
        channel.registerMessage(id++, MeleeHitMessage.class, MeleeHitMessage::encode, MeleeHitMessage::decode, MeleeHitMessage::handle);
        channel.registerMessage(id++, RestoreMagMessage.class, RestoreMagMessage::encode, RestoreMagMessage::decode, RestoreMagMessage::handle);
        channel.registerMessage(id++, ShootMessage.class, ShootMessage::encode, ShootMessage::decode, ShootMessage::handle);
    }

    private void clientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers the menu-to-screen binding until after the parallel setup stage.
        event.enqueueWork(() -> MenuScreens.m_96206_(ContainerRegistries.GUN_CRAFTING_STATION.get(), GunCraftingStationScreen::new));
        // Models are filled before the handler is stored, so every client event sees the full map.
        ClientHandler client = new ClientHandler();
        client.registerModels();
        ClientEventHandler.setup(client);
    }
}
