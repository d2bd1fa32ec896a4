// Stand-in for Minecraft's BlockPosArgument: three whole numbers; the whole stand-in level is loaded.
package net.minecraft.commands.arguments.coordinates;

import java.util.Scanner;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;

public class BlockPosArgument implements ArgumentType<BlockPos> {
    public static BlockPosArgument blockPos() { return new BlockPosArgument(); }

    /**
     * No ~ or ^ coordinates here, unlike the game.
     */
    @Override
    public BlockPos parse(Scanner words) { return new BlockPos(words.nextInt(), words.nextInt(), words.nextInt()); }

    public static BlockPos getLoadedBlockPos(CommandContext<CommandSourceStack> context, String name) {
        return context.getArgument(name, BlockPos.class);
    }
}
