// Stand-in for Minecraft 1.21.1's ResourceManager: one data pack folder holding data/<namespace>/...
package net.minecraft.server.packs.resources;

import java.nio.file.Path;

public record ResourceManager(Path packRoot) {
}
