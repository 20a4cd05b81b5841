/*
 * Creates the mod's item register in the super_source_block namespace, with a block item for each
 * of the four base source blocks. registerSimpleBlockItem names each item after its block and
 * takes the block holder rather than the block itself, so the items resolve only after the blocks
 * are registered.
 */
package dev.obvaro.supersourceblock.item;

import dev.obvaro.supersourceblock.block.ModBlocks;

import net.minecraft.world.item.BlockItem;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * The mod's item register; the compat parts add their block items to it too.
 */
public final class ModItems {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("super_source_block");

    public static final DeferredItem<BlockItem> EMPTY_FLUID_SOURCE_BLOCK = ITEMS.registerSimpleBlockItem(ModBlocks.EMPTY_FLUID_SOURCE_BLOCK);
    public static final DeferredItem<BlockItem> SUPER_FLUID_SOURCE_BLOCK = ITEMS.registerSimpleBlockItem(ModBlocks.SUPER_FLUID_SOURCE_BLOCK);
    public static final DeferredItem<BlockItem> EMPTY_ITEM_SOURCE_BLOCK = ITEMS.registerSimpleBlockItem(ModBlocks.EMPTY_ITEM_SOURCE_BLOCK);
    public static final DeferredItem<BlockItem> SUPER_ITEM_SOURCE_BLOCK = ITEMS.registerSimpleBlockItem(ModBlocks.SUPER_ITEM_SOURCE_BLOCK);

    private ModItems() {
    }
}
