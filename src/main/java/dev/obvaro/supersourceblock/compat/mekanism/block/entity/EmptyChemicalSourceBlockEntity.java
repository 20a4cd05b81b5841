/*
 * Holds one chemical type and an amount for the empty source, and serves as its own single-tank
 * Mekanism chemical handler whose capacity is the configured required amount. The chemical
 * identity lives in storedChemical (trimmed to amount 1 on first insert and on load), while
 * storedAmount carries the real quantity; getChemicalInTank joins the two. Each executed insert or
 * extract marks the entity changed and sends a block update to clients. An executed insert that
 * brings storedAmount up to the requirement looks up a ChemicalSourceRule and swaps the block for
 * a super source configured from that rule or from config defaults.
 */
package dev.obvaro.supersourceblock.compat.mekanism.block.entity;

import dev.obvaro.supersourceblock.compat.mekanism.MekanismChemicalUi;
import dev.obvaro.supersourceblock.compat.mekanism.block.MekanismChemicalBlocks;
import dev.obvaro.supersourceblock.compat.mekanism.data.ChemicalSourceRule;
import dev.obvaro.supersourceblock.compat.mekanism.data.MekanismChemicalRecipeManager;
import dev.obvaro.supersourceblock.config.SuperSourceConfig;

import mekanism.api.Action;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.protocol.Packet;
import net.minecraft.network.protocol.game.ClientGamePacketListener;
import net.minecraft.network.protocol.game.ClientboundBlockEntityDataPacket;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Empty Mekanism chemical source — collects one allowed chemical up to the required amount,
 * then turns into a super chemical source.
 */
public class EmptyChemicalSourceBlockEntity extends BlockEntity implements IChemicalHandler {

    /**
     * NBT keys. The amount is written only together with a non-empty chemical.
     */
    private static final String STORED_CHEMICAL_KEY = "StoredChemical";
    private static final String STORED_CHEMICAL_AMOUNT_KEY = "StoredChemicalAmount";

    /**
     * Which chemical is stored; EMPTY means any allowed chemical may be inserted next.
     */
    private ChemicalStack storedChemical = ChemicalStack.EMPTY;
    /**
     * The real quantity, kept at 0 whenever storedChemical is empty.
     */
    private long storedAmount;

    public EmptyChemicalSourceBlockEntity(BlockPos pos, BlockState blockState) {
        super(MekanismChemicalBlockEntities.EMPTY_CHEMICAL_SOURCE_BLOCK_ENTITY.get(), pos, blockState);
    }

    public ChemicalStack getStoredChemical() {
        return storedChemical;
    }

    public long getStoredAmount() {
        return storedAmount;
    }

    /**
     * Read from config on every call, so a config change moves both the capacity and the
     * transformation threshold.
     */
    private long getRequiredAmount() {
        return SuperSourceConfig.requiredChemicalAmount();
    }

    private long getRemainingCapacity() {
        // Clamped so capacity is never negative. For example, if the requirement drops to 1000
        // while 1200 is stored, this gives 0 instead of -200.
        return Math.max(0, this.getRequiredAmount() - this.storedAmount);
    }

    private boolean canAccept(ChemicalStack stack) {
        // The chemical must pass the config blacklist/whitelist check and, once something is
        // stored, must match the stored chemical.
        return MekanismChemicalUi.isChemicalAllowed(
                stack,
                SuperSourceConfig.chemicalBlacklist(),
                SuperSourceConfig.chemicalWhitelist()
        ) && (this.storedChemical.isEmpty() || ChemicalStack.isSameChemical(this.storedChemical, stack));
    }

    private void setChangedAndSync() {
        this.setChanged();
        // Clients only mark changes; the server pushes the new state. UPDATE_ALL notifies
        // neighbours and sends the change to clients, which then read getUpdatePacket.
        if (this.level != null && !this.level.isClientSide) {
            // UPDATE_ALL notifies neighbours and sends the change to clients, which then read
            // getUpdatePacket.
            this.level.sendBlockUpdated(this.getBlockPos(), this.getBlockState(), this.getBlockState(), Block.UPDATE_ALL);
        }
    }

