/*
 * Fires guns with the attack button and checks the sounds, the hurt zombie, the muzzle flash,
 * rounds used outside creative, held-down fire for automatic guns, eight bullets from the shotgun,
 * and damage that falls with distance and ends at the range.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jg.oldguns.entities.BulletEntity;
import com.jg.oldguns.registries.EntityRegistries;
import com.jg.oldguns.utils.NBTUtils;

import java.util.List;

import net.minecraft.world.entity.LivingEntity;
import org.junit.jupiter.api.Test;

/**
 * Job 3: attack fires the held gun, and its bullets hurt what they hit.
 */
class ShootTest extends ModTestBase {

    private static long count(List<String> out, String start) {
        // Counts by prefix, so "sound" counts every sound.
        return out.stream().filter(l -> l.startsWith(start)).count();
    }

    private LivingEntity zombie() {
        // Throws when no zombie is left.
        return (LivingEntity) host.serverLevel().getEntities().stream().filter(e -> e.toString().startsWith("minecraft:zombie")).findFirst().orElseThrow();
    }

    @Test
    void attackFiresTheKar98kAndItsBoltCycleFollowsTheCooldown() {
        // Creative mode lets the empty gun fire.
        run("creative on", "give kar98k", "select 0", "spawn zombie 10");
        List<String> shot = run("mouse left down", "tick", "mouse left up");
        assertTrue(shot.contains("sound oldguns:karkshoot"));
        assertTrue(zombie().m_21223_() < 20);
        assertTrue(run("render").stream().anyMatch(l -> l.startsWith("quad eyes oldguns:textures/effect/muzzle_flash.png")));
        List<String> after = run("tick 60");
        // The bolt goes back before it goes forward.
        assertTrue(after.indexOf("sound oldguns:karkback") < after.indexOf("sound oldguns:karkforward"));
        // Without this check, a missing back sound (index -1) would pass the line above.
        assertTrue(after.indexOf("sound oldguns:karkback") >= 0);
    }

    @Test
    void eachShotUsesARoundExceptInCreativeAndNoRoundsMeansNoShot() {
        run("give mp40", "select 0");
        // With no rounds, not even a sound plays.
        assertEquals(0, count(run("mouse left down", "tick", "mouse left up", "tick 5"), "sound"));
        NBTUtils.setBullets(host.player().m_21205_(), 2);
        assertEquals(1, count(run("mouse left down", "tick", "mouse left up", "tick 5"), "sound oldguns:mp40shoot"));
        // From 2 rounds, one shot leaves 1.
        assertEquals(1, NBTUtils.getBullets(host.player().m_21205_()));
        run("creative on", "mouse left down", "tick", "mouse left up", "tick 5");
        // A creative shot leaves the count at 1.
        assertEquals(1, NBTUtils.getBullets(host.player().m_21205_()));
    }

    @Test
    void automaticGunsFireWhileAttackIsHeldOthersOncePerPress() {
        run("creative on", "give mp40", "give kar98k", "select 0");
        // Mp40: 3 ticks of cooldown, so shots at ticks 1, 4, 7 and 10
        assertEquals(4, count(run("mouse left down", "tick 10", "mouse left up"), "sound oldguns:mp40shoot"));
        // Five ticks after switching, the mp40's cooldown is over.
        run("select 1", "tick 5");
        // Holding attack for 60 ticks fires the Kar98k only once.
        assertEquals(1, count(run("mouse left down", "tick 60", "mouse left up"), "sound oldguns:karkshoot"));
    }

    @Test
    void aShotgunShotLaunchesEightBullets() {
        run("creative on", "give ithacamodel37", "select 0", "mouse left down", "tick", "mouse left up");
        assertEquals(8, host.serverLevel().getEntities().stream().filter(e -> e instanceof BulletEntity).count());
    }

    @Test
    void damageFallsWithDistanceAndStopsAtTheRange() {
        BulletEntity bullet = new BulletEntity(EntityRegistries.BULLET.get(), host.serverLevel()).setStats(10, 50, 0.1f);
        assertEquals(10, bullet.damageAt(0), 1e-6);
        // The values fit a loss of 0.1 per block from 10: at 30 blocks, 10 − 3 = 7. At 200, past
        // 50, nothing is left.
        assertEquals(7, bullet.damageAt(30), 1e-6);
        assertEquals(0, bullet.damageAt(200), 1e-6);

        // Kar98k: range 120, so a zombie 150 blocks off is out of reach
        run("creative on", "give kar98k", "select 0", "spawn zombie 150");
        run("mouse left down", "tick 40", "mouse left up");
        // The zombie keeps full health, and no bullet is left in the level.
        assertEquals(20, zombie().m_21223_());
        assertFalse(host.serverLevel().getEntities().stream().anyMatch(e -> e instanceof BulletEntity));
    }
}
