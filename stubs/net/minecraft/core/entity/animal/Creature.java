/*
 * Plain stand-in of the host game's marker for passive creatures.
 */
package net.minecraft.core.entity.animal;

public interface Creature {
}
