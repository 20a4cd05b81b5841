/*
 * Shared test helpers: world() starts the example host on its first call and hands out a plain new
 * Level after that, and the other helpers place an empty chemical source and reach a block's
 * chemical handler through its top face to insert into it or read its first tank.
 */
package dev.obvaro.supersourceblock;

import dev.obvaro.supersourceblock.compat.mekanism.block.MekanismChemicalBlocks;
import dev.obvaro.supersourceblock.example.Example;

import java.nio.file.Path;

import mekanism.api.Action;
import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.common.capabilities.Capabilities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;

/** Starts the mod once per run, as the example's host does, and hands out fresh worlds. */
final class Host {
    static final Path DATA_PACK = Path.of("example/datapack");
    static final BlockPos ORIGIN = new BlockPos(0, 0, 0);
    private static boolean started;

    private Host() {
    }

    static synchronized Level world() {
        if (!started) {
            started = true;
            // The flag and synchronized let Example.start run with the data pack only once, even
            // if tests call this together; later tests get a bare new Level and rely on that one
            // start.
            return Example.start(DATA_PACK);
        }
        return new Level(false);
    }

    static Level emptySourceWorld() {
        return emptySource(world(), ORIGIN);
    }

    static Level emptySource(Level level, BlockPos pos) {
        level.setBlockAndUpdate(pos, MekanismChemicalBlocks.EMPTY_CHEMICAL_SOURCE_BLOCK.get().defaultBlockState());
        return level;
    }

    static IChemicalHandler handler(Level level, BlockPos pos) {
        // Always asks from the UP side; SuperChemicalSourceTest shows that asking with a null side
        // finds no handler on empty fluid and item sources.
        return level.getCapability(Capabilities.CHEMICAL.block(), pos, Direction.UP);
    }

    static ChemicalStack insert(Level level, BlockPos pos, Chemical chemical, long amount) {
        return handler(level, pos).insertChemical(new ChemicalStack(chemical, amount), Action.EXECUTE);
    }

    static ChemicalStack contents(Level level, BlockPos pos) {
        return handler(level, pos).getChemicalInTank(0);
    }
}
