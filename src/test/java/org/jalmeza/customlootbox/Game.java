package org.jalmeza.customlootbox;

import com.mojang.brigadier.CommandDispatcher;
import example.Example;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.jalmeza.customlootbox.block.ModBlocks;
import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;

/** The mod loaded once, as the example loads it; each test gets a new world with a placed lootbox. */
class Game {
    /**
     * The field is static, so the mod loads once for the whole test run.
     */
    static final CommandDispatcher<CommandSourceStack> COMMANDS = Example.load();
    static final Minecraft MC = Minecraft.getInstance();

    final Level level = new Level();
    /**
     * The third argument makes Admin creative. Steve plays in survival.
     */
    final ServerPlayer admin = new ServerPlayer(level, "Admin", true);
    final ServerPlayer steve = new ServerPlayer(level, "Steve", false);
    final BlockPos pos = new BlockPos(0, 64, 0);
    final LootboxBlockEntity box;

    Game() {
        // The client is shared between tests, so each Game points it at the new world and closes
        // any screen left open.
        MC.level = level;
        MC.setScreen(null);
        // Placing the block creates the lootbox block entity read on the next line.
        level.setBlock(pos, ModBlocks.LOOTBOX_BLOCK.get().defaultBlockState(), 3);
        box = (LootboxBlockEntity) level.getBlockEntity(pos);
    }

    /** Right-click on the lootbox with what the player holds in the selected slot. */
    void rightClick(ServerPlayer player) {
        MC.player = player;
        // This uses the item in the selected slot, so the result is either a key use or a plain
        // click.
        level.getBlockState(pos).use(level, player, pos);
    }

    void click(int x, int y) {
        MC.screen.mouseClicked(x, y, 0);
    }

    /** Backspaces the focused box `erase` times, then types the text. */
    void type(int erase, String text) {
        for (int i = 0; i < erase; i++) MC.screen.keyPressed(259, 0, 0);
        for (char c : text.toCharArray()) MC.screen.charTyped(c, 0);
    }

    GuiGraphics render(int mx, int my) {
        GuiGraphics graphics = new GuiGraphics();
        MC.screen.render(graphics, mx, my, 0);
        return graphics;
    }
}
