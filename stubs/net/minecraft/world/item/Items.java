// Stand-in for Minecraft's Items: the rocket the mod launches and a few plain items.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;

public class Items {
    public static final Item FIREWORK_ROCKET = register("firework_rocket");
    public static final Item DIAMOND = register("diamond");
    public static final Item EMERALD = register("emerald");

    private static Item register(String path) {
        return Item.register(ResourceLocation.withDefaultNamespace(path), new Item(new Item.Properties()));
    }
}
