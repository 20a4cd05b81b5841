// Stand-in for Mekanism 10.7's ChemicalStack: a chemical and an amount, saved to a tag by registry id.
package mekanism.api.chemical;

import java.util.Optional;

import mekanism.api.MekanismAPI;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Holds a chemical and a mutable amount, and counts as empty at an amount of zero or less or with
 * the empty chemical. Its save and parse ignore their registries argument, which the tank item
 * stub passes as null.
 */
public final class ChemicalStack {
    public static final ChemicalStack EMPTY = new ChemicalStack(MekanismAPI.EMPTY_CHEMICAL, 0);

    private final Chemical chemical;
    private long amount;

    public ChemicalStack(Chemical chemical, long amount) {
        this.chemical = chemical;
        this.amount = amount;
    }

    public Chemical getChemical() {
        return chemical;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public boolean isEmpty() {
        return amount <= 0 || chemical.isEmptyType();
    }

    public boolean is(TagKey<Chemical> tag) {
        return chemical.is(tag);
    }

    public ChemicalStack copyWithAmount(long amount) {
        return isEmpty() || amount <= 0 ? EMPTY : new ChemicalStack(chemical, amount);
    }

    public static boolean isSameChemical(ChemicalStack first, ChemicalStack second) {
        return first.chemical == second.chemical;
    }

    public Tag save(HolderLookup.Provider registries) {
        CompoundTag tag = new CompoundTag();
        tag.putString("id", String.valueOf(MekanismAPI.CHEMICAL_REGISTRY.getKey(chemical)));
        tag.putLong("amount", amount);
        return tag;
    }

    /** Empty when the id names no chemical or the amount is not positive. */
    public static Optional<ChemicalStack> parse(HolderLookup.Provider registries, CompoundTag tag) {
        Chemical chemical = MekanismAPI.CHEMICAL_REGISTRY.get(ResourceLocation.parse(tag.getString("id")));
        ChemicalStack stack = new ChemicalStack(chemical, tag.getLong("amount"));
        return stack.isEmpty() ? Optional.empty() : Optional.of(stack);
    }
}
