package dev.obvaro.supersourceblock.item;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;

/**
 * Block item of a source block that keeps its contents: placing it loads the block entity data
 * that the block's drop saved onto the stack.
 */
public class SourceStateBlockItem extends BlockItem {

    public SourceStateBlockItem(Block block, Item.Properties properties) {
        super(block, properties);
    }
}
