/*
 * Registers block items for the empty and the super chemical source blocks. Both go into
 * ModItems.ITEMS as SourceStateBlockItem instances. Each supplier fetches its block only when the
 * register resolves the entry, after blocks are registered.
 */
package dev.obvaro.supersourceblock.compat.mekanism.item;

import dev.obvaro.supersourceblock.compat.mekanism.block.MekanismChemicalBlocks;
import dev.obvaro.supersourceblock.item.ModItems;
import dev.obvaro.supersourceblock.item.SourceStateBlockItem;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class MekanismChemicalItems {

    public static final DeferredRegister.Items ITEMS = DeferredRegister.createItems("super_source_block");

    /**
     * The register call runs when this class initializes, so the class must be loaded before
     * ModItems.ITEMS performs its registration, or these items are never added.
     */
    public static DeferredItem<BlockItem> EMPTY_CHEMICAL_SOURCE_BLOCK =
            ModItems.ITEMS.register(
                    "empty_chemical_source_block",
                    () -> new SourceStateBlockItem(
                    MekanismChemicalBlocks.EMPTY_CHEMICAL_SOURCE_BLOCK.get(),
                    new Item.Properties()
            ));

    /**
     * Built the same way as the empty block's item, but it wraps the super chemical source block.
     */
    public static DeferredItem<BlockItem> SUPER_CHEMICAL_SOURCE_BLOCK =
            ModItems.ITEMS.register(
                    "super_chemical_source_block",
                    () -> new SourceStateBlockItem(
                            MekanismChemicalBlocks.SUPER_CHEMICAL_SOURCE_BLOCK.get(),
                            new Item.Properties()
            ));

}
