/*
 * Carries a block position and an inventory slot from client to server so that a creative-mode
 * player can put a single copy of the item in that slot into a lootbox. The codec writes the
 * position and then the slot as an int. The handler reads the world only inside enqueueWork, so
 * the lookup and the change happen on the main thread and not on the network thread.
 */
package org.jalmeza.customlootbox.network;

import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.handling.IPayloadContext;

import org.jalmeza.customlootbox.CustomLootbox;
import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;

public record AddItemPacket(BlockPos pos, int inventorySlot) implements CustomPacketPayload {

    public static final Type<AddItemPacket> TYPE = new Type<>(
            ResourceLocation.fromNamespaceAndPath(CustomLootbox.MODID, "add_item"));

    public static final StreamCodec<FriendlyByteBuf, AddItemPacket> STREAM_CODEC = StreamCodec.of(
            (buf, p) -> { buf.writeBlockPos(p.pos()); buf.writeInt(p.inventorySlot()); },
            buf -> new AddItemPacket(buf.readBlockPos(), buf.readInt())
    );

    @Override
    public Type<? extends CustomPacketPayload> type() { return TYPE; }

    /**
     * The checks run in this order: creative mode, a non-negative slot, then a LootboxBlockEntity
     * at the position. If any of them fails, the packet is dropped and no reply is sent.
     */
    public static void handle(AddItemPacket pkt, IPayloadContext ctx) {
        ctx.enqueueWork(() -> {
            var player = ctx.player();
            var level = player.level();
            if (player.isCreative() && pkt.inventorySlot() >= 0
                    && level.getBlockEntity(pkt.pos()) instanceof LootboxBlockEntity be) {
                ItemStack held = player.getInventory().getItem(pkt.inventorySlot());
                if (!held.isEmpty()) {
                    // copyWithCount(1) adds a one-item copy, so holding a stack of 16 adds one
                    // entry of count 1 and leaves the player's stack at 16.
                    be.addItem(held.copyWithCount(1));
                }
            }
        });
    }
}
