/*
 * Registers every custom payload of the mod under the mod id, and gives the server two helpers
 * that send the screen-opening payloads. OpenEditorPacket and OpenPreviewPacket go from server to
 * client. The add, remove, name, weight and key requests go from client to server. Each
 * registration ties a payload's TYPE, its STREAM_CODEC and a lambda that forwards to that
 * payload's static handle method. Editing therefore runs in a loop: the server opens the editor,
 * the client sends edit requests, and the server applies them to the block entity.
 */
package org.jalmeza.customlootbox.network;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.jalmeza.customlootbox.CustomLootbox;
import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;

public class ModNetwork {

    /**
     * Must run on RegisterPayloadHandlersEvent. The registrar comes from event.registrar with the
     * mod id, and every call below goes through it.
     */
    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar reg = event.registrar(CustomLootbox.MODID);

        // Server → Client (open GUI)
        reg.playToClient(OpenEditorPacket.TYPE, OpenEditorPacket.STREAM_CODEC,
                (payload, context) -> OpenEditorPacket.handle(payload, context));

        // Client → Server (add item to lootbox)
        reg.playToServer(AddItemPacket.TYPE, AddItemPacket.STREAM_CODEC,
                (payload, context) -> AddItemPacket.handle(payload, context));

        // Client → Server (remove item from lootbox)
        reg.playToServer(RemoveItemPacket.TYPE, RemoveItemPacket.STREAM_CODEC,
                (payload, context) -> RemoveItemPacket.handle(payload, context));

        // Client → Server (set name)
        reg.playToServer(SetNamePacket.TYPE, SetNamePacket.STREAM_CODEC,
                (payload, context) -> SetNamePacket.handle(payload, context));

        // Client → Server (set weight and count for one entry)
        reg.playToServer(SetWeightPacket.TYPE, SetWeightPacket.STREAM_CODEC,
                (payload, context) -> SetWeightPacket.handle(payload, context));

        // Client → Server (request a physical key)
        reg.playToServer(RequestKeyPacket.TYPE, RequestKeyPacket.STREAM_CODEC,
                (payload, context) -> RequestKeyPacket.handle(payload, context));

        // Server → Client (open preview screen)
        reg.playToClient(OpenPreviewPacket.TYPE, OpenPreviewPacket.STREAM_CODEC,
                (payload, context) -> OpenPreviewPacket.handle(payload, context));
    }

    /**
     * Sends only when given a ServerPlayer. With a client-side Player the call does nothing, so it
     * takes effect only when server logic invokes it.
     */
    public static void openEditorScreen(Player player, BlockPos pos) {
        if (player instanceof ServerPlayer sp) {
            PacketDistributor.sendToPlayer(sp, new OpenEditorPacket(pos));
        }
    }

    /**
     * Builds the packet from the block entity's entries as they are at the moment of the call. If
     * no LootboxBlockEntity is at pos, nothing is sent and the player gets no feedback.
     */
    public static void openPreviewScreen(Player player, BlockPos pos) {
        if (player instanceof ServerPlayer sp) {
            if (sp.level().getBlockEntity(pos) instanceof LootboxBlockEntity be) {
                PacketDistributor.sendToPlayer(sp, OpenPreviewPacket.from(be));
            }
        }
    }
}
