// Stand-in for Minecraft's GuiGraphics: draws nothing, but keeps each string and item drawn, to be read back.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
    public final List<String> strings = new ArrayList<>();
    public final List<ItemStack> items = new ArrayList<>();

    public void fill(int x1, int y1, int x2, int y2, int color) {}
    public void hLine(int x1, int x2, int y, int color) {}
    public void vLine(int x, int y1, int y2, int color) {}

    public void drawString(Font font, String text, int x, int y, int color) { strings.add(text); }
    public void drawCenteredString(Font font, String text, int x, int y, int color) { strings.add(text); }
    public void renderItem(ItemStack stack, int x, int y) { items.add(stack); }

    /** The count, as the game draws it on a stack of more than one. */
    public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
        if (stack.getCount() != 1) strings.add(String.valueOf(stack.getCount()));
    }

    /** The stack's name, then the lines its item adds. */
    public void renderTooltip(Font font, ItemStack stack, int x, int y) {
        List<Component> lines = new ArrayList<>(List.of(stack.getHoverName()));
        // The item gets a null context and flag here; the game passes real ones.
        stack.getItem().appendHoverText(stack, null, lines, null);
        lines.forEach(line -> strings.add(line.getString()));
    }
}
