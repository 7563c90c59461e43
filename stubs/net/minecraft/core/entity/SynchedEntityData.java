/*
 * Plain stand-in of the host game's synched entity data: values kept by slot id.
 */
package net.minecraft.core.entity;

import java.util.HashMap;
import java.util.Map;

public class SynchedEntityData {
    private final Map<Integer, Object> values = new HashMap<>();

    public <T> void define(int id, T value, Class<T> type) {
        values.put(id, type.cast(value));
    }

    public byte getByte(int id) {
        return (Byte) values.get(id);
    }

    public void set(int id, Object value) {
        values.put(id, value);
    }
}
