/*
 * Plain stand-in of the host game's global access point; it sets up its own accessor.
 */
package net.minecraft.core;

import net.minecraft.core.entity.SkinVariantList;

public class Global {
    public static final Global accessor = new Global();

    private final SkinVariantList skinVariantList = new SkinVariantList();

    public SkinVariantList getSkinVariantList() {
        return skinVariantList;
    }
}
