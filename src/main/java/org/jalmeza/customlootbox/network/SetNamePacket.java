/*
 * Sends a new display name for a lootbox from client to server, where it is applied for
 * creative-mode players. The codec writes the position and then the string, and reading limits the
 * name to 64 characters. The handler runs on the main thread through enqueueWork.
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

public record SetNamePacket(BlockPos pos, String name) implements CustomPacketPayload {

    public static final Type<SetNamePacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CustomLootbox.MODID, "set_name"));

    public static final StreamCodec<FriendlyByteBuf, SetNamePacket> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> { buf.writeBlockPos(p.pos()); buf.writeUtf(p.name()); },
            buf -> new SetNamePacket(buf.readBlockPos(), buf.readUtf(64))
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(SetNamePacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            var level = ctx.player().level();
            // Requires creative mode and a LootboxBlockEntity at the position. Otherwise the name
            // is left unchanged.
            if (ctx.player().isCreative() && level.getBlockEntity(pkt.pos()) instanceof LootboxBlockEntity be) {
                // Names that are empty or whitespace only become "Lootbox". For example, "   " is
                // stored as "Lootbox", while " Gems " is kept as sent, spaces included.
                be.setLootboxName(pkt.name().isBlank() ? "Lootbox" : pkt.name());
            }
        });
    }
}
