/*
 * Edits the weight and the count of a single lootbox entry in one client-to-server message. The
 * codec writes the position, index, weight and count in that order, and the reader must use the
 * same order. For creative-mode players, the handler applies both values to the entry at the index
 * on the main thread.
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

public record SetWeightPacket(BlockPos pos, int index, float weight, int count) implements CustomPacketPayload {

    public static final Type<SetWeightPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CustomLootbox.MODID, "set_weight"));

    public static final StreamCodec<FriendlyByteBuf, SetWeightPacket> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> {
                buf.writeBlockPos(p.pos());
                buf.writeInt(p.index());
                buf.writeFloat(p.weight());
                buf.writeInt(p.count());
            },
            buf -> new SetWeightPacket(buf.readBlockPos(), buf.readInt(), buf.readFloat(), buf.readInt())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SetWeightPacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            var level = ctx.player().level();
            if (ctx.player().isCreative() && level.getBlockEntity(pkt.pos()) instanceof LootboxBlockEntity be) {
                // The weight is set before the count, and both use the same index. The values are
                // passed on as received, and this handler does no range checks of its own.
                be.setWeight(pkt.index(), pkt.weight());
                be.setCount(pkt.index(), pkt.count());
            }
        });
    }
}
