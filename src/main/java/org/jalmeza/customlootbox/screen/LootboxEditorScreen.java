/*
 * This is the client-side editor for the lootbox block at a given position. It keeps a local copy
 * of the box's name and entries, draws one of three tabs, and, after each edit, sends a packet to
 * the server and updates the local copy so the screen shows the change at once. Widgets are
 * rebuilt with clearWidgets and init whenever the tab, the selected row or the weight scroll
 * changes, and init reads activeTab and editRow to decide which extra widgets to add. Clicks go to
 * the widgets first, then to hand-written hit tests that repeat the slot and row geometry used for
 * drawing, so layout constants must change in both places together. The indexes sent in the add,
 * remove and weight packets are positions in the local entries list.
 */
package org.jalmeza.customlootbox.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

import org.jalmeza.customlootbox.blockentity.LootboxBlockEntity;
import org.jalmeza.customlootbox.network.AddItemPacket;
import org.jalmeza.customlootbox.network.RemoveItemPacket;
import org.jalmeza.customlootbox.network.RequestKeyPacket;
import org.jalmeza.customlootbox.network.SetNamePacket;
import org.jalmeza.customlootbox.network.SetWeightPacket;

/**
 * Pantalla del editor de lootbox con 3 pestañas:
 *
 *   TAB 0 — Items    : selecciona ítems del inventario y sácalos de la lootbox
 *   TAB 1 — Configuración: renombrar la lootbox
 *   TAB 2 — Probabilidades: ajustar cantidad y peso por ítem, con su %
 */
public class LootboxEditorScreen extends Screen {

    /**
     * Identifies the block in every packet this screen sends.
     */
    private final BlockPos pos;
    private String lootboxName;
    /**
     * Filled in the constructor with new LootEntry objects over copied stacks, so editing weight
     * or stack here never touches the block entity's own entries.
     */
    private final List<LootboxBlockEntity.LootEntry> entries = new ArrayList<>();

    // ── Paneles ───────────────────────────────────────────────────────────────
    private static final int W      = 340;
    /**
     * The footer takes the bottom FOOT_H pixels of this height: its separator sits at top + 202,
     * and the instruction lines are drawn 10 pixels above it.
     */
    private static final int H      = 230;
    private static final int TAB_H  = 20;
    private static final int FOOT_H = 28;

    // ── Navegación de pestañas ────────────────────────────────────────────────
    private int activeTab = 0;   // 0=Items, 1=Config, 2=Weights

    // ── Estado TAB 0 — Items ──────────────────────────────────────────────────
    private int lootScroll = 0; // primera fila visible de la lootbox
    /**
     * Each slot is 16 pixels of item plus a 2-pixel gap for the 1-pixel border drawn around it.
     */
    private static final int SLOT     = 18;
    /**
     * lootScroll counts whole rows of LCOLS entries, so the first visible entry is lootScroll * 5.
     */
    private static final int LCOLS    = 5;  // columnas en la zona de lootbox

    // ── Estado TAB 2 — Weights ────────────────────────────────────────────────
    private int weightScroll = 0; // índice del primer ítem visible
    /**
     * It is checked against entries.size() before every use, because clicks on the Items tab can
     * shrink the list.
     */
    private int editRow = -1;     // índice del ítem que se está editando (-1 = ninguno)
    private EditBox weightBox = null;
    private EditBox countBox  = null; // para editar cantidad
    /**
     * Seven 22-pixel rows start at top + 28 and end at top + 182, which keeps them clear of the
     * instruction line and the footer.
     */
    private static final int ROW_H    = 22;
    private static final int MAX_ROWS = 7;

    // ── Columnas tab Weights (coordenadas relativas al panel) ─────────────────
    private static final int COL_ICON = 6;
    private static final int COL_NAME = 26;
    /**
     * These offsets are used both when drawing rows and when placing the edit boxes, so the boxes
     * sit inside the frames that renderWeightsTab draws.
     */
    private static final int COL_CNT  = 170;  // columna cantidad (x=170)
    private static final int COL_PESO = 210;  // columna peso (x=210, más ancha)
    private static final int COL_PCT  = 270;

    // ── Campo de texto para el nombre ─────────────────────────────────────────
    private EditBox nameBox = null;

    // =========================================================================

