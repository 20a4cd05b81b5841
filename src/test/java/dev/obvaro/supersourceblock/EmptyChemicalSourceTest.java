/*
 * Exercises the empty chemical source the way a player or a pipe would. It right-clicks with
 * chemical tanks through Example.rightClick and inserts and extracts through the block's chemical
 * handler via Host. It also checks the config id lists, the data-pack rules, and breaking and
 * placing a filled source. Each case starts from a fresh Host world, but config lists and chemical
 * rules are shared static state, so the cases that change them restore them in finally blocks. The
 * helpers build oxygen tanks, read a tank through Mekanism's item capability, and click at ORIGIN.
 */
package dev.obvaro.supersourceblock;

import static dev.obvaro.supersourceblock.Host.ORIGIN;
import static mekanism.common.registries.MekanismChemicals.HYDROGEN;
import static mekanism.common.registries.MekanismChemicals.OXYGEN;
import static mekanism.common.registries.MekanismChemicals.SULFURIC_ACID;
import static net.minecraft.world.InteractionHand.MAIN_HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dev.obvaro.supersourceblock.compat.mekanism.block.MekanismChemicalBlocks;
import dev.obvaro.supersourceblock.compat.mekanism.data.ChemicalSourceRule;
import dev.obvaro.supersourceblock.compat.mekanism.data.MekanismChemicalRecipeManager;
import dev.obvaro.supersourceblock.config.SuperSourceConfig;
import dev.obvaro.supersourceblock.example.Example;

import java.util.List;

