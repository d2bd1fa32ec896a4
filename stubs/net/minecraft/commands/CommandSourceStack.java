// Stand-in for Minecraft's CommandSourceStack: who runs a command, where, with which permission level; keeps what it was told.
package net.minecraft.commands;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;

public class CommandSourceStack {
    public final List<Component> messages = new ArrayList<>();
    private final Level level;
    private final int permissionLevel;

    public CommandSourceStack(Level level, int permissionLevel) {
        this.level = level;
        this.permissionLevel = permissionLevel;
    }

    public Level getLevel() { return level; }
    public boolean hasPermission(int level) { return permissionLevel >= level; }
    /**
     * Ignores allowLogging, which in the game also informs operators.
     */
    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { messages.add(message.get()); }
    public void sendFailure(Component message) { messages.add(message); }
}
