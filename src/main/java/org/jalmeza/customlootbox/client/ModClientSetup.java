/*
 * Client-side hooks that register the lootbox block entity renderer and open the editor or preview
 * screens. Each screen change is queued on the client thread through Minecraft.execute.
 */
package org.jalmeza.customlootbox.client;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;
import org.jalmeza.customlootbox.blockentity.ModBlockEntities;
import org.jalmeza.customlootbox.screen.LootboxEditorScreen;
import org.jalmeza.customlootbox.screen.LootboxPreviewScreen;

public class ModClientSetup {

    public static void onClientSetup(FMLClientSetupEvent event) {}

    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(ModBlockEntities.LOOTBOX.get(),
                LootboxBlockRenderer::new);
    }

    public static void openEditorScreen(BlockPos pos) {
        Minecraft mc = Minecraft.getInstance();
        // The lookup runs inside the task, so the block entity is read on the client thread; if no
        // world is loaded or pos holds no lootbox, no screen opens.
        mc.execute(() -> {
            if (mc.level == null) return;
            BlockEntity be = mc.level.getBlockEntity(pos);
            if (be instanceof LootboxBlockEntity lbe) {
                mc.setScreen(new LootboxEditorScreen(pos, lbe));
            }
        });
    }

    public static void openPreviewScreen(String name, List<ItemStack> items, List<Float> weights) {
        Minecraft mc = Minecraft.getInstance();
        // The preview screen is built from the given name, items and weights inside the queued
        // task, not on the calling thread.
        mc.execute(() -> mc.setScreen(new LootboxPreviewScreen(name, items, weights)));
    }
}
