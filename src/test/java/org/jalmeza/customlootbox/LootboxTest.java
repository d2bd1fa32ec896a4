/*
 * Exercises the lootbox in a world: placing it, the preview screen, opening with a key, breaking
 * it, saving and loading, the /lootbox key command and the block renderer. Tests act as survival
 * player Steve or the creative admin, or call the block entity's setters directly. They then check
 * inventories, chat messages, spawned entities, rendered strings and items drawn by the renderer.
 */
package org.jalmeza.customlootbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.FireworkRocketEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import org.junit.jupiter.api.Test;

import org.jalmeza.customlootbox.block.ModBlocks;
import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;
import org.jalmeza.customlootbox.item.LootboxKeyItem;

/** The lootbox in the world: placing, preview, opening with a key, breaking, saving, the command, the renderer. */
class LootboxTest {
    /**
     * A fresh Game for each test method gives each test its own world, players and lootbox at 0 64
     * 0.
     */
    private final Game game = new Game();

    @Test
    void placingCreatesAnEmptyLootboxWithARandomId() {
        // A second lootbox is placed only to show that two placements get different ids. A new
        // lootbox has the name "Lootbox" and no entries.
        BlockPos other = new BlockPos(1, 64, 0);
        game.level.setBlock(other, ModBlocks.LOOTBOX_BLOCK.get().defaultBlockState(), 3);
        assertEquals("Lootbox", game.box.getLootboxName());
        assertTrue(game.box.getEntries().isEmpty());
        assertNotEquals(game.box.getLootboxId(), ((LootboxBlockEntity) game.level.getBlockEntity(other)).getLootboxId());
    }

    @Test
    void survivalRightClickOpensThePreview() {
        game.box.addItem(new ItemStack(Items.DIAMOND));
        // The diamond's weight is set to 3 before the emerald is added with the default weight 1.
        // The preview should therefore show 3/4 = 75.0% and 1/4 = 25.0%, along with the name, the
        // entry count line, the item name and its count.
        game.box.setWeight(0, 3);
        game.box.addItem(new ItemStack(Items.EMERALD));
        game.rightClick(game.steve);
        assertTrue(game.render(0, 0).strings.containsAll(
                List.of("§6Lootbox", "§82 posibles premios", "Diamond", "x1", "75.0%", "25.0%")));
    }

    @Test
    void previewOfAnEmptyLootboxSaysSoAndLongOnesScroll() {
        game.rightClick(game.steve);
        assertTrue(game.render(0, 0).strings.contains("§8Esta lootbox está vacía."));
        // The first view is of the empty lootbox. After adding nine entries with the emerald
        // first, reopening shows it. One notch down then scrolls it out of view.
        for (int i = 0; i < 9; i++) game.box.addItem(new ItemStack(i == 0 ? Items.EMERALD : Items.DIAMOND));
        game.rightClick(game.steve);
        assertTrue(game.render(0, 0).strings.contains("Emerald"));
        Game.MC.screen.mouseScrolled(0, 0, 0, -1);
        assertFalse(game.render(0, 0).strings.contains("Emerald"));
    }

    @Test
    void keyGivesAWeightedPrizeAndUsesOneKey() {
        game.box.addItem(new ItemStack(Items.DIAMOND));
        // Slot 0 holds two matching keys. The only entry is always won, one key is used, and the
        // prize goes to slot 1 as the first free slot. Winning also sends a message and spawns a
        // firework.
        game.steve.getInventory().setItem(0, key(game.box.getLootboxId()).copyWithCount(2));
        game.rightClick(game.steve);
        assertEquals(1, game.steve.getInventory().getItem(0).getCount());
        assertSame(Items.DIAMOND, game.steve.getInventory().getItem(1).getItem());
        assertEquals("§6[Lootbox] §aGanaste: §fDiamond §7x1", game.steve.messages.get(0).getString());
        assertTrue(game.level.getEntities().stream().anyMatch(e -> e instanceof FireworkRocketEntity));
    }

    @Test
    void emptyLootboxKeepsTheKeyAndAnotherLootboxsKeyIsRefused() {
        // The lootbox is still empty, so the roll reports no items and LootboxBlock skips
        // shrinking the key because givesPrize was false.
        game.steve.getInventory().setItem(0, key(game.box.getLootboxId()));
        game.rightClick(game.steve);
        assertEquals("§cEsta lootbox no tiene ítems.", game.steve.messages.get(0).getString());
        assertEquals(1, game.steve.getInventory().getItem(0).getCount());

        game.box.addItem(new ItemStack(Items.DIAMOND));
        // This key's id differs from the lootbox's, so it is refused before any roll. The refusal
        // is message 1, the key is kept, no prize arrives, and no entity such as a firework is
        // spawned.
        game.steve.getInventory().setItem(0, key("otra-lootbox"));
        game.rightClick(game.steve);
        assertEquals("§cEsta llave no abre esta lootbox.", game.steve.messages.get(1).getString());
        assertEquals(1, game.steve.getInventory().getItem(0).getCount());
        assertTrue(game.steve.getInventory().getItem(1).isEmpty());
        assertTrue(game.level.getEntities().isEmpty());
    }

