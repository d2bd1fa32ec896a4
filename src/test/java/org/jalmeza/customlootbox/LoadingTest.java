/*
 * Checks that loading the mod registers its block, block entity type, creative tab contents,
 * network payloads, command and renderer. It also checks that the bundled resource files name each
 * other consistently. Each check reads the registries or resources directly and compares them with
 * fixed expected values.
 */
package org.jalmeza.customlootbox;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.entity.ItemRenderer;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;
import org.junit.jupiter.api.Test;

import org.jalmeza.customlootbox.block.LootboxBlock;
import org.jalmeza.customlootbox.block.ModBlocks;
import org.jalmeza.customlootbox.blockentity.ModBlockEntities;
import org.jalmeza.customlootbox.client.LootboxBlockRenderer;
import org.jalmeza.customlootbox.item.ModCreativeTab;
import org.jalmeza.customlootbox.item.ModItems;

class LoadingTest {
    /**
     * Reading Game.COMMANDS runs Game's static initialisation, which loads the mod once through
     * Example.load before any check here.
     */
    private static final CommandDispatcher<CommandSourceStack> COMMANDS = Game.COMMANDS;

    @Test
    void loadingRegistersEverything() {
        assertInstanceOf(LootboxBlock.class, ModBlocks.LOOTBOX_BLOCK.get());
        assertEquals("customlootbox:lootbox_block_entity", ModBlockEntities.LOOTBOX.getId().toString());
        // The tab's order matters: the key comes first, then the block item.
        assertEquals(List.of(ModItems.LOOTBOX_KEY.get(), ModItems.LOOTBOX_BLOCK_ITEM.get()),
                ModCreativeTab.TAB.get().getDisplayItems().stream().map(ItemStack::getItem).toList());
        // Payload types are compared by id path only, so the namespace is not checked. There are
        // five client-to-server types and two server-to-client types.
        assertEquals(Set.of("add_item", "remove_item", "set_name", "set_weight", "request_key"), paths(PayloadRegistrar.TO_SERVER.keySet()));
        assertEquals(Set.of("open_editor", "open_preview"), paths(PayloadRegistrar.TO_CLIENT.keySet()));
        // Only the first root node is checked, and it must be the lootbox literal.
        assertEquals("lootbox", COMMANDS.getRoots().get(0).getLiteral());
        BlockEntityRendererProvider<?> renderer = EntityRenderersEvent.RegisterRenderers.RENDERERS.get(ModBlockEntities.LOOTBOX.get());
        // The provider registered for the lootbox type must build a LootboxBlockRenderer when
        // given a context.
        assertInstanceOf(LootboxBlockRenderer.class, renderer.create(new BlockEntityRendererProvider.Context(new ItemRenderer())));
    }

    /** The toml names the mod's id, the tab's title has a translation, each model or texture named is there. */
    @Test
    void resourcesPointAtEachOther() throws IOException {
        assertTrue(resource("META-INF/neoforge.mods.toml").contains("modId=\"" + CustomLootbox.MODID + "\""));
        // Here getString yields the translation key itself. That key must appear quoted in
        // en_us.json.
        String titleKey = ModCreativeTab.TAB.get().getDisplayName().getString();
        assertTrue(resource("assets/customlootbox/lang/en_us.json").contains("\"" + titleKey + "\""), titleKey);
        for (String file : List.of("blockstates/lootbox_block", "models/block/lootbox_block",
                "models/item/lootbox_block", "models/item/lootbox_key")) {
            // Only the first customlootbox:dir/name reference in each JSON is checked. For
            // example, customlootbox:block/lootbox_block must exist as
            // models/block/lootbox_block.json or textures/block/lootbox_block.png.
            Matcher reference = Pattern.compile("\"customlootbox:(\\w+/\\w+)\"")
                    .matcher(resource("assets/customlootbox/" + file + ".json"));
            assertTrue(reference.find(), file);
            String target = "/assets/customlootbox/%s/" + reference.group(1);
            assertTrue(getClass().getResource(target.formatted("models") + ".json") != null
                    || getClass().getResource(target.formatted("textures") + ".png") != null, file);
        }
    }

    private static String resource(String path) throws IOException {
        // If the path does not exist, getResourceAsStream returns null and readAllBytes throws, so
        // the test fails with an exception rather than an assertion. The stream is closed either
        // way.
        try (InputStream in = LoadingTest.class.getResourceAsStream("/" + path)) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Reduces payload types to their id paths so they can be compared as plain strings.
     */
    private static Set<String> paths(Set<CustomPacketPayload.Type<?>> types) {
        return types.stream().map(type -> type.id().getPath()).collect(Collectors.toSet());
    }
}
