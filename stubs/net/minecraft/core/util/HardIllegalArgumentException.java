/*
 * Plain stand-in of the host game's exception for malformed arguments.
 */
package net.minecraft.core.util;

public class HardIllegalArgumentException extends IllegalArgumentException {
    public HardIllegalArgumentException(String message) {
        super(message);
    }
}