    public LootboxEditorScreen(BlockPos pos, LootboxBlockEntity blockEntity) {
        // The screen title is fixed; the lootbox's own name is drawn by render from lootboxName.
        super(Component.literal("Lootbox Editor"));
        this.pos = pos;
        this.lootboxName = blockEntity.getLootboxName();
        // Each entry is copied, stack included, so later edits stay local until a packet carries
        // them to the server.
        for (LootboxBlockEntity.LootEntry e : blockEntity.getEntries())
            entries.add(new LootboxBlockEntity.LootEntry(e.stack.copy(), e.weight));
    }

    @Override
    protected void init() {
        // init runs when the screen opens or is resized, and again from switchTo and refresh.
        // Clearing the boxes first means saveName and confirmEdit never read a box left over from
        // a layout that no longer shows it.
        nameBox     = null;
        weightBox   = null;
        countBox    = null;
        int left = left(), top = top();
        // 340 / 3 gives 113, so the three tab buttons span 339 pixels in a strip just above the
        // panel.
        int tabWidth = W / 3;

        // ── Botones de pestaña ────────────────────────────────────────────────
        String[] tabNames = {"Ítems", "Configuración", "Probabilidades"};
        for (int i = 0; i < tabNames.length; i++) {
            final int idx = i;
            // The active tab's label gets the yellow format prefix; labels are rebuilt on every
            // init, so the highlight follows switchTo.
            addRenderableWidget(Button.builder(
                            Component.literal(i == activeTab ? "§e" + tabNames[i] : tabNames[i]),
                            b -> switchTo(idx))
                    .bounds(left + i * tabWidth, top - TAB_H, tabWidth, TAB_H)
                    .build());
        }

        // ── Botón Cerrar ──────────────────────────────────────────────────────
        addRenderableWidget(Button.builder(
                        Component.literal("Cerrar"),
                        b -> onClose())
                .bounds(left + 5, top + H - FOOT_H + 4, 60, 20)
                .build());

        // ── Botón Obtener Llave ───────────────────────────────────────────────
        addRenderableWidget(Button.builder(
                        Component.literal("§6Obtener Llave"),
                        b -> PacketDistributor.sendToServer(new RequestKeyPacket(pos)))
                .bounds(left + W - 100, top + H - FOOT_H + 4, 95, 20)
                .build());

        // Only these two tabs own extra widgets; the Items tab is drawn and hit-tested by hand.
        if (activeTab == 1) initConfigWidgets(left, top);
        if (activeTab == 2) initWeightWidgets(left, top);
    }

    /**
     * Clearing editRow means a row chosen on the weights tab is not reopened when the user comes
     * back to that tab.
     */
    private void switchTo(int idx) {
        activeTab   = idx;
        editRow     = -1;
        weightBox   = null;
        countBox    = null;
        nameBox     = null;
        // clearWidgets drops every widget, including the tab and footer buttons, so init must
        // re-add all of them.
        clearWidgets();
        init();
    }

    // ── Re-inicializa solo los widgets de la pestaña activa ──────────────────
    private void refresh() {
        // Unlike switchTo, this keeps editRow and both scroll offsets, so the weights tab re-adds
        // its edit boxes at the selected row's current position. Text typed but not confirmed is
        // lost, because the new boxes are refilled from entries.
        weightBox = null;
        countBox  = null;
        nameBox   = null;
        clearWidgets();
        init();
    }

    // ── TAB 1 — Configuración ─────────────────────────────────────────────────

    private void initConfigWidgets(int left, int top) {
        // The box is centered on the panel; the label in renderConfigTab sits 15 pixels above it.
        int cx = left + W / 2;
        int cy = top + H / 2 - 20;

        nameBox = new EditBox(
                font, cx - 80, cy, 160, 20,
                Component.literal("Nombre"));
        nameBox.setMaxLength(32);
        // This starts from the last saved local name, which saveName updates, so switching tabs
        // and back shows the newest name.
        nameBox.setValue(lootboxName);
        nameBox.setFocused(true);
        addRenderableWidget(nameBox);

        addRenderableWidget(Button.builder(
                        Component.literal("§aGuardar"),
                        b -> saveName())
                .bounds(cx - 30, cy + 28, 60, 20)
                .build());
    }

