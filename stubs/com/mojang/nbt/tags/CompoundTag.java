/*
 * Plain stand-in of the host game's compound NBT tag: named values kept in a map.
 */
package com.mojang.nbt.tags;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag {
    private final Map<String, Object> values = new HashMap<>();

    public void putByte(String key, byte value) {
        values.put(key, value);
    }

    /**
     * Answers 0 when no byte is stored under the key.
     */
    public byte getByte(String key) {
        return values.get(key) instanceof Byte value ? value : 0;
    }
}
