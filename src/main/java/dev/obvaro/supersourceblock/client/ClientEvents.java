/*
 * Registers client-side block entity renderers for the mod's four source block entities. Each
 * block entity type is paired with the renderer constructor the game uses to build its renderer.
 * The same registration event is then passed to the Mekanism compatibility code.
 */
package dev.obvaro.supersourceblock.client;

import dev.obvaro.supersourceblock.block.entity.ModBlockEntities;
import dev.obvaro.supersourceblock.client.renderer.EmptyFluidSourceBlockRenderer;
import dev.obvaro.supersourceblock.client.renderer.EmptyItemSourceBlockRenderer;
import dev.obvaro.supersourceblock.client.renderer.SuperFluidSourceBlockRenderer;
import dev.obvaro.supersourceblock.client.renderer.SuperItemSourceBlockRenderer;
import dev.obvaro.supersourceblock.compat.MekanismCompat;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;

/**
 * Runs only on the physical client and listens on the mod event bus, where the renderer
 * registration event fires.
 */
@EventBusSubscriber(modid = "super_source_block", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientEvents {

    private ClientEvents() {
    }

    @SubscribeEvent
    public static void registerRenderers(final EntityRenderersEvent.RegisterRenderers event) {
        // The constructor references are renderer providers: the game calls them with a render
        // context when it creates each renderer, not during this registration.
        event.registerBlockEntityRenderer(ModBlockEntities.EMPTY_FLUID_SOURCE_BLOCK_ENTITY.get(),
                EmptyFluidSourceBlockRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.SUPER_FLUID_SOURCE_BLOCK_ENTITY.get(),
                SuperFluidSourceBlockRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.EMPTY_ITEM_SOURCE_BLOCK_ENTITY.get(),
                EmptyItemSourceBlockRenderer::new);
        event.registerBlockEntityRenderer(ModBlockEntities.SUPER_ITEM_SOURCE_BLOCK_ENTITY.get(),
                SuperItemSourceBlockRenderer::new);
        // Called last, so it receives the same event after the four renderers above have been
        // registered.
        MekanismCompat.registerClientRenderers(event);
    }
}
