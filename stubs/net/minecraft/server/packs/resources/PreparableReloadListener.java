// Stand-in for Minecraft 1.21.1's PreparableReloadListener: reloads from the resources at once, with no executors.
package net.minecraft.server.packs.resources;

public interface PreparableReloadListener {
    void reload(ResourceManager resourceManager);
}
