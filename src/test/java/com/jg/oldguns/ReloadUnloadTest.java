/*
 * Presses and releases the reload or unload key, then runs enough ticks for the animation to
 * finish, and checks the sounds played and the printed inventory. Magazine guns swap whole
 * magazines. Loose-round guns load one round per cycle, up to the room left, and ignore a second
 * press mid-play. Guns without a magazine, rounds or room stay silent. A reload whose rounds
 * vanish mid-play stops at rest, and the next one starts from its first frame.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jg.oldguns.client.handler.ClientHandler;
import com.jg.oldguns.client.model.itemmodel.AbstractGunModel;
import com.jg.oldguns.network.ConsumeItemMessage;
import com.jg.oldguns.network.SetMagMessage;
import com.jg.oldguns.registries.ItemRegistries;
import com.jg.oldguns.utils.NBTUtils;

import java.util.List;

import org.junit.jupiter.api.Test;

class ReloadUnloadTest extends ModTestBase {
    private static final String[] RELOAD = {"key reload down", "key reload up"};
    private static final String[] UNLOAD = {"key unload down", "key unload up"};

    /**
     * The inventory as printed, less each gun's display id.
     */
    private List<String> inv() {
        // Strips each id:"...", so a gun line compares equal whatever id it was given.
        return run("inv").stream().map(l -> l.replaceAll("id:\"[^\"]*\",", "")).toList();
    }

    private static long count(List<String> out, String line) {
        // Counts exact matches, unlike the prefix counts in the shooting tests.
        return out.stream().filter(line::equals).count();
    }

    @Test
    void magazineGoesInIsSwappedAndComesBackOut() {
        run("give mp40", "give mp40_mag 2", "select 0");
        List<String> out = run(RELOAD);
        out.addAll(run("tick 200"));
        assertTrue(out.containsAll(List.of("sound oldguns:mp40coking_first", "sound oldguns:mp40_clipin",
                "sound oldguns:mp40coking_last")));
        // One magazine went into the gun with 32 rounds, slot 1 emptied, and slot 2 keeps the
        // other.
        assertEquals(List.of("slot 0: oldguns:mp40 x1 {mag:\"oldguns:mp40_mag\",bullets:32}", "slot 2: oldguns:mp40_mag x1",
                "selected 0"), inv());
        // The HUD then shows the full magazine.
        assertTrue(run("render").contains("hud text \"32/32\" at 85,200 #00ffffff"));

        // A part-used magazine is swapped: it comes back and a full one goes in
        OldGuns.channel.sendToServer(new SetMagMessage("oldguns:mp40_mag", 5));
        out = run(RELOAD);
        out.addAll(run("tick 200"));
        assertTrue(out.containsAll(List.of("sound oldguns:mp40_clipout", "sound oldguns:mp40_clipin")));
        // The swap leaves the inventory as it was after the first load.
        assertEquals(List.of("slot 0: oldguns:mp40 x1 {mag:\"oldguns:mp40_mag\",bullets:32}", "slot 2: oldguns:mp40_mag x1",
                "selected 0"), inv());

        run(UNLOAD);
        run("tick 60");
        // Unloading clears the path to "" and the rounds to 0, and the magazine comes back into
        // slot 1.
        assertEquals(List.of("slot 0: oldguns:mp40 x1 {mag:\"\",bullets:0}", "slot 1: oldguns:mp40_mag x1", "slot 2: oldguns:mp40_mag x1",
                "selected 0"), inv());
    }

    @Test
    void looseRoundsGoInOneACycle() {
        run("give kar98k", "give big_bullet 3", "select 0");
        List<String> out = run(RELOAD);
        out.addAll(run("tick 80"));
        // A press while it plays changes nothing
        out.addAll(run(RELOAD));
        out.addAll(run("tick 320"));
        // Three rounds give three pushes; the press during play added none.
        assertEquals(3, count(out, "sound oldguns:karkpush"));
        assertEquals(List.of("slot 0: oldguns:kar98k x1 {mag:\"\",bullets:3}", "selected 0"), inv());

        // Only the room left is filled, by a rebuild with fewer cycles than the last one
        run("give big_bullet 9");
        out = run(RELOAD);
        out.addAll(run("tick 400"));
        // The gun holds 5 and has 3, so only 2 of the 9 go in, leaving 7 in slot 1.
        assertEquals(2, count(out, "sound oldguns:karkpush"));
        assertEquals(List.of("slot 0: oldguns:kar98k x1 {mag:\"\",bullets:5}", "slot 1: oldguns:big_bullet x7", "selected 0"),
                inv());
    }

    private void assertNoReload() {
        run(RELOAD);
        // Any sound line would mean a reload started.
        assertTrue(run("tick 100").stream().noneMatch(l -> l.startsWith("sound")));
    }

    @Test
    void noReloadWithoutMagazineOrRoundsOrRoomForThem() {
        // Slot 0 is an mp40 with no magazine. Slot 1 is a Kar98k with no big bullets. Slot 2 is a
        // double barrel with one shotgun shell.
        run("give mp40", "give kar98k", "give olympia72", "give shotgun_bullet 1", "select 0");
        assertNoReload();
        run("select 1");
        assertNoReload();
        // A full gun, and a double barrel short of the two shells it needs
        run("give big_bullet 9");
        // This sets the Kar98k to 5 rounds, the capacity reached in the loose-round test, so there
        // is no room left.
        OldGuns.channel.sendToServer(new SetMagMessage("", 5));
        assertNoReload();
        run("select 2");
        assertNoReload();
    }

    @Test
    void revolverCyclesFollowTheRoundsFoundAfterAnEarlierReload() {
        run("give revolver", "give medium_bullet 2", "select 0");
        run(RELOAD);
        run("tick 400");
        run("give medium_bullet 9");
        List<String> out = run(RELOAD);
        out.addAll(run("tick 400"));
        // The first reload loaded 2 rounds, so the second plays 6 − 2 = 4 inserts and leaves 9 − 4
        // = 5 in slot 1.
        assertEquals(4, count(out, "sound oldguns:revolver_bullets_inside"));
        assertEquals(List.of("slot 0: oldguns:revolver x1 {mag:\"\",bullets:6,extraData:{oldbullets:6}}",
                "slot 1: oldguns:medium_bullet x5", "selected 0"), inv());
    }

    @Test
    void reloadCutShortStopsAtRestAndTheNextOnePlaysWhole() {
        // The model is built and ticked by hand, so single animation ticks can be checked without
        // the command loop.
        ClientHandler client = new ClientHandler();
        client.registerModels();
        AbstractGunModel kar = client.getModel(ItemRegistries.KAR98K.get());
        run("give kar98k", "give big_bullet 3", "select 0");
        kar.tryToReload(host.player());
        for (int i = 0; i < 70; i++) {
            kar.tick();
        }
        // Seventy ticks in, one round has gone in.
        assertEquals(1, NBTUtils.getBullets(host.player().m_21205_()));

        // The rounds leave the inventory before the second push
        OldGuns.channel.sendToServer(new ConsumeItemMessage(new int[]{1, 2}));
        for (int i = 0; i < 40; i++) {
            kar.tick();
        }
        // With no rounds left, the animation ends early and keeps the count at 1.
        assertNull(kar.getAnimator().getAnimation());
        assertEquals(1, NBTUtils.getBullets(host.player().m_21205_()));
        // The arm is back at the zero position.
        assertArrayEquals(new float[3], kar.getPart("rightarm").getTransform().pos);

        run("give big_bullet 9");
        kar.tryToReload(host.player());
        kar.tick();
        // One tick of a new reload moves the arm to its first frame, not to where the cut reload
        // stopped.
        assertArrayEquals(new float[]{0.027f, 0, 0}, kar.getPart("rightarm").getTransform().pos, 1e-4f);
        while (kar.getAnimator().getAnimation() != null) {
            kar.tick();
        }
        // Four rounds fill the gun to 5, leaving 9 − 4 = 5.
        assertEquals(List.of("slot 0: oldguns:kar98k x1 {mag:\"\",bullets:5}", "slot 1: oldguns:big_bullet x5", "selected 0"),
                inv());
    }
}
