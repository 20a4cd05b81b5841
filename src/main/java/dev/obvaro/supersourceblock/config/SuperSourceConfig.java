/*
 * Defines the common config spec for the chemical sources and exposes each value through a static
 * getter that reads the loaded config. requiredChemicalAmount is the fill level at which an empty
 * chemical source turns into a super source; with the default, 1000 inserted converts it. The two
 * id lists are what MekanismChemicalUi.isChemicalAllowed is given to filter on. The last three
 * values are the super source's output when no data-pack rule applies: sulfuric acid, which has no
 * rule, gets 1000 every 20 ticks. The values are shared static state, so code that sets them must
 * restore them afterwards.
 */
package dev.obvaro.supersourceblock.config;

import java.util.List;

import net.neoforged.neoforge.common.ModConfigSpec;

/**
 * Common config. The spec keeps every number at least 1, so readers use the values unchanged.
 */
public final class SuperSourceConfig {

    /**
     * Static fields initialise in textual order, and every define call must run before SPEC is
     * built, so new values go above SPEC.
     */
    private static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();

    public static final ModConfigSpec.ConfigValue<Long> REQUIRED_CHEMICAL_AMOUNT =
            BUILDER.defineInRange("requiredChemicalAmount", 1000L, 1L, Long.MAX_VALUE);
    /** Chemical ids, such as "mekanism:hydrogen", that an empty chemical source refuses. */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> CHEMICAL_BLACKLIST =
            BUILDER.defineListAllowEmpty("chemicalBlacklist", List.of(), () -> "", id -> id instanceof String);
    /** When not empty, the only chemical ids an empty chemical source accepts. */
    public static final ModConfigSpec.ConfigValue<List<? extends String>> CHEMICAL_WHITELIST =
            BUILDER.defineListAllowEmpty("chemicalWhitelist", List.of(), () -> "", id -> id instanceof String);
    public static final ModConfigSpec.ConfigValue<Boolean> SUPER_CHEMICAL_USE_LONG_MAX_OUTPUT =
            BUILDER.define("superChemicalUseLongMaxOutput", false);
    public static final ModConfigSpec.ConfigValue<Long> SUPER_CHEMICAL_OUTPUT_AMOUNT =
            BUILDER.defineInRange("superChemicalOutputAmount", 1000L, 1L, Long.MAX_VALUE);
    public static final ModConfigSpec.ConfigValue<Integer> SUPER_CHEMICAL_OUTPUT_INTERVAL_TICKS =
            BUILDER.defineInRange("superChemicalOutputIntervalTicks", 20, 1, Integer.MAX_VALUE);

    public static final ModConfigSpec SPEC = BUILDER.build();

    private SuperSourceConfig() {
    }

    public static long requiredChemicalAmount() {
        return REQUIRED_CHEMICAL_AMOUNT.get();
    }

    public static List<? extends String> chemicalBlacklist() {
        return CHEMICAL_BLACKLIST.get();
    }

    public static List<? extends String> chemicalWhitelist() {
        return CHEMICAL_WHITELIST.get();
    }

    public static boolean superChemicalUseLongMaxOutput() {
        return SUPER_CHEMICAL_USE_LONG_MAX_OUTPUT.get();
    }

    public static long superChemicalOutputAmount() {
        return SUPER_CHEMICAL_OUTPUT_AMOUNT.get();
    }

    public static int superChemicalOutputIntervalTicks() {
        return SUPER_CHEMICAL_OUTPUT_INTERVAL_TICKS.get();
    }
}
