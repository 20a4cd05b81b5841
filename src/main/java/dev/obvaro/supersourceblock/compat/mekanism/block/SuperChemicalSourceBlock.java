/*
 * Places the super chemical source. It creates a SuperChemicalSourceBlockEntity, hooks that
 * entity's serverTick up as the ticker on the server only, and writes the entity's data onto the
 * dropped or pick-blocked item. The empty source's entity places this block once it has collected
 * enough chemical, and then configures the new entity.
 */
package dev.obvaro.supersourceblock.compat.mekanism.block;

import com.mojang.serialization.MapCodec;

import dev.obvaro.supersourceblock.compat.mekanism.block.entity.MekanismChemicalBlockEntities;
import dev.obvaro.supersourceblock.compat.mekanism.block.entity.SuperChemicalSourceBlockEntity;
import dev.obvaro.supersourceblock.compat.mekanism.item.MekanismChemicalItems;

import java.util.List;

import net.minecraft.core.BlockPos;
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
import net.minecraft.world.phys.HitResult;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Super chemical source block — its block entity ticks on the server side only.
 */
public class SuperChemicalSourceBlock extends BaseEntityBlock {

    /**
     * Built from block properties alone and handed back by codec().
     */
    public static final MapCodec<SuperChemicalSourceBlock> CODEC = simpleCodec(SuperChemicalSourceBlock::new);

    public SuperChemicalSourceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    protected @NotNull RenderShape getRenderShape(@NotNull BlockState state) {
        // Overrides BaseEntityBlock's invisible default so the model is drawn.
        return RenderShape.MODEL;
    }

    @Override
    public @Nullable BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        // Starts unconfigured; the empty source's transformation or item data fills in its
        // chemical, output amount and interval.
        return new SuperChemicalSourceBlockEntity(pos, state);
    }

    @Override
    public <T extends BlockEntity> @Nullable BlockEntityTicker<T> getTicker(
            Level level,
            @NotNull BlockState state,
            @NotNull BlockEntityType<T> blockEntityType
    ) {
        // Clients get no ticker, so any output the entity produces happens on the server only.
        if (level.isClientSide) {
            return null;
        }
        // createTickerHelper yields null unless the requested type is the registered super type,
        // so serverTick only ever receives this block's entity.
        return createTickerHelper(
                blockEntityType,
                MekanismChemicalBlockEntities.SUPER_CHEMICAL_SOURCE_BLOCK_ENTITY.get(),
                SuperChemicalSourceBlockEntity::serverTick
        );
    }

    @Override
    protected @NotNull List<ItemStack> getDrops(BlockState state, LootParams.Builder builder) {
        // Always drops exactly this item. When the loot context includes the entity and has a
        // level, the entity's data is saved onto the item so a placed copy keeps its chemical and
        // settings.
        ItemStack stack = new ItemStack(MekanismChemicalItems.SUPER_CHEMICAL_SOURCE_BLOCK.get());
        BlockEntity blockEntity = builder.getOptionalParameter(LootContextParams.BLOCK_ENTITY);
        if (blockEntity instanceof SuperChemicalSourceBlockEntity chemicalSourceBlockEntity && builder.getLevel() != null) {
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
        // Outside a full Level, or with no matching entity, the picked item carries no entity
        // data.
        ItemStack stack = new ItemStack(MekanismChemicalItems.SUPER_CHEMICAL_SOURCE_BLOCK.get());
        if (level instanceof Level realLevel && realLevel.getBlockEntity(pos) instanceof SuperChemicalSourceBlockEntity blockEntity) {
            blockEntity.saveToItem(stack, realLevel.registryAccess());
        }
        return stack;
    }
}
