/*
 * Holds the deferred block register for the mod id and the lootbox block, which is created when
 * that register fires during registration.
 */
package org.jalmeza.customlootbox.block;

import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jalmeza.customlootbox.CustomLootbox;

public class ModBlocks {
    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks(CustomLootbox.MODID);

    public static final DeferredBlock<LootboxBlock> LOOTBOX_BLOCK =
            BLOCKS.register("lootbox_block", LootboxBlock::new);
}