    /**
     * It does nothing unless the config tab built nameBox. Input is trimmed and falls back to
     * "Lootbox" when blank, so "  Cofre  " is stored as "Cofre", and the title updates before the
     * packet is sent.
     */
    private void saveName() {
        if (nameBox == null) return;
        String n = nameBox.getValue().trim();
        if (n.isEmpty()) n = "Lootbox";
        lootboxName = n;
        PacketDistributor.sendToServer(new SetNamePacket(pos, n));
    }

    // ── TAB 2 — Probabilidades ────────────────────────────────────────────────

    private void initWeightWidgets(int left, int top) {
        // With no valid selection the weights tab adds no widgets of its own.
        if (editRow < 0 || editRow >= entries.size()) return;

        // La fila en edición debe estar visible
        int rowY = top + 28 + (editRow - weightScroll) * ROW_H;
        // For example, editRow 9 with weightScroll 3 is visible row 6, so rowY = top + 28 + 132 =
        // top + 160, inside the allowed range top + 28 to top + 180. A row scrolled out of view
        // gets no boxes, but editRow is kept, so the boxes come back when it scrolls into view
        // again.
        if (rowY < top + 28 || rowY > top + H - FOOT_H - ROW_H) return;

        // Campo cantidad (al lado izquierdo del campo de peso)
        countBox = new EditBox(
                font, left + COL_CNT + 1, rowY + 4, 30, 13,
                Component.literal("Cant"));
        // With two digits and digits only, the box accepts 0 to 99; confirmEdit then clamps the
        // value to 1 to 64.
        countBox.setMaxLength(2);
        countBox.setValue(String.valueOf(entries.get(editRow).stack.getCount()));
        countBox.setFilter(s -> s.matches("^\\d*$"));
        countBox.setFocused(true);
        addRenderableWidget(countBox);

        // Campo de peso (siempre con punto decimal, para que pase el filtro)
        weightBox = new EditBox(
                font, left + COL_PESO + 1, rowY + 4, 46, 13,
                Component.literal("Peso"));
        weightBox.setMaxLength(8);
        // Formatting with Locale.ROOT always gives a dot separator, so a weight of 1.5 shows as
        // "1.50".
        weightBox.setValue(String.format(Locale.ROOT, "%.2f", entries.get(editRow).weight));
        // The pattern also accepts an empty string or a lone dot; parseFloat rejects those and
        // confirmEdit keeps the old weight.
        weightBox.setFilter(s -> s.matches("^\\d*\\.?\\d*$"));
        addRenderableWidget(weightBox);

        // Botón confirmar (✓) al lado derecho
        addRenderableWidget(Button.builder(
                        Component.literal("§a✓"),
                        b -> confirmEdit())
                .bounds(left + W - 24, rowY + 1, 18, 20)
                .build());
    }

    /**
     * Starts from the entry's current weight and count, so a missing box or unparsable text leaves
     * that value unchanged. Weight is clamped to at least 0 and count to 1 to 64: "0" becomes 1
     * and "99" becomes 64.
     */
    private void confirmEdit() {
        if (editRow < 0 || editRow >= entries.size()) return;

        float newWeight = entries.get(editRow).weight;
        int   newCount  = entries.get(editRow).stack.getCount();

        if (weightBox != null) {
            try {
                newWeight = Math.max(0f, Float.parseFloat(weightBox.getValue().trim()));
            } catch (NumberFormatException ignored) {}
        }
        if (countBox != null) {
            try {
                newCount = Math.max(1, Math.min(64, Integer.parseInt(countBox.getValue().trim())));
            } catch (NumberFormatException ignored) {}
        }

        entries.get(editRow).weight = newWeight;
        // copyWithCount replaces the stack instead of changing its size in place.
        entries.get(editRow).stack  = entries.get(editRow).stack.copyWithCount(newCount);
        // The packet carries the list index plus both values, whether or not either one changed.
        PacketDistributor.sendToServer(new SetWeightPacket(pos, editRow, newWeight, newCount));
        // Clearing the selection before refresh makes initWeightWidgets add no boxes, which closes
        // the edit row.
        editRow = -1;
        refresh();
    }

    // =========================================================================
    // Rendering
    // =========================================================================

