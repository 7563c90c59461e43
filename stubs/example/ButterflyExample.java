/*
 * Example that plays the host game's part: builds a world, spawns butterflies, ticks them, shows
 * one fleeing, saves and loads one, hurts one, and parses each argument as a NamespaceID.
 */
package example;

import com.mojang.nbt.tags.CompoundTag;

import java.util.Set;
import java.util.TreeSet;

import net.minecraft.core.block.Block;
import net.minecraft.core.entity.animal.MobButterfly;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.HardIllegalArgumentException;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;

public class ButterflyExample {
    public static void main(String[] args) {
        World world = new World(new Biome("meadow"));
        Block<Object> stone = new Block<>("stone");
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                world.setBlock(x, 0, z, stone);
            }
        }
        Player player = new Player(world);
        player.setPos(20.0, 1.0, 20.0);
        world.players.add(player);
        // Silver butterflies now spawn only in the forest, so none appear in this meadow.
        MobButterfly.COLOR_SILVER.addAllowedBiome(new Biome("forest"));

        MobButterfly[] butterflies = new MobButterfly[6];
        for (int i = 0; i < butterflies.length; i++) {
            MobButterfly butterfly = butterflies[i] = new MobButterfly(world);
            butterfly.setPos(i * 2.0, 2.0, 0.0);
            butterfly.spawnInit();
            for (int tick = 0; tick < 40; tick++) {
                butterfly.tick();
            }
            String texture = butterfly.getEntityTexture();
            System.out.printf("butterfly %d: colour %d (%s), texture %s (%s), at %.2f %.2f %.2f, waypoint %.2f %.2f %.2f%n",
                i, butterfly.getColor(), MobButterfly.colorEntries.get(butterfly.getColor()).name, texture,
                MobButterfly.class.getResource(texture) != null ? "found" : "missing",
                butterfly.x, butterfly.y, butterfly.z, butterfly.waypointX, butterfly.waypointY, butterfly.waypointZ);
        }

        MobButterfly first = butterflies[0];
        player.setPos(first.x + 1.0, first.y, first.z);
        first.tick();
        System.out.printf("player next to butterfly 0 at %.2f %.2f %.2f: it flees toward %.2f %.2f %.2f%n",
            player.x, player.y, player.z, first.waypointX, first.waypointY, first.waypointZ);

        CompoundTag tag = new CompoundTag();
        butterflies[1].addAdditionalSaveData(tag);
        MobButterfly loaded = new MobButterfly(world);
        loaded.readAdditionalSaveData(tag);
        System.out.println("butterfly 1 saved with colour " + butterflies[1].getColor() + ", loaded with colour " + loaded.getColor());

        System.out.println("fall damage taken: " + loaded.hurt(null, 2, DamageType.FALL) + ", health " + loaded.health);
        System.out.println("generic damage taken: " + loaded.hurt(null, 2, DamageType.GENERIC) + ", health " + loaded.health);

        Set<NamespaceID> ids = new TreeSet<>();
        for (String arg : args) {
            try {
                ids.add(new NamespaceID(arg));
            } catch (HardIllegalArgumentException e) {
                System.out.println("rejected: " + e.getMessage());
            }
        }
        System.out.println("ids: " + ids);
    }
}
