// Stand-in for Minecraft 1.21.1's BuiltInRegistries: the registries the mod's deferred registers fill.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = create("block");
    public static final Registry<Item> ITEM = create("item");
    public static final Registry<BlockEntityType<?>> BLOCK_ENTITY_TYPE = create("block_entity_type");

    private BuiltInRegistries() {
    }

    /**
     * Unknown ids give null here; the real block and item registries give air.
     */
    private static <T> Registry<T> create(String name) {
        return new Registry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace(name)), null);
    }
}