import mekanism.api.Action;
import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalStack;
import mekanism.common.capabilities.Capabilities;
import mekanism.common.item.ChemicalTankItem;
import mekanism.common.registries.MekanismChemicals;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class EmptyChemicalSourceTest {

    /**
     * Builds count tanks, each holding the given amount of oxygen; an amount of 0 gives empty
     * tanks.
     */
    private static ItemStack tank(long oxygen, int count) {
        return ChemicalTankItem.filled(new ChemicalStack(OXYGEN, oxygen), count);
    }

    /**
     * Reads tank 0 of the stack's chemical capability; this only works because Example.start
     * registers ChemicalTankItem's capabilities.
     */
    private static long inTank(ItemStack stack) {
        return stack.getCapability(Capabilities.CHEMICAL.item(), null).getChemicalInTank(0).getAmount();
    }

    /**
     * Puts held in the main hand first, since Example.rightClick always clicks with whatever that
     * hand holds.
     */
    private static ItemInteractionResult rightClick(Level level, Player player, ItemStack held) {
        player.setItemInHand(MAIN_HAND, held);
        return Example.rightClick(level, player, ORIGIN);
    }

    @Test
    void fillsByHandFromATankAndDrainsBackIntoTheEmptiedTank() {
        Level level = Host.emptySourceWorld();
        Player player = new Player(false);
        // A tank of 300 oxygen, below the required 1000, empties fully into the source, and the
        // click is consumed.
        assertEquals(ItemInteractionResult.CONSUME, rightClick(level, player, tank(300, 1)));
        assertEquals(300, Host.contents(level, ORIGIN).getAmount());
        assertEquals(0, inTank(player.getItemInHand(MAIN_HAND)));
        // Clicking again with the now empty tank drains all 300 back, leaving the source empty.
        assertEquals(ItemInteractionResult.CONSUME, rightClick(level, player, player.getItemInHand(MAIN_HAND)));
        assertEquals(300, inTank(player.getItemInHand(MAIN_HAND)));
        assertTrue(Host.contents(level, ORIGIN).isEmpty());
        // An empty tank on an empty source has nothing to move, so the click passes on to the
        // block's default interaction.
        assertEquals(ItemInteractionResult.PASS_TO_DEFAULT_BLOCK_INTERACTION, rightClick(level, player, tank(0, 1)));
    }

    @Test
    void aStackOfTanksGivesOneOrDropsItWhenFullAndACreativePlayerKeepsHisStack() {
        Level level = Host.emptySourceWorld();
        Player player = new Player(false);
        // Of a stack of two 200 tanks, one is emptied and goes to inventory slot 0, while the held
        // stack shrinks to the other, still full tank.
        ItemStack two = tank(200, 2);
        rightClick(level, player, two);
        assertSame(two, player.getItemInHand(MAIN_HAND));
        assertEquals(1, two.getCount());
        assertEquals(200, inTank(two));
        assertEquals(0, inTank(player.getInventory().get(0)));
        Player creative = new Player(true);
        ItemStack held = tank(200, 1);
        // The creative player's held tank keeps its 200, yet the source still gains 200, reaching
        // 400.
        rightClick(level, creative, held);
        assertSame(held, creative.getItemInHand(MAIN_HAND));
        assertEquals(200, inTank(held));
        assertEquals(400, Host.contents(level, ORIGIN).getAmount());
        Player full = new Player(false);
        // Fills all 36 inventory slots, so any tank handed back has to be dropped.
        for (int slot = 0; slot < 36; slot++) {
            full.addItem(tank(0, 1));
        }
        // One tank's 100 brings the source to 500, and the emptied tank, finding no slot, becomes
        // the first drop.
        rightClick(level, full, tank(100, 2));
        // One of two empty tanks drains all 500 and becomes the second drop.
        rightClick(level, full, tank(0, 2));
        assertEquals(0, inTank(full.getDropped().get(0)));
        assertEquals(500, inTank(full.getDropped().get(1)));
    }

    @Test
    void takesOneChemicalUpToTheRequiredAmountAndForgetsItWhenEmptied() {
        Level level = Host.emptySourceWorld();
        // 600 oxygen is accepted in full.
        assertTrue(Host.insert(level, ORIGIN, OXYGEN, 600).isEmpty());
        // While oxygen is held, hydrogen is refused and all 50 come back.
        assertEquals(50, Host.insert(level, ORIGIN, HYDROGEN, 50).getAmount());
        // Simulating 900 more oxygen returns 500, since only 400 more fit below the required 1000.
        assertEquals(500, Host.handler(level, ORIGIN).insertChemical(new ChemicalStack(OXYGEN, 900), Action.SIMULATE).getAmount());
        // Extracting up to 1000 returns the 600 held and empties the source.
        assertEquals(600, Host.handler(level, ORIGIN).extractChemical(1000, Action.EXECUTE).getAmount());
        // Once empty, the source no longer holds to oxygen, so hydrogen is accepted.
        assertTrue(Host.insert(level, ORIGIN, HYDROGEN, 50).isEmpty());
        assertSame(HYDROGEN, Host.contents(level, ORIGIN).getChemical());
    }

    @Test
    void blacklistRefusesAndANonEmptyWhitelistAllowsOnlyItsChemicals() {
        Level level = Host.emptySourceWorld();
        // The finally block resets the whitelist so that later cases see the default empty list.
        try {
            SuperSourceConfig.CHEMICAL_BLACKLIST.set(List.of("mekanism:oxygen"));
            // A blacklisted chemical comes back whole.
            assertEquals(10, Host.insert(level, ORIGIN, OXYGEN, 10).getAmount());
            SuperSourceConfig.CHEMICAL_BLACKLIST.set(List.of());
            SuperSourceConfig.CHEMICAL_WHITELIST.set(List.of("mekanism:hydrogen"));
            // With a non-empty whitelist, oxygen is refused and hydrogen is accepted.
            assertEquals(10, Host.insert(level, ORIGIN, OXYGEN, 10).getAmount());
            assertTrue(Host.insert(level, ORIGIN, HYDROGEN, 10).isEmpty());
        } finally {
            SuperSourceConfig.CHEMICAL_WHITELIST.set(List.of());
        }
    }

    /** Hydrogen's own rule comes before the gases tag rule; sulfuric acid has no rule and gets the config's. */
    @Test
    void reachingTheRequiredAmountTurnsItIntoASuperSourceWithTheRulesOrConfigOutput() {
        // Each inserts 1000 and checks the saved output: hydrogen gets 250 every 5 ticks and
        // oxygen 100 every 10 from the pack, while sulfuric acid gets the config defaults of 1000
        // every 20.
        assertSuperSource(HYDROGEN, 250, 5);
        assertSuperSource(OXYGEN, 100, 10);
        assertSuperSource(SULFURIC_ACID, 1000, 20);
    }

    private static void assertSuperSource(Chemical chemical, long outputAmount, int interval) {
        Level level = Host.emptySourceWorld();
        // 1000 is the default required amount, so this one insert converts the block at once.
        Host.insert(level, ORIGIN, chemical, 1000);
        assertSame(MekanismChemicalBlocks.SUPER_CHEMICAL_SOURCE_BLOCK.get(), level.getBlockState(ORIGIN).getBlock());
        CompoundTag saved = level.getBlockEntity(ORIGIN).saveWithoutMetadata(level.registryAccess());
        // These are the keys the super source saves its output under; renaming them breaks both
        // this check and loading.
        assertEquals(outputAmount, saved.getLong("CustomChemicalOutputAmount"));
        assertEquals(interval, saved.getInt("CustomChemicalIntervalTicks"));
    }

    @Test
    void aRuleMatchesOnlyOnceItsAmountOrTheDefaultIsMet() {
        Host.world();
        // A gases-tag rule that needs 2000, listed ahead of a hydrogen rule that sets no amount
        // and so falls back to the default.
        ChemicalSourceRule needs2000 = new ChemicalSourceRule(null, MekanismChemicals.GASES, 2000L, null, null, null);
        ChemicalSourceRule byDefault = new ChemicalSourceRule(HYDROGEN, null, null, null, null, null);
        MekanismChemicalRecipeManager.setChemicalRules(List.of(needs2000, byDefault));
        try {
            // With both amounts at 1000, the gases rule's 2000 is not met and it is skipped, so
            // the hydrogen rule matches.
            assertSame(byDefault, MekanismChemicalRecipeManager.findChemicalRule(new ChemicalStack(HYDROGEN, 1), 1000, 1000));
            // At 999 neither the 2000 nor the default 1000 is met, so no rule is found.
            assertNull(MekanismChemicalRecipeManager.findChemicalRule(new ChemicalStack(HYDROGEN, 1), 999, 1000));
        } finally {
            // Reloading the pack restores the rules replaced above, which other cases depend on.
            Example.reload(Host.DATA_PACK);
        }
    }

    @Test
    void aBrokenSourceDropsItsContentsAndBothSourcesKeepThemThroughSaveAndLoad() {
        Level level = Host.emptySourceWorld();
        Host.insert(level, ORIGIN, OXYGEN, 400);
        // Breaking stores the 400 oxygen in the drop's block entity data, and placing the drop
        // elsewhere loads it back.
        ItemStack drop = Example.breakBlock(level, ORIGIN);
        BlockPos elsewhere = new BlockPos(5, 0, 0);
        ((BlockItem) drop.getItem()).place(level, elsewhere, drop);
        assertEquals(400, Host.contents(level, elsewhere).getAmount());
        assertSame(OXYGEN, Host.contents(level, elsewhere).getChemical());
        // Checks that the still empty source survives a save and load.
        assertSavedAndLoaded(level, elsewhere);
        // 400 plus 600 reaches the required 1000 and turns the source into a super source, which
        // must survive a save and load too.
        Host.insert(level, elsewhere, OXYGEN, 600);
        assertSavedAndLoaded(level, elsewhere);
    }

    /**
     * Saves the entity, loads the tag into a fresh world's entity, saves that entity again, and
     * compares the two tags as strings; equal strings mean the round trip lost or added nothing.
     */
    private static void assertSavedAndLoaded(Level level, BlockPos pos) {
        CompoundTag saved = level.getBlockEntity(pos).saveWithoutMetadata(level.registryAccess());
        Level other = Host.world();
        // Placing the same state creates a block entity of the matching type for the tag to load
        // into.
        other.setBlockAndUpdate(pos, level.getBlockState(pos));
        other.getBlockEntity(pos).loadWithComponents(saved, other.registryAccess());
        assertEquals(saved.toString(), other.getBlockEntity(pos).saveWithoutMetadata(other.registryAccess()).toString());
    }
}
