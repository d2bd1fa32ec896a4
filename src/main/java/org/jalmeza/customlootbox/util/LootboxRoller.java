/*
 * Picks one entry at random from a lootbox block entity, with each entry's chance proportional to
 * its weight, and gives the player a copy of its stack. `rollAndDrop` does the roll, delivers the
 * prize (dropping whatever the inventory cannot hold), tells the player what they won, then calls
 * `launchFirework` to spawn a rocket above the block.
 */
package org.jalmeza.customlootbox.util;

import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;

import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;

public class LootboxRoller {

    private static final Random RANDOM = new Random();

    public static void rollAndDrop(Level level, BlockPos pos, Player player,
                                   LootboxBlockEntity be) {
        List<LootboxBlockEntity.LootEntry> entries = be.getEntries();
        // With no entries the player only gets an error message: nothing is given and no firework
        // is launched.
        if (entries.isEmpty()) {
            player.sendSystemMessage(Component.literal("§cEsta lootbox no tiene ítems."));
            return;
        }

        float total = 0f;
        for (LootboxBlockEntity.LootEntry e : entries) total += e.weight;
        // The roll lands in [0, total) and weights are subtracted in list order until it reaches
        // zero. With weights 1 and 3 and a roll of 2.5, it becomes 1.5 and then -0.5, so the
        // second entry wins.
        float roll = RANDOM.nextFloat() * total;
        // The last entry is the fallback for when float rounding keeps the roll just above zero
        // after every subtraction.
        ItemStack winner = entries.get(entries.size() - 1).stack.copy();
        for (LootboxBlockEntity.LootEntry e : entries) {
            roll -= e.weight;
            if (roll <= 0) { winner = e.stack.copy(); break; }
        }

        // The inventory gets a copy, so neither the stored entry nor the stack used for the
        // message is changed by it; what it could not take stays in that copy.
        ItemStack prize = winner.copy();
        if (!player.addItem(prize)) {
            // What a full inventory could not take drops half a block above the player's feet
            // instead of being lost.
            level.addFreshEntity(new ItemEntity(level,
                    player.getX(), player.getY() + 0.5, player.getZ(), prize));
        }

        player.sendSystemMessage(Component.literal(
                "§6[" + be.getLootboxName() + "] §aGanaste: §f"
                        + winner.getHoverName().getString() + " §7x" + winner.getCount()));

        launchFirework(level, pos);
    }

    private static void launchFirework(Level level, BlockPos pos) {
        ItemStack rocket = new ItemStack(Items.FIREWORK_ROCKET);
        CompoundTag rocketNbt = new CompoundTag();
        CompoundTag fireworks = new CompoundTag();
        // The rocket is built with a flight value of 1 and one flickering, trailing explosion, all
        // stored as custom data on the stack.
        fireworks.putByte("Flight", (byte) 1);
        ListTag explosions = new ListTag();
        CompoundTag explosion = new CompoundTag();
        explosion.putByte("Type", (byte) 1);
        explosion.putBoolean("Flicker", true);
        explosion.putBoolean("Trail", true);
        explosion.putIntArray("Colors", new int[]{0xFFAA00, 0xE07C00});
        explosion.putIntArray("FadeColors", new int[]{0xFFFFFF});
        explosions.add(explosion);
        fireworks.put("Explosions", explosions);
        rocketNbt.put("fireworks", fireworks);
        rocket.set(DataComponents.CUSTOM_DATA, CustomData.of(rocketNbt));

        // The rocket spawns centred on the block and one block above its base.
        level.addFreshEntity(new FireworkRocketEntity(level,
                pos.getX() + 0.5, pos.getY() + 1.0, pos.getZ() + 0.5, rocket));
    }
}
