/*
 * Registers the lootbox block entity type, which ties the LootboxBlockEntity constructor to the
 * lootbox block.
 */
package org.jalmeza.customlootbox.blockentity;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jalmeza.customlootbox.CustomLootbox;
import org.jalmeza.customlootbox.block.ModBlocks;

public class ModBlockEntities {
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(Registries.BLOCK_ENTITY_TYPE, CustomLootbox.MODID);

    /**
     * The supplier runs only when the register fires, so ModBlocks.LOOTBOX_BLOCK.get() resolves
     * after blocks exist; build is given null as its data-fixer type.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<LootboxBlockEntity>> LOOTBOX =
            BLOCK_ENTITIES.register("lootbox_block_entity",
                    () -> BlockEntityType.Builder.of(
                            LootboxBlockEntity::new,
                            ModBlocks.LOOTBOX_BLOCK.get()
                    ).build(null));
}
