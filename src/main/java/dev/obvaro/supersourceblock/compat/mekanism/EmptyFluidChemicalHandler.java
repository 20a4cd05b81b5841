/*
 * Acts as a Mekanism chemical sink with one tank that always reads empty and reports
 * Long.MAX_VALUE capacity. It swallows every chemical offered and gives none back on extraction.
 * The tank index and Action are ignored throughout.
 */
package dev.obvaro.supersourceblock.compat.mekanism;

import mekanism.api.Action;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;

import org.jetbrains.annotations.NotNull;

public class EmptyFluidChemicalHandler implements IChemicalHandler {

    @Override
    public int getChemicalTanks() {
        return 1;
    }

    @NotNull
    @Override
    public ChemicalStack getChemicalInTank(final int tank) {
        return ChemicalStack.EMPTY;
    }

    @Override
    public void setChemicalInTank(final int tank, @NotNull final ChemicalStack stack) {
    }

    @Override
    public long getChemicalTankCapacity(final int tank) {
        return Long.MAX_VALUE;
    }

    @Override
    public boolean isValid(final int tank, @NotNull final ChemicalStack stack) {
        return true;
    }

    @NotNull
    @Override
    public ChemicalStack insertChemical(final int tank, @NotNull final ChemicalStack stack, final Action action) {
        // Mekanism reads the returned stack as the uninserted remainder, so returning EMPTY when,
        // say, 1000 units are offered reports all 1000 as taken, whether simulated or executed.
        if (stack.isEmpty()) {
            return stack;
        }
        return ChemicalStack.EMPTY;
    }

    @NotNull
    @Override
    public ChemicalStack extractChemical(final int tank, final long amount, final Action action) {
        return ChemicalStack.EMPTY;
    }
}
