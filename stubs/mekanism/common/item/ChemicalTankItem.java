// Stand-in for Mekanism 10.7's chemical tank item: one tank whose chemical is kept in the stack's own data.
package mekanism.common.item;

import mekanism.api.Action;
import mekanism.api.chemical.ChemicalStack;
import mekanism.api.chemical.IChemicalHandler;
import mekanism.common.capabilities.Capabilities;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

/**
 * Provides a single 64,000 tank, kept under the Chemical key of the item stack's custom data. The
 * tank takes any chemical when empty and only the same chemical otherwise, and it accepts no more
 * than the space left. registerCapabilities attaches a fresh handler over the given stack to the
 * basic tank item only.
 */
public class ChemicalTankItem extends Item {
    public static final ChemicalTankItem BASIC_CHEMICAL_TANK = new ChemicalTankItem(64_000L);

    private static final String CHEMICAL_KEY = "Chemical";

    private final long capacity;

    public ChemicalTankItem(long capacity) {
        super(new Item.Properties());
        this.capacity = capacity;
    }

    /** Mekanism's own listener on the mod bus. */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerItem(Capabilities.CHEMICAL.item(),
                (stack, context) -> new Handler(stack, BASIC_CHEMICAL_TANK.capacity), BASIC_CHEMICAL_TANK);
    }

    /** A tank stack holding the given chemical. */
    public static ItemStack filled(ChemicalStack chemical, int count) {
        ItemStack stack = new ItemStack(BASIC_CHEMICAL_TANK, count);
        new Handler(stack, BASIC_CHEMICAL_TANK.capacity).setChemicalInTank(0, chemical);
        return stack;
    }

    private record Handler(ItemStack stack, long capacity) implements IChemicalHandler {
        @Override
        public int getChemicalTanks() {
            return 1;
        }

        @Override
        public ChemicalStack getChemicalInTank(int tank) {
            return ChemicalStack.parse(null, stack.getCustomData().getCompound(CHEMICAL_KEY)).orElse(ChemicalStack.EMPTY);
        }

        @Override
        public void setChemicalInTank(int tank, ChemicalStack chemical) {
            if (chemical.isEmpty()) {
                stack.getCustomData().remove(CHEMICAL_KEY);
            } else {
                stack.getCustomData().put(CHEMICAL_KEY, chemical.save(null));
            }
        }

        @Override
        public long getChemicalTankCapacity(int tank) {
            return capacity;
        }

        @Override
        public boolean isValid(int tank, ChemicalStack chemical) {
            return true;
        }

        @Override
        public ChemicalStack insertChemical(int tank, ChemicalStack chemical, Action action) {
            ChemicalStack stored = getChemicalInTank(tank);
            if (chemical.isEmpty() || !stored.isEmpty() && !ChemicalStack.isSameChemical(stored, chemical)) {
                return chemical;
            }
            long accepted = Math.min(chemical.getAmount(), capacity - stored.getAmount());
            if (action.execute() && accepted > 0) {
                setChemicalInTank(tank, chemical.copyWithAmount(stored.getAmount() + accepted));
            }
            return chemical.copyWithAmount(chemical.getAmount() - accepted);
        }

        @Override
        public ChemicalStack extractChemical(int tank, long amount, Action action) {
            ChemicalStack stored = getChemicalInTank(tank);
            long extracted = Math.min(amount, stored.getAmount());
            if (action.execute() && extracted > 0) {
                setChemicalInTank(tank, stored.copyWithAmount(stored.getAmount() - extracted));
            }
            return stored.copyWithAmount(extracted);
        }
    }
}
