// Stand-in for Minecraft 1.21.1's CompoundTag: named ints, longs, strings and nested tags; missing keys read as 0, "" or empty.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> values = new HashMap<>();

    public void put(String key, Tag tag) {
        values.put(key, tag);
    }

    public void putLong(String key, long value) {
        values.put(key, value);
    }

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    public long getLong(String key) {
        return values.get(key) instanceof Long value ? value : 0L;
    }

    public int getInt(String key) {
        return values.get(key) instanceof Integer value ? value : 0;
    }

    public String getString(String key) {
        return values.get(key) instanceof String value ? value : "";
    }

    public CompoundTag getCompound(String key) {
        return values.get(key) instanceof CompoundTag value ? value : new CompoundTag();
    }

    public boolean contains(String key) {
        return values.containsKey(key);
    }

    /**
     * Only nested compounds can match, since ints, longs and strings are kept as plain values; the
     * real check matches those by their own type ids.
     */
    public boolean contains(String key, int type) {
        return values.get(key) instanceof Tag tag && tag.getId() == type;
    }

    public void remove(String key) {
        values.remove(key);
    }

    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        values.forEach((key, value) -> copy.values.put(key, value instanceof CompoundTag tag ? tag.copy() : value));
        return copy;
    }

    @Override
    public byte getId() {
        return TAG_COMPOUND;
    }

    @Override
    public String toString() {
        return values.toString();
    }
}
