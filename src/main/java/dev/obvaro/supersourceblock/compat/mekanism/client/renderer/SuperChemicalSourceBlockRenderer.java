/*
 * Draws a super chemical source's chemical as a full tank whenever a type is set, whatever the
 * block's buffered amount is. The stack comes from the block entity's client copy, which is filled
 * from its update tag.
 */
package dev.obvaro.supersourceblock.compat.mekanism.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.obvaro.supersourceblock.compat.mekanism.block.entity.SuperChemicalSourceBlockEntity;

import mekanism.api.chemical.ChemicalStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import org.jetbrains.annotations.NotNull;

public class SuperChemicalSourceBlockRenderer implements BlockEntityRenderer<SuperChemicalSourceBlockEntity> {
    @SuppressWarnings("unused")
    public SuperChemicalSourceBlockRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(
            @NotNull SuperChemicalSourceBlockEntity blockEntity,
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

        // The fill stays at 1 because getStoredChemical returns the one-unit template, not the
        // buffered quantity.
        ChemicalTankRenderer.renderTankChemical(chemicalStack, 1f, poseStack, bufferSource);
    }
}
