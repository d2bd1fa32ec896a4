/*
 * A server-to-client message holding only a block position, which tells the client to open the
 * lootbox editor for that block. The handler passes the position to
 * ModClientSetup.openEditorScreen.
 */
package org.jalmeza.customlootbox.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jalmeza.customlootbox.CustomLootbox;
import org.jalmeza.customlootbox.client.ModClientSetup;

public record OpenEditorPacket(BlockPos pos) implements CustomPacketPayload {

    public static final Type<OpenEditorPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CustomLootbox.MODID, "open_editor"));

    public static final StreamCodec<FriendlyByteBuf, OpenEditorPacket> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> buf.writeBlockPos(p.pos()),
            buf -> new OpenEditorPacket(buf.readBlockPos())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(OpenEditorPacket pkt, IPayloadContext ctx) {
        // Opening the screen is deferred with enqueueWork, so it runs on the client main thread
        // and not on the thread that decoded the payload.
        ctx.enqueueWork(() -> ModClientSetup.openEditorScreen(pkt.pos()));
    }
}
