/*
 * Runs a Mekanism chemical source that remembers one chemical type and pushes it to neighbouring
 * blocks on a fixed tick interval. The chemical is kept as a one-unit template, and its actual
 * quantity is kept separately in storedAmount. On each pass the entity offers one output batch,
 * plus any leftover, to adjacent chemical handlers in a rotating side order, and it buffers
 * whatever they refuse. An output of Long.MAX_VALUE is treated as endless and keeps no buffer. The
 * entity is also its own chemical handler: it refuses all insertion, allows extraction from the
 * buffer, and syncs its full saved state to clients for rendering.
 */
package dev.obvaro.supersourceblock.compat.mekanism.block.entity;

import dev.obvaro.supersourceblock.config.SuperSourceConfig;

import mekanism.api.Action;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.common.capabilities.Capabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SuperChemicalSourceBlockEntity extends BlockEntity implements IChemicalHandler {
    private static final String STORED_CHEMICAL_KEY = "StoredChemical";
    private static final String STORED_CHEMICAL_AMOUNT_KEY = "StoredChemicalAmount";
    private static final String CUSTOM_OUTPUT_AMOUNT_KEY = "CustomChemicalOutputAmount";
    private static final String CUSTOM_INTERVAL_TICKS_KEY = "CustomChemicalIntervalTicks";
    private static final String DIRECTION_CURSOR_KEY = "DirectionCursor";
    private static final String TICK_COUNTER_KEY = "TickCounter";

    /**
     * Sides are tried in this order, starting at the directionCursor offset, so the first-served
     * side rotates between passes; with cursor 2 the order is WEST, EAST, UP, DOWN, SOUTH, NORTH.
     */
    private static final Direction[] OUTPUT_ORDER = {
            Direction.SOUTH,
            Direction.NORTH,
            Direction.WEST,
            Direction.EAST,
            Direction.UP,
            Direction.DOWN
    };

    /**
     * Holds only the chemical type, at amount 1, or EMPTY; the real quantity is kept in
     * storedAmount.
     */
    private ChemicalStack storedChemical = ChemicalStack.EMPTY;
    private long storedAmount;
    /**
     * Any value of 0 or less, including the -1 default, makes the getters fall back to the config
     * value.
     */
    private long customOutputAmount = -1L;
    private int customIntervalTicks = -1;
    private int directionCursor;
    private int tickCounter;

    public SuperChemicalSourceBlockEntity(BlockPos pos, BlockState blockState) {
        super(MekanismChemicalBlockEntities.SUPER_CHEMICAL_SOURCE_BLOCK_ENTITY.get(), pos, blockState);
    }

    public void setStoredChemical(ChemicalStack stack) {
        // Choosing a new chemical discards the buffer, since that amount belonged to the previous
        // type.
        this.storedChemical = stack.isEmpty() ? ChemicalStack.EMPTY : stack.copyWithAmount(1);
        this.storedAmount = 0;
        setChangedAndSync();
    }

    public ChemicalStack getStoredChemical() {
        return this.storedChemical;
    }

    public void setCustomOutputAmount(long customOutputAmount) {
        this.customOutputAmount = customOutputAmount;
        setChangedAndSync();
    }

    public void setCustomIntervalTicks(int customIntervalTicks) {
        this.customIntervalTicks = customIntervalTicks;
        setChangedAndSync();
    }

    /**
     * Every state change goes through here; on the client, or before a level is set, it only marks
     * the entity dirty.
     */
    private void setChangedAndSync() {
        setChanged();
        if (this.level != null && !this.level.isClientSide) {
            // UPDATE_ALL notifies neighbours and sends the new state to clients, so renderers see
            // the chemical change.
            this.level.sendBlockUpdated(getBlockPos(), getBlockState(), getBlockState(), Block.UPDATE_ALL);
        }
    }

    public static void serverTick(Level level, BlockPos pos, BlockState state, SuperChemicalSourceBlockEntity blockEntity) {
        if (level.isClientSide || blockEntity.storedChemical.isEmpty()) {
            return;
        }

        // Passes run when the counter reaches the interval, so with an interval of 20 they happen
        // on every twentieth tick, and the counter then restarts from 0.
        blockEntity.tickCounter++;
        if (blockEntity.tickCounter < blockEntity.getIntervalTicks()) {
            return;
        }
        blockEntity.tickCounter = 0;

        long outputAmount = blockEntity.getOutputAmount();
        // A Long.MAX_VALUE output acts as an infinite source and keeps no buffer.
        long remaining = blockEntity.isLongMaxOutput() ? outputAmount : saturatedAdd(blockEntity.storedAmount, outputAmount);

        // The loop stops as soon as everything is placed; for example, a buffer of 300 plus an
        // output of 1000 gives 1300, and if SOUTH takes 800 and NORTH takes 500 the remaining
        // sides are never queried.
        for (int i = 0; i < OUTPUT_ORDER.length && remaining > 0L; i++) {
            Direction direction = OUTPUT_ORDER[(blockEntity.directionCursor + i) % OUTPUT_ORDER.length];
            long transferred = tryTransferChemical(
                    level,
                    pos.relative(direction),
                    direction.getOpposite(),
                    blockEntity.storedChemical,
                    remaining
            );
            remaining -= transferred;
        }

        // The buffer is rewritten and synced only when it changed, so a pass that moves nothing in
        // a stable state triggers no block update.
        if (!blockEntity.isLongMaxOutput() && blockEntity.storedAmount != remaining) {
            blockEntity.storedAmount = remaining;
            blockEntity.setChangedAndSync();
        }
        // The cursor advances even when nothing was transferred.
        blockEntity.directionCursor = (blockEntity.directionCursor + 1) % OUTPUT_ORDER.length;
    }

    private long getOutputAmount() {
        return this.customOutputAmount > 0L ? this.customOutputAmount : SuperSourceConfig.superChemicalOutputAmount();
    }

    private int getIntervalTicks() {
        return this.customIntervalTicks > 0 ? this.customIntervalTicks : SuperSourceConfig.superChemicalOutputIntervalTicks();
    }

    private boolean isLongMaxOutput() {
        return getOutputAmount() == Long.MAX_VALUE;
    }

    /**
     * Clamps at Long.MAX_VALUE instead of wrapping to a negative number; for example, first = MAX
     * - 5 and second = 10 yield MAX.
     */
    private static long saturatedAdd(long first, long second) {
        if (Long.MAX_VALUE - first < second) {
            return Long.MAX_VALUE;
        }
        return first + second;
    }

    /**
     * Looks up the neighbour's handler on the side facing this block and inserts for real; the
     * amount accepted is the offer minus the returned remainder, and it is 0 when there is no
     * handler.
     */
    private static long tryTransferChemical(Level level, BlockPos targetPos, Direction side, ChemicalStack stored, long outputAmount) {
        IChemicalHandler handler = level.getCapability(Capabilities.CHEMICAL.block(), targetPos, side);
        if (handler == null || stored.isEmpty()) {
            return 0L;
        }

        ChemicalStack toTransfer = stored.copyWithAmount(outputAmount);
        ChemicalStack remainder = handler.insertChemical(toTransfer, Action.EXECUTE);
        return outputAmount - remainder.getAmount();
    }

    @Override
    public int getChemicalTanks() {
        return 1;
    }

    @NotNull
    @Override
    public ChemicalStack getChemicalInTank(int tank) {
        // Only tank index 0 exists; any other index, or having no chemical set, reports an empty
        // tank.
        if (tank != 0 || this.storedChemical.isEmpty()) {
            return ChemicalStack.EMPTY;
        }
        // In endless mode the tank always appears full at Long.MAX_VALUE.
        if (isLongMaxOutput()) {
            return this.storedChemical.copyWithAmount(Long.MAX_VALUE);
        }
        return this.storedAmount > 0L ? this.storedChemical.copyWithAmount(this.storedAmount) : ChemicalStack.EMPTY;
    }

    @Override
    public void setChemicalInTank(int tank, @NotNull ChemicalStack stack) {
        if (tank != 0) {
            return;
        }
        // Unlike setStoredChemical, this keeps the given stack's amount as the buffer.
        this.storedChemical = stack.isEmpty() ? ChemicalStack.EMPTY : stack.copyWithAmount(1);
        this.storedAmount = stack.isEmpty() ? 0L : stack.getAmount();
        setChangedAndSync();
    }

    @Override
    public long getChemicalTankCapacity(int tank) {
        if (tank != 0) {
            return 0L;
        }
        // Capacity is at least one output batch and grows with the buffer, so the reported amount
        // never exceeds it; a buffer of 1500 with an output of 1000 gives 1500.
        return isLongMaxOutput() ? Long.MAX_VALUE : Math.max(this.storedAmount, getOutputAmount());
    }

    @Override
    public boolean isValid(int tank, @NotNull ChemicalStack stack) {
        // Rejects every stack, matching insertChemical, which hands the whole stack back
        // untouched.
        return false;
    }

    @NotNull
    @Override
    public ChemicalStack insertChemical(int tank, @NotNull ChemicalStack stack, Action action) {
        return stack;
    }

    @NotNull
    @Override
    public ChemicalStack extractChemical(int tank, long amount, Action action) {
        if (tank != 0 || amount <= 0L || this.storedChemical.isEmpty()) {
            return ChemicalStack.EMPTY;
        }

        // A caller may take up to the buffer, or any amount in endless mode.
        long extracted = isLongMaxOutput() ? amount : Math.min(amount, this.storedAmount);
        if (extracted <= 0L) {
            return ChemicalStack.EMPTY;
        }

        ChemicalStack out = this.storedChemical.copyWithAmount(extracted);
        // A simulated extraction returns the same stack without touching the buffer, and endless
        // mode never drains it.
        if (action.execute() && !isLongMaxOutput()) {
            this.storedAmount -= extracted;
            setChangedAndSync();
        }
        return out;
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.Provider registries) {
        super.saveAdditional(tag, registries);
        // The amount is written only with a chemical and a positive value; absent keys read back
        // as defaults in loadAdditional.
        if (!this.storedChemical.isEmpty()) {
            tag.put(STORED_CHEMICAL_KEY, this.storedChemical.save(registries));
            if (this.storedAmount > 0L) {
                tag.putLong(STORED_CHEMICAL_AMOUNT_KEY, this.storedAmount);
            }
        }
        if (this.customOutputAmount > 0L) {
            tag.putLong(CUSTOM_OUTPUT_AMOUNT_KEY, this.customOutputAmount);
        }
        if (this.customIntervalTicks > 0) {
            tag.putInt(CUSTOM_INTERVAL_TICKS_KEY, this.customIntervalTicks);
        }
        tag.putInt(DIRECTION_CURSOR_KEY, this.directionCursor);
        tag.putInt(TICK_COUNTER_KEY, this.tickCounter);
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains(STORED_CHEMICAL_KEY, Tag.TAG_COMPOUND)) {
            // An unparsable stack falls back to empty, and a parsed one is pinned back to amount 1
            // to keep the template rule.
            this.storedChemical = ChemicalStack.parse(registries, tag.getCompound(STORED_CHEMICAL_KEY)).orElse(ChemicalStack.EMPTY);
            if (!this.storedChemical.isEmpty()) {
                this.storedChemical.setAmount(1);
                // A missing amount key reads as 0, and a negative saved amount is clamped to 0.
                this.storedAmount = Math.max(0L, tag.getLong(STORED_CHEMICAL_AMOUNT_KEY));
            } else {
                this.storedAmount = 0L;
            }
        } else {
            this.storedChemical = ChemicalStack.EMPTY;
            this.storedAmount = 0L;
        }
        // Missing keys restore -1, which means use the config value.
        this.customOutputAmount = tag.contains(CUSTOM_OUTPUT_AMOUNT_KEY) ? tag.getLong(CUSTOM_OUTPUT_AMOUNT_KEY) : -1L;
        this.customIntervalTicks = tag.contains(CUSTOM_INTERVAL_TICKS_KEY) ? tag.getInt(CUSTOM_INTERVAL_TICKS_KEY) : -1;
        // floorMod keeps the cursor within 0 to 5 for any stored int; for example, -1 becomes 5.
        this.directionCursor = Math.floorMod(tag.getInt(DIRECTION_CURSOR_KEY), OUTPUT_ORDER.length);
        this.tickCounter = Math.max(0, tag.getInt(TICK_COUNTER_KEY));
    }

    @Override
    @NotNull
    public CompoundTag getUpdateTag(HolderLookup.Provider registries) {
        // The update tag carries the same fields as the saved data, so the client copy has the
        // chemical the renderer reads.
        CompoundTag tag = super.getUpdateTag(registries);
        saveAdditional(tag, registries);
        return tag;
    }

    @Nullable
    @Override
    public Packet<ClientGamePacketListener> getUpdatePacket() {
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /**
     * Returns the entity itself, so capability lookups see the same state the ticker changes.
     */
    public IChemicalHandler createChemicalHandler() {
        return this;
    }
}
