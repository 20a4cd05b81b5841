/*
 * Registers four block entity types in the super_source_block namespace, each built from its
 * entity's constructor and a single block from ModBlocks. The suppliers call the ModBlocks
 * holders' get() only when the host posts the block entity RegisterEvent. Blocks therefore have to
 * be registered first, which Example.start does by posting BLOCK before BLOCK_ENTITY_TYPE. The
 * block entity constructors in turn read these holders, so no such entity can be created before
 * this register is filled.
 */
package dev.obvaro.supersourceblock.block.entity;

import dev.obvaro.supersourceblock.block.ModBlocks;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Block entity types of the fluid and item source blocks, each valid only for its own block.
 */
public final class ModBlockEntities {

    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(BuiltInRegistries.BLOCK_ENTITY_TYPE, "super_source_block");

    /**
     * build(null) passes no data-fixer type, so these block entities get no data conversion.
     */
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EmptyFluidSourceBlockEntity>> EMPTY_FLUID_SOURCE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("empty_fluid_source_block_entity", () -> BlockEntityType.Builder.of(
                    EmptyFluidSourceBlockEntity::new, ModBlocks.EMPTY_FLUID_SOURCE_BLOCK.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SuperFluidSourceBlockEntity>> SUPER_FLUID_SOURCE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("super_fluid_source_block_entity", () -> BlockEntityType.Builder.of(
                    SuperFluidSourceBlockEntity::new, ModBlocks.SUPER_FLUID_SOURCE_BLOCK.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<EmptyItemSourceBlockEntity>> EMPTY_ITEM_SOURCE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("empty_item_source_block_entity", () -> BlockEntityType.Builder.of(
                    EmptyItemSourceBlockEntity::new, ModBlocks.EMPTY_ITEM_SOURCE_BLOCK.get()).build(null));
    public static final DeferredHolder<BlockEntityType<?>, BlockEntityType<SuperItemSourceBlockEntity>> SUPER_ITEM_SOURCE_BLOCK_ENTITY =
            BLOCK_ENTITIES.register("super_item_source_block_entity", () -> BlockEntityType.Builder.of(
                    SuperItemSourceBlockEntity::new, ModBlocks.SUPER_ITEM_SOURCE_BLOCK.get()).build(null));

    private ModBlockEntities() {
    }
}
