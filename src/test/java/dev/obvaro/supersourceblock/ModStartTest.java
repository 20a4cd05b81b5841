/*
 * Checks the mod's start-up against the example host in three ways. First, that each of the six
 * source blocks is registered with an item that places it, a block entity type that accepts it,
 * and a renderer. Second, that the chemical source's renderer draws its tank higher as it fills.
 * Third, that reloading a data pack keeps only valid chemical_source rule files and logs a warning
 * for the others. Each test calls Host.world() first, so the mod is started whatever order the
 * tests run in.
 */
package dev.obvaro.supersourceblock;

import static dev.obvaro.supersourceblock.Host.ORIGIN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.VertexConsumer;

import dev.obvaro.supersourceblock.compat.mekanism.data.MekanismChemicalRecipeManager;
import dev.obvaro.supersourceblock.example.Example;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import mekanism.api.chemical.ChemicalStack;
import mekanism.common.registries.MekanismChemicals;

import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ModStartTest {
    /**
     * Registry paths in the super_source_block namespace; each block's entity type is looked up at
     * the same path plus _entity.
     */
    private static final List<String> BLOCKS = List.of("empty_fluid_source_block", "super_fluid_source_block", "empty_item_source_block",
            "super_item_source_block", "empty_chemical_source_block", "super_chemical_source_block");

    @Test
    void registersSixBlocksWithTheirItemsBlockEntityTypesAndRenderers() {
        // Called only for its side effect of starting the mod; the returned level is not used.
        Host.world();
        var renderers = BlockEntityRenderers.createEntityRenderers(new BlockEntityRendererProvider.Context());
        for (String name : BLOCKS) {
            Block block = BuiltInRegistries.BLOCK.get(id(name));
            // The item at the block's id must be a BlockItem that places this very block; any
            // other item makes the cast throw ClassCastException.
            assertEquals(block, ((BlockItem) BuiltInRegistries.ITEM.get(id(name))).getBlock());
            BlockEntityType<?> type = BuiltInRegistries.BLOCK_ENTITY_TYPE.get(id(name + "_entity"));
            assertTrue(type.isValid(block.defaultBlockState()));
            // The block name is the failure message, so a missing renderer says which block lacks
            // one.
            assertTrue(renderers.containsKey(type), name);
        }
    }

    @Test
    void chemicalSourcesDrawTheirTankAsHighAsItIsFull() {
        Level level = Host.emptySourceWorld();
        // A freshly placed empty source draws no vertices at all.
        assertEquals(List.of(), Example.draw(level, ORIGIN));
        Host.insert(level, ORIGIN, MekanismChemicals.OXYGEN, 250);
        List<VertexConsumer.Vertex> quarter = Example.draw(level, ORIGIN);
        assertEquals(24, quarter.size());
        // Oxygen's tint is 0x6CE2FF with no alpha, yet the first vertex carries 0xFF6CE2FF, so the
        // renderer adds full alpha; the stub consumer keeps that ARGB value on the vertex.
        assertEquals(0xFF6CE2FF, quarter.get(0).color());
        // After 250 the top sits at 0.255; the 1e-6 delta only absorbs float rounding.
        assertEquals(0.255f, top(quarter), 1e-6);
        Host.insert(level, ORIGIN, MekanismChemicals.OXYGEN, 750);
        // Another 750 brings the fill to 1000, and the top rises to 0.99.
        assertEquals(0.99f, top(Example.draw(level, ORIGIN)), 1e-6);
    }

    private static float top(List<VertexConsumer.Vertex> vertices) {
        // orElseThrow throws NoSuchElementException on an empty list, so call this only on a draw
        // that produced vertices.
        return vertices.stream().map(VertexConsumer.Vertex::y).max(Float::compare).orElseThrow();
    }

    @Test
    void reloadTurnsValidFilesIntoRulesAndSkipsEachInvalidOne(@TempDir Path pack) throws IOException {
        Host.world();
        // Every file except wrong_type and not_an_object starts with this type, so each differs
        // from a valid rule only in what its name says.
        String type = "\"type\": \"super_source_block:chemical_source\", ";
        Map<String, String> files = Map.of(
                "wrong_type", "{\"type\": \"other:rule\", \"chemical\": \"mekanism:hydrogen\"}",
                "zero_amount", "{" + type + "\"chemical\": \"mekanism:hydrogen\", \"amount\": 0}",
                "negative_output", "{" + type + "\"chemical\": \"mekanism:hydrogen\", \"output_amount\": -1}",
                "zero_interval", "{" + type + "\"chemical\": \"mekanism:hydrogen\", \"interval\": 0}",
                "both", "{" + type + "\"chemical\": \"mekanism:hydrogen\", \"chemical_tag\": \"mekanism:gases\"}",
                "neither", "{" + type + "\"output_amount\": 5}",
                "unknown", "{" + type + "\"chemical\": \"mekanism:unobtainium\"}",
                "empty", "{" + type + "\"chemical\": \"mekanism:empty\"}",
                "not_an_object", "[]",
                "valid", "{" + type + "\"chemical\": \"mekanism:sulfuric_acid\", \"output_amount\": 7}");
        Path folder = Files.createDirectories(pack.resolve("data/test/chemical_source"));
        for (Map.Entry<String, String> file : files.entrySet()) {
            Files.writeString(folder.resolve(file.getKey() + ".json"), file.getValue());
        }
        // Swaps in a buffer for stderr, where the log lines checked below must land; autoflush is
        // on so each line reaches the buffer.
        PrintStream stderr = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setErr(new PrintStream(log, true));
        try {
            Example.reload(pack);
            // Looking up a rule for sulfuric acid must give the valid file's output_amount of 7.
            assertEquals(7L, MekanismChemicalRecipeManager.findChemicalRule(new ChemicalStack(MekanismChemicals.SULFURIC_ACID, 1), 1000, 1000).outputAmount());
        } finally {
            // Restores stderr and reloads the example pack even when an assertion fails, so later
            // tests are not left with this pack's rules.
            System.setErr(stderr);
            Example.reload(Host.DATA_PACK);
        }
        assertTrue(log.toString().contains("Loaded 1 chemical_source recipes"), log.toString());
        // Nine files are invalid but eight WARN lines are expected, so one of them is skipped
        // without a warning.
        assertEquals(8, log.toString().lines().filter(line -> line.contains("WARN")).count(), log.toString());
    }

    /**
     * Builds ids in the mod's super_source_block namespace.
     */
    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("super_source_block", path);
    }
}