    private void transformIntoSuperSource(@Nullable ChemicalSourceRule rule) {
        // Only the server replaces blocks, and there must be a chemical to hand to the new entity.
        if (this.level == null || this.level.isClientSide || this.storedChemical.isEmpty()) {
            return;
        }

        BlockPos pos = this.getBlockPos();
        // Replacing the block removes this entity from the level. Its fields are still read from
        // this object afterwards to set up the new entity.
        this.level.setBlockAndUpdate(pos, MekanismChemicalBlocks.SUPER_CHEMICAL_SOURCE_BLOCK.get().defaultBlockState());
        if (this.level.getBlockEntity(pos) instanceof SuperChemicalSourceBlockEntity superEntity) {
            // The super source receives only the chemical identity as amount 1, plus the output
            // amount and interval resolved from the rule or config.
            superEntity.setStoredChemical(this.storedChemical.copyWithAmount(1));
            superEntity.setCustomOutputAmount(resolveOutputAmount(rule));
            superEntity.setCustomIntervalTicks(resolveIntervalTicks(rule));
        }
    }

    @Override
    public int getChemicalTanks() {
        return 1;
    }

    @Override
    public @NotNull ChemicalStack getChemicalInTank(int tank) {
        // Any index other than 0, or an empty store, reports EMPTY.
        if (tank != 0 || this.storedChemical.isEmpty() || this.storedAmount <= 0) {
            return ChemicalStack.EMPTY;
        }
        return this.storedChemical.copyWithAmount(this.storedAmount);
    }

    @Override
    public void setChemicalInTank(int tank, @NotNull ChemicalStack stack) {
        if (tank != 0) {
            return;
        }
        // An empty stack clears both fields. Otherwise storedAmount takes the stack's amount. No
        // transformation check runs on this path.
        this.storedChemical = stack.isEmpty() ? ChemicalStack.EMPTY : stack.copyWithAmount(stack.getAmount());
        this.storedAmount = this.storedChemical.isEmpty() ? 0 : this.storedChemical.getAmount();
        this.setChangedAndSync();
    }

    @Override
    public long getChemicalTankCapacity(int tank) {
        return tank == 0 ? this.getRequiredAmount() : 0;
    }

    @Override
    public boolean isValid(int tank, @NotNull ChemicalStack stack) {
        return tank == 0 && !stack.isEmpty() && this.canAccept(stack);
    }

    @Override
    public @NotNull ChemicalStack insertChemical(int tank, @NotNull ChemicalStack stack, Action action) {
        // A rejected insert returns the whole input as remainder.
        if (tank != 0 || stack.isEmpty() || !this.canAccept(stack)) {
            return stack;
        }

        // For example, offering 800 with 500 stored out of a required 1000 gives accepted = 500
        // and a remainder of 300.
        long accepted = Math.min(stack.getAmount(), this.getRemainingCapacity());
        if (accepted <= 0) {
            return stack;
        }

        // In SIMULATE mode nothing changes; only the remainder is computed.
        if (action.execute()) {
            if (this.storedChemical.isEmpty()) {
                this.storedChemical = stack.copyWithAmount(1);
            }
            this.storedAmount += accepted;
            this.setChangedAndSync();

            // Find matching rule for later transformation.
            ChemicalSourceRule matchedRule = MekanismChemicalRecipeManager.findChemicalRule(
                    this.storedChemical,
                    this.storedAmount,
                    this.getRequiredAmount()
            );

            if (this.shouldTransform()) {
                this.transformIntoSuperSource(matchedRule);
            }
        }

        // Returned the same way for SIMULATE and EXECUTE, which is why the block's
        // simulate-then-execute exchange gets matching numbers.
        return stack.copyWithAmount(stack.getAmount() - accepted);
    }

