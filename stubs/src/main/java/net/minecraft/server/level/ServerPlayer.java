// Stand-in for Minecraft 1.20.1 (not the real game): only what the mod calls, written from its callers.
package net.minecraft.server.level;

import java.util.OptionalInt;

import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    private int containerCounter;

    public ServerPlayer(ServerLevel level, String name, Inventory shared) {
        super(level, name, shared);
    }

    public ServerLevel m_284548_() {
        return (ServerLevel) m_9236_();
    }

    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) {
            return OptionalInt.empty();
        }
        containerCounter = containerCounter % 100 + 1;
        // A null menu from the provider still yields an id here; Minecraft returns empty.
        f_36096_ = provider.m_7208_(containerCounter, m_150109_(), this);
        return OptionalInt.of(containerCounter);
    }
}
