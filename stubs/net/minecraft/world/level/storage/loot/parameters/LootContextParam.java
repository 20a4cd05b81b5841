// Stand-in for Minecraft 1.21.1's LootContextParam: a typed key for loot parameters.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParam<T> {
}
