package dev.obvaro.supersourceblock.compat;

import dev.obvaro.supersourceblock.compat.mekanism.MekanismChemicalCapabilities;
import dev.obvaro.supersourceblock.compat.mekanism.block.MekanismChemicalBlocks;
import dev.obvaro.supersourceblock.compat.mekanism.block.entity.MekanismChemicalBlockEntities;
import dev.obvaro.supersourceblock.compat.mekanism.client.MekanismChemicalClient;
import dev.obvaro.supersourceblock.compat.mekanism.data.MekanismChemicalRecipeManager;
import dev.obvaro.supersourceblock.compat.mekanism.item.MekanismChemicalItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;

/**
 * The one door to the Mekanism compat. Its methods touch the compat classes only once Mekanism is
 * known to be loaded.
 */
public final class MekanismCompat {

    private MekanismCompat() {
    }

    /**
     * Called by the mod only when Mekanism is loaded. Loading MekanismChemicalItems here adds its
     * block items to the mod's item register before items are registered.
     */
    public static void register(IEventBus modEventBus) {
        MekanismChemicalBlocks.BLOCKS.register(modEventBus);
        MekanismChemicalItems.ITEMS.register(modEventBus);
        MekanismChemicalBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        modEventBus.addListener(RegisterCapabilitiesEvent.class, MekanismChemicalCapabilities::registerCompatCapabilities);
        modEventBus.addListener(RegisterCapabilitiesEvent.class, MekanismChemicalCapabilities::registerSourceBlockCapabilities);
        NeoForge.EVENT_BUS.addListener(AddReloadListenerEvent.class, MekanismChemicalRecipeManager::addReloadListeners);
    }

    public static void registerClientRenderers(EntityRenderersEvent.RegisterRenderers event) {
        if (ModList.get().isLoaded("mekanism")) {
            MekanismChemicalClient.registerRenderers(event);
        }
    }
}
