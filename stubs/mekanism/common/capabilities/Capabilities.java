// Stand-in for Mekanism 10.7's Capabilities: the chemical handler capability of blocks and items.
package mekanism.common.capabilities;

import mekanism.api.chemical.IChemicalHandler;

import net.minecraft.core.Direction;
import net.neoforged.neoforge.capabilities.BlockCapability;
import net.neoforged.neoforge.capabilities.ItemCapability;

/**
 * Holds one chemical capability, made once, with a block part and an item part.
 */
public final class Capabilities {
    public static final MultiTypeCapability<IChemicalHandler> CHEMICAL = new MultiTypeCapability<>();

    private Capabilities() {
    }

    public static final class MultiTypeCapability<H> {
        private final BlockCapability<H, Direction> block = new BlockCapability<>();
        private final ItemCapability<H, Void> item = new ItemCapability<>();

        public BlockCapability<H, Direction> block() {
            return block;
        }

        public ItemCapability<H, Void> item() {
            return item;
        }
    }
}
