/*
 * Plain stand-in of the host game's list of skin variants. It loads no variant lists, so every
 * lookup answers the default reference.
 */
package net.minecraft.core.entity;

public class SkinVariantList {
    public String getSkinReference(String variantJsonPath, String defaultReference, int variant) {
        return defaultReference;
    }
}
