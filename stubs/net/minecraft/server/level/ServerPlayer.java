// Stand-in for Minecraft's ServerPlayer: a player in the level; one process plays client and server.
package net.minecraft.server.level;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class ServerPlayer extends Player {
    public ServerPlayer(Level level, String name, boolean creative) {
        super(level, name, creative);
        // Here the constructor adds the player to the level; in the game the constructor does not.
        level.players().add(this);
    }
}