    @Override
    public void render(GuiGraphics graphics, int mx, int my, float partialTick) {
        // The screen is dimmed and the panel and tab contents are drawn before super.render, so
        // the widgets are drawn on top of them.
        graphics.fill(0, 0, width, height, 0xC0000000);

        int left = left(), top = top();

        // The panel and its one-pixel orange frame are drawn every frame at the current centered
        // position.
        graphics.fill(left, top, left + W, top + H, 0xFF1A1A1A);
        graphics.hLine(left, left + W, top,       0xFFFFAA00);
        graphics.hLine(left, left + W, top + H,   0xFFFFAA00);
        graphics.vLine(left, top, top + H,         0xFFFFAA00);
        graphics.vLine(left + W, top, top + H,     0xFFFFAA00);

        // Footer
        graphics.hLine(left, left + W, top + H - FOOT_H, 0xAAFFAA00);
        // This tints the footer area behind the key button, which starts 100 pixels from the right
        // edge.
        graphics.fill(left + W - 102, top + H - FOOT_H + 2,
                left + W - 2,   top + H - 2, 0x33FFAA00);

        // The title reads lootboxName, so a saved rename shows on the next frame.
        graphics.drawCenteredString(font,
                "§6" + lootboxName, left + W / 2, top + 6, 0xFFFFFF);

        // Tab contents are drawn here, before the widgets, so edit boxes and buttons appear on top
        // of the row frames.
        switch (activeTab) {
            case 0 -> renderItemsTab(graphics, mx, my);
            case 1 -> renderConfigTab(graphics);
            case 2 -> renderWeightsTab(graphics, mx, my);
        }
        super.render(graphics, mx, my, partialTick);
    }

    // ── Renderizado TAB 0 — Items ─────────────────────────────────────────────

    private void renderItemsTab(GuiGraphics graphics, int mx, int my) {
        // Both inventory drawing and tooltips need the local player; without one the tab shows
        // only the panel.
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return;

        int left = left(), top = top();

        // Zona inventario (izquierda) y zona lootbox (derecha)
        int invX = left + 4, invY = top + 30;
        // The right half holds the loot grid. lootH of 170 fits 170 / 18 = 9 rows, so 45 entries
        // are visible at once.
        int lootX = left + W / 2 + 2, lootY = top + 30;
        int lootH = H - 60; // hasta encima del footer

        // Etiquetas
        graphics.drawString(font, "Inventario",  invX,  top + 18, 0xFFFFFF);
        graphics.drawString(font, "Lootbox",     lootX, top + 18, 0xFFFFFF);

        // Separador vertical
        graphics.vLine(left + W / 2, top + 16, top + H - FOOT_H, 0x55FFAA00);

        // ── Inventario del jugador (filas 1-3 + hotbar) ───────────────────────
        for (int i = 0; i < 36; i++) {
            // For example, i = 20 lands in column 2 of row 2.
            int slotX = invX + (i % 9) * SLOT;
            int slotY = invY + (i / 9) * SLOT;
            graphics.fill(slotX, slotY, slotX + 16, slotY + 16, 0xFF2A2A2A);
            graphics.hLine(slotX - 1, slotX + 16, slotY - 1, 0xFF555555);
            graphics.hLine(slotX - 1, slotX + 16, slotY + 16, 0xFF555555);
            graphics.vLine(slotX - 1, slotY - 1, slotY + 16, 0xFF555555);
            graphics.vLine(slotX + 16, slotY - 1, slotY + 16, 0xFF555555);

            ItemStack stack = mc.player.getInventory().getItem(i);
            if (!stack.isEmpty()) {
                graphics.renderItem(stack, slotX, slotY);
                graphics.renderItemDecorations(font, stack, slotX, slotY);
                // The green highlight and tooltip appear only over non-empty slots, matching the
                // slots where clickItems accepts a click.
                if (mx >= slotX && mx < slotX + 16 && my >= slotY && my < slotY + 16) {
                    graphics.fill(slotX, slotY, slotX + 16, slotY + 16, 0x6600FF00);
                    graphics.renderTooltip(font, stack, mx, my);
                }
            }
        }

        // ── Lootbox entries ───────────────────────────────────────────────────
        int visRows = Math.max(1, lootH / SLOT);
        int start   = lootScroll * LCOLS;
        int end     = Math.min(start + visRows * LCOLS, entries.size());

        for (int i = start; i < end; i++) {
            int rel   = i - start;
            // rel is the position inside the visible window, so scrolling moves entries without
            // changing where the grid is drawn.
            int slotX = lootX + (rel % LCOLS) * SLOT;
            int slotY = lootY + (rel / LCOLS) * SLOT;
            graphics.fill(slotX, slotY, slotX + 16, slotY + 16, 0xFF2A1A00);
            graphics.hLine(slotX - 1, slotX + 16, slotY - 1, 0xFF886600);
            graphics.hLine(slotX - 1, slotX + 16, slotY + 16, 0xFF886600);
            graphics.vLine(slotX - 1, slotY - 1, slotY + 16, 0xFF886600);
            graphics.vLine(slotX + 16, slotY - 1, slotY + 16, 0xFF886600);

            ItemStack stack = entries.get(i).stack;
            graphics.renderItem(stack, slotX, slotY);
            graphics.renderItemDecorations(font, stack, slotX, slotY);

            if (mx >= slotX && mx < slotX + 16 && my >= slotY && my < slotY + 16) {
                graphics.fill(slotX, slotY, slotX + 16, slotY + 16, 0x66FF0000);
                graphics.renderTooltip(font, stack, mx, my);
            }
        }

        // Instrucciones
        graphics.drawString(font,
                "§8§oVerde: agregar   Rojo: quitar",
                left + 4, top + H - FOOT_H - 10, 0x777777);
    }

