/*
 * Plain stand-in of the host game's math helper.
 */
package net.minecraft.core.util.helper;

public class MathHelper {
    public static int floor(double value) {
        return (int) Math.floor(value);
    }

    public static float sqrt(double value) {
        return (float) Math.sqrt(value);
    }
}
