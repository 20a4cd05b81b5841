/*
 * Attaches Mekanism chemical handlers to block entity types while NeoForge capabilities are
 * registered, so each method needs the RegisterCapabilitiesEvent passed in.
 * registerCompatCapabilities gives the empty fluid and item source entities stateless sink
 * handlers, built fresh for each sided lookup. registerSourceBlockCapabilities lets the chemical
 * source entities supply their own handler.
 */
package dev.obvaro.supersourceblock.compat.mekanism;

import dev.obvaro.supersourceblock.block.entity.ModBlockEntities;
import dev.obvaro.supersourceblock.compat.mekanism.block.entity.MekanismChemicalBlockEntities;

import mekanism.common.capabilities.Capabilities;

import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

public final class MekanismChemicalCapabilities {

    private MekanismChemicalCapabilities() {
    }

    /**
     * The handlers here hold no state, so a new instance per query shares nothing between callers.
     */
    public static void registerCompatCapabilities(final RegisterCapabilitiesEvent event) {
        // Only sided queries get a handler; direction-less lookups get none.
        event.registerBlockEntity(Capabilities.CHEMICAL.block(),
                ModBlockEntities.EMPTY_FLUID_SOURCE_BLOCK_ENTITY.get(),
                (be, side) -> side == null ? null : new EmptyFluidChemicalHandler());
        event.registerBlockEntity(Capabilities.CHEMICAL.block(),
                ModBlockEntities.EMPTY_ITEM_SOURCE_BLOCK_ENTITY.get(),
                (be, side) -> side == null ? null : new EmptyItemChemicalHandler());
    }

    /**
     * Side is ignored, so every query gets a handler, direction-less ones included.
     */
    public static void registerSourceBlockCapabilities(final RegisterCapabilitiesEvent event) {
        // The provider receives the concrete block entity, so each lookup asks that particular
        // instance to create its handler.
        event.registerBlockEntity(Capabilities.CHEMICAL.block(),
                MekanismChemicalBlockEntities.EMPTY_CHEMICAL_SOURCE_BLOCK_ENTITY.get(),
                (be, side) -> be.createChemicalHandler());
        event.registerBlockEntity(Capabilities.CHEMICAL.block(),
                MekanismChemicalBlockEntities.SUPER_CHEMICAL_SOURCE_BLOCK_ENTITY.get(),
                (be, side) -> be.createChemicalHandler());
    }
}
