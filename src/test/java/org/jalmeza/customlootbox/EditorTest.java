/*
 * Drives the lootbox editor the way a creative player uses it. Each test right-clicks the placed
 * lootbox as the admin, then sends clicks, key presses and scrolls at coordinates given relative
 * to the panel corner. It then checks the block entity or the strings the screen renders. These
 * offsets encode the editor's layout, so moving a tab, slot or button means changing them here.
 */
package org.jalmeza.customlootbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity.LootEntry;
import org.jalmeza.customlootbox.item.LootboxKeyItem;
import org.jalmeza.customlootbox.item.ModItems;
import org.jalmeza.customlootbox.screen.LootboxEditorScreen;

/** The editor as a creative player uses it: clicks, typing and scrolling at the open screen. */
class EditorTest {
    /** Top left corner of the editor's 340 x 230 panel on the 640 x 360 screen. */
    static final int LEFT = 150, TOP = 65;
    /**
     * JUnit makes a new test instance for each method, so each test gets its own world, players
     * and lootbox.
     */
    private final Game game = new Game();

    @Test
    void creativeRightClickOpensTheEditor() {
        game.rightClick(game.admin);
        assertInstanceOf(LootboxEditorScreen.class, Game.MC.screen);
        assertTrue(game.render(0, 0).strings.contains("§6Lootbox"));
    }

    @Test
    void itemsTabAddsAndRemovesEntries() {
        game.admin.getInventory().setItem(0, new ItemStack(Items.DIAMOND, 5));
        game.rightClick(game.admin);
        // The admin holds five diamonds, but the new entry has count 1 and weight 1. Adding copies
        // one item, not the whole stack.
        game.click(LEFT + 12, TOP + 38); // inventory slot 0
        LootEntry added = game.box.getEntries().get(0);
        assertSame(Items.DIAMOND, added.stack.getItem());
        assertEquals(1, added.stack.getCount());
        assertEquals(1f, added.weight);
        // Clicking the lootbox side of the panel removes that entry.
        game.click(LEFT + 180, TOP + 38); // lootbox slot 0
        assertTrue(game.box.getEntries().isEmpty());
    }

    @Test
    void scrollingMovesTheLootRows() {
        // Builds fifty entries: five emeralds at indexes 0 to 4, then forty-five diamonds.
        for (int i = 0; i < 50; i++) game.box.addItem(new ItemStack(i < 5 ? Items.EMERALD : Items.DIAMOND));
        game.rightClick(game.admin);
        // One notch down (negative delta) scrolls the lootbox rows. The click then removes a
        // diamond, leaving 49 entries with all five emeralds, which shows the first visible slot
        // moved past them.
        Game.MC.screen.mouseScrolled(0, 0, 0, -1);
        game.click(LEFT + 180, TOP + 38); // the first slot now shows entry 5, a diamond
        assertEquals(49, game.box.getEntries().size());
        assertEquals(5, game.box.getEntries().stream().filter(e -> e.stack.getItem() == Items.EMERALD).count());
    }

    @Test
    void configurationTabRenamesTheLootbox() {
        game.rightClick(game.admin);
        game.click(LEFT + 120, TOP - 10); // "Configuración"
        // Seven backspaces clear the default name "Lootbox", which is seven characters, before
        // typing.
        game.type(7, "Tesoro");
        game.click(LEFT + 150, TOP + 130); // "Guardar"
        assertEquals("Tesoro", game.box.getLootboxName());
    }

    @Test
    void probabilitiesTabSetsCountAndWeight() {
        game.box.addItem(new ItemStack(Items.DIAMOND));
        game.box.addItem(new ItemStack(Items.EMERALD));
        game.rightClick(game.admin);
        game.click(LEFT + 240, TOP - 10); // "Probabilidades"
        game.click(LEFT + 100, TOP + 35); // row 0: its count box takes the typing
        // One backspace clears the count "1". Later, four backspaces clear a weight shown with two
        // decimals, such as "1.00".
        game.type(1, "8");
        game.click(LEFT + 220, TOP + 37); // its weight box
        game.type(4, "3");
        game.click(LEFT + 320, TOP + 35); // ✓
        LootEntry edited = game.box.getEntries().get(0);
        assertEquals(8, edited.stack.getCount());
        assertEquals(3f, edited.weight);
        // With weights 3 and 1, the shares are 3/4 = 75.0% and 1/4 = 25.0%.
        assertTrue(game.render(0, 0).strings.containsAll(List.of("x8", "75.0%", "25.0%")));
    }

    @Test
    void obtenerLlaveGivesTheLootboxKey() {
        game.rightClick(game.admin);
        // The admin's inventory is empty, so the key lands in slot 0.
        game.click(LEFT + 250, TOP + 210); // "Obtener Llave"
        ItemStack key = game.admin.getInventory().getItem(0);
        assertSame(ModItems.LOOTBOX_KEY.get(), key.getItem());
        assertEquals("§6Llave: §eLootbox", key.getHoverName().getString());
        CompoundTag data = key.get(DataComponents.CUSTOM_DATA).copyTag();
        assertEquals("Lootbox", data.getString("lootbox_name"));
        assertEquals(game.box.getLootboxId(), data.getString("lootbox_id"));
    }

    @Test
    void keyTooltipShowsLootboxNameAndIdStart() {
        game.admin.getInventory().setItem(1, LootboxKeyItem.createKey("Tesoro", game.box.getLootboxId()));
        game.admin.getInventory().setItem(2, new ItemStack(ModItems.LOOTBOX_KEY.get()));
        game.rightClick(game.admin);
        List<String> bound = game.render(LEFT + 26, TOP + 34).strings; // hovering slot 1
        assertTrue(bound.contains("§7Lootbox: §fTesoro"));
        // The tooltip shows only the first eight characters of the id. A key built without
        // createKey has no custom data, so it shows the usage hint but no lootbox or ID line.
        assertTrue(bound.contains("§8ID: " + game.box.getLootboxId().substring(0, 8) + "..."));
        List<String> bare = game.render(LEFT + 44, TOP + 34).strings; // hovering slot 2
        assertTrue(bare.contains("§7Click derecho sobre la lootbox para abrirla."));
        assertFalse(bare.stream().anyMatch(line -> line.startsWith("§7Lootbox") || line.startsWith("§8ID")));
    }
}
