/*
 * Entry point the host constructs with the mod bus and the mod's container. It attaches the base
 * block, item and block entity registers to that bus and registers the common config spec. It
 * hands the bus to MekanismCompat only when Mekanism is loaded. None of the registers fill here;
 * they fill later, when the host posts RegisterEvent for each registry.
 */
package dev.obvaro.supersourceblock;

import dev.obvaro.supersourceblock.block.ModBlocks;
import dev.obvaro.supersourceblock.block.entity.ModBlockEntities;
import dev.obvaro.supersourceblock.compat.MekanismCompat;
import dev.obvaro.supersourceblock.config.SuperSourceConfig;
import dev.obvaro.supersourceblock.item.ModItems;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Mod("super_source_block")
public final class SuperSourceBlockMod {

    public static final Logger LOGGER = LoggerFactory.getLogger("super_source_block");

    public SuperSourceBlockMod(IEventBus modEventBus, ModContainer modContainer) {
        ModBlocks.BLOCKS.register(modEventBus);
        ModItems.ITEMS.register(modEventBus);
        ModBlockEntities.BLOCK_ENTITIES.register(modEventBus);
        // Registered as COMMON; every getter in SuperSourceConfig reads its value through this
        // spec.
        modContainer.registerConfig(ModConfig.Type.COMMON, SuperSourceConfig.SPEC);
        // The compat classes load only when Mekanism is there.
        if (ModList.get().isLoaded("mekanism")) {
            MekanismCompat.register(modEventBus);
        }
    }
}
