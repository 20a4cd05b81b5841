// Stand-in for Minecraft 1.21.1's MultiBufferSource: one buffer a render type, keeping what is drawn.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.HashMap;
import java.util.Map;

public class MultiBufferSource {
    private final Map<RenderType, VertexConsumer> buffers = new HashMap<>();

    public VertexConsumer getBuffer(RenderType renderType) {
        return buffers.computeIfAbsent(renderType, type -> new VertexConsumer());
    }
}
