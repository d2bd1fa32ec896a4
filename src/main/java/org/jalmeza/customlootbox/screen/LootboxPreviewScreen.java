/*
 * This is a read-only list of a lootbox's prizes, showing each item with its count, its share of
 * the total weight as a percentage, and a proportional bar. Eight rows are shown at a time, and
 * the mouse wheel moves the scroll offset. items and weights are parallel lists read at the same
 * index, so weights needs at least as many values as items. The close button is the only widget;
 * everything else is redrawn each frame in render from the two lists and the scroll offset.
 */
package org.jalmeza.customlootbox.screen;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

/**
 * Pantalla de previsualización de lootbox.
 * Muestra todos los ítems posibles con cantidad y porcentaje de probabilidad.
 * Solo lectura, paginada con scroll.
 */
public class LootboxPreviewScreen extends Screen {

    /**
     * Used only as the drawn title, also passed to super as the screen title.
     */
    private final String lootboxName;
    /**
     * Both lists are kept as the references passed in, not copied.
     */
    private final List<ItemStack> items;
    private final List<Float> weights;

    // ── Panel ─────────────────────────────────────────────────────────────────
    private static final int W      = 260;
    private static final int H      = 220;
    private static final int FOOT_H = 28;
    /**
     * Eight 17-pixel rows from contentTop (top + 45) end at top + 181, just above the scroll hint
     * at top + 182.
     */
    private static final int ROW_H  = 17; // 8 filas caben sobre el aviso de scroll
    private static final int HEADER_H = 30; // zona del título + columnas

    // ── Scroll ────────────────────────────────────────────────────────────────
    private int scroll      = 0;
    /**
     * Both the row loop and the scroll clamp use this, so row count and scroll range stay
     * consistent.
     */
    private static final int MAX_ROWS = 8;

    // ── Columnas dentro del panel (x relativo al inicio izquierdo) ────────────
    private static final int COL_ICON = 6;
    private static final int COL_NAME = 26;
    private static final int COL_CNT  = 148;
    private static final int COL_PCT  = 185;
    /**
     * The 36-pixel bar ends at x = 254, leaving room for the scroll track at 256 to 258.
     */
    private static final int COL_BAR  = 218;  // barra de probabilidad visual

    // =========================================================================

    public LootboxPreviewScreen(String name, List<ItemStack> items, List<Float> weights) {
        // The lootbox name doubles as the screen title.
        super(Component.literal(name));
        this.lootboxName = name;
        this.items       = items;
        this.weights     = weights;
    }

    @Override
    protected void init() {
        int left = left(), top = top();

        // The button is centered in the footer strip, below every drawn row.
        addRenderableWidget(Button.builder(
                        Component.literal("Cerrar"),
                        b -> onClose())
                .bounds(left + W / 2 - 30, top + H - FOOT_H + 4, 60, 20)
                .build());
    }

    // =========================================================================
    // Rendering
    // =========================================================================

