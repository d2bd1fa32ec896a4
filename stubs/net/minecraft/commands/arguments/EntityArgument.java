// Stand-in for Minecraft's EntityArgument: a player's name, found among the source level's players.
package net.minecraft.commands.arguments;

import java.util.Scanner;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
    public static EntityArgument player() { return new EntityArgument(); }

    @Override
    public String parse(Scanner words) { return words.next(); }

    public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
        String playerName = context.getArgument(name, String.class);
        for (ServerPlayer player : context.getSource().getLevel().players()) {
            if (player.getName().getString().equals(playerName)) return player;
        }
        throw new CommandSyntaxException("No player was found");
    }
}
