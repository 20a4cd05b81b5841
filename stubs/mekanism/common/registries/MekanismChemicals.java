// Stand-in for Mekanism 10.7's chemicals: a few registered chemicals and one tag, filled when the class loads.
package mekanism.common.registries;

import java.util.Set;

import mekanism.api.chemical.Chemical;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

/**
 * Only four chemicals (empty, hydrogen, oxygen and sulfuric acid) and one gases tag exist in this
 * stub, unlike Mekanism, which registers many more.
 */
public final class MekanismChemicals {
    public static final ResourceKey<Registry<Chemical>> REGISTRY_NAME = ResourceKey.createRegistryKey(id("chemical"));
    public static final ResourceLocation EMPTY_ID = id("empty");
    public static final Registry<Chemical> REGISTRY = new Registry<>(REGISTRY_NAME, EMPTY_ID);

    public static final TagKey<Chemical> GASES = TagKey.create(REGISTRY_NAME, id("gases"));

    public static final Chemical EMPTY = register("empty", 0xFFFFFF);
    public static final Chemical HYDROGEN = register("hydrogen", 0xFFFFFF, GASES);
    public static final Chemical OXYGEN = register("oxygen", 0x6CE2FF, GASES);
    public static final Chemical SULFURIC_ACID = register("sulfuric_acid", 0x82802B);

    private MekanismChemicals() {
    }

    private static ResourceLocation id(String path) {
        return ResourceLocation.fromNamespaceAndPath("mekanism", path);
    }

    @SafeVarargs
    private static Chemical register(String name, int tint, TagKey<Chemical>... tags) {
        return REGISTRY.register(id(name), new Chemical(tint, Set.of(tags)));
    }
}
