/*
 * Draws the chemical held by an empty chemical source as a tank filled in proportion to how close
 * its stored amount is to the configured required amount; nothing is drawn while no chemical is
 * set.
 */
package dev.obvaro.supersourceblock.compat.mekanism.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.obvaro.supersourceblock.compat.mekanism.block.entity.EmptyChemicalSourceBlockEntity;
import dev.obvaro.supersourceblock.config.SuperSourceConfig;

import mekanism.api.chemical.ChemicalStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import org.jetbrains.annotations.NotNull;

public class EmptyChemicalSourceBlockRenderer implements BlockEntityRenderer<EmptyChemicalSourceBlockEntity> {
    @SuppressWarnings("unused")
    public EmptyChemicalSourceBlockRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(
            @NotNull EmptyChemicalSourceBlockEntity blockEntity,
            float partialTick,
            @NotNull PoseStack poseStack,
            @NotNull MultiBufferSource bufferSource,
            int packedLight,
            int packedOverlay
    ) {
        ChemicalStack chemicalStack = blockEntity.getStoredChemical();
        if (chemicalStack.isEmpty()) {
            return;
        }

        // The divisor is at least 1, so a required amount of zero or less cannot divide by zero,
        // and the ratio is capped at 1; for example, 250 of 1000 gives 0.25 and 1500 of 1000 gives
        // 1.0.
        float fillRatio = Math.min(1f, (float) blockEntity.getStoredAmount() / Math.max(1L, SuperSourceConfig.requiredChemicalAmount()));
        ChemicalTankRenderer.renderTankChemical(chemicalStack, fillRatio, poseStack, bufferSource);
    }
}
