/*
 * Lets a player move chemicals between a held Mekanism chemical container and the empty source's
 * block entity, and keeps that entity's contents on the item when the block is broken or
 * pick-blocked. useItemOn first tries to drain the item into the block entity. It tries to fill
 * the item from the block entity only when the item holds nothing or the block would take none of
 * it. Each direction simulates both sides, works out the accepted amount, then executes exactly
 * that amount. The block entity does the storing and the later change into a super source; this
 * block registers no ticker.
 */
package dev.obvaro.supersourceblock.compat.mekanism.block;

import com.mojang.serialization.MapCodec;

import dev.obvaro.supersourceblock.compat.mekanism.block.entity.EmptyChemicalSourceBlockEntity;
import dev.obvaro.supersourceblock.compat.mekanism.item.MekanismChemicalItems;

import java.util.List;

import mekanism.api.Action;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.common.capabilities.Capabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.RenderShape;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Empty chemical source block — exchanges chemicals with held items.
 */
public class EmptyChemicalSourceBlock extends BaseEntityBlock {

    /**
     * Built from block properties alone and handed back by codec().
     */
    public static final MapCodec<EmptyChemicalSourceBlock> CODEC = simpleCodec(EmptyChemicalSourceBlock::new);

    public EmptyChemicalSourceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected @NotNull RenderShape getRenderShape(@NotNull BlockState state) {
        // BaseEntityBlock renders as invisible by default, so MODEL is needed for the block's
        // model to be drawn.
        return RenderShape.MODEL;
    }

    @Override
    protected @NotNull ItemInteractionResult useItemOn(
            @NotNull ItemStack stack,
            @NotNull BlockState state,
            @NotNull Level level,
            @NotNull BlockPos pos,
            @NotNull Player player,
            @NotNull InteractionHand hand,
            @NotNull BlockHitResult hitResult
    ) {
        // With no matching entity at the position, vanilla handling goes on as if this block did
        // nothing.
        if (!(level.getBlockEntity(pos) instanceof EmptyChemicalSourceBlockEntity blockEntity)) {
            return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
        }

        // The exchange runs on a one-item copy, so a stack of containers is never filled or
        // drained as a whole. Afterwards the changed copy replaces a single held item; from a
        // larger stack one item is removed and the changed copy is given to the player, or dropped
        // when the inventory is full.
        ItemStack single = stack.copyWithCount(1);
        // Null for items that are not chemical containers, in which case both branches are skipped
        // and the use passes through.
        IChemicalHandler chemicalHandler = single.getCapability(Capabilities.CHEMICAL.item(), null);
        if (chemicalHandler != null) {
            // Asks for everything the item holds without changing it; the block's simulated insert
            // then caps it. For example, if the item holds 5000 and the block still needs 1000,
            // the remainder is 4000 and accepted is 1000.
            ChemicalStack fromItem = chemicalHandler.extractChemical(Long.MAX_VALUE, Action.SIMULATE);
            if (!fromItem.isEmpty()) {
                ChemicalStack remainder = blockEntity.insertChemical(fromItem, Action.SIMULATE);
                long accepted = fromItem.getAmount() - remainder.getAmount();
                if (accepted > 0) {
                    ChemicalStack toMove = fromItem.copyWithAmount(accepted);
                    // The insert uses what the drain actually returned, so the block is never
                    // credited with more than left the item. An executed insert that reaches the
                    // required amount turns the block into a super source inside this call.
                    ChemicalStack executedDrain = chemicalHandler.extractChemical(toMove, Action.EXECUTE);
                    ChemicalStack executedRemainder = blockEntity.insertChemical(executedDrain, Action.EXECUTE);
                    // Some chemical moved. The modified copy now stands for the used container.
                    if (executedRemainder.getAmount() < executedDrain.getAmount()) {
                        // Creative players keep their held stack untouched and the changed copy is
                        // discarded.
                        if (!player.isCreative()) {
                            if (stack.getCount() == 1) {
                                player.setItemInHand(hand, single);
                            } else {
                                stack.shrink(1);
                                if (!player.addItem(single)) {
                                    player.drop(single, false);
                                }
                            }
                        }
                        // SUCCESS on the client and CONSUME on the server.
                        return ItemInteractionResult.sidedSuccess(level.isClientSide);
                    }
                    // The simulation promised a transfer but execution moved nothing; the fill
                    // direction is not tried as a fallback.
                    return ItemInteractionResult.FAIL;
                }
            }

            // Reached when the item is empty or the block accepted none of its chemical, for
            // example because it holds a different chemical, is full, or the chemical is not
            // allowed.
            ChemicalStack fromBlock = blockEntity.extractChemical(Long.MAX_VALUE, Action.SIMULATE);
            if (!fromBlock.isEmpty()) {
                ChemicalStack remainder = chemicalHandler.insertChemical(fromBlock, Action.SIMULATE);
                long accepted = fromBlock.getAmount() - remainder.getAmount();
                if (accepted > 0) {
                    ChemicalStack toMove = fromBlock.copyWithAmount(accepted);
                    // The same simulate-then-execute pattern as above, with the block as source
                    // and the item copy as target.
                    ChemicalStack executedDrain = blockEntity.extractChemical(toMove, Action.EXECUTE);
                    ChemicalStack executedRemainder = chemicalHandler.insertChemical(executedDrain, Action.EXECUTE);
                    if (executedRemainder.getAmount() < executedDrain.getAmount()) {
                        if (!player.isCreative()) {
                            if (stack.getCount() == 1) {
                                player.setItemInHand(hand, single);
                            } else {
                                stack.shrink(1);
                                if (!player.addItem(single)) {
                                    player.drop(single, false);
                                }
                            }
                        }
                        return ItemInteractionResult.sidedSuccess(level.isClientSide);
                    }
                    return ItemInteractionResult.FAIL;
                }
            }
        }

        // Non-container items, and containers with nothing to exchange either way, fall through to
        // default handling.
        return ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new EmptyChemicalSourceBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
            Level level,
            @NotNull BlockState state,
            @NotNull BlockEntityType<T> blockEntityType
    ) {
        // No per-tick work, so the empty source changes only through interaction or handler calls.
        return null;
    }

    @Override
    protected @NotNull List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // The drop is always this one item, whatever the loot table holds. The stored chemical and
        // amount are written onto it when the loot context carries the block entity.
        ItemStack stack = new ItemStack(MekanismChemicalItems.EMPTY_CHEMICAL_SOURCE_BLOCK.get());
        BlockEntity blockEntity = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (blockEntity instanceof EmptyChemicalSourceBlockEntity chemicalSourceBlockEntity && builder.getLevel() != null) {
            chemicalSourceBlockEntity.saveToItem(stack, builder.getLevel().registryAccess());
        }
        return List.of(stack);
    }

    @Override
    public @NotNull ItemStack getCloneItemStack(
            BlockState state,
            HitResult target,
            LevelReader level,
            @NotNull BlockPos pos,
            @NotNull Player player
    ) {
        ItemStack stack = new ItemStack(MekanismChemicalItems.EMPTY_CHEMICAL_SOURCE_BLOCK.get());
        // A LevelReader that is not a full Level yields the plain item without contents.
        if (level instanceof Level realLevel && realLevel.getBlockEntity(pos) instanceof EmptyChemicalSourceBlockEntity blockEntity) {
            blockEntity.saveToItem(stack, realLevel.registryAccess());
        }
        return stack;
    }
}
