/*
 * Plain stand-in of the host game's flying mob: health, age, sounds, textures and the tick that
 * runs the AI and then moves by the velocity.
 */
package net.minecraft.core.entity;

import net.minecraft.core.Global;
import net.minecraft.core.util.collection.NamespaceID;
import net.minecraft.core.util.helper.DamageType;
import net.minecraft.core.world.World;

import org.jetbrains.annotations.NotNull;

public class MobFlying extends Entity {
    public int health = 10;
    public int entityAge = 0;
    protected String basePath;
    protected String variantJsonPath;

    public MobFlying(World world) {
        super(world);
    }

    /**
     * Textures of the id "namespace:name" lie under /assets/namespace/textures/entity/name/.
     */
    public void setTextureIdentifier(String namespace, String name) {
        NamespaceID id = new NamespaceID(namespace, name);
        basePath = "/assets/" + id.namespace + "/textures/entity/" + id.value + "/";
        variantJsonPath = basePath + "variants.json";
    }

    public int getSkinVariant() {
        return 0;
    }

    public String getTextureReference() {
        return Global.accessor.getSkinVariantList().getSkinReference(variantJsonPath, "0", getSkinVariant());
    }

    public @NotNull String getEntityTexture() {
        return basePath + getTextureReference() + ".png";
    }

    public boolean hurt(Entity attacker, int damage, DamageType type) {
        health -= damage;
        return true;
    }

    public void spawnInit() {
    }

    /**
     * This stand-in never despawns a mob.
     */
    public void tryToDespawn() {
    }

    protected void updateAI() {
        entityAge++;
        tryToDespawn();
    }

    /**
     * Runs the AI, then moves by the velocity unless that would enter a block.
     */
    public void tick() {
        updateAI();
        if (world.getCubes(this, bb.copy().move(xd, yd, zd)).isEmpty()) {
            setPos(x + xd, y + yd, z + zd);
        } else {
            xd = yd = zd = 0.0;
        }
        xd *= 0.91;
        yd *= 0.91;
        zd *= 0.91;
    }

    protected boolean makeStepSound() {
        return true;
    }

    public String getLivingSound() {
        return null;
    }

    protected String getHurtSound() {
        return null;
    }

    protected String getDeathSound() {
        return null;
    }
}
