/*
 * Plain stand-in of the host game's item.
 */
package net.minecraft.core.item;

public class Item {
    public final String key;

    public Item(String key) {
        this.key = key;
    }
}
