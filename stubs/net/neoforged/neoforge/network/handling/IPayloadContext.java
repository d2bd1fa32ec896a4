// Stand-in for NeoForge's IPayloadContext: the player a payload came from or goes to; work runs at once.
package net.neoforged.neoforge.network.handling;

import net.minecraft.world.entity.player.Player;

public interface IPayloadContext {
    Player player();

    /**
     * Runs the task at once on the calling thread, unlike NeoForge, which queues it for the main
     * thread.
     */
    default void enqueueWork(Runnable task) { task.run(); }
}
