/*
 * Block entity of the empty fluid source, with no state of its own; its constructor reads its type
 * from ModBlockEntities, so that register must be filled first.
 */
package dev.obvaro.supersourceblock.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class EmptyFluidSourceBlockEntity extends BlockEntity {

    public EmptyFluidSourceBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.EMPTY_FLUID_SOURCE_BLOCK_ENTITY.get(), pos, blockState);
    }
}