    // ── Renderizado TAB 1 — Configuración ────────────────────────────────────

    private void renderConfigTab(GuiGraphics graphics) {
        int left = left(), top = top();
        int cx   = left + W / 2;

        // Only the label is drawn here; the box and the save button are widgets.
        graphics.drawCenteredString(font, "Nombre de la Lootbox",
                cx, top + H / 2 - 35, 0xCCCCCC);
        // El EditBox se renderiza en super.render()
    }

    // ── Renderizado TAB 2 — Probabilidades ───────────────────────────────────

    private void renderWeightsTab(GuiGraphics graphics, int mx, int my) {
        int left = left(), top = top();

        // Header
        int headerY = top + 18;
        // Rows start at contentTop, the same value initWeightWidgets and clickWeights use.
        int contentTop = top + 28;
        graphics.fill(left + 3, headerY - 2, left + W - 3, contentTop, 0xFF2E2A1A);
        graphics.hLine(left + 3, left + W - 3, contentTop - 1, 0x88FFAA00);
        graphics.drawString(font, "Ítem",  left + COL_NAME, headerY, 0xFFEE88);
        graphics.drawString(font, "Cant",  left + COL_CNT,  headerY, 0xFFEE88);
        graphics.drawString(font, "Peso",  left + COL_PESO, headerY, 0xFFEE88);
        graphics.drawString(font, "%",     left + COL_PCT,  headerY, 0xFFEE88);

        // Calcular suma total de pesos
        float total = 0f;
        // The total covers every entry, not just the visible rows, so percentages do not change as
        // the list scrolls.
        for (LootboxBlockEntity.LootEntry e : entries) total += e.weight;

        int visEnd = Math.min(weightScroll + MAX_ROWS, entries.size());

        for (int i = weightScroll; i < visEnd; i++) {
            LootboxBlockEntity.LootEntry e = entries.get(i);
            int rowY = contentTop + (i - weightScroll) * ROW_H;

            // Fondo de fila: alterna según paridad, resaltado en hover
            int rowBg = (i % 2 == 0) ? 0xFF1E1E1E : 0xFF222222;
            // The selected row's colour takes precedence over the hover colour.
            if (i == editRow) {
                rowBg = 0xFF4A3800; // fila en edición: naranja oscuro
            } else if (mx >= left + 3 && mx < left + W - 3 && my >= rowY && my < rowY + ROW_H) {
                rowBg = 0xFF333000; // hover: oliva oscuro
            }
            graphics.fill(left + 3, rowY, left + W - 3, rowY + ROW_H, rowBg);

            // Borde izquierdo si fila en edición
            if (i == editRow) {
                graphics.fill(left + 3, rowY, left + 5, rowY + ROW_H, 0xFFFFCC00);
            }

            // Ícono
            graphics.renderItem(e.stack, left + COL_ICON, rowY + 3);

            // Nombre (trunca si es muy largo)
            String name = e.stack.getHoverName().getString();
            // Names longer than 16 characters are cut to 14 plus "..", so they never run past 16
            // characters into the count column.
            if (name.length() > 16) name = name.substring(0, 14) + "..";
            graphics.drawString(font, name, left + COL_NAME, rowY + 7, 0xFFFFFF);

            // The edit row draws only frames and small labels above the row; the values themselves
            // appear in the edit boxes placed at the same columns.
            if (i == editRow) {
                // Campo de cantidad
                graphics.fill(left + COL_CNT - 1, rowY + 2, left + COL_CNT + 33, rowY + ROW_H - 2, 0xFF1A2A1A);
                graphics.hLine(left+COL_CNT-1, left+COL_CNT+33, rowY+2, 0xFF44FF44);
                graphics.hLine(left+COL_CNT-1, left+COL_CNT+33, rowY+ROW_H-3, 0xFF44FF44);
                graphics.vLine(left+COL_CNT-1, rowY+2, rowY+ROW_H-3, 0xFF44FF44);
                graphics.vLine(left+COL_CNT+33, rowY+2, rowY+ROW_H-3, 0xFF44FF44);
                graphics.drawString(font, "§aCant", left + COL_CNT - 1, rowY - 8, 0x44FF44);

                // Campo de peso
                graphics.fill(left + COL_PESO - 1, rowY + 2, left + COL_PESO + 49, rowY + ROW_H - 2, 0xFF2A2A00);
                graphics.hLine(left+COL_PESO-1, left+COL_PESO+49, rowY+2, 0xFFFFCC00);
                graphics.hLine(left+COL_PESO-1, left+COL_PESO+49, rowY+ROW_H-3, 0xFFFFCC00);
                graphics.vLine(left+COL_PESO-1, rowY+2, rowY+ROW_H-3, 0xFFFFCC00);
                graphics.vLine(left+COL_PESO+49, rowY+2, rowY+ROW_H-3, 0xFFFFCC00);
                graphics.drawString(font, "§ePeso", left + COL_PESO - 1, rowY - 8, 0xFFCC00);
            } else {
                // Cantidad
                graphics.drawString(font, "x" + e.stack.getCount(),
                        left + COL_CNT, rowY + 7, 0xAAAAAA);

                // Peso
                graphics.drawString(font, String.format("%.2f", e.weight),
                        left + COL_PESO, rowY + 7, 0xFFCC44);

                // Porcentaje
                float pct = total > 0 ? (e.weight / total) * 100f : 0f;
                graphics.drawString(font, String.format("%.1f%%", pct),
                        left + COL_PCT, rowY + 7, 0x55FF55);
            }
        }

        // The empty message is drawn as well as the (empty) header, since the row loop simply does
        // nothing.
        if (entries.isEmpty()) {
            graphics.drawCenteredString(font, "§8Sin ítems en la lootbox",
                    left + W / 2, top + H / 2, 0x555555);
        }

        // Instrucciones — también indican al usuario que debe hacer clic
        if (editRow >= 0 && editRow < entries.size()) {
            // The selected item's name is shown even while its row is scrolled out of view and its
            // boxes are hidden.
            graphics.drawString(font, "§eEditando: " + entries.get(editRow).stack.getHoverName().getString(),
                    left + 4, top + H - FOOT_H - 10, 0xFFCC44);
        } else {
            graphics.drawString(font, "§8§oClick en fila para editar cant. y peso",
                    left + 4, top + H - FOOT_H - 10, 0x777777);
        }
    }

