/*
 * A settings screen that copies ApplestatSettings into eleven colour-coded toggle buttons and
 * eight pairs of X/Y position boxes. Edits change only the screen's own arrays and boxes. "Save &
 * Apply" writes them back through SettingsManager and returns to the parent screen, and Cancel
 * returns without saving. Positions use -1 to mean default, which is shown and typed as "d". The
 * toggle order in labels, init and saveSettings must stay the same, because each array index is
 * tied to one settings field.
 */
package com.velvadex;

import java.net.URI;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Util;

public class ApplestatConfigScreen extends Screen {
    private final Screen parent;
    /**
     * Must equal labels.length; indices 0 to 7 are the HUD elements that also have position boxes.
     */
    private static final int TOTAL_ITEMS = 11;

    // Toggle buttons
    private final Button[] toggleButtons = new Button[TOTAL_ITEMS];
    /**
     * Local copies of the flags, discarded unless saveSettings runs.
     */
    private final boolean[] toggleStates = new boolean[TOTAL_ITEMS];
    
    // Position EditBoxes (only for the first 8 HUD elements)
    private final EditBox[] editBoxesX = new EditBox[8];
    private final EditBox[] editBoxesY = new EditBox[8];

    /**
     * Index order here fixes which settings field each toggle reads and writes in init and
     * saveSettings.
     */
    private final String[] labels = {
        "Coordinates", "Direction", "Saturation", "Food Saturation",
        "Block Tooltip", "Entity Info", "Redstone", "Crop Growth",
        "Horse Stats By Name", "Death Book", "Mob Health By Name"
    };

    public ApplestatConfigScreen(Screen parent) {
        super(Component.literal("Apple Stat Settings"));
        this.parent = parent;
    }

