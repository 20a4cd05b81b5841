// Stand-in for NeoForge 21.1's ModContainer: this host writes no config files, so a registered spec keeps its values as set.
package net.neoforged.fml;

import net.neoforged.fml.config.IConfigSpec;
import net.neoforged.fml.config.ModConfig;

public class ModContainer {
    public void registerConfig(ModConfig.Type type, IConfigSpec spec) {
    }
}
