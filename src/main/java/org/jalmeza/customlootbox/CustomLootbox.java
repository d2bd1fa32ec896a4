/*
 * Entry point the mod loader builds with the mod event bus. It attaches the deferred registers for
 * blocks, items, block entity types and creative tabs, and hooks payload registration on the mod
 * bus. It hooks command registration on the game-wide NeoForge bus, and adds client setup and
 * renderer registration only on the physical client.
 */
package org.jalmeza.customlootbox;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.common.NeoForge;

import org.jalmeza.customlootbox.block.ModBlocks;
import org.jalmeza.customlootbox.blockentity.ModBlockEntities;
import org.jalmeza.customlootbox.client.ModClientSetup;
import org.jalmeza.customlootbox.command.LootboxCommand;
import org.jalmeza.customlootbox.item.ModCreativeTab;
import org.jalmeza.customlootbox.item.ModItems;
import org.jalmeza.customlootbox.network.ModNetwork;

@Mod(CustomLootbox.MODID)
public class CustomLootbox {
    public static final String MODID = "customlootbox";

    public CustomLootbox(IEventBus modEventBus, ModContainer modContainer) {
        // Registros
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        ModCreativeTab.CREATIVE_MODE_TABS.register(modEventBus);

        // Payloads de red
        modEventBus.addListener(ModNetwork::onRegisterPayloads);

        // Comandos
        NeoForge.EVENT_BUS.addListener(LootboxCommand::onRegisterCommands);

        // Cliente
        if (FMLEnvironment.dist == Dist.CLIENT) {
            modEventBus.addListener(ModClientSetup::onClientSetup);
            modEventBus.addListener(ModClientSetup::onRegisterRenderers);
        }
    }
}
