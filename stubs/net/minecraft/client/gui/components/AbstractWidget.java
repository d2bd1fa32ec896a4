// Stand-in for Minecraft's AbstractWidget: a rectangle of a screen that takes clicks and keys.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget {
    protected final int x, y, width, height;
    private final Component message;
    private boolean focused;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    /**
     * There is no active or visible check here; the game's widget needs both before a mouse hit
     * counts.
     */
    public boolean isMouseOver(double mx, double my) { return mx >= x && my >= y && mx < x + width && my < y + height; }
    public boolean isFocused() { return focused; }
    public void setFocused(boolean focused) { this.focused = focused; }

    public void onClick(double mx, double my) {}
    public boolean charTyped(char c, int modifiers) { return false; }
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) { return false; }

    public void render(GuiGraphics graphics, int mx, int my, float partialTick) {
        graphics.drawString(Minecraft.getInstance().font, message.getString(), x, y, 0xFFFFFF);
    }
}
