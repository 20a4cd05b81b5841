/*
 * Holds one loaded chemical source rule: a match by exact chemical or by chemical tag, plus
 * optional amount, output amount, max-output flag and interval.
 */
package dev.obvaro.supersourceblock.compat.mekanism.data;

import mekanism.api.chemical.Chemical;

import net.minecraft.tags.TagKey;

import org.jetbrains.annotations.Nullable;

/**
 * The loader sets exactly one of chemical and chemicalTag; a null amount makes findChemicalRule
 * fall back to its default required amount.
 */
public record ChemicalSourceRule(
        @Nullable Chemical chemical,
        @Nullable TagKey<Chemical> chemicalTag,
        @Nullable Long amount,
        @Nullable Long outputAmount,
        @Nullable Boolean maxOutput,
        @Nullable Integer interval
) {

    public boolean hasChemical() {
        return chemical != null;
    }

    public boolean hasTag() {
        return chemicalTag != null;
    }

}
