// Stand-in for Minecraft 1.21.1's Player: two hands, an inventory and a creative flag.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

public class Player {
    private final ItemStack[] hands = {ItemStack.EMPTY, ItemStack.EMPTY};
    private final List<ItemStack> inventory = new ArrayList<>();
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

    public void addItem(ItemStack stack) {
        inventory.add(stack);
    }

    public List<ItemStack> getInventory() {
        return inventory;
    }
}
