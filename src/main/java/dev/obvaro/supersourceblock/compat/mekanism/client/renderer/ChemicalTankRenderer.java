package dev.obvaro.supersourceblock.compat.mekanism.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import mekanism.api.chemical.ChemicalStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;

/**
 * Draws a chemical as a box of its tint inside the block, as high as the tank is full.
 */
public final class ChemicalTankRenderer {

    /** Inset from the block faces, so the box never overlaps them. */
    private static final float MIN = 0.01f;
    private static final float MAX = 0.99f;

    /**
     * The corners of each face, counter-clockwise seen from outside; bit 2 picks x, bit 1 y and
     * bit 0 z, each as MIN or MAX (the top for y).
     */
    private static final int[][] FACES = {
            {0b000, 0b100, 0b101, 0b001},
            {0b010, 0b011, 0b111, 0b110},
            {0b000, 0b010, 0b110, 0b100},
            {0b001, 0b101, 0b111, 0b011},
            {0b000, 0b001, 0b011, 0b010},
            {0b100, 0b110, 0b111, 0b101}
    };

    private ChemicalTankRenderer() {
    }

    public static void renderTankChemical(ChemicalStack stack, float fillRatio, PoseStack poseStack, MultiBufferSource bufferSource) {
        if (fillRatio <= 0f) {
            return;
        }
        float top = MIN + (MAX - MIN) * Math.min(1f, fillRatio);
        float[] xz = {MIN, MAX};
        float[] y = {MIN, top};
        int color = 0xFF000000 | stack.getChemical().getTint();
        PoseStack.Pose pose = poseStack.last();
        VertexConsumer consumer = bufferSource.getBuffer(RenderType.debugQuads());
        for (int[] face : FACES) {
            for (int corner : face) {
                consumer.addVertex(pose, xz[corner >> 2], y[(corner >> 1) & 1], xz[corner & 1]).setColor(color);
            }
        }
    }
}
