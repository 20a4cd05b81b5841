/*
 * Holds the deferred block register in the super_source_block namespace and its four base source
 * blocks: an empty and a super variant for fluids, and the same pair for items. Each block is
 * built with default properties. The holders resolve only after SuperSourceBlockMod attaches
 * BLOCKS to the mod bus and the host posts the block RegisterEvent. For that reason ModItems and
 * ModBlockEntities reach these holders only from inside their own registration.
 */
package dev.obvaro.supersourceblock.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("super_source_block");

    public static final DeferredBlock<EmptyFluidSourceBlock> EMPTY_FLUID_SOURCE_BLOCK =
            BLOCKS.registerBlock("empty_fluid_source_block", EmptyFluidSourceBlock::new, BlockBehaviour.Properties.of());
    public static final DeferredBlock<SuperFluidSourceBlock> SUPER_FLUID_SOURCE_BLOCK =
            BLOCKS.registerBlock("super_fluid_source_block", SuperFluidSourceBlock::new, BlockBehaviour.Properties.of());
    public static final DeferredBlock<EmptyItemSourceBlock> EMPTY_ITEM_SOURCE_BLOCK =
            BLOCKS.registerBlock("empty_item_source_block", EmptyItemSourceBlock::new, BlockBehaviour.Properties.of());
    public static final DeferredBlock<SuperItemSourceBlock> SUPER_ITEM_SOURCE_BLOCK =
            BLOCKS.registerBlock("super_item_source_block", SuperItemSourceBlock::new, BlockBehaviour.Properties.of());

    private ModBlocks() {
    }
}
