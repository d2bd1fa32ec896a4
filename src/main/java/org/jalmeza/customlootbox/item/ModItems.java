/*
 * Item register for the mod, holding the lootbox key and a plain block item that places the
 * lootbox block.
 */
package org.jalmeza.customlootbox.item;

import net.minecraft.world.item.BlockItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jalmeza.customlootbox.CustomLootbox;
import org.jalmeza.customlootbox.block.ModBlocks;

public class ModItems {
    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems(CustomLootbox.MODID);

    public static final DeferredItem<LootboxKeyItem> LOOTBOX_KEY =
            ITEMS.register("lootbox_key", LootboxKeyItem::new);

    /**
     * Uses the same id as the block, so the block item and the block share the name lootbox_block.
     */
    public static final DeferredItem<BlockItem> LOOTBOX_BLOCK_ITEM =
            ITEMS.registerSimpleBlockItem("lootbox_block", ModBlocks.LOOTBOX_BLOCK);
}