    @Override
    protected void init() {
        super.init();
        // Settings are reloaded each time the widgets are built, so the screen starts from the
        // stored values rather than from earlier unsaved edits.
        SettingsManager.loadSettings();
        ApplestatSettings s = SettingsManager.getSettings();

        int centerX = this.width / 2;
        int startY = 25;
        int spacingY = 20;

        // Current values from settings
        toggleStates[0] = s.showCoordinates;
        toggleStates[1] = s.showDirection;
        toggleStates[2] = s.showSaturation;
        toggleStates[3] = s.showFoodSaturation;
        toggleStates[4] = s.showBlockTooltip;
        toggleStates[5] = s.showEntityInfo;
        toggleStates[6] = s.showRedstone;
        toggleStates[7] = s.showCropGrowth;
        toggleStates[8] = s.showHorseStats;
        toggleStates[9] = s.deathBook;
        toggleStates[10] = s.showHealthByName;

        // Same order as the first eight labels, so valuesX[i] and valuesY[i] fill the boxes on row
        // i.
        int[] valuesX = {
            s.coordsX, s.directionX, s.saturationX, s.foodSatX,
            s.tooltipX, s.entityInfoX, s.redstoneX, s.cropGrowthX
        };
        int[] valuesY = {
            s.coordsY, s.directionY, s.saturationY, s.foodSatY,
            s.tooltipY, s.entityInfoY, s.redstoneY, s.cropGrowthY
        };

        // Title
        this.addRenderableWidget(new StringWidget(centerX - 100, 5, 200, 15, this.title, this.font));

        // Header labels
        this.addRenderableWidget(new StringWidget(centerX - 185, 12, 100, 12, Component.literal("General").withStyle(ChatFormatting.GRAY), this.font));
        this.addRenderableWidget(new StringWidget(centerX - 65, 12, 110, 12, Component.literal("HUD Elements").withStyle(ChatFormatting.GRAY), this.font));
        this.addRenderableWidget(new StringWidget(centerX + 60, 12, 20, 12, Component.literal("X").withStyle(ChatFormatting.DARK_GRAY), this.font));
        this.addRenderableWidget(new StringWidget(centerX + 100, 12, 20, 12, Component.literal("Y").withStyle(ChatFormatting.DARK_GRAY), this.font));

        // Create custom items (Toggles and EditFields)
        for (int i = 0; i < TOTAL_ITEMS; i++) {
            // Items 0 to 7 go in the middle column with position boxes; 8 to 10 restart at row 0
            // in the left "General" column. For i = 9: row 1, y = 25 + 20 = 45, x = centerX - 185.
            boolean hasPos = i < 8;
            int row = hasPos ? i : i - 8;
            int y = startY + row * spacingY;
            int x = hasPos ? centerX - 65 : centerX - 185;
            int width = 110;

            // The loop counter is not effectively final, so a copy is needed for the lambda to
            // capture.
            final int index = i;
            toggleButtons[i] = this.addRenderableWidget(Button.builder(getStatusComponent(labels[i], toggleStates[index]), (btn) -> {
                // Flips only the local state and recolours the label; nothing is saved yet.
                toggleStates[index] = !toggleStates[index];
                btn.setMessage(getStatusComponent(labels[index], toggleStates[index]));
            }).bounds(x, y, width, 18).build());

            if (hasPos) {
                // The X and Y boxes sit to the right of the toggle, under the X and Y headers.
                editBoxesX[i] = createEditBox(centerX + 50, y, valuesX[i]);
                editBoxesY[i] = createEditBox(centerX + 90, y, valuesY[i]);
            }
        }

        // Action buttons
        int actionY = startY + 8 * spacingY + 5;
        this.addRenderableWidget(Button.builder(Component.literal("Save & Apply"), btn -> {
            // Saving happens before closing, because onClose only switches back to the parent
            // screen.
            saveSettings();
            this.onClose();
        }).bounds(centerX - 155, actionY, 100, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Cancel"), btn -> this.onClose())
            .bounds(centerX - 50, actionY, 100, 20).build());

        // Only rewrites the box texts; the new positions take effect after Save & Apply.
        this.addRenderableWidget(Button.builder(Component.literal("Reset Pos"), btn -> resetToDefaultPositions())
            .bounds(centerX + 55, actionY, 100, 20).build());

        // Link to the projects page
        int noteY = this.height - 35;
        this.addRenderableWidget(Button.builder(Component.literal("https://www.curseforge.com/members/sample-author/projects")
                .withStyle(ChatFormatting.AQUA, ChatFormatting.UNDERLINE), btn -> {
            try {
                // A failure to open the browser is ignored, so the button simply does nothing.
                Util.getPlatform().openUri(URI.create("https://www.curseforge.com/members/sample-author/projects"));
            } catch (Exception ignored) {}
        }).bounds(centerX - 160, noteY, 320, 18).build());
    }

    private Component getStatusComponent(String label, boolean state) {
        return Component.literal(label).withStyle(state ? ChatFormatting.GREEN : ChatFormatting.RED);
    }

    private EditBox createEditBox(int x, int y, int value) {
        EditBox box = new EditBox(this.font, x, y, 35, 18, Component.literal(""));
        // The stored default marker -1 is shown as "d" so it reads as default rather than as a
        // coordinate.
        box.setValue(value == -1 ? "d" : String.valueOf(value));
        return this.addRenderableWidget(box);
    }

    private void saveSettings() {
        ApplestatSettings s = SettingsManager.getSettings();
        
        s.showCoordinates = toggleStates[0];
        s.showDirection = toggleStates[1];
        s.showSaturation = toggleStates[2];
        s.showFoodSaturation = toggleStates[3];
        s.showBlockTooltip = toggleStates[4];
        s.showEntityInfo = toggleStates[5];
        s.showRedstone = toggleStates[6];
        s.showCropGrowth = toggleStates[7];
        s.showHorseStats = toggleStates[8];
        s.deathBook = toggleStates[9];
        s.showHealthByName = toggleStates[10];

        // Each box is parsed on its own; bad text in one box resets only that position to default.
        s.coordsX = parsePos(editBoxesX[0].getValue());
        s.coordsY = parsePos(editBoxesY[0].getValue());
        s.directionX = parsePos(editBoxesX[1].getValue());
        s.directionY = parsePos(editBoxesY[1].getValue());
        s.saturationX = parsePos(editBoxesX[2].getValue());
        s.saturationY = parsePos(editBoxesY[2].getValue());
        s.foodSatX = parsePos(editBoxesX[3].getValue());
        s.foodSatY = parsePos(editBoxesY[3].getValue());
        s.tooltipX = parsePos(editBoxesX[4].getValue());
        s.tooltipY = parsePos(editBoxesY[4].getValue());
        s.entityInfoX = parsePos(editBoxesX[5].getValue());
        s.entityInfoY = parsePos(editBoxesY[5].getValue());
        s.redstoneX = parsePos(editBoxesX[6].getValue());
        s.redstoneY = parsePos(editBoxesY[6].getValue());
        s.cropGrowthX = parsePos(editBoxesX[7].getValue());
        s.cropGrowthY = parsePos(editBoxesY[7].getValue());

        SettingsManager.saveSettings();
    }

    private int parsePos(String val) {
        // Surrounding spaces are trimmed, so " 12 " gives 12. Blank text, "d", "default" in any
        // case, and non-numbers such as "abc" all give -1. Typing -1 also means default.
        if (val == null || val.trim().isEmpty() || val.trim().equalsIgnoreCase("d") || val.trim().equalsIgnoreCase("default")) return -1;
        try {
            return Integer.parseInt(val.trim());
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private void resetToDefaultPositions() {
        // Index order matches the eight HUD rows; "d" leaves both saturation elements at their
        // default placement.
        String[] xs = {"6", "6", "d", "d", "6", "6", "6", "6"};
        String[] ys = {"6", "18", "d", "d", "36", "54", "72", "90"};
        for (int i = 0; i < 8; i++) {
            editBoxesX[i].setValue(xs[i]);
            editBoxesY[i].setValue(ys[i]);
        }
    }

    @Override
    public void onClose() {
        // Returns to the screen that opened this one instead of closing all screens.
        this.minecraft.setScreen(this.parent);
    }

    @Override
    public boolean isPauseScreen() {
        // Keeps a singleplayer world running while the screen is open.
        return false;
    }
}