    @Override
    public void render(GuiGraphics graphics, int mx, int my, float partialTick) {
        graphics.fill(0, 0, width, height, 0xC0000000);

        int left = left(), top = top();

        // Fondo
        graphics.fill(left, top, left + W, top + H, 0xFF1A1A1A);
        graphics.hLine(left,     left + W, top,         0xFFFFAA00);
        graphics.hLine(left,     left + W, top + H,     0xFFFFAA00);
        graphics.vLine(left,     top,      top + H,     0xFFFFAA00);
        graphics.vLine(left + W, top,      top + H,     0xFFFFAA00);

        // Footer separador
        graphics.hLine(left, left + W, top + H - FOOT_H, 0x55FFAA00);
        // Widgets are drawn here, before the title and rows, so later content would cover them;
        // the close button sits in the footer, which nothing else overlaps.
        super.render(graphics, mx, my, partialTick);

        // Título
        graphics.drawCenteredString(font, "§6" + lootboxName, left + W / 2, top + 6, 0xFFFFFF);

        // Subtítulo con total de ítems
        int count = items.size();
        // The subtitle picks singular or plural wording from the item count.
        graphics.drawCenteredString(font,
                "§8" + count + (count == 1 ? " posible premio" : " posibles premios"),
                left + W / 2, top + 17, 0x888888);

        // Cabecera de columnas
        int headerY = top + HEADER_H;
        graphics.fill(left + 3, headerY, left + W - 3, headerY + 14, 0xFF2E2A1A);
        graphics.hLine(left + 3, left + W - 3, headerY + 14, 0x88FFAA00);
        graphics.drawString(font, "Premio",   left + COL_NAME, headerY + 3, 0xFFEE88);
        graphics.drawString(font, "Cant.",    left + COL_CNT,  headerY + 3, 0xFFEE88);
        graphics.drawString(font, "Prob.",    left + COL_PCT,  headerY + 3, 0xFFEE88);

        // With no items the method returns early, skipping the rows, the scroll track and the
        // hint.
        if (items.isEmpty()) {
            graphics.drawCenteredString(font, "§8Esta lootbox está vacía.",
                    left + W / 2, top + H / 2, 0x555555);
            return;
        }

        // Calcular suma total de pesos
        float total = 0f;
        // The total covers every weight, so percentages do not depend on the scroll offset.
        for (float w : weights) total += w;

        int contentTop = headerY + 15;
        int visEnd     = Math.min(scroll + MAX_ROWS, items.size());

        for (int i = scroll; i < visEnd; i++) {
            ItemStack stack = items.get(i);
            // For example, weights 2 and 6 give 25% and 75%; a total of zero shows 0% for each
            // item.
            float pct = total > 0 ? (weights.get(i) / total) * 100f : 0f;

            int rowY = contentTop + (i - scroll) * ROW_H;

            // Fondo de fila
            int rowBg = (i % 2 == 0) ? 0xFF1E1E1E : 0xFF222222;
            // The hover test covers the full row width, and the same test shows the tooltip
            // further down.
            if (mx >= left+3 && mx < left+W-3 && my >= rowY && my < rowY+ROW_H) {
                rowBg = 0xFF2A2A1A; // hover
            }
            graphics.fill(left + 3, rowY, left + W - 3, rowY + ROW_H, rowBg);

            // Ícono del ítem
            graphics.renderItem(stack, left + COL_ICON, rowY + 2);

            // Nombre — truncar si es muy largo
            String name = stack.getHoverName().getString();
            // Names longer than 14 characters are cut to 12 plus "..", so they never pass 14
            // characters.
            if (name.length() > 14) name = name.substring(0, 12) + "..";
            graphics.drawString(font, name, left + COL_NAME, rowY + 6, 0xFFFFFF);

            // Cantidad (x de cada ítem, no la lootbox)
            graphics.drawString(font, "x" + stack.getCount(), left + COL_CNT, rowY + 6, 0xAAAAAA);

            // Porcentaje con color según rareza
            String pctStr = pct >= 10f ? String.format("%.1f%%", pct)
                    : pct >= 1f  ? String.format("%.2f%%", pct)
                    : String.format("%.3f%%", pct);
            // At least 30% is green, 10% up to 30% amber, and anything lower red-orange; the same
            // colour is used for the text and the bar.
            int pctColor = pct >= 30f ? 0x55FF55
                    : pct >= 10f ? 0xFFCC44
                    : 0xFF6644;
            graphics.drawString(font, pctStr, left + COL_PCT, rowY + 6, pctColor);

            // Barra de probabilidad
            int barMaxW = 36;
            // The bar is truncated to whole pixels with a minimum of 1, so 50% gives 18 of 36
            // pixels and even 0% shows a sliver.
            int barW    = Math.max(1, (int)((pct / 100f) * barMaxW));
            graphics.fill(left + COL_BAR, rowY + 6, left + COL_BAR + barMaxW, rowY + 12, 0xFF333333);
            graphics.fill(left + COL_BAR, rowY + 6, left + COL_BAR + barW, rowY + 12, pctColor);

            // Tooltip del ítem al hacer hover
            if (mx >= left+3 && mx < left+W-3 && my >= rowY && my < rowY+ROW_H) {
                graphics.renderTooltip(font, stack, mx, my);
            }
        }

        // Indicador de scroll si hay más ítems
        if (items.size() > MAX_ROWS) {
            int totalH = MAX_ROWS * ROW_H;
            // The scroll thumb is sized to the visible fraction, with a minimum of 16 pixels. For
            // example, 20 items give 8/20 * 136 = 54 pixels.
            int barH   = Math.max(16, (int)((MAX_ROWS / (float) items.size()) * totalH));
            int maxScroll = items.size() - MAX_ROWS;
            // maxScroll is at least 1 here because the list is longer than MAX_ROWS, so the
            // division is safe. For example, 20 items at scroll 6 give 6 / 12 of the 82 free
            // pixels, which puts the thumb 41 pixels below contentTop.
            int barY   = contentTop + (int)((scroll / (float) maxScroll) * (totalH - barH));
            graphics.fill(left + W - 4, contentTop, left + W - 2, contentTop + totalH, 0xFF333333);
            graphics.fill(left + W - 4, barY,      left + W - 2, barY + barH,          0xAAFFAA00);
        }

        // Instrucción de scroll si hay más items de los que caben
        if (items.size() > MAX_ROWS) {
            // The hint uses the same condition as the scroll track, so it appears only when
            // scrolling can change the view.
            graphics.drawString(font, "§8§oScroll para ver más",
                    left + 4, top + H - FOOT_H - 10, 0x555555);
        }
    }

    // =========================================================================
    // Input
    // =========================================================================

    @Override
    public boolean mouseScrolled(double mx, double my, double dx, double dy) {
        // The offset is clamped to between 0 and items minus 8, and the event is always consumed;
        // with 8 or fewer items it stays at 0.
        int maxScroll = Math.max(0, items.size() - MAX_ROWS);
        scroll = (int) Math.max(0, Math.min(maxScroll, scroll - dy));
        return true;
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private int left() { return width / 2 - W / 2; }
    /**
     * Both helpers recompute the centered panel corner from the current screen size each time they
     * are called.
     */
    private int top()  { return height / 2 - H / 2; }

    /**
     * Returning false keeps a singleplayer world running while the preview is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }
}
