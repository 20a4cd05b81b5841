// The host's part, played by hand: Minecraft would load the mod and post these events. This example does so once, then plays the chemical jobs in a world.
package dev.obvaro.supersourceblock.example;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.obvaro.supersourceblock.SuperSourceBlockMod;
import dev.obvaro.supersourceblock.client.ClientEvents;
import dev.obvaro.supersourceblock.compat.mekanism.block.MekanismChemicalBlocks;
import dev.obvaro.supersourceblock.compat.mekanism.block.entity.SuperChemicalSourceBlockEntity;

import java.nio.file.Path;
import java.util.List;

import mekanism.api.chemical.ChemicalStack;
import mekanism.common.item.ChemicalTankItem;
import mekanism.common.registries.MekanismChemicals;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Static helpers shared by main and by the tests, which call rightClick, breakBlock and reload
 * directly.
 */
public final class Example {

    private Example() {
    }

    /** Loads the mod and Mekanism as the host would, reads the data pack's rules, and returns a server world. */
    public static Level start(Path dataPack) {
        // Must come before the mod is constructed: the constructor checks isLoaded("mekanism") and
        // registers the chemical blocks only if it returns true.
        ModList.get().addLoadedMod("mekanism");
        // With IModBusEvent as its marker type, this bus only takes mod-bus events; game events
        // such as AddReloadListenerEvent go through NeoForge.EVENT_BUS.
        IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        // The constructor attaches its registers and config to modBus; the registers fill only
        // when RegisterEvent is posted below.
        new SuperSourceBlockMod(modBus, new ModContainer());
        // Registers ClientEvents on whichever bus its own annotation names, as the host would.
        EventBusSubscriber subscriber = ClientEvents.class.getAnnotation(EventBusSubscriber.class);
        (subscriber.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(ClientEvents.class);
        // Gives Mekanism's tank items their chemical capability; the test helper inTank reads
        // tanks through it.
        modBus.addListener(RegisterCapabilitiesEvent.class, ChemicalTankItem::registerCapabilities);
        // Blocks are posted first, then items, then block entity types: the block items and block
        // entity types resolve block holders, which are bound only once BLOCK has been posted.
        for (Registry<?> registry : List.of(BuiltInRegistries.BLOCK, BuiltInRegistries.ITEM, BuiltInRegistries.BLOCK_ENTITY_TYPE)) {
            modBus.post(new RegisterEvent(registry));
        }
        // Posted only after every register has been filled.
        modBus.post(new RegisterCapabilitiesEvent());
        // The renderers registered here are the ones draw later looks up through
        // BlockEntityRenderers.
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
        // The data pack is read only after every register is filled, so the rules it loads can
        // refer to registered chemicals and tags.
        reload(dataPack);
        return new Level(false);
    }

    /** A data reload: every listener added to the event reads the pack again. */
    public static void reload(Path dataPack) {
        // post returns the event once every listener has added its reload listeners, including
        // MekanismChemicalRecipeManager's added by MekanismCompat.
        AddReloadListenerEvent event = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent());
        // Each call builds a fresh ResourceManager over the same path, so calling reload again
        // restores the pack's rules after code has replaced them.
        event.getListeners().forEach(listener -> listener.reload(new ResourceManager(dataPack)));
    }

    /**
     * Clicks the block at pos with whatever the main hand holds; the hit result carries only the
     * position, and the block state's useItemOn decides the result.
     */
    public static ItemInteractionResult rightClick(Level level, Player player, BlockPos pos) {
        ItemStack held = player.getItemInHand(InteractionHand.MAIN_HAND);
        return level.getBlockState(pos).useItemOn(held, level, player, InteractionHand.MAIN_HAND, new BlockHitResult(pos));
    }

    /** Breaks the block at pos and returns its single drop. */
    public static ItemStack breakBlock(Level level, BlockPos pos) {
        // Drops are computed before the block is removed, because they read the block entity that
        // removeBlock discards; this is how a source's contents reach its drop.
        List<ItemStack> drops = Block.getDrops(level.getBlockState(pos), level, pos, level.getBlockEntity(pos));
        level.removeBlock(pos, false);
        // If nothing drops, this throws.
        return drops.get(0);
    }

