/*
 * Registers one creative tab for the mod, titled through a translation key and using the key item
 * as its icon. It lists the key first and then the lootbox block item.
 */
package org.jalmeza.customlootbox.item;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import org.jalmeza.customlootbox.CustomLootbox;

public class ModCreativeTab {
    public static final DeferredRegister<CreativeModeTab> CREATIVE_MODE_TABS =
            DeferredRegister.create(Registries.CREATIVE_MODE_TAB, CustomLootbox.MODID);

    public static final DeferredHolder<CreativeModeTab, CreativeModeTab> TAB =
            CREATIVE_MODE_TABS.register("tab", () -> CreativeModeTab.builder()
                    .title(Component.translatable("itemGroup.customlootbox.tab"))
                    .icon(() -> new ItemStack(ModItems.LOOTBOX_KEY.get()))
                    .displayItems((params, output) -> {
                        output.accept(ModItems.LOOTBOX_KEY.get());
                        output.accept(ModItems.LOOTBOX_BLOCK_ITEM.get());
                    }).build());
}
