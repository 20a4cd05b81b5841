/*
 * Binds each of the two chemical-source block entity types to its renderer when the client
 * renderer-registration event is handed to registerRenderers. Both renderer constructors take the
 * provider context, which lets them be passed as constructor references.
 */
package dev.obvaro.supersourceblock.compat.mekanism.client;

import dev.obvaro.supersourceblock.compat.mekanism.block.entity.MekanismChemicalBlockEntities;
import dev.obvaro.supersourceblock.compat.mekanism.client.renderer.EmptyChemicalSourceBlockRenderer;
import dev.obvaro.supersourceblock.compat.mekanism.client.renderer.SuperChemicalSourceBlockRenderer;

import net.neoforged.neoforge.client.event.EntityRenderersEvent;

public final class MekanismChemicalClient {
    private MekanismChemicalClient() {
    }

    public static void registerRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerBlockEntityRenderer(
                MekanismChemicalBlockEntities.EMPTY_CHEMICAL_SOURCE_BLOCK_ENTITY.get(),
                EmptyChemicalSourceBlockRenderer::new
        );
        event.registerBlockEntityRenderer(
                MekanismChemicalBlockEntities.SUPER_CHEMICAL_SOURCE_BLOCK_ENTITY.get(),
                SuperChemicalSourceBlockRenderer::new
        );
    }
}