    /** Draws the block entity at pos through the renderer registered for its type, and returns the vertices. */
    @SuppressWarnings("unchecked")
    public static List<VertexConsumer.Vertex> draw(Level level, BlockPos pos) {
        // If there is no block entity at pos, blockEntity is null and the render call fails. A new
        // renderer map is built on every call, and the unchecked cast is needed because that map
        // is keyed by wildcard types.
        BlockEntity blockEntity = level.getBlockEntity(pos);
        MultiBufferSource buffers = new MultiBufferSource();
        ((BlockEntityRenderer<BlockEntity>) BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context())
                .get(blockEntity.getType())).render(blockEntity, 0f, new PoseStack(), buffers, 0, 0);
        // Only the debugQuads buffer is read; ChemicalTankRenderer writes there, and a renderer
        // that drew into any other buffer would show no vertices here.
        return buffers.getBuffer(RenderType.debugQuads()).getVertices();
    }

    public static void main(String[] args) {
        // The data pack comes from the first argument, or from example/datapack if there is none.
        Level level = start(Path.of(args.length > 0 ? args[0] : "example/datapack"));
        Player player = new Player(false);
        BlockPos first = new BlockPos(0, 64, 0);
        // second sits right next to first, so first's pushes can reach it; third and placed are
        // not adjacent to either of them.
        BlockPos second = first.relative(Direction.SOUTH);
        BlockPos third = new BlockPos(10, 64, 0);
        BlockPos placed = new BlockPos(20, 64, 0);
        // Places three empty chemical sources.
        for (BlockPos pos : List.of(first, second, third)) {
            level.setBlockAndUpdate(pos, MekanismChemicalBlocks.EMPTY_CHEMICAL_SOURCE_BLOCK.get().defaultBlockState());
        }

        // 1000 hydrogen matches the default required amount, so a single click converts first into
        // a super source.
        player.setItemInHand(InteractionHand.MAIN_HAND, ChemicalTankItem.filled(new ChemicalStack(MekanismChemicals.HYDROGEN, 1000), 1));
        System.out.println("Right-click with a tank of 1000 hydrogen: " + rightClick(level, player, first)
                + "; the tank now holds " + player.getItemInHand(InteractionHand.MAIN_HAND).getCustomData());
        print(level, first);

        // Ticks until second has become a super source, stopping after 1000 ticks so the loop ends
        // even if it never converts.
        int ticks = 0;
        while (!(level.getBlockEntity(second) instanceof SuperChemicalSourceBlockEntity) && ticks < 1000) {
            level.tick();
            ticks++;
        }
        System.out.println("The empty source beside it, after " + ticks + " ticks of pushes:");
        print(level, second);

        // 400 oxygen is below the default 1000, so third stays an empty source that holds it.
        player.setItemInHand(InteractionHand.MAIN_HAND, ChemicalTankItem.filled(new ChemicalStack(MekanismChemicals.OXYGEN, 400), 1));
        rightClick(level, player, third);
        // Breaking stores the 400 oxygen in the drop, and placing that drop at placed loads it
        // back, which print then shows.
        ItemStack drop = breakBlock(level, third);
        System.out.println("Broke a source holding 400 oxygen; its drop carries " + drop.getBlockEntityData());
        ((BlockItem) drop.getItem()).place(level, placed, drop);
        print(level, placed);

        // Draws the converted super source and the partly filled empty source.
        for (BlockPos pos : List.of(first, placed)) {
            List<VertexConsumer.Vertex> vertices = draw(level, pos);
            // Prints the vertex count, the first vertex's ARGB colour and the highest y;
            // vertices.get(0) throws if nothing was drawn.
            System.out.printf("Drew %s: %d vertices, colour %08X, up to y=%.3f%n", pos, vertices.size(), vertices.get(0).color(),
                    vertices.stream().map(VertexConsumer.Vertex::y).max(Float::compare).orElseThrow());
        }
    }

    /**
     * Prints the position, the block's registry key and the block entity's saved tag; throws if
     * there is no block entity at pos.
     */
    private static void print(Level level, BlockPos pos) {
        System.out.println("  " + pos + " " + BuiltInRegistries.BLOCK.getKey(level.getBlockState(pos).getBlock())
                + " " + level.getBlockEntity(pos).saveWithoutMetadata(level.registryAccess()));
    }
}
