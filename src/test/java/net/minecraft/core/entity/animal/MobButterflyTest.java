/*
 * Tests of MobButterfly in the stand-in world: colour registry, spawn colour, colour byte,
 * save/load, texture, flee, steering, new waypoints, damage filter and passive behaviour.
 */
package net.minecraft.core.entity.animal;

import static org.junit.jupiter.api.Assertions.*;

import com.mojang.nbt.tags.CompoundTag;

import net.minecraft.core.block.Block;
import net.minecraft.core.entity.animal.MobButterfly.ButterflyEntry;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;

import org.junit.jupiter.api.Test;

/**
 * Each test makes butterflies and players in a fresh World whose only biome is MEADOW. It then
 * drives one step directly (spawnInit, updateAI, hurt or save and load) and checks the public
 * fields and getters that step should change. The colour registry (colorEntries and the COLOR_
 * entries) is static and shared by every test, so the tests that change it restore it in a finally
 * block. Setting courseChangeCooldown to 100 keeps updateAI from drawing a random waypoint, which
 * lets the flee and steering tests expect exact numbers.
 */
class MobButterflyTest {
    /**
     * MEADOW is the world's biome at every position, so a colour limited to FOREST counts as not
     * allowed wherever these butterflies spawn.
     */
    private static final Biome MEADOW = new Biome("meadow");
    private static final Biome FOREST = new Biome("forest");
    private static final Block<Object> STONE = new Block<>("stone");

    /**
     * JUnit 5 makes a new test instance per test method by default, so blocks and players added in
     * one test are gone in the next.
     */
    private final World world = new World(MEADOW);

    /**
     * The butterfly only holds the world reference and is not added to any list in it.
     */
    private MobButterfly butterflyAt(double x, double y, double z) {
        MobButterfly butterfly = new MobButterfly(world);
        butterfly.setPos(x, y, z);
        return butterfly;
    }

    /**
     * Unlike butterflyAt, this adds the player to world.players, the list getClosestPlayerToEntity
     * scans, so butterflies can find it.
     */
    private Player playerAt(double x, double y, double z) {
        Player player = new Player(world);
        player.setPos(x, y, z);
        world.players.add(player);
        return player;
    }

    private static void assertWaypoint(MobButterfly butterfly, double x, double y, double z) {
        assertEquals(x, butterfly.waypointX, 1e-6);
        assertEquals(y, butterfly.waypointY, 1e-6);
        assertEquals(z, butterfly.waypointZ, 1e-6);
    }

    @Test
    void colourRegistryAndBiomeRules() {
        // Ids 0 to 3 must map to these names and jars in this order; jarItem is a supplier whose
        // get() must return the very same Items constant.
        String[] names = {"blue", "orange", "pink", "silver"};
        Object[] jars = {Items.JAR_BUTTERFLY_BLUE, Items.JAR_BUTTERFLY_ORANGE, Items.JAR_BUTTERFLY_PINK, Items.JAR_BUTTERFLY_SILVER};
        for (int id = 0; id < 4; id++) {
            assertEquals(names[id], MobButterfly.colorEntries.get(id).name);
            assertSame(jars[id], MobButterfly.colorEntries.get(id).jarItem.get());
        }
        // addEntry with a used id replaces that entry in the shared map; the finally puts silver
        // back so later tests see the four original colours.
        try {
            ButterflyEntry replacement = MobButterfly.addEntry(3, "green", 2.0, () -> null);
            assertSame(replacement, MobButterfly.colorEntries.get(3));
        } finally {
            MobButterfly.colorEntries.put(3, MobButterfly.COLOR_SILVER);
        }

        // A new entry with no biomes given allows every biome; adding FOREST narrows it to FOREST
        // alone, and addAllowedBiome returns the entry for chaining.
        ButterflyEntry entry = new ButterflyEntry(9, "test", 1.0, () -> null);
        assertTrue(entry.isBiomeAllowed(MEADOW));
        assertSame(entry, entry.addAllowedBiome(FOREST));
        assertFalse(entry.isBiomeAllowed(MEADOW));
        assertTrue(entry.isBiomeAllowed(FOREST));
        // Removing the only allowed biome is expected to allow nothing, not fall back to allowing
        // everything.
        entry.removeAllowedBiome(FOREST);
        assertFalse(entry.isBiomeAllowed(FOREST));
        entry.allowAllBiomes();
        assertTrue(entry.isBiomeAllowed(MEADOW));
        // On an entry that allows all, removing FOREST, a biome never added, excludes just FOREST
        // and still allows MEADOW.
        entry.removeAllowedBiome(FOREST);
        assertTrue(entry.isBiomeAllowed(MEADOW));
        assertFalse(entry.isBiomeAllowed(FOREST));
        assertTrue(entry.allowAllBiomes().isBiomeAllowed(FOREST));
        // Biomes passed to the constructor limit the entry from the start.
        assertFalse(new ButterflyEntry(9, "test", 1.0, () -> null, FOREST).isBiomeAllowed(MEADOW));
    }

