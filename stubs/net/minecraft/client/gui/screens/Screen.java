// Stand-in for Minecraft's Screen: holds its widgets and routes clicks, keys and typed characters to them.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

public abstract class Screen {
    protected final Component title;
    protected Minecraft minecraft;
    protected Font font;
    public int width, height;
    private final List<AbstractWidget> widgets = new ArrayList<>();

    protected Screen(Component title) { this.title = title; }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        clearWidgets();
        init();
    }

    protected void init() {}

    protected <T extends AbstractWidget> T addRenderableWidget(T widget) {
        widgets.add(widget);
        return widget;
    }

    protected void clearWidgets() { widgets.clear(); }

    public void render(GuiGraphics graphics, int mx, int my, float partialTick) {
        for (AbstractWidget widget : widgets) widget.render(graphics, mx, my, partialTick);
    }

    /** The widget under the mouse takes the focus and the click. */
    public boolean mouseClicked(double mx, double my, int button) {
        for (AbstractWidget widget : List.copyOf(widgets)) {
            if (widget.isMouseOver(mx, my)) {
                widgets.forEach(other -> other.setFocused(other == widget));
                widget.onClick(mx, my);
                return true;
            }
        }
        return false;
    }

    public boolean mouseScrolled(double mx, double my, double dx, double dy) { return false; }

    /**
     * Asks every widget; the game asks only the focused one.
     */
    public boolean charTyped(char c, int modifiers) {
        return widgets.stream().anyMatch(widget -> widget.charTyped(c, modifiers));
    }

    /**
     * Escape does not close the screen here, as it does in the game.
     */
    public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
        return widgets.stream().anyMatch(widget -> widget.keyPressed(keyCode, scanCode, modifiers));
    }

    public void onClose() { minecraft.setScreen(null); }

    public boolean isPauseScreen() { return true; }
}
