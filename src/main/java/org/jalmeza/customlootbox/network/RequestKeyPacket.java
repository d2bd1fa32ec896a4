/*
 * Lets a client ask the server for a key item bound to the lootbox at a block position. For a
 * creative-mode player, the server builds the key with LootboxKeyItem.createKey from the box's
 * current name and id. It then gives the key to the player or drops it in the world. The codec
 * carries only the position.
 */
package org.jalmeza.customlootbox.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jalmeza.customlootbox.CustomLootbox;
import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;
import org.jalmeza.customlootbox.item.LootboxKeyItem;

public record RequestKeyPacket(BlockPos pos) implements CustomPacketPayload {

    public static final Type<RequestKeyPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CustomLootbox.MODID, "request_key"));

    public static final StreamCodec<FriendlyByteBuf, RequestKeyPacket> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> buf.writeBlockPos(p.pos()),
            buf -> new RequestKeyPacket(buf.readBlockPos())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    public static void handle(RequestKeyPacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            var player = ctx.player();
            var level = player.level();
            // Without a LootboxBlockEntity at the position, or without creative mode, no key is
            // made.
            if (player.isCreative() && level.getBlockEntity(pkt.pos()) instanceof LootboxBlockEntity be) {
                // The name and id are read when the request is handled. Each request creates a
                // fresh key stack.
                ItemStack key = LootboxKeyItem.createKey(be.getLootboxName(), be.getLootboxId());
                // Drop the key at the player's feet when the inventory is full
                if (!player.addItem(key)) {
                    // The dropped entity uses the same key stack and is placed at the player's
                    // exact coordinates.
                    level.addFreshEntity(new ItemEntity(level, player.getX(), player.getY(), player.getZ(), key));
                }
            }
        });
    }
}