    @Override
    public @NotNull ChemicalStack extractChemical(int tank, long amount, Action action) {
        // A non-positive request or an empty store gives EMPTY without any sync.
        if (tank != 0 || amount <= 0 || this.storedChemical.isEmpty() || this.storedAmount <= 0) {
            return ChemicalStack.EMPTY;
        }

        // Capped at what is stored. For example, asking for Long.MAX_VALUE with 300 stored yields
        // 300.
        long extracted = Math.min(amount, this.storedAmount);
        ChemicalStack out = this.storedChemical.copyWithAmount(extracted);
        if (action.execute()) {
            this.storedAmount -= extracted;
            // Emptying the store clears the identity so a different chemical can be inserted
            // afterwards.
            if (this.storedAmount <= 0) {
                this.storedChemical = ChemicalStack.EMPTY;
                this.storedAmount = 0;
            }
            this.setChangedAndSync();
        }
        return out;
    }

    @Override
    protected void saveAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.saveAdditional(tag, registries);
        // An empty store writes neither key, and loadAdditional then treats it as empty.
        if (!this.storedChemical.isEmpty()) {
            tag.put(
                    STORED_CHEMICAL_KEY,
                    this.storedChemical.save(registries)
            );
            tag.putLong(STORED_CHEMICAL_AMOUNT_KEY, this.storedAmount);
        }
    }

    @Override
    protected void loadAdditional(@NotNull CompoundTag tag, HolderLookup.@NotNull Provider registries) {
        super.loadAdditional(tag, registries);
        if (tag.contains(STORED_CHEMICAL_KEY, Tag.TAG_COMPOUND)) {
            // An unparsable chemical becomes EMPTY and a negative amount becomes 0. Either one
            // resets the store, while a valid chemical is trimmed back to amount 1 because
            // storedAmount holds the quantity.
            this.storedChemical = ChemicalStack.parse(registries, tag.getCompound(STORED_CHEMICAL_KEY))
                    .orElse(ChemicalStack.EMPTY);
            this.storedAmount = Math.max(0, tag.getLong(STORED_CHEMICAL_AMOUNT_KEY));
            if (this.storedChemical.isEmpty() || this.storedAmount <= 0) {
                this.storedChemical = ChemicalStack.EMPTY;
                this.storedAmount = 0;
            } else {
                this.storedChemical.setAmount(1);
            }
        } else {
            this.storedChemical = ChemicalStack.EMPTY;
            this.storedAmount = 0;
        }
    }

    @Override
    public @NotNull CompoundTag getUpdateTag(HolderLookup.@NotNull Provider registries) {
        CompoundTag tag = super.getUpdateTag(registries);
        // Puts the stored chemical into the update tag so clients receive the contents.
        this.saveAdditional(tag, registries);
        return tag;
    }

    @Override
    public @Nullable Packet<ClientGamePacketListener> getUpdatePacket() {
        // The packet is built from getUpdateTag and sent when setChangedAndSync triggers a block
        // update.
        return ClientboundBlockEntityDataPacket.create(this);
    }

    /** Returns true when storedAmount has reached the required threshold. */
    private boolean shouldTransform() {
        return !this.storedChemical.isEmpty() && this.storedAmount >= this.getRequiredAmount();
    }

    private long resolveOutputAmount(@Nullable ChemicalSourceRule rule) {
        // A non-null maxOutput in the rule overrides the config flag. When the result is true,
        // output is Long.MAX_VALUE and any outputAmount is ignored.
        boolean useMax = rule != null && rule.maxOutput() != null
                ? rule.maxOutput()
                : SuperSourceConfig.superChemicalUseLongMaxOutput();
        if (useMax) {
            return Long.MAX_VALUE;
        }
        if (rule != null && rule.outputAmount() != null) {
            // A rule amount below 1 is raised to 1, so an outputAmount of 0 gives 1. The config
            // value is used as returned.
            return Math.max(1, rule.outputAmount());
        }
        return SuperSourceConfig.superChemicalOutputAmount();
    }

    private int resolveIntervalTicks(@Nullable ChemicalSourceRule rule) {
        if (rule != null && rule.interval() != null) {
            // The same floor of 1 applies to a rule interval, so 0 or negative becomes 1 tick.
            return Math.max(1, rule.interval());
        }
        return SuperSourceConfig.superChemicalOutputIntervalTicks();
    }

    /** This block entity serves as its own chemical handler. */
    public IChemicalHandler createChemicalHandler() {
        // The entity itself is the handler, so outside callers act on the same stored state as
        // block interactions.
        return this;
    }
}
