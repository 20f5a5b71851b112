/*
 * Checks which baked model draws an mp40 stack. A stack with no id gets the shared tab model. A
 * stack with an id gets a GunModModelHandler, one for each id, which keeps first-person contexts
 * for itself and sends other contexts to a to-show model. The to-show model lists the gun, its
 * magazine once a magazine path is set, and a hammer part. Most checks read model names from the
 * first item line of a rendered frame.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jg.oldguns.client.model.BakedModelHandler;
import com.jg.oldguns.client.model.GunModModelHandler;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.utils.Constants;
import com.jg.oldguns.utils.NBTUtils;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.model.BakedModel;
import net.minecraft.core.Direction;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

class DisplayModelsTest extends ModTestBase {
    /**
     * BARE is the gun and its hammer; LOADED adds the magazine model between them.
     */
    private static final String BARE = "[oldguns:mp40, oldguns:special/mp40_hammer]";
    private static final String LOADED = "[oldguns:mp40, oldguns:mp40_mag, oldguns:special/mp40_hammer]";

    // The quads of the first item drawn (in a frame, the gun before its magazine and parts)
    private static String quads(List<String> drawn) {
        String line = drawn.stream().filter(l -> l.startsWith("item ")).findFirst().orElseThrow();
        // Cuts from the first '[' to the first ']' inclusive, so "item x [a, b] y" gives "[a, b]".
        return line.substring(line.indexOf('['), line.indexOf(']') + 1);
    }

    private static BakedModel resolve(ItemStack stack) {
        return Minecraft.m_91087_().m_91291_().m_174264_(stack, null, null, 0);
    }

    @Test
    void gunStacksAreDrawnByTheirToShowModelAndMagazinesByTheirOwn() {
        run("give mp40", "select 0");
        assertEquals(BARE, quads(run("view third")));
        assertEquals(BARE, quads(run("view gui")));

        // Two magazines are given and the reload key is pressed, then 200 ticks let the reload
        // finish, so the held gun carries a magazine.
        run("give mp40_mag 2", "key reload down", "key reload up", "tick 200");
        assertEquals(LOADED, quads(run("view third")));
        assertEquals(LOADED, quads(run("view gui")));
        // In first person, the first item drawn is the gun alone, since the magazine and parts are
        // drawn after it.
        assertEquals("[oldguns:mp40]", quads(run("render")));
        // A held magazine is drawn by its own model, not through a gun's.
        assertEquals("[oldguns:mp40_mag]", quads(run("select 2", "view third")));
    }

    @Test
    void eachIdGetsOneHandlerAndStacksWithoutIdShareTheTabModel() {
        ItemStack noId = new ItemStack(ItemRegistries.MP40.get());
        BakedModel tab = resolve(noId);
        assertSame(BakedModelHandler.INSTANCE.getToShowOnTabModel(ItemRegistries.MP40.get()), tab);
        // No handler is kept under EMPTYID, so stacks without an id never share a per-id handler.
        assertFalse(BakedModelHandler.INSTANCE.getDisplayModels().containsKey(Constants.EMPTYID));

        run("give mp40", "give mp40", "tick");
        ItemStack a = host.player().m_150109_().m_8020_(0);
        ItemStack b = host.player().m_150109_().m_8020_(1);
        assertNotEquals(Constants.EMPTYID, NBTUtils.getId(a));
        // After a tick, each of the two given guns has its own id, and neither id is EMPTYID.
        assertNotEquals(NBTUtils.getId(a), NBTUtils.getId(b));
        resolve(a);
        resolve(b);
        BakedModel handler = resolve(a);
        assertTrue(handler instanceof GunModModelHandler);
        // Resolving the same stack again returns the same handler object, so a handler is made
        // once for each id.
        assertSame(handler, resolve(a));
        assertSame(BakedModelHandler.INSTANCE.getModelHandlerForId(NBTUtils.getId(b)), resolve(b));
        assertNotSame(handler, resolve(b));
    }

    @Test
    void firstPersonKeepsTheHandlerAndOtherContextsGoToTheToShowModel() {
        // The first tick's server half gives the id; the second tick's frame registers its handler
        run("give mp40", "select 0", "tick 2");
        ItemStack stack = host.player().m_21205_();
        BakedModel handler = BakedModelHandler.INSTANCE.getModelHandlerForId(NBTUtils.getId(stack));
        PoseStack pose = new PoseStack();
        assertSame(handler, handler.applyTransform(ItemDisplayContext.FIRST_PERSON_RIGHT_HAND, pose, false));
        // Both first-person hands get the handler itself, whatever the left-hand flag is.
        assertSame(handler, handler.applyTransform(ItemDisplayContext.FIRST_PERSON_LEFT_HAND, pose, true));
        BakedModel toShow = handler.applyTransform(ItemDisplayContext.THIRD_PERSON_LEFT_HAND, pose, true);
        assertSame(BakedModelHandler.INSTANCE.getModelForStack(stack), toShow);
        // Third person and ground both go to the same to-show model, the one the handler holds for
        // this stack.
        assertSame(toShow, handler.applyTransform(ItemDisplayContext.GROUND, pose, false));
    }

    @Test
    void theToShowModelRebuildsOnlyAfterUpdate() {
        run("give mp40", "select 0", "tick 2");
        assertEquals(BARE, quads(run("view third")));
        ItemStack stack = host.player().m_21205_();
        NBTUtils.setMagPath(stack, "oldguns:mp40_mag");
        // Setting the magazine path alone does not change what is drawn, because the to-show model
        // keeps its old quads.
        assertEquals(BARE, quads(run("view third")));
        BakedModelHandler.INSTANCE.update(stack);
        // After update, the magazine appears between the gun and the hammer.
        assertEquals(LOADED, quads(run("view third")));
        // Its quads are all general ones: a face query gets none, or each would be drawn once a face more
        assertTrue(BakedModelHandler.INSTANCE.getModelForStack(stack).m_213637_(null, Direction.UP, RandomSource.m_216335_(42L)).isEmpty());
    }
}
