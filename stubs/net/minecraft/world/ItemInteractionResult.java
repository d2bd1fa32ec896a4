// Stand-in for Minecraft's ItemInteractionResult: the answer to a right-click with an item.
package net.minecraft.world;

public enum ItemInteractionResult { SUCCESS, FAIL, PASS_TO_DEFAULT_BLOCK_INTERACTION }
