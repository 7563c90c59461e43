/*
 * Plain stand-in of the host game's damage types.
 */
package net.minecraft.core.util.helper;

public enum DamageType {
    GENERIC, BLAST, FIRE, DROWN, FALL
}
