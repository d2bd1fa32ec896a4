// Stand-in for Minecraft's CompoundTag: named values; a missing key reads as "", 0 or an empty tag.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class CompoundTag implements Tag {
    private final Map<String, Object> tags = new HashMap<>();

    public void putString(String key, String value) { tags.put(key, value); }
    public void putFloat(String key, float value) { tags.put(key, value); }
    public void putInt(String key, int value) { tags.put(key, value); }
    public void putByte(String key, byte value) { tags.put(key, value); }
    public void putBoolean(String key, boolean value) { putByte(key, (byte) (value ? 1 : 0)); }
    public void putIntArray(String key, int[] value) { tags.put(key, value); }
    public void put(String key, Tag value) { tags.put(key, value); }

    public boolean contains(String key) { return tags.containsKey(key); }
    public String getString(String key) { return tags.get(key) instanceof String s ? s : ""; }
    /**
     * Number getters here read only their own type; the game converts any stored number.
     */
    public float getFloat(String key) { return tags.get(key) instanceof Float f ? f : 0f; }
    public int getInt(String key) { return tags.get(key) instanceof Integer i ? i : 0; }
    public CompoundTag getCompound(String key) { return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag(); }
    /**
     * The type is ignored; the game gives an empty list when elements differ.
     */
    public ListTag getList(String key, int type) { return tags.get(key) instanceof ListTag l ? l : new ListTag(); }

    @Override
    public CompoundTag copy() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, Tag.copyValue(value)));
        return copy;
    }

    @Override
    public boolean equals(Object o) { return o instanceof CompoundTag other && tags.equals(other.tags); }

    @Override
    public int hashCode() { return tags.hashCode(); }
}
