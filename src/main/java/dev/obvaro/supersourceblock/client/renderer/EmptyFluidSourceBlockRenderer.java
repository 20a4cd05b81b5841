/*
 * Renderer for the empty fluid source's block entity. Its constructor keeps nothing from the
 * context, and render writes to no buffer. A block entity drawn through it therefore adds no
 * vertices, whatever its light, overlay or partial tick.
 */
package dev.obvaro.supersourceblock.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import dev.obvaro.supersourceblock.block.entity.EmptyFluidSourceBlockEntity;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;

import org.jetbrains.annotations.NotNull;

/** Its block entity holds no contents, so it draws nothing. */
public class EmptyFluidSourceBlockRenderer implements BlockEntityRenderer<EmptyFluidSourceBlockEntity> {

    @SuppressWarnings("unused")
    public EmptyFluidSourceBlockRenderer(BlockEntityRendererProvider.Context context) {
    }

    @Override
    public void render(@NotNull EmptyFluidSourceBlockEntity blockEntity, float partialTick, @NotNull PoseStack poseStack,
                       @NotNull MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
    }
}
