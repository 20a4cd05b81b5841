/*
 * Renderer for the super fluid source's block entity. Its constructor keeps nothing from the
 * context, and render writes to no buffer. A block entity drawn through it therefore adds no
 * vertices, whatever its light, overlay or partial tick.
 */
package dev.obvaro.supersourceblock.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.obvaro.supersourceblock.block.entity.SuperFluidSourceBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import org.jetbrains.annotations.NotNull;

/** Its block entity holds no contents, so it draws nothing. */
public class SuperFluidSourceBlockRenderer implements BlockEntityRenderer<SuperFluidSourceBlockEntity> {

    @SuppressWarnings("unused")
    public SuperFluidSourceBlockRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(@NotNull SuperFluidSourceBlockEntity blockEntity, float partialTick, @NotNull PoseStack poseStack,
                       @NotNull MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    }
}
