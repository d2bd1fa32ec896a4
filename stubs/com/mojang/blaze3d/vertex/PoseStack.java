// Stand-in for Minecraft's PoseStack: the transforms of a draw; nothing is drawn here, so it keeps none.
package com.mojang.blaze3d.vertex;

public class PoseStack {
    public void pushPose() {}
    public void translate(double x, double y, double z) {}
    public void popPose() {}
}
