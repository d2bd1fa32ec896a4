/*
 * Registers /lootbox key and, when it runs, builds a key bound to the lootbox block entity at the
 * given position and hands it to the named player. Only sources with permission level 2 can use
 * the command. giveKey returns 0 with a failure message when no lootbox is at the position, and 1
 * otherwise.
 */
package org.jalmeza.customlootbox.command;

import com.mojang.brigadier.Command;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.commands.arguments.coordinates.BlockPosArgument;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;
import org.jalmeza.customlootbox.item.LootboxKeyItem;

/** /lootbox key <pos> <player>: da a ese jugador la llave de la lootbox en pos (nivel de permiso 2). */
public class LootboxCommand {

    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // getLoadedBlockPos rejects a position that is not loaded, so such a command fails before
        // giveKey runs.
        event.getDispatcher().register(Commands.literal("lootbox")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("key")
                        .then(Commands.argument("pos", BlockPosArgument.blockPos())
                                .then(Commands.argument("player", EntityArgument.player())
                                        .executes(ctx -> giveKey(ctx.getSource(),
                                                BlockPosArgument.getLoadedBlockPos(ctx, "pos"),
                                                EntityArgument.getPlayer(ctx, "player")))))));
    }

    private static int giveKey(CommandSourceStack source, BlockPos pos, ServerPlayer player) {
        // The check is on the block entity's type. Air or any other block at the position reports
        // failure and returns 0, which counts as no success.
        if (!(source.getLevel().getBlockEntity(pos) instanceof LootboxBlockEntity be)) {
            source.sendFailure(Component.literal("§cNo hay ninguna lootbox en esa posición."));
            return 0;
        }
        // The key stores both the name and the id. Only the id is compared when the key is used on
        // a lootbox; the name is for display.
        ItemStack key = LootboxKeyItem.createKey(be.getLootboxName(), be.getLootboxId());
        String playerName = player.getName().getString();
        // Con el inventario lleno, la llave cae a los pies del jugador
        if (!player.addItem(key)) {
            // The key is a single item, so a false result means none of it went in. The whole
            // stack is spawned at the player's position instead.
            player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), key));
            // The true flag also lets the feedback reach other operators and the server log.
            source.sendSuccess(() -> Component.literal(
                    "§eInventario lleno: la llave de §6" + be.getLootboxName() + " §ecayó a los pies de " + playerName), true);
        } else {
            source.sendSuccess(() -> Component.literal(
                    "§aLlave de §6" + be.getLootboxName() + " §aentregada a " + playerName), true);
        }
        // This value is 1, which the command test checks as the result of execute.
        return Command.SINGLE_SUCCESS;
    }
}
