// Stand-in for Minecraft's InteractionResult: the answer to a right-click.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, PASS }
