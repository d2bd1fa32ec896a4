// Stand-in for Minecraft's Player: name, creative flag, inventory, and the system messages it was sent.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends Entity {
    public final List<Component> messages = new ArrayList<>();
    private final String name;
    private final boolean creative;
    private final Inventory inventory = new Inventory();

    protected Player(Level level, String name, boolean creative) {
        super(level, 0, 0, 0);
        this.name = name;
        this.creative = creative;
    }

    public Component getName() { return Component.literal(name); }
    public boolean isCreative() { return creative; }
    public Inventory getInventory() { return inventory; }
    public ItemStack getMainHandItem() { return inventory.getSelected(); }

    /** Answers false when not all of the stack found room; what is left stays in the stack. */
    public boolean addItem(ItemStack stack) { return inventory.add(stack); }

    public void sendSystemMessage(Component message) { messages.add(message); }
}
