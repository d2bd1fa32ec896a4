// Stand-in for Minecraft's Inventory: 36 slots (0 to 8 the hotbar) and the selected hotbar slot.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public int selected;
    private final List<ItemStack> items = new ArrayList<>(Collections.nCopies(36, ItemStack.EMPTY));

    /** A slot past the end reads as empty; a negative one throws, as in the game. */
    public ItemStack getItem(int slot) { return slot < items.size() ? items.get(slot) : ItemStack.EMPTY; }
    public void setItem(int slot, ItemStack stack) { items.set(slot, stack); }
    public ItemStack getSelected() { return getItem(selected); }

    /** Fills like stacks first, then empty slots; answers whether the whole stack was placed. */
    public boolean add(ItemStack stack) {
        // An empty stack answers true here; the game answers false for it.
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
                ItemStack slot = items.get(i);
                boolean fits = pass == 0 ? ItemStack.isSameItemSameComponents(slot, stack) : slot.isEmpty();
                int moved = Math.min(stack.getCount(), stack.getMaxStackSize() - slot.getCount());
                if (!fits || moved <= 0) continue;
                items.set(i, stack.copyWithCount(slot.getCount() + moved));
                stack.shrink(moved);
            }
        }
        return stack.isEmpty();
    }
}
