/*
 * Plain stand-in of the host game's entity: position, velocity, bounding box and synched data.
 */
package net.minecraft.core.entity;

import com.mojang.nbt.tags.CompoundTag;

import java.util.Random;

import net.minecraft.core.util.phys.AABB;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.NotNull;

public abstract class Entity {
    public final World world;
    public final Random random = new Random();
    public final SynchedEntityData entityData = new SynchedEntityData();
    public double x, y, z;
    public double xd, yd, zd;
    public float yRot;
    public AABB bb;
    private float width = 0.6f;
    private float height = 1.8f;

    public Entity(World world) {
        this.world = world;
        setPos(0.0, 0.0, 0.0);
        defineSynchedData();
    }

    protected void defineSynchedData() {
    }

    protected void setSize(float width, float height) {
        this.width = width;
        this.height = height;
        setPos(x, y, z);
    }

    /**
     * Moves the entity and keeps its box centred on x and z, standing on y.
     */
    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
        bb = new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    /**
     * Speeds this entity away from the other one horizontally.
     */
    public void push(Entity entity) {
        double dx = x - entity.x;
        double dz = z - entity.z;
        double distance = Math.max(Math.hypot(dx, dz), 0.01);
        xd += dx / distance * 0.05;
        zd += dz / distance * 0.05;
    }

    public boolean isPickable() {
        return true;
    }

    public boolean isPushable() {
        return true;
    }

    public boolean isSelectable() {
        return true;
    }

    public boolean canRide() {
        return true;
    }

    public void addAdditionalSaveData(@NotNull CompoundTag tag) {
    }

    public void readAdditionalSaveData(@NotNull CompoundTag tag) {
    }
}
