// Stand-in for Minecraft 1.21.1's PoseStack: no renderer is rebuilt, so its pose holds no matrix.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    private final Pose pose = new Pose();

    public Pose last() {
        return pose;
    }

    public static final class Pose {
    }
}
