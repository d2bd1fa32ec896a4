/*
 * Stores one lootbox on the server: a display name, an id and an ordered list of item and weight
 * entries. Each mutator checks its index, edits the list, then calls setChanged so the chunk is
 * saved and syncToClients so clients see the change. saveAdditional writes the same NBT that
 * getUpdateTag sends to clients, and loadAdditional reads it back.
 */
package org.jalmeza.customlootbox.blockentity;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class LootboxBlockEntity extends BlockEntity {

    private String lootboxName = "Lootbox";
    /**
     * Each new instance gets a fresh random UUID, and loadAdditional replaces it with the saved id
     * when data is loaded or synced.
     */
    private String lootboxId = UUID.randomUUID().toString();
    private final List<LootEntry> entries = new ArrayList<>();

    public LootboxBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.LOOTBOX.get(), pos, state);
    }

    public String getLootboxName() {
        return lootboxName;
    }

    public void setLootboxName(String name) {
        this.lootboxName = name;
        setChanged();
        syncToClients();
    }

    public String getLootboxId() {
        return lootboxId;
    }

    /**
     * Returns the backing list itself, so changes made through it do not call setChanged or
     * syncToClients.
     */
    public List<LootEntry> getEntries() {
        return entries;
    }

    /** Añade una copia del item con cantidad 1 y peso 1. */
    public void addItem(ItemStack stack) {
        // Empty stacks are ignored, and adding the same item twice creates two separate entries.
        if (stack.isEmpty()) return;
        entries.add(new LootEntry(stack.copyWithCount(1), 1.0f));
        setChanged();
        syncToClients();
    }

    public ItemStack removeItem(int index) {
        // An out-of-range index returns ItemStack.EMPTY and leaves the entity unchanged.
        if (index < 0 || index >= entries.size()) return ItemStack.EMPTY;
        ItemStack removed = entries.remove(index).stack;
        setChanged();
        syncToClients();
        return removed;
    }

    /** Peso relativo del ítem (nunca negativo). */
    public void setWeight(int index, float weight) {
        if (index < 0 || index >= entries.size()) return;
        // For example, a weight of -2 is stored as 0, and the entry stays in the list.
        entries.get(index).weight = Math.max(0f, weight);
        setChanged();
        syncToClients();
    }

    /** Cambia la cantidad de ese ítem, limitada entre 1 y 64. */
    public void setCount(int index, int count) {
        if (index < 0 || index >= entries.size()) return;
        // For example, 100 becomes 64 and 0 becomes 1; the entry gets a new stack copy instead of
        // being resized in place.
        int clamped = Math.max(1, Math.min(64, count));
        entries.get(index).stack = entries.get(index).stack.copyWithCount(clamped);
        setChanged();
        syncToClients();
    }

    /** Reenvía el estado del bloque a todos los clientes para que sincronicen NBT. */
    private void syncToClients() {
        // level is null until the entity is placed in a world, and clients skip this, so only the
        // server pushes updates.
        if (level != null && !level.isClientSide) {
            level.sendBlockUpdated(worldPosition, getBlockState(), getBlockState(), 3);
        }
    }

    public void dropAllItems(Level level, BlockPos pos) {
        for (LootEntry e : entries) {
            // Each entry spawns one copy of its stack at the centre of pos, half a block in from
            // the corner on every axis.
            level.addFreshEntity(new ItemEntity(level,
                    pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5,
                    e.stack.copy()));
        }
    }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.saveAdditional(tag, reg);
        tag.putString("lootbox_name", lootboxName);
        tag.putString("lootbox_id", lootboxId);
        ListTag list = new ListTag();
        for (LootEntry e : entries) {
            CompoundTag et = new CompoundTag();
            // The count is not stored separately, because the saved item stack already carries it.
            et.put("item", e.stack.save(reg));
            et.putFloat("weight", e.weight);
            list.add(et);
        }
        tag.put("entries", list);
    }

    @Override
    public void loadAdditional(CompoundTag tag, HolderLookup.Provider reg) {
        super.loadAdditional(tag, reg);
        lootboxName = tag.getString("lootbox_name");
        lootboxId = tag.getString("lootbox_id");
        // Cleared first so that a reload or a client sync replaces the entries instead of adding
        // to them.
        entries.clear();
        ListTag list = tag.getList("entries", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag et = list.getCompound(i);
            ItemStack s = ItemStack.parseOptional(reg, et.getCompound("item"));
            float w = et.getFloat("weight");
            // Weights are read as stored, without the clamp that setWeight applies; stacks that
            // parse as empty are dropped, so indices can shift against the saved list.
            if (!s.isEmpty()) entries.add(new LootEntry(s, w));
        }
    }

    /** NBT que se envía al cliente para sincronizar el bloque. */
    @Override
    public CompoundTag getUpdateTag(HolderLookup.Provider reg) {
        CompoundTag tag = new CompoundTag();
        // Reuses saveAdditional, so clients receive the name, the id and the full entry list.
        saveAdditional(tag, reg);
        return tag;
    }

    /** Paquete de actualización que el servidor envía cuando algo cambia (sendBlockUpdated). */
    @Override
    public ClientboundBlockEntityDataPacket getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    public static class LootEntry {
        public ItemStack stack;
        public float weight;

        public LootEntry(ItemStack stack, float weight) {
            this.stack = stack;
            this.weight = weight;
        }
    }
}
