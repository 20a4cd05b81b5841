// Stand-in for NeoForge 21.1's DeferredItem.
package net.neoforged.neoforge.registries;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public class DeferredItem<I extends Item> extends DeferredHolder<Item, I> {
    /**
     * Takes a ResourceLocation here, while NeoForge's constructor takes a ResourceKey.
     */
    protected DeferredItem(ResourceLocation id) {
        super(id);
    }
}
