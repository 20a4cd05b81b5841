// Stand-in for Minecraft 1.21.1's Player: two hands, a 36-slot inventory, what it dropped and a creative flag.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private final List<ItemStack> inventory = new ArrayList<>();
    private final List<ItemStack> dropped = new ArrayList<>();
    private final boolean creative;

    public Player(boolean creative) {
        this.creative = creative;
    }

    public boolean isCreative() {
        return creative;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hands[hand.ordinal()];
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        hands[hand.ordinal()] = stack;
    }

    /**
     * Each stack takes one of 36 entries as is; the real inventory merges stacks and empties the
     * added one.
     */
    public boolean addItem(ItemStack stack) {
        return inventory.size() < 36 && inventory.add(stack);
    }

    public void drop(ItemStack stack, boolean includeThrowerName) {
        dropped.add(stack);
    }

    public List<ItemStack> getDropped() {
        return dropped;
    }

    public List<ItemStack> getInventory() {
        return inventory;
    }
}
