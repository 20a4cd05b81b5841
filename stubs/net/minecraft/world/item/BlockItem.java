// Stand-in for Minecraft 1.21.1's BlockItem: places its block and loads the block entity data the stack carries.
package net.minecraft.world.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

public class BlockItem extends Item {
    private final Block block;

    public BlockItem(Block block, Properties properties) {
        super(properties);
        this.block = block;
    }

    public Block getBlock() {
        return block;
    }

    public void place(Level level, BlockPos pos, ItemStack stack) {
        level.setBlockAndUpdate(pos, block.defaultBlockState());
        BlockEntity blockEntity = level.getBlockEntity(pos);
        if (blockEntity != null && stack.getBlockEntityData() != null) {
            blockEntity.loadWithComponents(stack.getBlockEntityData(), level.registryAccess());
        }
        // Shrinks even in creative mode; the real item leaves a creative player's stack unchanged.
        stack.shrink(1);
    }
}
