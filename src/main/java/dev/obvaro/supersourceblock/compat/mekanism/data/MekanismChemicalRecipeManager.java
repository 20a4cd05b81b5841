/*
 * Keeps the current chemical source rules and picks the rule that applies to a chemical stack. The
 * reload listener added through addReloadListeners replaces the list on each data reload.
 * findChemicalRule scans it in load order and returns the first rule whose amount the stack meets
 * and whose chemical or tag matches.
 */
package dev.obvaro.supersourceblock.compat.mekanism.data;

import dev.obvaro.supersourceblock.compat.mekanism.data.reload.ChemicalSourceReloadListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import mekanism.api.chemical.Chemical;
import mekanism.api.chemical.ChemicalStack;

import net.neoforged.neoforge.event.AddReloadListenerEvent;

import org.jetbrains.annotations.Nullable;

public final class MekanismChemicalRecipeManager {

    /**
     * A copy-on-write list lets a lookup iterate a snapshot while a reload rewrites the contents.
     */
    private static final List<ChemicalSourceRule> chemicalRules = new CopyOnWriteArrayList<>();

    private MekanismChemicalRecipeManager() {
    }

    public static void addReloadListeners(AddReloadListenerEvent event) {
        event.addListener(new ChemicalSourceReloadListener());
    }

    public static void setChemicalRules(List<ChemicalSourceRule> rules) {
        chemicalRules.clear();
        chemicalRules.addAll(rules);
    }

    @Nullable
    public static ChemicalSourceRule findChemicalRule(ChemicalStack stack, long currentAmount, long defaultRequiredAmount) {
        if (stack.isEmpty()) {
            return null;
        }

        Chemical chemical = stack.getChemical();

        for (ChemicalSourceRule rule : chemicalRules) {
            // Example: a rule with no amount, default 1000 and current 500 gives 500 < 1000, so
            // the rule is skipped.
            long required = rule.amount() != null ? rule.amount() : defaultRequiredAmount;
            if (currentAmount < required) {
                continue;
            }

            if (rule.hasChemical() && rule.chemical() == chemical) {
                return rule;
            }

            // A rule matches either by identity with the stack's chemical or by tag membership,
            // never both, since the loader sets only one.
            if (rule.hasTag() && stack.is(rule.chemicalTag())) {
                return rule;
            }
        }

        return null;
    }

}