    @Test
    void breakingDropsACopyOfEachEntry() {
        game.box.addItem(new ItemStack(Items.DIAMOND));
        game.box.addItem(new ItemStack(Items.EMERALD));
        // Sets the emerald's count to 3. Removing the block replaces it with a different block, so
        // onRemove calls dropAllItems, which drops the entries in list order with their counts.
        game.box.setCount(1, 3);
        game.level.removeBlock(game.pos, false);
        List<ItemStack> drops = game.level.getEntities().stream().map(e -> ((ItemEntity) e).getItem()).toList();
        assertEquals(List.of(Items.DIAMOND, Items.EMERALD), drops.stream().map(ItemStack::getItem).toList());
        assertEquals(3, drops.get(1).getCount());
    }

    @Test
    void savingAndLoadingKeepNameIdAndEntries() {
        game.box.setLootboxName("Tesoro");
        game.box.addItem(new ItemStack(Items.DIAMOND));
        game.box.setWeight(0, 2.5f);
        game.box.setCount(0, 7);
        // Round-trips through the update packet's tag into a new entity at another position. The
        // name, id, item, count and weight must all survive.
        LootboxBlockEntity loaded = new LootboxBlockEntity(new BlockPos(9, 9, 9), game.box.getBlockState());
        loaded.loadAdditional(game.box.getUpdatePacket().tag(), game.level.registryAccess());
        assertEquals("Tesoro", loaded.getLootboxName());
        assertEquals(game.box.getLootboxId(), loaded.getLootboxId());
        LootboxBlockEntity.LootEntry entry = loaded.getEntries().get(0);
        assertSame(Items.DIAMOND, entry.stack.getItem());
        assertEquals(7, entry.stack.getCount());
        assertEquals(2.5f, entry.weight);
    }

    @Test
    void commandGivesThePlayerTheKey() throws CommandSyntaxException {
        // The coordinates 0 64 0 are game.pos, and execute returns giveKey's result of 1.
        assertEquals(1, Game.COMMANDS.execute("lootbox key 0 64 0 Steve", new CommandSourceStack(game.level, 2)));
        ItemStack key = game.steve.getInventory().getItem(0);
        assertEquals(game.box.getLootboxId(), key.get(DataComponents.CUSTOM_DATA).copyTag().getString("lootbox_id"));
    }

    @Test
    void commandFailsWithoutALootboxOrPermission() throws CommandSyntaxException {
        CommandSourceStack operator = new CommandSourceStack(game.level, 2);
        // There is no lootbox at 5 64 0, so giveKey returns 0 and the failure message goes to the
        // operator source.
        assertEquals(0, Game.COMMANDS.execute("lootbox key 5 64 0 Steve", operator));
        assertEquals("§cNo hay ninguna lootbox en esa posición.", operator.messages.get(0).getString());
        // With permission 0, the requires predicate hides the lootbox literal, so parsing throws
        // and no key is given.
        assertThrows(CommandSyntaxException.class,
                () -> Game.COMMANDS.execute("lootbox key 0 64 0 Steve", new CommandSourceStack(game.level, 0)));
        assertTrue(game.steve.getInventory().getItem(0).isEmpty());
    }

    @Test
    @SuppressWarnings("unchecked")
    void rendererDrawsOneEntryAtATime() {
        ItemRenderer items = new ItemRenderer();
        BlockEntityRenderer<LootboxBlockEntity> renderer = (BlockEntityRenderer<LootboxBlockEntity>)
                EntityRenderersEvent.RegisterRenderers.RENDERERS.get(game.box.getType())
                        .create(new BlockEntityRendererProvider.Context(items));
        MultiBufferSource buffers = new MultiBufferSource() {};
        // The lootbox is still empty, so the renderer returns before drawing anything.
        renderer.render(game.box, 0, new PoseStack(), buffers, 0, 0);
        assertTrue(items.rendered.isEmpty());
        game.box.addItem(new ItemStack(Items.DIAMOND));
        game.box.addItem(new ItemStack(Items.EMERALD));
        // The two renders are 20 ticks apart, so the index moves by one each time. The expected
        // diamond-then-emerald order shows the first render falls on index 0.
        for (int tick = 0; tick < 2; tick++) {
            renderer.render(game.box, 0, new PoseStack(), buffers, 0, 0);
            for (int i = 0; i < 20; i++) game.level.tick();
        }
        assertEquals(List.of(Items.DIAMOND, Items.EMERALD), items.rendered.stream().map(ItemStack::getItem).toList());
    }

    /**
     * Builds a key named "Lootbox" and bound to the given id.
     */
    private static ItemStack key(String lootboxId) {
        return LootboxKeyItem.createKey("Lootbox", lootboxId);
    }
}
