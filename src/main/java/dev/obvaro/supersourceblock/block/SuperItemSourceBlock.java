/*
 * Block that exists to carry a SuperItemSourceBlockEntity. newBlockEntity gives every placed state
 * a new entity, and the codec rebuilds the block from its properties through the constructor. The
 * block is registered in ModBlocks and paired with its block entity type in ModBlockEntities.
 */
package dev.obvaro.supersourceblock.block;

import com.mojang.serialization.MapCodec;

import dev.obvaro.supersourceblock.block.entity.SuperItemSourceBlockEntity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.NotNull;

public class SuperItemSourceBlock extends BaseEntityBlock {

    public static final MapCodec<SuperItemSourceBlock> CODEC = simpleCodec(SuperItemSourceBlock::new);

    public SuperItemSourceBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected @NotNull MapCodec<? extends BaseEntityBlock> codec() {
        return CODEC;
    }

    @Override
    public @NotNull BlockEntity newBlockEntity(@NotNull BlockPos pos, @NotNull BlockState state) {
        return new SuperItemSourceBlockEntity(pos, state);
    }
}
