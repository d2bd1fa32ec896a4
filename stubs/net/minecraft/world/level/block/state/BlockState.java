// Stand-in for Minecraft's BlockState: a block placed in the level.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }

    public void onRemove(Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        block.onRemove(this, level, pos, newState, movedByPiston);
    }

    /** A right-click, routed as the game routes it: the held stack first, then the bare hand. */
    public void use(Level level, Player player, BlockPos pos) {
        BlockHitResult hit = new BlockHitResult(pos);
        // Sneaking is ignored here; in the game, sneaking while holding items skips the block.
        if (block.useItemOn(player.getMainHandItem(), this, level, pos, player, InteractionHand.MAIN_HAND, hit)
                == ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION) {
            block.useWithoutItem(this, level, pos, player, hit);
        }
    }
}
