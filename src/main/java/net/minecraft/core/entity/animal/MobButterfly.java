/*
 * Gives a flying creature a colour drawn from a registry of weighted, biome-restricted entries.
 * The colour is chosen at spawn, kept as a byte in synched data slot 16, saved to NBT and used to
 * build the texture path. Each tick the AI flees from a player within two blocks. Otherwise it
 * steers toward a waypoint, and after a cooldown it picks a new random waypoint once the current
 * one is reached or blocked. The butterfly cannot be pushed, ridden, picked or selected, and makes
 * no sounds.
 */
package net.minecraft.core.entity.animal;

import com.mojang.nbt.tags.CompoundTag;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.function.Supplier;

import net.minecraft.core.Global;
import net.minecraft.core.WeightedRandomBag;
import net.minecraft.core.entity.Entity;
import net.minecraft.core.entity.MobFlying;
import net.minecraft.core.entity.SkinVariantList;
import net.minecraft.core.entity.player.Player;
import net.minecraft.core.item.Item;
import net.minecraft.core.item.Items;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.World;
import net.minecraft.core.world.biome.Biome;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MobButterfly extends MobFlying implements Creature {
    /**
     * Registry of colour entries keyed by id; filled by addEntry during static initialisation and
     * read by spawnInit and getTextureReference.
     */
    public static final Map<Integer, ButterflyEntry> colorEntries = new HashMap<>();

    /**
     * Registers an entry under its id, replacing any entry already at that id, and returns it so
     * the constants below can hold it. Ids must fit in 0..255 because the colour is stored as one
     * byte.
     */
    public static ButterflyEntry addEntry(int id, String name, double weight, Supplier<Item> jarItem, Biome... allowedBiomes) {
        assert id >= 0 && id <= 255 : "ID is outside valid range!";
        ButterflyEntry entry = new ButterflyEntry(id, name, weight, jarItem, allowedBiomes);
        colorEntries.put(id, entry);
        return entry;
    }

    /**
     * Passing no biomes leaves each of these entries allowed everywhere, all with equal weight
     * 1.0. Jar items are reached through suppliers and looked up only when get is called.
     */
    public static final ButterflyEntry COLOR_BLUE = addEntry(0, "blue", 1.0, () -> Items.JAR_BUTTERFLY_BLUE);
    public static final ButterflyEntry COLOR_ORANGE = addEntry(1, "orange", 1.0, () -> Items.JAR_BUTTERFLY_ORANGE);
    public static final ButterflyEntry COLOR_PINK = addEntry(2, "pink", 1.0, () -> Items.JAR_BUTTERFLY_PINK);
    public static final ButterflyEntry COLOR_SILVER = addEntry(3, "silver", 1.0, () -> Items.JAR_BUTTERFLY_SILVER);

    /**
     * Synched data slot holding the colour id as a byte.
     */
    public static final int DATA_COLOR_ID = 16;

    /**
     * Ticks left before the AI may pick a new waypoint; counted down in updateAI.
     */
    public int courseChangeCooldown = 0;
    /**
     * Target point the AI steers toward; starts at the origin and is reset to the current position
     * when more than 32 blocks away.
     */
    public double waypointX = 0.0;
    public double waypointY = 0.0;
    public double waypointZ = 0.0;

    public MobButterfly(World world) {
        super(world);
        setTextureIdentifier("minecraft", "butterfly");
        setSize(0.5f, 0.5f);
    }

    @Override
    protected void defineSynchedData() {
        super.defineSynchedData();
        // Defaults to 0 (blue) until spawnInit or readAdditionalSaveData sets it.
        entityData.define(DATA_COLOR_ID, (byte) 0, Byte.class);
    }

    @Override
    protected boolean makeStepSound() {
        return false;
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    public boolean isSelectable() {
        return false;
    }

    @Override
    public String getLivingSound() {
        return "";
    }

    @Override
    protected String getHurtSound() {
        return "";
    }

    @Override
    protected String getDeathSound() {
        return "";
    }

    @Override
    public boolean canRide() {
        return false;
    }

    @Override
    public void push(Entity entity) {
    }

    @Override
    public boolean hurt(Entity attacker, int damage, DamageType type) {
        // Only these damage types reach the normal hurt logic; any other type is ignored and
        // reports no damage taken.
        if (type == null || type == DamageType.GENERIC || type == DamageType.BLAST || type == DamageType.FIRE || type == DamageType.DROWN) {
            return super.hurt(attacker, damage, type);
        } else {
            return false;
        }
    }

    @Override
    public void spawnInit() {
        super.spawnInit();
        // Biome of the block containing the entity's position decides which colours can be picked.
        Biome currentBiome = world.getBlockBiome(MathHelper.floor(x), MathHelper.floor(y), MathHelper.floor(z));
        WeightedRandomBag<ButterflyEntry> colorBag = new WeightedRandomBag<>();
        for (ButterflyEntry entry : colorEntries.values()) {
            if (entry.isBiomeAllowed(currentBiome)) {
                colorBag.addEntry(entry, entry.weight);
            }
        }
        // Weighted draw: with the four equal-weight entries, each colour has a 1 in 4 chance. A
        // null draw, as when no entry allows this biome, falls back to blue.
        ButterflyEntry entry = colorBag.getRandom();
        if (entry == null) {
            entry = COLOR_BLUE;
        }
        setColor(entry.id);
    }
    
    /**
     * Steps a copy of the bounding box along the unit direction to the waypoint, one block per
     * step, failing on the first step that overlaps a collision box. The loop runs ceil(distance)
     * times, so a distance of 3.5 checks 4 positions, the last 0.5 past the waypoint.
     */
    private boolean isCourseTraversable(double waypointX, double waypointY, double waypointZ, double distanceFromEntity) {
        double dx = (waypointX - x) / distanceFromEntity;
        double dy = (waypointY - y) / distanceFromEntity;
        double dz = (waypointZ - z) / distanceFromEntity;
        // Copied so the entity's own box does not move.
        AABB entityBB = bb.copy();

        for (int i = 0; i < distanceFromEntity; i++) {
            entityBB.move(dx, dy, dz);
            if (!world.getCubes(this, entityBB).isEmpty()) {
                return false;
            }
        }

        return true;
    }

    @Override
    protected void updateAI() {
        // Age and despawning are handled here because this override does not call super.updateAI.
        entityAge++;
        tryToDespawn();
        // A player within 2 blocks moves the waypoint 5 blocks directly away horizontally and 4
        // up; a player 1 block east gives a waypoint at x - 5, y + 4, z.
        Player closestPlayer = world.getClosestPlayerToEntity(this, 2.0D);
        if (closestPlayer != null) {
            double distanceX = closestPlayer.x - x;
            double distanceZ = closestPlayer.z - z;
            double distance = Math.hypot(distanceX, distanceZ);
            waypointX = x + (distanceX / distance) * -5.0;
            waypointY = y + 4.0;
            waypointZ = z + (distanceZ / distance) * -5.0;
        }

        double distanceX = waypointX - x;
        double distanceY = waypointY - y;
        double distanceZ = waypointZ - z;
        double distanceFromEntity = MathHelper.sqrt(distanceX * distanceX + distanceY * distanceY + distanceZ * distanceZ);
        // Waypoints over 32 blocks away are dropped by resetting to the current position, and the
        // rest of this tick's AI, including the cooldown countdown, is skipped.
        if (distanceFromEntity > 32.0) {
            waypointX = x;
            waypointY = y;
            waypointZ = z;
            return;
        }
        // Within 1 block the butterfly stops accelerating; otherwise velocity grows by 0.01 per
        // tick along the unit direction, and yaw in degrees follows the velocity.
        if (distanceFromEntity > 1.0) {
            xd += (distanceX / distanceFromEntity) * 0.01;
            yd += (distanceY / distanceFromEntity) * 0.01;
            zd += (distanceZ / distanceFromEntity) * 0.01;
            yRot = (float) (Math.atan2(xd, zd) * 180.0 / (float) Math.PI);
        }

        // Post-decrement means the check sees the old value, so a new course is considered once
        // the cooldown has reached zero, and 20 to 59 ticks are then added.
        if (courseChangeCooldown-- <= 0) {
            courseChangeCooldown += random.nextInt(40) + 20;
            // A new waypoint is chosen only when the current one is within 1 block or the path to
            // it is blocked.
            if (!(distanceFromEntity > 1.0) || !isCourseTraversable(waypointX, waypointY, waypointZ, distanceFromEntity)) {
                // Random offsets of up to 16 blocks horizontally and 5 vertically in each
                // direction.
                double nextX = x + (random.nextFloat() * 2.0f - 1.0f) * 16.0f;
                double nextY = y + (random.nextFloat() * 2.0f - 1.0f) * 5.0f;
                double nextZ = z + (random.nextFloat() * 2.0f - 1.0f) * 16.0f;
                // Upward targets need a block at or just below them, otherwise the butterfly holds
                // position; level or downward targets are taken as they are.
                if (nextY > y) {
                    if (isUpwardWaypointValid(MathHelper.floor(nextX), MathHelper.floor(nextY), MathHelper.floor(nextZ))) {
                        waypointX = nextX;
                        waypointY = nextY;
                        waypointZ = nextZ;
                    } else {
                        waypointX = x;
                        waypointY = y;
                        waypointZ = z;
                    }
                } else {
                    waypointX = nextX;
                    waypointY = nextY;
                    waypointZ = nextZ;
                }
            }
        }
    }

    /**
     * True when getBlock returns a non-null block at y, y - 1 or y - 2 in this column.
     */
    public boolean isUpwardWaypointValid(int x, int y, int z) {
        byte range = 3;
        for (int checkY = y; checkY > y - range; checkY--) {
            if (world.getBlock(x, checkY, z) != null) {
                return true;
            }
        }
        return false;
    }

    public int getColor() {
        // The stored byte is signed, so the mask maps it back to 0..255: id 200 is stored as -56
        // and read back as 200.
        return entityData.getByte(DATA_COLOR_ID) & 0xFF;
    }

    public void setColor(int color) {
        assert color >= 0 && color <= 255 : "Color is outside valid range!";
        entityData.set(DATA_COLOR_ID, (byte) color);
    }

    @Override
    public void addAdditionalSaveData(@NotNull CompoundTag tag) {
        super.addAdditionalSaveData(tag);
        // Saved under "Color" as one byte and read back with the same mask in
        // readAdditionalSaveData.
        tag.putByte("Color", (byte) getColor());
    }

    @Override
    public void readAdditionalSaveData(@NotNull CompoundTag tag) {
        super.readAdditionalSaveData(tag);
        setColor(tag.getByte("Color") & 0xFF);
    }

    @Override
    public @NotNull String getEntityTexture() {
        return basePath + getTextureReference() + "_0.png";
    }

    @Override
    public String getTextureReference() {
        SkinVariantList variantList = Global.accessor.getSkinVariantList();
        // Texture folder is the colour entry's name, followed by the skin variant reference from
        // the global skin list.
        return colorEntries.get(getColor()).name + "/" + variantList.getSkinReference(variantJsonPath, "0", getSkinVariant());
    }

    /**
     * Colour definition: id, name used in texture paths, spawn weight, jar item and an optional
     * biome restriction.
     */
    public static class ButterflyEntry {
        public final int id;
        public final String name;
        /**
         * Null means every biome not in removedBiomes is allowed; a non-null set limits the entry
         * to its members.
         */
        @Nullable
        private Set<Biome> allowedBiomes;
        /**
         * Biomes removed while the entry allows all others; read only while allowedBiomes is null.
         */
        private final Set<Biome> removedBiomes = new HashSet<>();
        public final Supplier<Item> jarItem;
        public final double weight;


        public ButterflyEntry(int id, String name, double weight, Supplier<Item> jarItem, Biome... allowedBiomes) {
            this.id = id;
            this.name = name;
            this.weight = weight;
            this.jarItem = jarItem;
            // An empty biome list leaves the set null, so the entry is allowed everywhere.
            if (allowedBiomes.length > 0) {
                this.allowedBiomes = new HashSet<>();
                this.allowedBiomes.addAll(Arrays.asList(allowedBiomes));
            }
        }

        /**
         * Returns this so calls can be chained onto addEntry results. Adding to a null set turns
         * an allow-all entry into a one-biome restriction.
         */
        public ButterflyEntry addAllowedBiome(Biome biome) {
            if (this.allowedBiomes == null) {
                this.allowedBiomes = new HashSet<>();
            }
            this.allowedBiomes.add(biome);
            return this;
        }

        public ButterflyEntry removeAllowedBiome(Biome biome) {
            if (this.allowedBiomes == null) {
                this.removedBiomes.add(biome);
            } else {
                this.allowedBiomes.remove(biome);
            }
            return this;
        }

        /**
         * Returns to allow-all by nulling the set and clearing the removed biomes.
         */
        public ButterflyEntry allowAllBiomes() {
            this.allowedBiomes = null;
            this.removedBiomes.clear();
            return this;
        }

        public boolean isBiomeAllowed(Biome biome) {
            return this.allowedBiomes == null ? !this.removedBiomes.contains(biome) : this.allowedBiomes.contains(biome);
        }

    }
}
