/*
 * Block that exists to carry a SuperFluidSourceBlockEntity. newBlockEntity gives every placed
 * state a new entity, and the codec rebuilds the block from its properties through the
 * constructor. The block is registered in ModBlocks and paired with its block entity type in
 * ModBlockEntities.
 */
package dev.obvaro.supersourceblock.block;

import com.mojang.serialization.MapCodec;

import dev.obvaro.supersourceblock.block.entity.SuperFluidSourceBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class SuperFluidSourceBlock extends BaseEntityBlock {

    public static final MapCodec<SuperFluidSourceBlock> CODEC = simpleCodec(SuperFluidSourceBlock::new);

    public SuperFluidSourceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public @NotNull BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new SuperFluidSourceBlockEntity(pos, state);
    }
}