    // =========================================================================
    // Input
    // =========================================================================

    @Override
    public boolean mouseClicked(double mx, double my, int btn) {
        // Primero intentar manejar por widgets hijos (EditBox, botones)
        if (super.mouseClicked(mx, my, btn)) return true;

        // The config tab has no hand-drawn targets, so unhandled clicks there return false.
        if (activeTab == 0) return clickItems(mx, my);
        if (activeTab == 2) return clickWeights(mx, my);
        return false;
    }

    // ── Click TAB 0 — mover ítems ─────────────────────────────────────────────

    private boolean clickItems(double mx, double my) {
        // Adding items reads the local inventory, so there is nothing to do without a player.
        Minecraft mc = Minecraft.getInstance();
        if (mc.player == null) return false;

        int left  = left(), top = top();
        int invX  = left + 4, invY  = top + 30;
        int lootX = left + W / 2 + 2, lootY = top + 30;
        int lootH = H - 60;

        // Click en inventario → agregar a lootbox
        for (int i = 0; i < 36; i++) {
            int slotX = invX + (i % 9) * SLOT, slotY = invY + (i / 9) * SLOT;
            if (mx >= slotX && mx < slotX + 16 && my >= slotY && my < slotY + 16) {
                ItemStack stack = mc.player.getInventory().getItem(i);
                if (!stack.isEmpty()) {
                    // The local entry is a one-item copy of the slot's stack with weight 1.0, so
                    // the new entry shows at once. The packet sends only the slot index, and the
                    // local inventory is not changed here.
                    entries.add(new LootboxBlockEntity.LootEntry(stack.copyWithCount(1), 1.0f));
                    PacketDistributor.sendToServer(new AddItemPacket(pos, i));
                    return true;
                }
            }
        }

        // Click en lootbox → remover
        int visRows = Math.max(1, lootH / SLOT);
        int start   = lootScroll * LCOLS;
        int end     = Math.min(start + visRows * LCOLS, entries.size());
        // The same visible window as renderItemsTab is used, so the index found matches the slot
        // drawn under the cursor.
        for (int i = start; i < end; i++) {
            int rel   = i - start;
            int slotX = lootX + (rel % LCOLS) * SLOT, slotY = lootY + (rel / LCOLS) * SLOT;
            if (mx >= slotX && mx < slotX + 16 && my >= slotY && my < slotY + 16) {
                // remove with an int argument removes by position. Later entries shift down one
                // place, and the same position is sent to the server.
                entries.remove(i);
                PacketDistributor.sendToServer(new RemoveItemPacket(pos, i));
                return true;
            }
        }

        return false;
    }

