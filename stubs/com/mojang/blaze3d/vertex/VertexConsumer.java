// Stand-in for Minecraft 1.21.1's VertexConsumer: keeps the vertices it is given instead of drawing them.
package com.mojang.blaze3d.vertex;

import java.util.ArrayList;
import java.util.List;

public class VertexConsumer {
    public record Vertex(float x, float y, float z, int color) {
    }

    private final List<Vertex> vertices = new ArrayList<>();

    public VertexConsumer addVertex(PoseStack.Pose pose, float x, float y, float z) {
        vertices.add(new Vertex(x, y, z, 0));
        return this;
    }

    public VertexConsumer setColor(int argb) {
        Vertex last = vertices.remove(vertices.size() - 1);
        vertices.add(new Vertex(last.x(), last.y(), last.z(), argb));
        return this;
    }

    public List<Vertex> getVertices() {
        return vertices;
    }
}
