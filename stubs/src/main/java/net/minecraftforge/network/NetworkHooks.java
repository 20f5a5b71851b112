// Stand-in for Forge (not the real mod loader): only what the mod calls, written from its callers.
package net.minecraftforge.network;

import java.util.OptionalInt;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.MenuProvider;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.standin.Host;

public class NetworkHooks {
    /**
     * Opens the menu for the player on the server, then the client opens the same menu type with
     * the screen registered for it.
     */
    public static void openScreen(ServerPlayer player, MenuProvider provider) {
        OptionalInt id = player.m_5893_(provider);
        if (id.isEmpty()) {
            return;
        }
        Host.effect("menu opened " + ForgeRegistries.MENU_TYPES.getKey(player.f_36096_.m_6772_()) + " #" + id.getAsInt()
                + " for " + player + " on the server, " + player.f_36096_.f_38839_.size() + " slots");
        MenuScreens.m_96201_(player.f_36096_.m_6772_(), Minecraft.m_91087_(), id.getAsInt(), provider.m_5446_());
    }
}
