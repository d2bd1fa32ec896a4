// Stand-in for Minecraft's Item: an item type with its registry id; its readable name comes from the id.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

/**
 * Keeps the rarity set on its properties but never reads it, unlike Minecraft, where rarity
 * colours the item's name.
 */
public class Item {
    private static final Map<String, Item> BY_ID = new HashMap<>();
    private final Properties properties;
    ResourceLocation id;

    public Item(Properties properties) { this.properties = properties; }

    public static <T extends Item> T register(ResourceLocation id, T item) {
        item.id = id;
        BY_ID.put(id.toString(), item);
        return item;
    }

    static Item byId(String id) { return BY_ID.get(id); }

    public int getMaxStackSize() { return properties.maxStackSize; }

    /** "firework_rocket" reads as "Firework rocket". */
    public Component getDescription() {
        String name = id.getPath().replace('_', ' ');
        return Component.literal(Character.toUpperCase(name.charAt(0)) + name.substring(1));
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {}

    public interface TooltipContext {}

    public static class Properties {
        private int maxStackSize = 64;
        private Rarity rarity = Rarity.COMMON;

        public Properties stacksTo(int maxStackSize) {
            this.maxStackSize = maxStackSize;
            return this;
        }

        public Properties rarity(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
