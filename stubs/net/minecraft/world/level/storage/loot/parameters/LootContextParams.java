// Stand-in for Minecraft 1.21.1's LootContextParams.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.world.level.block.entity.BlockEntity;

public final class LootContextParams {
    /**
     * Unlike Minecraft's key, this one carries no name.
     */
    public static final LootContextParam<BlockEntity> BLOCK_ENTITY = new LootContextParam<>();

    private LootContextParams() {
    }
}
