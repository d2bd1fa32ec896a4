package org.jalmeza.customlootbox.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;
import org.jalmeza.customlootbox.item.LootboxKeyItem;
import org.jalmeza.customlootbox.network.ModNetwork;
import org.jalmeza.customlootbox.util.LootboxRoller;

/**
 * El bloque de la lootbox: con su llave da un premio; sin llave abre el editor (creativo) o la
 * vista previa (resto de jugadores).
 */
public class LootboxBlock extends Block implements EntityBlock {

    public LootboxBlock() {
        // Hardness and blast resistance are both 2.5.
        super(Properties.of().strength(2.5f));
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every placed lootbox gets its own block entity, which holds the name, the id and the
        // entries.
        return new LootboxBlockEntity(pos, state);
    }

    @Override
    protected ItemInteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos,
                                              Player player, InteractionHand hand, BlockHitResult hit) {
        // Cualquier otro ítem sigue al clic sin ítem (editor o vista previa).
        if (!(stack.getItem() instanceof LootboxKeyItem)) {
            // This hands the click to useWithoutItem, so holding any item other than a key still
            // opens the editor or the preview.
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }
        // The client only reports success so the hand swings. The id check, the roll and spending
        // the key all happen on the server.
        if (level.isClientSide) return ItemInteractionResult.SUCCESS;
        if (!(level.getBlockEntity(pos) instanceof LootboxBlockEntity be)) return ItemInteractionResult.FAIL;

        CustomData data = stack.get(DataComponents.CUSTOM_DATA);
        // A key with no custom data is read as an empty id instead of failing on null.
        String keyId = data == null ? "" : data.copyTag().getString("lootbox_id");
        // A key for another lootbox is refused with a message, and the key is kept.
        if (!keyId.equals(be.getLootboxId())) {
            player.sendSystemMessage(Component.literal("§cEsta llave no abre esta lootbox."));
            return ItemInteractionResult.FAIL;
        }

        // Una lootbox vacía no da premio: el roller lo avisa y la llave no se gasta.
        boolean givesPrize = !be.getEntries().isEmpty();
        // Emptiness is read before the roll, so a key is spent only when the roll had an entry to
        // give.
        LootboxRoller.rollAndDrop(level, pos, player, be);
        // Only one key is used, so a stack of 2 keys leaves 1.
        if (givesPrize) stack.shrink(1);
        return ItemInteractionResult.SUCCESS;
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player,
                                               BlockHitResult hit) {
        // Screens are opened by a packet from the server. The client side does nothing here except
        // return success.
        if (!level.isClientSide) {
            // Creative players get the editor and everyone else gets the preview. The server-side
            // packets also check for creative mode before they change anything.
            if (player.isCreative()) ModNetwork.openEditorScreen(player, pos);
            else ModNetwork.openPreviewScreen(player, pos);
        }
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Solo cuando la lootbox desaparece, no cuando cambia a otro estado del mismo bloque.
        if (!state.is(newState.getBlock()) && level.getBlockEntity(pos) instanceof LootboxBlockEntity be) {
            be.dropAllItems(level, pos);
        }
        // The entries must be dropped before this call, because super removes the block entity
        // once the block changes.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
