// Stand-in for Minecraft 1.21.1's RenderType: names the buffer that vertices go to.
package net.minecraft.client.renderer;

public final class RenderType {
    private static final RenderType DEBUG_QUADS = new RenderType();

    public static RenderType debugQuads() {
        return DEBUG_QUADS;
    }
}
