// Stand-in for Minecraft's NBT Tag.
package net.minecraft.nbt;

import java.io.Serializable;

public interface Tag extends Serializable {
    int TAG_COMPOUND = 10;

    Tag copy();

    /** Deep copy of a value held by a compound or a list. */
    static Object copyValue(Object value) {
        return value instanceof Tag tag ? tag.copy() : value instanceof int[] array ? array.clone() : value;
    }
}
