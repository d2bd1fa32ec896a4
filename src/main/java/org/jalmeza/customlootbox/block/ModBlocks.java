package org.jalmeza.customlootbox.block;

import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ModBlocks {
    /**
     * Uses the literal namespace rather than MODID; both must stay identical or the block lands
     * under a different namespace.
     */
    public static final DeferredRegister.Blocks BLOCKS =
            DeferredRegister.createBlocks("customlootbox");

    public static final DeferredBlock<LootboxBlock> LOOTBOX_BLOCK =
            BLOCKS.register("lootbox_block", LootboxBlock::new);
}
