/*
 * A client-to-server request to delete the lootbox entry at a given list index. The codec writes
 * the block position and then the index as an int, and the handler applies the request on the main
 * thread.
 */
package org.jalmeza.customlootbox.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jalmeza.customlootbox.CustomLootbox;
import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;

public record RemoveItemPacket(BlockPos pos, int index) implements CustomPacketPayload {

    public static final Type<RemoveItemPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CustomLootbox.MODID, "remove_item"));

    public static final StreamCodec<FriendlyByteBuf, RemoveItemPacket> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> { buf.writeBlockPos(p.pos()); buf.writeInt(p.index()); },
            buf -> new RemoveItemPacket(buf.readBlockPos(), buf.readInt())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(RemoveItemPacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            var level = ctx.player().level();
            // Uses the same gate as the other edit packets: the sender must be in creative mode
            // and a LootboxBlockEntity must be at the position. The index is passed unchanged to
            // removeItem.
            if (ctx.player().isCreative() && level.getBlockEntity(pkt.pos()) instanceof LootboxBlockEntity be) {
                be.removeItem(pkt.index());
            }
        });
    }
}
