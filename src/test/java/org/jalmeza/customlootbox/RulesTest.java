/*
 * Covers the rules the lootbox relies on: weight-zero entries, count and weight limits, blank
 * names, out-of-range indexes, creative-only changes, dropping what an inventory cannot hold, and
 * skipping unreadable saved entries. The packet tests call PacketDistributor.sendToServer
 * directly, as the player last stored in Game.MC.player. This skips the editor's own input
 * filtering.
 */
package org.jalmeza.customlootbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;
import org.jalmeza.customlootbox.item.LootboxKeyItem;
import org.jalmeza.customlootbox.item.ModItems;
import org.jalmeza.customlootbox.network.AddItemPacket;
import org.jalmeza.customlootbox.network.RemoveItemPacket;
import org.jalmeza.customlootbox.network.RequestKeyPacket;
import org.jalmeza.customlootbox.network.SetNamePacket;
import org.jalmeza.customlootbox.network.SetWeightPacket;
import org.jalmeza.customlootbox.util.LootboxRoller;

/** The rules and error paths that the jobs rest on. */
class RulesTest {
    /**
     * Reuses the editor panel's corner, so clicks here hit the same places as in EditorTest.
     */
    private static final int LEFT = EditorTest.LEFT, TOP = EditorTest.TOP;
    private final Game game = new Game();

    @Test
    void anEntryOfWeightZeroIsNeverWonBesideAPositiveOne() {
        game.box.addItem(new ItemStack(Items.EMERALD));
        game.box.setWeight(0, 0);
        game.box.addItem(new ItemStack(Items.DIAMOND));
        // Two hundred diamonds fill slots 0 to 2 with 64 each and leave 8 in slot 3, with slot 4
        // empty. A single emerald win would take a slot and break this pattern.
        for (int i = 0; i < 200; i++) LootboxRoller.rollAndDrop(game.level, game.pos, game.steve, game.box);
        assertEquals(64, game.steve.getInventory().getItem(0).getCount());
        assertSame(Items.DIAMOND, game.steve.getInventory().getItem(3).getItem());
        assertTrue(game.steve.getInventory().getItem(4).isEmpty());
    }

    @Test
    void countIsHeldToOneToSixtyFourAndWeightIsNeverNegative() {
        game.box.addItem(new ItemStack(Items.DIAMOND));
        game.rightClick(game.admin);
        game.click(LEFT + 240, TOP - 10); // "Probabilidades"
        game.click(LEFT + 100, TOP + 35);
        // A count of 99 is held to 64. The weight box drops the minus sign, so "-2" becomes 2,
        // shown as 2.00.
        game.type(1, "99");
        game.click(LEFT + 220, TOP + 37);
        game.type(4, "-2");               // the weight box takes no minus sign
        game.click(LEFT + 320, TOP + 35);
        assertTrue(game.render(0, 0).strings.containsAll(List.of("x64", "2.00")));
        assertEquals(64, game.box.getEntries().get(0).stack.getCount());

        // The admin is still Game.MC.player after the right-click. A count of 0 is raised to 1 and
        // a weight of -2 becomes 0.
        PacketDistributor.sendToServer(new SetWeightPacket(game.pos, 0, -2f, 0));
        assertEquals(1, game.box.getEntries().get(0).stack.getCount());
        assertEquals(0f, game.box.getEntries().get(0).weight);
    }

    @Test
    void aBlankNameBecomesLootbox() {
        game.box.setLootboxName("Tesoro");
        game.rightClick(game.admin);
        game.click(LEFT + 120, TOP - 10); // "Configuración"
        // Six backspaces clear "Tesoro", and three spaces are typed. The blank name is saved as
        // "Lootbox", and a packet carrying one space gets the same result.
        game.type(6, "   ");
        game.click(LEFT + 150, TOP + 130); // "Guardar"
        assertEquals("Lootbox", game.box.getLootboxName());
        assertTrue(game.render(0, 0).strings.contains("§6Lootbox"));

        game.box.setLootboxName("Tesoro");
        PacketDistributor.sendToServer(new SetNamePacket(game.pos, " "));
        assertEquals("Lootbox", game.box.getLootboxName());
    }

