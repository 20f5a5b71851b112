/*
 * Drives the game by text commands and checks the lines it prints for the held gun in first
 * person: the model parts drawn, aim and look animations that move parts and bring them back, a
 * kickback swing that hurts only an entity in front, and a HUD that appears only with a gun.
 * Positions are read from the last bracketed triple of a drawn line and compared by straight-line
 * distance. The tolerances sit above the sway that breathing adds.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jg.oldguns.utils.NBTUtils;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Jobs 7, 8 and 9: the held gun's first-person frame, its look and melee animations, its HUD.
 */
class FirstPersonTest extends ModTestBase {

    private static String line(List<String> frame, String start) {
        // Fails with the whole frame in the message, so a missing part shows what was drawn
        // instead.
        return frame.stream().filter(l -> l.startsWith(start)).findFirst().orElseThrow(() -> new AssertionError(start + " not in " + frame));
    }

    /**
     * Where the line says it was drawn; breathing keeps every pose swaying by a hundredth.
     */
    private static double[] pos(List<String> frame, String start) {
        String l = line(frame, start);
        // Takes the text between the last '(' and the final character, which must be ')'. For
        // example, "... (0.10, -0.20, 0.30)" gives 0.10, -0.20 and 0.30.
        String[] xyz = l.substring(l.lastIndexOf('(') + 1, l.length() - 1).split(", ");
        return new double[]{Double.parseDouble(xyz[0]), Double.parseDouble(xyz[1]), Double.parseDouble(xyz[2])};
    }

    private static double distance(double[] a, double[] b) {
        // Euclidean distance, so (0, 0, 0) and (0.3, 0.4, 0) are 0.5 apart.
        return Math.sqrt(Math.pow(a[0] - b[0], 2) + Math.pow(a[1] - b[1], 2) + Math.pow(a[2] - b[2], 2));
    }

    @Test
    void gunModelDrawsArmsGunAndHammerAndMovesToTheAimPose() {
        // Two ticks give the stack its id and its own display model handler, which keeps the gun's
        // own quads in first person
        run("give kar98k", "select 0", "tick 2");
        // The same gun line is looked up in each frame, so only its position is compared.
        String gun = "item oldguns:kar98k first_person_right_hand quads [oldguns:kar98k]";
        List<String> rest = run("render");
        line(rest, "model part right_arm");
        line(rest, "model part left_arm");
        line(rest, "item oldguns:kar98k first_person_right_hand quads [oldguns:special/kar98k_hammer]");

        List<String> aimed = run("mouse right down", "tick 20", "render");
        // Twenty ticks of holding aim must carry the gun more than 0.2 from rest.
        assertTrue(distance(pos(rest, gun), pos(aimed, gun)) > 0.2);
        List<String> back = run("mouse right up", "tick 20", "render");
        // After letting go, it must be back within 0.03, which is just above the breathing sway.
        assertTrue(distance(pos(rest, gun), pos(back, gun)) < 0.03);
    }

    @Test
    void lookAnimationMovesThePartsAndReturnsThem() {
        run("give kar98k", "select 0");
        String arm = "model part right_arm";
        double[] rest = pos(run("render"), arm);
        // One press and release starts the look animation. The arm must be away after 10 ticks and
        // home again after 80 more.
        run("key look down", "key look up");
        assertTrue(distance(rest, pos(run("tick 10", "render"), arm)) > 0.1);
        assertTrue(distance(rest, pos(run("tick 80", "render"), arm)) < 0.03);
    }

    @Test
    void kickbackHitsOnlyTheEntityInFront() {
        run("give kar98k", "select 0");
        // With nothing in front, the swing still sounds but no hurt line is printed.
        List<String> alone = run("key kickback down", "key kickback up", "tick 40");
        assertTrue(alone.contains("sound oldguns:swing"));
        assertFalse(alone.stream().anyMatch(l -> l.startsWith("hurt")));

        run("spawn zombie 2");
        List<String> out = run("key kickback down", "key kickback up", "tick 40");
        // The zombie spawned two away must be hurt by exactly 7.00. The printed lines become the
        // failure message.
        assertTrue(out.stream().anyMatch(l -> l.startsWith("hurt minecraft:zombie") && l.contains("by 7.00")), out.toString());
    }

    @Test
    void hudShowsRoundsOverMagazineSizeAndTheCooldownBarOnlyWithAGun() {
        List<String> bare = run("render");
        // Empty hands draw neither HUD text nor an item.
        assertFalse(bare.stream().anyMatch(l -> l.startsWith("hud text") || l.startsWith("item")));
        run("give mp40", "select 0");
        // The magazine and round count are written straight onto the stack from m_21205_(),
        // without a reload.
        NBTUtils.setMagPath(host.player().m_21205_(), "oldguns:mp40_mag");
        NBTUtils.setBullets(host.player().m_21205_(), 12);
        List<String> hud = run("render");
        // 12 rounds over the mp40 magazine's 32.
        line(hud, "hud text \"12/32\"");
        // Exactly two fill rectangles once a gun is held.
        assertEquals(2, hud.stream().filter(l -> l.startsWith("hud fill")).count());
    }
}
