// Stand-in for NeoForge 21.1's ModConfig: only its config types are used.
package net.neoforged.fml.config;

public final class ModConfig {
    private ModConfig() {
    }

    public enum Type {
        COMMON
    }
}
