/*
 * Plain stand-in of the host game's item registry, holding the butterfly jars only.
 */
package net.minecraft.core.item;

public class Items {
    public static final Item JAR_BUTTERFLY_BLUE = new Item("jar.butterfly.blue");
    public static final Item JAR_BUTTERFLY_ORANGE = new Item("jar.butterfly.orange");
    public static final Item JAR_BUTTERFLY_PINK = new Item("jar.butterfly.pink");
    public static final Item JAR_BUTTERFLY_SILVER = new Item("jar.butterfly.silver");
}
