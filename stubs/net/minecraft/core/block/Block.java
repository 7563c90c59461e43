/*
 * Plain stand-in of the host game's block type; T is the block's logic, unused here.
 */
package net.minecraft.core.block;

public class Block<T> {
    public final String key;

    public Block(String key) {
        this.key = key;
    }
}