    // ── Click TAB 2 — seleccionar fila para editar cantidad y peso ───────────

    private boolean clickWeights(double mx, double my) {
        int left = left(), top = top();
        int contentTop = top + 28;

        // Rows are tested with the same geometry renderWeightsTab uses. Clicks on the edit boxes
        // or the confirm button never reach here, because mouseClicked handles widgets first.
        int visEnd = Math.min(weightScroll + MAX_ROWS, entries.size());
        for (int i = weightScroll; i < visEnd; i++) {
            int rowY = contentTop + (i - weightScroll) * ROW_H;
            if (mx >= left + 3 && mx < left + W - 3 && my >= rowY && my < rowY + ROW_H) {
                // Clicking the row already being edited also lands here and rebuilds its boxes,
                // discarding any unconfirmed text.
                editRow = i;
                refresh(); // reinicializar para mostrar los campos de edición
                return true;
            }
        }
        return false;
    }

    // ── Scroll ────────────────────────────────────────────────────────────────

    @Override
    public boolean mouseScrolled(double mx, double my, double dx, double dy) {
        if (activeTab == 0) {
            int lootH  = H - 60;
            // maxScroll is the number of grid rows minus the 9 visible ones: 60 entries give
            // ceil(60 / 5) - 9 = 3.
            int maxScroll = Math.max(0, (int) Math.ceil(entries.size() / (double) LCOLS) - (lootH / SLOT));
            // dy is subtracted, so scrolling up (positive dy) moves toward row 0. The double
            // result is clamped before being cast to int.
            lootScroll = (int) Math.max(0, Math.min(maxScroll, lootScroll - dy));
            return true;
        }
        if (activeTab == 2) {
            // The weights list scrolls by single entries: 10 entries give a maximum offset of 3.
            int maxScroll = Math.max(0, entries.size() - MAX_ROWS);
            weightScroll = (int) Math.max(0, Math.min(maxScroll, weightScroll - dy));
            refresh(); // las casillas de edición siguen a su fila
            return true;
        }
        // On the config tab, scrolling goes to the default handling.
        return super.mouseScrolled(mx, my, dx, dy);
    }

    // ── Helpers ───────────────────────────────────────────────────────────────

    private int left() { return width / 2 - W / 2; }
    /**
     * Both helpers recompute the centered panel corner from the current screen size, so drawing
     * and hit tests follow a resize.
     */
    private int top()  { return height / 2 - H / 2; }

    /**
     * Returning false keeps a singleplayer world running while the editor is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }
}
