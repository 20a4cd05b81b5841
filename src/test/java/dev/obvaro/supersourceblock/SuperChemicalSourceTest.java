/*
 * Tests the super chemical source through Host. Each test places an empty source and fills it with
 * 1000 of a chemical to make a super source, then ticks the world and reads tanks. The checks
 * cover push timing, the rotating first side, stock kept when no neighbour takes any, the endless
 * long-max mode, and empty fluid and item sources voiding chemicals.
 */
package dev.obvaro.supersourceblock;

import static dev.obvaro.supersourceblock.Host.ORIGIN;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.obvaro.supersourceblock.block.ModBlocks;
import dev.obvaro.supersourceblock.config.SuperSourceConfig;

import mekanism.api.Action;
import mekanism.api.chemical.Chemical;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.registries.MekanismChemicals;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

import org.junit.jupiter.api.Test;

class SuperChemicalSourceTest {
    private static final BlockPos SOUTH = ORIGIN.relative(Direction.SOUTH);
    private static final BlockPos NORTH = ORIGIN.relative(Direction.NORTH);

    /** A super source of the chemical at the origin; hydrogen's rule gives 250 every 5 ticks. */
    private static Level superSource(Chemical chemical) {
        Level level = Host.emptySourceWorld();
        Host.insert(level, ORIGIN, chemical, 1000);
        return level;
    }

    private static void tick(Level level, int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.tick();
        }
    }

    @Test
    void pushesToItsNeighboursEachIntervalStartingFromARotatingSide() {
        Level level = superSource(MekanismChemicals.HYDROGEN);
        Host.emptySource(level, SOUTH);
        Host.emptySource(level, NORTH);
        // Four ticks is one short of hydrogen's 5-tick interval, so nothing has moved yet.
        tick(level, 4);
        assertTrue(Host.contents(level, SOUTH).isEmpty());
        tick(level, 1);
        // Tick 5 hands 250 to the south neighbour while north stays empty.
        assertEquals(250, Host.contents(level, SOUTH).getAmount());
        assertTrue(Host.contents(level, NORTH).isEmpty());
        tick(level, 5);
        // At tick 10, the next interval, north receives 250, so the side tried first has moved on
        // from south.
        assertEquals(250, Host.contents(level, NORTH).getAmount());
    }

    @Test
    void keepsWhatNoNeighbourTookAndGivesItOut() {
        Level level = superSource(MekanismChemicals.HYDROGEN);
        tick(level, 10);
        // With no neighbour, each of the two intervals in 10 ticks keeps its 250 in the source's
        // own tank: 2 × 250 = 500.
        assertEquals(500, Host.contents(level, ORIGIN).getAmount());
        // Extraction by hand draws from that stock, leaving 400.
        assertEquals(100, Host.handler(level, ORIGIN).extractChemical(100, Action.EXECUTE).getAmount());
        // The filled source refuses insertion: all 20 comes back as the remainder.
        assertEquals(20, Host.insert(level, ORIGIN, MekanismChemicals.HYDROGEN, 20).getAmount());
        Host.emptySource(level, SOUTH);
        tick(level, 5);
        // One interval later the new south neighbour gets the 400 left plus that interval's 250,
        // 650 in all, and the source ends empty.
        assertEquals(650, Host.contents(level, SOUTH).getAmount());
        assertTrue(Host.contents(level, ORIGIN).isEmpty());
    }

    @Test
    void longMaxOutputIsEndless() {
        // Set before the source is made; the finally turns it off again so other tests see normal
        // amounts.
        SuperSourceConfig.SUPER_CHEMICAL_USE_LONG_MAX_OUTPUT.set(true);
        try {
            Level level = superSource(MekanismChemicals.SULFURIC_ACID);
            // With the mode on, the tank reads Long.MAX_VALUE at once, and extracting 5000 leaves
            // it unchanged.
            assertEquals(Long.MAX_VALUE, Host.contents(level, ORIGIN).getAmount());
            Host.handler(level, ORIGIN).extractChemical(5000, Action.EXECUTE);
            assertEquals(Long.MAX_VALUE, Host.contents(level, ORIGIN).getAmount());
            Host.emptySource(level, SOUTH);
            tick(level, 20);
            assertEquals(MekanismChemicals.SULFURIC_ACID, Host.contents(level, SOUTH).getChemical());
            // After 20 ticks, several intervals, the neighbour holds sulfuric acid at
            // Long.MAX_VALUE as well.
            assertEquals(Long.MAX_VALUE, Host.contents(level, SOUTH).getAmount());
        } finally {
            SuperSourceConfig.SUPER_CHEMICAL_USE_LONG_MAX_OUTPUT.set(false);
        }
    }

    @Test
    void emptyFluidAndItemSourcesVoidChemicalsOnASideOnly() {
        Level level = Host.world();
        for (Block block : new Block[] {ModBlocks.EMPTY_FLUID_SOURCE_BLOCK.get(), ModBlocks.EMPTY_ITEM_SOURCE_BLOCK.get()}) {
            level.setBlockAndUpdate(ORIGIN, block.defaultBlockState());
            // The whole 5000 is accepted, with an empty remainder, yet nothing is stored, so the
            // chemical is voided.
            assertTrue(Host.insert(level, ORIGIN, MekanismChemicals.OXYGEN, 5000).isEmpty());
            assertTrue(Host.contents(level, ORIGIN).isEmpty());
            // With a null side there is no handler, so voiding is offered only through a face.
            assertNull(level.getCapability(Capabilities.CHEMICAL.block(), ORIGIN, null));
        }
    }
}
