/*
 * Key item tied to one lootbox. createKey writes the lootbox name and id into the stack's custom
 * data and sets a formatted custom name. The tooltip reads that data back to show the lootbox name
 * and a shortened id.
 */
package org.jalmeza.customlootbox.item;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.CustomData;

public class LootboxKeyItem extends Item {

    public LootboxKeyItem() {
        // Keys stack to 64, but because each key carries data, only keys with equal data merge.
        super(new Properties().stacksTo(64).rarity(Rarity.UNCOMMON));
    }

    public static ItemStack createKey(String lootboxName, String lootboxId) {
        ItemStack key = new ItemStack(ModItems.LOOTBOX_KEY.get());
        key.set(DataComponents.CUSTOM_NAME,
                Component.literal("§6Llave: §e" + lootboxName));
        CompoundTag tag = new CompoundTag();
        tag.putString("lootbox_name", lootboxName);
        tag.putString("lootbox_id", lootboxId);
        key.set(DataComponents.CUSTOM_DATA, CustomData.of(tag));
        return key;
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context,
                                List<Component> tooltip, TooltipFlag flag) {
        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        if (data != null) {
            // copyTag works on a copy, so reading it here does not change the stack.
            CompoundTag tag = data.copyTag();
            String name = tag.getString("lootbox_name");
            String id = tag.getString("lootbox_id");
            if (!name.isEmpty()) {
                tooltip.add(Component.literal("§7Lootbox: §f" + name));
                // The id is cut to its first 8 characters, so a 36-character UUID string shows 8
                // characters and then "..."; a shorter id shows in full, still followed by "...".
                tooltip.add(Component.literal("§8ID: " + (id.length() > 8 ? id.substring(0, 8) : id) + "..."));
            }
        }
        // This line is added to every key, including keys that have no lootbox data.
        tooltip.add(Component.literal("§7Click derecho sobre la lootbox para abrirla."));
    }
}
