package dev.obvaro.supersourceblock.compat.mekanism;

import java.util.List;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.ChemicalStack;

/**
 * Chemical checks shared by the chemical source blocks.
 */
public final class MekanismChemicalUi {

    private MekanismChemicalUi() {
    }

    /**
     * False for an empty stack or a blacklisted chemical id; a non-empty whitelist lets only its
     * ids through.
     */
    public static boolean isChemicalAllowed(ChemicalStack stack, List<? extends String> blacklist, List<? extends String> whitelist) {
        if (stack.isEmpty()) {
            return false;
        }
        String id = String.valueOf(MekanismAPI.CHEMICAL_REGISTRY.getKey(stack.getChemical()));
        return !blacklist.contains(id) && (whitelist.isEmpty() || whitelist.contains(id));
    }
}
