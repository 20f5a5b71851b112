/*
 * Renders the player in third person and checks the arm rotations with and without a gun held, and
 * the number of arrow entities drawn on the player.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;

/**
 * Job 11: a player holding a gun takes its model's arm pose; arrows stuck in it are drawn.
 */
class ThirdPersonTest extends ModTestBase {

    private static String arm(List<String> out, String name) {
        // Takes the first part line with that name and throws if there is none.
        return out.stream().filter(l -> l.startsWith("model part " + name)).findFirst().orElseThrow();
    }

    @Test
    void aHeldGunRaisesBothArmsAndEmptyHandsHang() {
        List<String> bare = run("view third");
        // Empty hands leave both arms unrotated.
        assertTrue(arm(bare, "right_arm").contains("rot (0.00, 0.00, 0.00)"), bare.toString());
        assertTrue(arm(bare, "left_arm").contains("rot (0.00, 0.00, 0.00)"));
        List<String> held = run("give kar98k", "select 0", "view third");
        // A held Kar98k gives the right and left arms different rotations.
        assertTrue(arm(held, "right_arm").contains("rot (-1.47, -0.30, 0.00)"), held.toString());
        assertTrue(arm(held, "left_arm").contains("rot (-1.50, 0.60, 0.00)"));
    }

    @Test
    void theArrowLayerDrawsOneArrowForEachStuckInThePlayer() {
        assertEquals(0, run("view third").stream().filter(l -> l.startsWith("entity minecraft:arrow")).count());
        // After m_21317_(3), exactly three arrow lines are drawn.
        host.player().m_21317_(3);
        assertEquals(3, run("view third").stream().filter(l -> l.startsWith("entity minecraft:arrow")).count());
    }
}
