// Stand-in for NeoForge 21.1's ModList: the ids of the mods the host loaded.
package net.neoforged.fml;

import java.util.HashSet;
import java.util.Set;

public final class ModList {
    private static final ModList INSTANCE = new ModList();

    private final Set<String> loadedMods = new HashSet<>();

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return loadedMods.contains(modId);
    }

    /** The host's part: names a mod that it loads. */
    public void addLoadedMod(String modId) {
        loadedMods.add(modId);
    }
}