    @Test
    void spawnPicksOnlyAnAllowedColourElseBlue() {
        try {
            // With blue, orange and silver limited to FOREST, pink (id 2) is the only colour
            // allowed in the meadow, so all 20 spawns must pick it whatever the random draw.
            MobButterfly.COLOR_BLUE.addAllowedBiome(FOREST);
            MobButterfly.COLOR_ORANGE.addAllowedBiome(FOREST);
            MobButterfly.COLOR_SILVER.addAllowedBiome(FOREST);
            for (int i = 0; i < 20; i++) {
                MobButterfly butterfly = butterflyAt(0.0, 5.0, 0.0);
                butterfly.spawnInit();
                assertEquals(2, butterfly.getColor());
            }
            // With every colour limited to FOREST none fits, and spawnInit is expected to fall
            // back to blue (id 0), overwriting the preset 3.
            MobButterfly.COLOR_PINK.addAllowedBiome(FOREST);
            MobButterfly butterfly = butterflyAt(0.0, 5.0, 0.0);
            butterfly.setColor(3);
            butterfly.spawnInit();
            assertEquals(0, butterfly.getColor());
        } finally {
            // Without this reset the FOREST limits would stay on the shared entries for later
            // tests.
            MobButterfly.colorEntries.values().forEach(ButterflyEntry::allowAllBiomes);
        }
    }

    @Test
    void colourByteReadsBackUnsigned() {
        MobButterfly butterfly = butterflyAt(0.0, 5.0, 0.0);
        // 200 does not fit a signed byte and wraps to -56; reading back 200 shows the value is
        // read unsigned (-56 & 0xFF = 200).
        butterfly.setColor(200);
        assertEquals(200, butterfly.getColor());
    }

    @Test
    void colourSurvivesSaveAndLoad() {
        MobButterfly butterfly = butterflyAt(0.0, 5.0, 0.0);
        // 200 again, so the round trip through CompoundTag's putByte and getByte also needs the
        // unsigned read.
        butterfly.setColor(200);
        CompoundTag tag = new CompoundTag();
        butterfly.addAdditionalSaveData(tag);
        MobButterfly loaded = new MobButterfly(world);
        loaded.readAdditionalSaveData(tag);
        assertEquals(200, loaded.getColor());
    }

    @Test
    void textureFollowsColourAndExists() {
        MobButterfly butterfly = butterflyAt(0.0, 5.0, 0.0);
        butterfly.setColor(1);
        String texture = butterfly.getEntityTexture();
        assertTrue(texture.endsWith("orange/0_0.png"), texture);
        // getResource checks that the image is on the test classpath, not just that the path
        // string looks right.
        assertNotNull(MobButterfly.class.getResource(texture), texture);
    }

    @Test
    void fleesOnlyFromANearPlayer() {
        MobButterfly butterfly = butterflyAt(0.0, 5.0, 0.0);
        butterfly.courseChangeCooldown = 100;
        Player player = playerAt(1.0, 5.0, 0.0);
        butterfly.updateAI();
        // Player 1 block east at the same height: the expected waypoint is 5 blocks west, directly
        // away, and 4 blocks up (0 - 5 = -5, 5 + 4 = 9).
        assertWaypoint(butterfly, -5.0, 9.0, 0.0);

        // At 3 blocks the player no longer triggers a flee, so the waypoint set just before must
        // stay.
        player.setPos(3.0, 5.0, 0.0);
        butterfly.waypointX = 10.0;
        butterfly.waypointY = 5.0;
        butterfly.updateAI();
        assertWaypoint(butterfly, 10.0, 5.0, 0.0);
    }

