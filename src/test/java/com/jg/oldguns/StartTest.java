/*
 * Loads the mod and walks the registry classes by reflection, resolving each registry object. It
 * counts the guns and magazines among them, then checks the sound count, the server config
 * registration and the three network messages.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.items.MagItem;
import com.jg.oldguns.network.ConsumeItemMessage;
import com.jg.oldguns.network.SetMagMessage;
import com.jg.oldguns.network.UpdateExtraDataMessage;
import com.jg.oldguns.registries.BlockRegistries;
import com.jg.oldguns.registries.ContainerRegistries;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.registries.SoundRegistries;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.registries.RegistryObject;
import org.junit.jupiter.api.Test;

class StartTest extends ModTestBase {

    @Test
    void everyRegistryObjectResolvesAfterTheModLoads() throws IllegalAccessException {
        int guns = 0;
        int mags = 0;
        for (Class<?> registry : List.of(ItemRegistries.class, SoundRegistries.class, BlockRegistries.class, ContainerRegistries.class)) {
            // getFields lists only public fields. f.get(null) requires them to be static.
            for (Field f : registry.getFields()) {
                // The type must be exactly RegistryObject; fields declared as a subtype are
                // skipped.
                if (f.getType() == RegistryObject.class) {
                    Object value = ((RegistryObject<?>) f.get(null)).get();
                    guns += value instanceof JgGunItem ? 1 : 0;
                    mags += value instanceof MagItem ? 1 : 0;
                }
            }
        }
        // 14 gun items and 9 magazine items across all four classes.
        assertEquals(14, guns);
        assertEquals(9, mags);
        assertEquals(50, SoundRegistries.SOUNDS.getEntries().size());
        assertTrue(ModLoadingContext.get().getConfigs().stream()
                .anyMatch(c -> c.getType() == ModConfig.Type.SERVER && c.getSpec() == Config.SERVER_SPEC));
        assertTrue(OldGuns.channel.isRegistered(ConsumeItemMessage.class));
        assertTrue(OldGuns.channel.isRegistered(SetMagMessage.class));
        assertTrue(OldGuns.channel.isRegistered(UpdateExtraDataMessage.class));
    }
}
