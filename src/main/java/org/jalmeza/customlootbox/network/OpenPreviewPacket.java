/*
 * A snapshot of a lootbox, made of its name, its item stacks and their weights. The server builds
 * it with from, and the client hands it to ModClientSetup to show a preview. items and weights are
 * parallel lists, so index i of both lists describes one entry. The codec uses
 * RegistryFriendlyByteBuf because ItemStack.STREAM_CODEC needs registry access to encode stacks.
 */
package org.jalmeza.customlootbox.network;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jalmeza.customlootbox.CustomLootbox;
import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;
import org.jalmeza.customlootbox.client.ModClientSetup;

public record OpenPreviewPacket(
        String name,
        List<ItemStack> items,
        List<Float> weights
) implements CustomPacketPayload {

    public static final Type<OpenPreviewPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CustomLootbox.MODID, "open_preview"));

    /**
     * Wire layout: the name, an int entry count, then for each entry a stack followed by its float
     * weight. For two entries this is name, 2, stack0, weight0, stack1, weight1.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenPreviewPacket> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> {
                buf.writeUtf(p.name());
                buf.writeInt(p.items().size());
                for (int i = 0; i < p.items().size(); i++) {
                    ItemStack.STREAM_CODEC.encode(buf, p.items().get(i));
                    buf.writeFloat(p.weights().get(i));
                }
            },
            buf -> {
                // The decoder accepts names of at most 64 characters.
                String name = buf.readUtf(64);
                // The count read here sets how many stack and weight pairs the loop reads back.
                int size = buf.readInt();
                List<ItemStack> items = new ArrayList<>();
                List<Float> weights = new ArrayList<>();
                for (int i = 0; i < size; i++) {
                    items.add(ItemStack.STREAM_CODEC.decode(buf));
                    weights.add(buf.readFloat());
                }
                return new OpenPreviewPacket(name, items, weights);
            }
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(OpenPreviewPacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> ModClientSetup.openPreviewScreen(pkt.name(), pkt.items(), pkt.weights()));
    }

    /**
     * Each stack is copied, so the packet holds no ItemStack instances that belong to the block
     * entity. The name and weights are read at the moment of the call.
     */
    public static OpenPreviewPacket from(LootboxBlockEntity be) {
        List<ItemStack> items = new ArrayList<>();
        List<Float> weights = new ArrayList<>();
        for (LootboxBlockEntity.LootEntry e : be.getEntries()) {
            items.add(e.stack.copy());
            weights.add(e.weight);
        }
        return new OpenPreviewPacket(be.getLootboxName(), items, weights);
    }
}
