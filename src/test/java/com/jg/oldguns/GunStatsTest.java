/*
 * Checks that the Kar98k's stat getters return the server config values and still do after two
 * entries are changed, so they read the config on each call. It restores both entries afterwards
 * so later tests see the same config. It also checks which ammo item and count each gun takes, the
 * auto flag, and the shotgun's bullets per shot.
 */
package com.jg.oldguns;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.jg.oldguns.config.Config;
import com.jg.oldguns.items.JgGunItem;
import com.jg.oldguns.registries.ItemRegistries;

import org.junit.jupiter.api.Test;

class GunStatsTest extends ModTestBase {

    @Test
    void gettersFollowTheServerConfigEvenAfterAChange() {
        JgGunItem kar = (JgGunItem) ItemRegistries.KAR98K.get();
        Config.Server c = Config.SERVER;
        // Power is compared after an int cast because the config entry is an integer.
        assertEquals(c.kar98kPower.get(), (int) kar.getPower());
        assertEquals(c.kar98kInnacuracy.get().floatValue(), kar.getInaccuracy());
        assertEquals(c.kar98kDmg.get().floatValue(), kar.getDamage());
        assertEquals(c.kar98kRange.get(), kar.getRange());
        assertEquals(c.kar98kRangeDmgRed.get().floatValue(), kar.getRangeDamageReduction());
        assertEquals(c.kar98kShootTime.get(), kar.getShootCooldown());
        assertEquals(c.kar98kRecoilWeight.get().floatValue(), kar.getRecoilWeight());
        assertEquals(c.kar98kRecoilTime.get().floatValue(), kar.getRecoilTime());
        assertEquals(c.kar98kVertRecoil.get().floatValue(), kar.getVerticalRecoilMultiplier());
        assertEquals(c.kar98kHorRecoil.get().floatValue(), kar.getHorizontalRecoilMultiplier());

        double before = c.kar98kDmg.get();
        try {
            c.kar98kDmg.set(31.5);
            c.kar98kShootTime.set(7);
            // Both getters show the new values at once, with no reload of the item.
            assertEquals(31.5f, kar.getDamage());
            assertEquals(7, kar.getShootCooldown());
        } finally {
            c.kar98kDmg.set(before);
            c.kar98kShootTime.set(c.kar98kShootTime.getDefault());
        }
    }

    @Test
    void ammoAndFireModeOfMagazineAndLooseRoundGuns() {
        JgGunItem mp40 = (JgGunItem) ItemRegistries.MP40.get();
        // A magazine gun takes one magazine.
        assertEquals(ItemRegistries.MP40MAG.get(), mp40.getAmmo().getItem());
        assertEquals(1, mp40.getAmmo().getCount());
        assertTrue(mp40.isAuto());
        JgGunItem winchester = (JgGunItem) ItemRegistries.WINCHESTERMODEL1894.get();
        // A loose-round gun takes its rounds: 8 big bullets for the Winchester.
        assertEquals(ItemRegistries.BigBullet.get(), winchester.getAmmo().getItem());
        assertEquals(8, winchester.getAmmo().getCount());
        assertFalse(winchester.isAuto());
        assertEquals(8, ((JgGunItem) ItemRegistries.ITHACAMODEL37.get()).getBulletsPerShoot());
    }
}
