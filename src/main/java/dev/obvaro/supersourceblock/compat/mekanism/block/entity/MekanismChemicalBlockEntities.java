/*
 * Declares the deferred register for the two chemical source block entity types under the
 * namespace "super_source_block". Each type is tied to one block from MekanismChemicalBlocks. The
 * blocks use these holders to create tickers, and each entity's constructor uses them to name its
 * own type. The register still has to be attached to the mod event bus elsewhere for these entries
 * to exist.
 */
package dev.obvaro.supersourceblock.compat.mekanism.block.entity;

import dev.obvaro.supersourceblock.compat.mekanism.block.MekanismChemicalBlocks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Block entity types for Mekanism chemical compat blocks.
 */
public final class MekanismChemicalBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "super_source_block");

    /**
     * The supplier runs during registration, when the referenced block can already be resolved.
     * build(null) means no data-fixer type is attached.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<EmptyChemicalSourceBlockEntity>> EMPTY_CHEMICAL_SOURCE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register(
                    "empty_chemical_source_block_entity",
                    () -> BlockEntityType.Builder.of(
                            EmptyChemicalSourceBlockEntity::new,
                            MekanismChemicalBlocks.EMPTY_CHEMICAL_SOURCE_BLOCK.get()
                    ).build(null)
            );

    /**
     * Only SuperChemicalSourceBlock's ticker compares against this type, so serverTick never runs
     * for the empty entity.
     */
    public static DeferredHolder<BlockEntityType<?>, BlockEntityType<SuperChemicalSourceBlockEntity>> SUPER_CHEMICAL_SOURCE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register(
                    "super_chemical_source_block_entity",
                    () -> BlockEntityType.Builder.of(
                            SuperChemicalSourceBlockEntity::new,
                            MekanismChemicalBlocks.SUPER_CHEMICAL_SOURCE_BLOCK.get()
                    ).build(null)
            );
}
