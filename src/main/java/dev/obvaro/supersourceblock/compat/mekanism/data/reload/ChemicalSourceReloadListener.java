/*
 * Turns JSON files from the chemical_source data folder into ChemicalSourceRule objects on each
 * data reload and hands the finished list to MekanismChemicalRecipeManager. Each file is checked
 * in turn. Any of these makes it log a warning and skip only that file: a wrong type, a
 * non-positive number, both or neither chemical keys, or an unknown chemical. Rules collect in a
 * local list and are installed with one call after the loop, so a reload replaces all earlier
 * rules.
 */
package dev.obvaro.supersourceblock.compat.mekanism.data.reload;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import dev.obvaro.supersourceblock.SuperSourceBlockMod;
import dev.obvaro.supersourceblock.compat.mekanism.data.ChemicalSourceRule;
import dev.obvaro.supersourceblock.compat.mekanism.data.MekanismChemicalRecipeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mekanism.api.MekanismAPI;
import mekanism.api.chemical.Chemical;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.tags.TagKey;
import net.minecraft.util.GsonHelper;
import net.minecraft.util.profiling.ProfilerFiller;

public class ChemicalSourceReloadListener extends SimpleJsonResourceReloadListener {

    private static final String TYPE_ID = "super_source_block:chemical_source";

    public ChemicalSourceReloadListener() {
        // The folder name is searched under each namespace's data directory, and every JSON file
        // found there reaches apply keyed by its location.
        super(new Gson(), "chemical_source");
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> object, ResourceManager resourceManager, ProfilerFiller profiler) {
        List<ChemicalSourceRule> rules = new ArrayList<>();

        for (Map.Entry<ResourceLocation, JsonElement> entry : object.entrySet()) {
            try {
                // JSON that is not an object, such as an array, is skipped without a warning.
                if (!entry.getValue().isJsonObject()) {
                    continue;
                }

                JsonObject json = entry.getValue().getAsJsonObject();
                // A missing type gets a default that does not equal TYPE_ID, so the file is logged
                // and skipped.
                String type = GsonHelper.getAsString(json, "type", "");
                if (!TYPE_ID.equals(type)) {
                    SuperSourceBlockMod.LOGGER.warn(
                            "Skipping {} because type is '{}', expected '{}'",
                            entry.getKey(),
                            type,
                            TYPE_ID
                    );
                    continue;
                }

                // Absent keys stay null so the rule keeps the caller's defaults, while a present
                // zero or negative value rejects the whole file; for example, amount 0 is logged
                // and skipped.
                Long amount = json.has("amount") ? GsonHelper.getAsLong(json, "amount") : null;
                if (amount != null && amount <= 0) {
                    SuperSourceBlockMod.LOGGER.warn("Invalid chemical_source amount in {}", entry.getKey());
                    continue;
                }
                Long outputAmount = json.has("output_amount") ? GsonHelper.getAsLong(json, "output_amount") : null;
                if (outputAmount != null && outputAmount <= 0) {
                    SuperSourceBlockMod.LOGGER.warn("Invalid chemical_source output_amount in {}", entry.getKey());
                    continue;
                }
                // max_output gets no range check, so any boolean is accepted.
                Boolean maxOutput = json.has("max_output") ? GsonHelper.getAsBoolean(json, "max_output") : null;
                Integer interval = json.has("interval") ? GsonHelper.getAsInt(json, "interval") : null;
                if (interval != null && interval <= 0) {
                    SuperSourceBlockMod.LOGGER.warn("Invalid chemical_source interval in {}", entry.getKey());
                    continue;
                }

                boolean hasChemical = json.has("chemical");
                boolean hasChemicalTag = json.has("chemical_tag");
                // Equal flags mean both keys or neither are present; for example, a file with only
                // amount and interval is rejected here.
                if (hasChemical == hasChemicalTag) {
                    SuperSourceBlockMod.LOGGER.warn(
                            "chemical_source {} must contain exactly one of 'chemical' or 'chemical_tag'",
                            entry.getKey()
                    );
                    continue;
                }

                if (hasChemical) {
                    ResourceLocation chemicalId = ResourceLocation.parse(GsonHelper.getAsString(json, "chemical"));
                    Chemical chemical = MekanismAPI.CHEMICAL_REGISTRY.get(chemicalId);
                    // Both a null result and an id that resolves to the empty chemical's key are
                    // treated as unknown, so no rule can target the empty chemical.
                    if (chemical == null || MekanismAPI.CHEMICAL_REGISTRY.getResourceKey(chemical).filter(MekanismAPI.EMPTY_CHEMICAL_KEY::equals).isPresent()) {
                        SuperSourceBlockMod.LOGGER.warn("Unknown chemical '{}' in {}", chemicalId, entry.getKey());
                        continue;
                    }

                    rules.add(new ChemicalSourceRule(chemical, null, amount, outputAmount, maxOutput, interval));
                    continue;
                }

                ResourceLocation tagId = ResourceLocation.parse(GsonHelper.getAsString(json, "chemical_tag"));
                // The tag is not checked against existing tags, so an unknown tag still yields a
                // rule whose tag test never succeeds.
                TagKey<Chemical> tag = TagKey.create(MekanismAPI.CHEMICAL_REGISTRY_NAME, tagId);
                rules.add(new ChemicalSourceRule(null, tag, amount, outputAmount, maxOutput, interval));
            } catch (RuntimeException e) {
                // An invalid identifier or a value of the wrong kind skips only this entry.
                SuperSourceBlockMod.LOGGER.warn("Skipping {}: {}", entry.getKey(), e.getMessage());
            }
        }

        // The install runs even when the list is empty, which clears any rules from an earlier
        // reload.
        MekanismChemicalRecipeManager.setChemicalRules(rules);
        SuperSourceBlockMod.LOGGER.info("Loaded {} chemical_source recipes", rules.size());
    }

}
