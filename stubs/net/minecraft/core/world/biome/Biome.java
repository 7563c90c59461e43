/*
 * Plain stand-in of the host game's biome.
 */
package net.minecraft.core.world.biome;

public class Biome {
    public final String name;

    public Biome(String name) {
        this.name = name;
    }
}
