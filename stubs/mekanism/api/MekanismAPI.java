// Stand-in for Mekanism 10.7's MekanismAPI: the chemical registry, whose unknown ids give the empty chemical.
package mekanism.api;

import mekanism.api.chemical.Chemical;
import mekanism.common.registries.MekanismChemicals;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public final class MekanismAPI {
    public static final Registry<Chemical> CHEMICAL_REGISTRY = MekanismChemicals.REGISTRY;
    public static final ResourceKey<Registry<Chemical>> CHEMICAL_REGISTRY_NAME = MekanismChemicals.REGISTRY_NAME;
    public static final ResourceKey<Chemical> EMPTY_CHEMICAL_KEY = ResourceKey.create(CHEMICAL_REGISTRY_NAME, MekanismChemicals.EMPTY_ID);
    public static final Chemical EMPTY_CHEMICAL = MekanismChemicals.EMPTY;

    private MekanismAPI() {
    }
}
