// Stand-in for Minecraft 1.21.1's Level: block states and block entities by position, tickers, and capability look-ups.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.BlockCapability;

public class Level implements LevelReader {
    public final boolean isClientSide;
    private final HolderLookup.Provider registries = new HolderLookup.Provider() {
    };
    private final Map<BlockPos, BlockState> states = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
    private final Map<BlockPos, BlockEntityTicker<BlockEntity>> tickers = new HashMap<>();

    public Level(boolean isClientSide) {
        this.isClientSide = isClientSide;
    }

    public HolderLookup.Provider registryAccess() {
        return registries;
    }

    /** Null where no block was placed. */
    public BlockState getBlockState(BlockPos pos) {
        return states.get(pos);
    }

    public BlockEntity getBlockEntity(BlockPos pos) {
        return blockEntities.get(pos);
    }

    public boolean setBlockAndUpdate(BlockPos pos, BlockState state) {
        // A block entity already here is always dropped and a new one made, even for the same
        // block, and true is always returned; the game keeps the block entity when the block is
        // unchanged and returns false when the state is the same.
        removeBlock(pos, false);
        states.put(pos, state);
        if (state.getBlock() instanceof EntityBlock entityBlock) {
            BlockEntity blockEntity = entityBlock.newBlockEntity(pos, state);
            if (blockEntity != null) {
                blockEntity.setLevel(this);
                blockEntities.put(pos, blockEntity);
                BlockEntityTicker<BlockEntity> ticker = entityBlock.getTicker(this, state, blockEntityType(blockEntity));
                if (ticker != null) {
                    tickers.put(pos, ticker);
                }
            }
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    private static BlockEntityType<BlockEntity> blockEntityType(BlockEntity blockEntity) {
        return (BlockEntityType<BlockEntity>) blockEntity.getType();
    }

    public boolean removeBlock(BlockPos pos, boolean isMoving) {
        tickers.remove(pos);
        blockEntities.remove(pos);
        return states.remove(pos) != null;
    }

    /** Clients would be sent the new state; this host has none. */
    public void sendBlockUpdated(BlockPos pos, BlockState oldState, BlockState newState, int flags) {
    }

    /** One game tick: every ticker that was present when the tick began and is still in place runs once. */
    public void tick() {
        for (BlockPos pos : new ArrayList<>(tickers.keySet())) {
            BlockEntityTicker<BlockEntity> ticker = tickers.get(pos);
            if (ticker != null) {
                ticker.tick(this, pos, states.get(pos), blockEntities.get(pos));
            }
        }
    }

    public <T, C> T getCapability(BlockCapability<T, C> capability, BlockPos pos, C context) {
        BlockEntity blockEntity = getBlockEntity(pos);
        return blockEntity == null ? null : capability.getCapability(blockEntity, context);
    }
}
