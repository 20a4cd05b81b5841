/*
 * A second block register in the same super_source_block namespace, holding the empty and super
 * chemical source blocks with default properties. Only MekanismCompat.register attaches it to the
 * mod bus, and the mod calls that only when Mekanism is loaded; without Mekanism these holders
 * never resolve.
 */
package dev.obvaro.supersourceblock.compat.mekanism.block;

import net.minecraft.world.level.block.state.BlockBehaviour;
import net.neoforged.neoforge.registries.DeferredBlock;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Blocks of the Mekanism chemical compat.
 */
public final class MekanismChemicalBlocks {

    public static final DeferredRegister.Blocks BLOCKS = DeferredRegister.createBlocks("super_source_block");

    public static final DeferredBlock<EmptyChemicalSourceBlock> EMPTY_CHEMICAL_SOURCE_BLOCK =
            BLOCKS.registerBlock("empty_chemical_source_block", EmptyChemicalSourceBlock::new, BlockBehaviour.Properties.of());

    public static final DeferredBlock<SuperChemicalSourceBlock> SUPER_CHEMICAL_SOURCE_BLOCK =
            BLOCKS.registerBlock("super_chemical_source_block", SuperChemicalSourceBlock::new, BlockBehaviour.Properties.of());

    private MekanismChemicalBlocks() {
    }
}
