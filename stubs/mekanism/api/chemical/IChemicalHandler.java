// Stand-in for Mekanism 10.7's IChemicalHandler: tanks, with default inserts and extracts that try each tank in turn.
package mekanism.api.chemical;

import mekanism.api.Action;

public interface IChemicalHandler {
    int getChemicalTanks();

    ChemicalStack getChemicalInTank(int tank);

    void setChemicalInTank(int tank, ChemicalStack stack);

    long getChemicalTankCapacity(int tank);

    boolean isValid(int tank, ChemicalStack stack);

    ChemicalStack insertChemical(int tank, ChemicalStack stack, Action action);

    ChemicalStack extractChemical(int tank, long amount, Action action);

    /** Returns what no tank took. */
    default ChemicalStack insertChemical(ChemicalStack stack, Action action) {
        ChemicalStack remainder = stack;
        for (int tank = 0; tank < getChemicalTanks() && !remainder.isEmpty(); tank++) {
            remainder = insertChemical(tank, remainder, action);
        }
        return remainder;
    }

    /** Extracts from the first tank that gives anything. */
    default ChemicalStack extractChemical(long amount, Action action) {
        for (int tank = 0; tank < getChemicalTanks(); tank++) {
            ChemicalStack extracted = extractChemical(tank, amount, action);
            if (!extracted.isEmpty()) {
                return extracted;
            }
        }
        return ChemicalStack.EMPTY;
    }

    /** Extracts up to the stack's amount from the first tank holding its chemical. */
    default ChemicalStack extractChemical(ChemicalStack stack, Action action) {
        for (int tank = 0; tank < getChemicalTanks() && !stack.isEmpty(); tank++) {
            if (ChemicalStack.isSameChemical(getChemicalInTank(tank), stack)) {
                return extractChemical(tank, stack.getAmount(), action);
            }
        }
        return ChemicalStack.EMPTY;
    }
}