    @Test
    void outOfRangeIndexesAreIgnored() {
        game.box.addItem(new ItemStack(Items.DIAMOND));
        Game.MC.player = game.admin;
        // With one entry, index 1 and index -1 are out of range, as are inventory slots 36 and -1
        // in a 36-slot main inventory. Each change is ignored.
        PacketDistributor.sendToServer(new RemoveItemPacket(game.pos, 1));
        PacketDistributor.sendToServer(new SetWeightPacket(game.pos, -1, 5f, 5));
        PacketDistributor.sendToServer(new AddItemPacket(game.pos, 36));
        PacketDistributor.sendToServer(new AddItemPacket(game.pos, -1));
        assertEquals(1, game.box.getEntries().size());
        assertEquals(1, game.box.getEntries().get(0).stack.getCount());
        assertEquals(1f, game.box.getEntries().get(0).weight);
    }

    @Test
    void onlyACreativePlayerChangesTheLootboxOrGetsItsKey() {
        game.box.addItem(new ItemStack(Items.DIAMOND));
        game.steve.getInventory().setItem(0, new ItemStack(Items.EMERALD));
        // Steve is not creative, so all five packets leave the name, entry, count and weight as
        // they were. Slot 1 stays empty, so no key was given.
        Game.MC.player = game.steve;
        PacketDistributor.sendToServer(new AddItemPacket(game.pos, 0));
        PacketDistributor.sendToServer(new SetWeightPacket(game.pos, 0, 5f, 5));
        PacketDistributor.sendToServer(new SetNamePacket(game.pos, "Mía"));
        PacketDistributor.sendToServer(new RequestKeyPacket(game.pos));
        PacketDistributor.sendToServer(new RemoveItemPacket(game.pos, 0));
        assertEquals("Lootbox", game.box.getLootboxName());
        assertEquals(1, game.box.getEntries().size());
        assertSame(Items.DIAMOND, game.box.getEntries().get(0).stack.getItem());
        assertEquals(1, game.box.getEntries().get(0).stack.getCount());
        assertEquals(1f, game.box.getEntries().get(0).weight);
        assertTrue(game.steve.getInventory().getItem(1).isEmpty());
    }

    @Test
    void whatTheInventoryCannotHoldIsDropped() {
        game.box.addItem(new ItemStack(Items.DIAMOND));
        game.box.setCount(0, 10);
        // Both players' 36 slots are filled with 64 emeralds. Steve's 60 diamonds take 4 of the
        // 10-diamond prize, and 6 are dropped. Using one of the two keys frees no slot. The
        // admin's requested key is dropped after the diamonds.
        for (int slot = 0; slot < 36; slot++) {
            game.steve.getInventory().setItem(slot, new ItemStack(Items.EMERALD, 64));
            game.admin.getInventory().setItem(slot, new ItemStack(Items.EMERALD, 64));
        }
        game.steve.getInventory().setItem(1, new ItemStack(Items.DIAMOND, 60));
        game.steve.getInventory().setItem(0, LootboxKeyItem.createKey("Lootbox", game.box.getLootboxId()).copyWithCount(2));
        game.rightClick(game.steve);
        game.rightClick(game.admin);
        game.click(LEFT + 250, TOP + 210); // "Obtener Llave"
        List<ItemStack> dropped = game.level.getEntities().stream()
                .filter(e -> e instanceof ItemEntity).map(e -> ((ItemEntity) e).getItem()).toList();
        assertEquals(List.of(Items.DIAMOND, ModItems.LOOTBOX_KEY.get()), dropped.stream().map(ItemStack::getItem).toList());
        assertEquals(6, dropped.get(0).getCount());
    }

    @Test
    void anUnreadableEntryIsSkippedOnLoad() {
        game.box.addItem(new ItemStack(Items.DIAMOND));
        CompoundTag tag = game.box.getUpdateTag(game.level.registryAccess());
        CompoundTag unknown = new CompoundTag();
        unknown.putString("id", "minecraft:no_such_item");
        unknown.putInt("count", 1);
        CompoundTag entry = new CompoundTag();
        entry.put("item", unknown);
        entry.putFloat("weight", 1f);
        // Type 10 selects compound tags. getList returns the list stored in the tag, so adding to
        // it changes the tag that is loaded next.
        ListTag entries = tag.getList("entries", 10);
        entries.add(entry);
        LootboxBlockEntity loaded = new LootboxBlockEntity(game.pos, game.box.getBlockState());
        // The entry with an unregistered item id is skipped, leaving only the readable diamond
        // entry.
        loaded.loadAdditional(tag, game.level.registryAccess());
        assertEquals(1, loaded.getEntries().size());
        assertFalse(loaded.getEntries().get(0).stack.isEmpty());
    }
}
