// Stand-in for Minecraft 1.21.1's ItemStack: an item, a count, block entity data and custom per-stack data.
package net.minecraft.world.item;

import net.minecraft.nbt.CompoundTag;
import net.neoforged.neoforge.capabilities.ItemCapability;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    private CompoundTag blockEntityData;
    private CompoundTag customData = new CompoundTag();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    /**
     * An empty stack yields a fresh stack here; the real copyWithCount returns EMPTY for it.
     */
    public ItemStack copyWithCount(int count) {
        ItemStack copy = new ItemStack(item, count);
        copy.blockEntityData = blockEntityData == null ? null : blockEntityData.copy();
        copy.customData = customData.copy();
        return copy;
    }

    public CompoundTag getBlockEntityData() {
        return blockEntityData;
    }

    public void setBlockEntityData(CompoundTag blockEntityData) {
        this.blockEntityData = blockEntityData;
    }

    public CompoundTag getCustomData() {
        return customData;
    }

    public <T, C> T getCapability(ItemCapability<T, C> capability, C context) {
        return isEmpty() ? null : capability.getCapability(this, context);
    }
}
