/*
 * Plain stand-in of the host game's world: one biome for every position, blocks kept by
 * position, and the players in it.
 */
package net.minecraft.core.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.block.Block;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.biome.Biome;

import org.jetbrains.annotations.Nullable;

public class World {
    public Biome biome;
    public final List<Player> players = new ArrayList<>();
    private final Map<List<Integer>, Block<?>> blocks = new HashMap<>();

    public World(Biome biome) {
        this.biome = biome;
    }

    public Biome getBlockBiome(int x, int y, int z) {
        return biome;
    }

    public void setBlock(int x, int y, int z, @Nullable Block<?> block) {
        blocks.put(List.of(x, y, z), block);
    }

    /**
     * Returns null for air.
     */
    public @Nullable Block<?> getBlock(int x, int y, int z) {
        return blocks.get(List.of(x, y, z));
    }

    /**
     * Nearest player within maxDistance of the entity, else null.
     */
    public @Nullable Player getClosestPlayerToEntity(Entity entity, double maxDistance) {
        Player closest = null;
        double closestDistance = maxDistance;
        for (Player player : players) {
            double distance = Math.sqrt(Math.pow(player.x - entity.x, 2) + Math.pow(player.y - entity.y, 2) + Math.pow(player.z - entity.z, 2));
            if (distance <= closestDistance) {
                closest = player;
                closestDistance = distance;
            }
        }
        return closest;
    }

    /**
     * Unit boxes of the blocks that the box overlaps with positive volume.
     */
    public List<AABB> getCubes(Entity entity, AABB box) {
        List<AABB> cubes = new ArrayList<>();
        for (int x = MathHelper.floor(box.minX); x < box.maxX; x++) {
            for (int y = MathHelper.floor(box.minY); y < box.maxY; y++) {
                for (int z = MathHelper.floor(box.minZ); z < box.maxZ; z++) {
                    if (getBlock(x, y, z) != null) {
                        cubes.add(new AABB(x, y, z, x + 1, y + 1, z + 1));
                    }
                }
            }
        }
        return cubes;
    }
}