    @Test
    void steersTowardWaypointAndDropsFarOnes() {
        MobButterfly butterfly = butterflyAt(0.0, 5.0, 0.0);
        butterfly.courseChangeCooldown = 100;
        butterfly.waypointX = 10.0;
        butterfly.waypointY = 5.0;
        butterfly.updateAI();
        // Waypoint due east: expected velocity 0.01 along x only, yaw 90 degrees, and a cooldown
        // that only counts down by one.
        assertEquals(0.01, butterfly.xd, 1e-9);
        assertEquals(0.0, butterfly.zd, 1e-9);
        assertEquals(90.0f, butterfly.yRot, 1e-3);
        assertEquals(99, butterfly.courseChangeCooldown);

        // At 40 blocks the waypoint is expected to reset to the butterfly's own position, with the
        // cooldown not decremented again and xd left at 0.01 from the last call.
        butterfly.waypointX = 40.0;
        butterfly.updateAI();
        assertWaypoint(butterfly, 0.0, 5.0, 0.0);
        assertEquals(99, butterfly.courseChangeCooldown);
        assertEquals(0.01, butterfly.xd, 1e-9);
    }

    @Test
    void picksNewWaypointWhenReachedOrBlocked() {
        int moved = 0;
        // A fresh butterfly's waypoint equals its position once waypointY is 5, so each seeded
        // updateAI must draw a new waypoint within 16 blocks horizontally and 5 vertically and a
        // cooldown of 19 to 58.
        for (int seed = 0; seed < 10; seed++) {
            MobButterfly butterfly = butterflyAt(0.0, 5.0, 0.0);
            butterfly.random.setSeed(seed);
            butterfly.waypointY = 5.0;
            butterfly.updateAI();
            assertTrue(Math.abs(butterfly.waypointX) <= 16.0 && Math.abs(butterfly.waypointY - 5.0) <= 5.0 && Math.abs(butterfly.waypointZ) <= 16.0);
            assertTrue(butterfly.courseChangeCooldown >= 19 && butterfly.courseChangeCooldown <= 58, "cooldown " + butterfly.courseChangeCooldown);
            // A draw can land on x 0, so the test only requires that at least one seed moved x.
            moved += butterfly.waypointX != 0.0 ? 1 : 0;
        }
        assertTrue(moved > 0);

        MobButterfly clear = butterflyAt(0.5, 5.0, 0.5);
        clear.waypointX = 10.5;
        clear.waypointY = 5.0;
        clear.waypointZ = 0.5;
        clear.updateAI();
        assertWaypoint(clear, 10.5, 5.0, 0.5);

        // The stone at (5, 5, 0) lies on the straight line from (0.5, 5, 0.5) to (10.5, 5, 0.5),
        // which was kept when clear, so now it must be replaced.
        world.setBlock(5, 5, 0, STONE);
        MobButterfly blocked = butterflyAt(0.5, 5.0, 0.5);
        blocked.waypointX = 10.5;
        blocked.waypointY = 5.0;
        blocked.waypointZ = 0.5;
        blocked.updateAI();
        assertNotEquals(10.5, blocked.waypointX);

        // Expected: y 5, two above the stone at y 3, is valid; y 6, three above, is not.
        world.setBlock(3, 3, 3, STONE);
        assertTrue(blocked.isUpwardWaypointValid(3, 5, 3));
        assertFalse(blocked.isUpwardWaypointValid(3, 6, 3));
    }

    @Test
    void ignoresDamageTypesOutsideTheFilter() {
        MobButterfly butterfly = butterflyAt(0.0, 5.0, 0.0);
        int health = butterfly.health;
        // FALL is filtered out: hurt answers false and health stays the same.
        assertFalse(butterfly.hurt(null, 2, DamageType.FALL));
        assertEquals(health, butterfly.health);
        for (DamageType type : new DamageType[] {null, DamageType.GENERIC, DamageType.BLAST, DamageType.FIRE, DamageType.DROWN}) {
            assertTrue(butterfly.hurt(null, 1, type), String.valueOf(type));
        }
        // null and the other four types each took 1, so health drops by 5 in all.
        assertEquals(health - 5, butterfly.health);
    }

    @Test
    void isPassive() {
        MobButterfly butterfly = butterflyAt(0.0, 5.0, 0.0);
        assertFalse(butterfly.isPickable() || butterfly.isPushable() || butterfly.isSelectable() || butterfly.canRide());
        // Through Entity.push a player 0.5 blocks away would add 0.05 to xd (0.5 / 0.5 * 0.05);
        // zero velocity shows the butterfly ignores pushes.
        butterfly.push(playerAt(0.5, 5.0, 0.0));
        assertEquals(0.0, butterfly.xd);
        assertEquals(0.0, butterfly.zd);
        // Sounds are expected as empty strings, not null.
        assertEquals("", butterfly.getLivingSound());
        assertEquals("", butterfly.getHurtSound());
        assertEquals("", butterfly.getDeathSound());
        assertFalse(butterfly.makeStepSound());
    }
}
