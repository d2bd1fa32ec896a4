/*
 * Draws one entry of a lootbox floating above its block and cycles through the entries by world
 * time, so each one shows for one second in list order. A lootbox with no entries draws nothing.
 */
package org.jalmeza.customlootbox.client;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.world.item.ItemDisplayContext;

import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;

/** Dibuja sobre la lootbox sus ítems, uno cada segundo. */
public class LootboxBlockRenderer implements BlockEntityRenderer<LootboxBlockEntity> {

    private final ItemRenderer itemRenderer;

    public LootboxBlockRenderer(BlockEntityRendererProvider.Context context) {
        this.itemRenderer = context.getItemRenderer();
    }

    @Override
    public void render(LootboxBlockEntity be, float partialTick, PoseStack pose, MultiBufferSource buffers,
                       int light, int overlay) {
        List<LootboxBlockEntity.LootEntry> entries = be.getEntries();
        // Returning early also keeps the modulo from dividing by zero when the list is empty.
        if (entries.isEmpty()) return;

        // 20 ticks = 1 segundo por ítem
        int index = (int) ((be.getLevel().getGameTime() / 20) % entries.size());
        pose.pushPose();
        // Centres the item over the block and raises it a quarter block above the block's top. The
        // push and pop around this keep the offset from leaking into later rendering.
        pose.translate(0.5, 1.25, 0.5);
        // With two entries, game times 0 to 19 give index 0, times 20 to 39 give index 1, and time
        // 40 goes back to 0.
        itemRenderer.renderStatic(entries.get(index).stack, ItemDisplayContext.GROUND, light, overlay,
                pose, buffers, be.getLevel(), 0);
        pose.popPose();
    }
}
