/*
 * A block entity with no fields or overrides; each instance takes its type from the
 * SUPER_ITEM_SOURCE_BLOCK_ENTITY entry of ModBlockEntities.
 */
package dev.obvaro.supersourceblock.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SuperItemSourceBlockEntity extends BlockEntity {

    public SuperItemSourceBlockEntity(BlockPos pos, BlockState blockState) {
        super(ModBlockEntities.SUPER_ITEM_SOURCE_BLOCK_ENTITY.get(), pos, blockState);
    }
}
