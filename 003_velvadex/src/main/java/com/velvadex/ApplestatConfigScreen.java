/*
 * Settings screen for the HUD, with eleven on/off toggles and X/Y position boxes for eight of
 * them. init reloads the stored settings and copies them into toggleStates and the edit boxes.
 * Clicks and typing change only that screen-local state. Only "Save & Apply" writes it back
 * through saveSettings and SettingsManager.saveSettings; Cancel and closing drop the edits. The
 * index order of labels, toggleStates and the settings fields used in init and saveSettings must
 * match. Indexes 0–7 are HUD elements that have position boxes, and 8–10 are general options
 * without them.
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
     * Must equal labels.length and the number of settings fields mapped in init and saveSettings.
     */
    private static final int TOTAL_ITEMS = 11;
    private final Button[] toggleButtons = new Button[TOTAL_ITEMS];
    private final boolean[] toggleStates = new boolean[TOTAL_ITEMS];
    /**
     * Only the first eight toggles are HUD elements, so only they get X and Y boxes.
     */
    private final EditBox[] editBoxesX = new EditBox[8]; 
    private final EditBox[] editBoxesY = new EditBox[8];
    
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
        // Because of this reload, every call to init builds the widgets from the stored settings,
        // not from pending unsaved edits.
        SettingsManager.loadSettings();
        ApplestatSettings s = SettingsManager.getSettings();
        
        int centerX = this.width / 2;
        int startY = 25;
        int spacing = 20;

        // Populate Toggle Values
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
        
        // Populate Position Values
        int[] valsX = {s.coordsX, s.directionX, s.saturationX, s.foodSatX, s.tooltipX, s.entityInfoX, s.redstoneX, s.cropGrowthX};
        int[] valsY = {s.coordsY, s.directionY, s.saturationY, s.foodSatY, s.tooltipY, s.entityInfoY, s.redstoneY, s.cropGrowthY};

        // UI Headers
        this.addRenderableWidget(new StringWidget(
            centerX - 100, 5, 200, 15, this.title, this.font
        ));
        
        this.addRenderableWidget(new StringWidget(
            centerX - 185, 12, 100, 12, Component.literal("General").withStyle(ChatFormatting.GRAY), this.font
        ));
        
        this.addRenderableWidget(new StringWidget(
            centerX - 65, 12, 110, 12, Component.literal("HUD Elements").withStyle(ChatFormatting.GRAY), this.font
        ));
        
        // Column Labels for X and Y
        this.addRenderableWidget(new StringWidget(
            centerX + 60, 12, 20, 12, Component.literal("X").withStyle(ChatFormatting.DARK_GRAY), this.font
        ));
        this.addRenderableWidget(new StringWidget(
            centerX + 100, 12, 20, 12, Component.literal("Y").withStyle(ChatFormatting.DARK_GRAY), this.font
        ));

        // HUD elements fill rows 0–7 of the right column, and the general options restart at row 0
        // in the left column. For example, i = 9 gives row 1, y = 25 + 20 = 45 and x = centerX −
        // 185.
        for (int i = 0; i < TOTAL_ITEMS; i++) {
            boolean isHudElement = i < 8;
            int row = isHudElement ? i : i - 8;
            int buttonY = startY + (row * spacing);
            int currentButtonX = isHudElement ? centerX - 65 : centerX - 185;
            int bWidth = 110;

            // A final copy is needed because the click lambda cannot capture the changing loop
            // variable i.
            final int index = i;
            toggleButtons[i] = Button.builder(getStatusComponent(labels[i], toggleStates[i]), btn -> {
                // The toggle changes only the local state array and the button text; the settings
                // object is untouched until save.
                toggleStates[index] = !toggleStates[index];
                btn.setMessage(getStatusComponent(labels[index], toggleStates[index]));
            })
            .bounds(currentButtonX, buttonY, bWidth, 18)
            .build();
            addRenderableWidget(toggleButtons[i]);

            if (i < 8) {
                editBoxesX[i] = createEditBox(centerX + 50, buttonY, valsX[i]);
                editBoxesY[i] = createEditBox(centerX + 90, buttonY, valsY[i]);
            }
        }

        // 25 + 8·20 + 5 = 190, just below the last HUD row, which starts at 165 and is 18 high.
        int bottomY = startY + (8 * spacing) + 5;
        this.addRenderableWidget(Button.builder(Component.literal("Save & Apply"), btn -> {
            saveSettings();
            this.onClose();
        }).bounds(centerX - 155, bottomY, 100, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Cancel"), btn -> this.onClose())
                .bounds(centerX - 50, bottomY, 100, 20).build());

        this.addRenderableWidget(Button.builder(Component.literal("Reset Pos"), btn -> resetToDefaultPositions())
                .bounds(centerX + 55, bottomY, 100, 20).build());

        // Footer Link
        int footerY = this.height - 35;
        // The footer button opens the same link in the system browser, and any failure to open it
        // is silently ignored.
        this.addRenderableWidget(Button.builder(Component.literal("https://www.curseforge.com/members/exampleauthor/projects")
                .withStyle(ChatFormatting.AQUA, ChatFormatting.UNDERLINE), btn -> {
            try {
                Util.getPlatform().openUri(URI.create("https://www.curseforge.com/members/exampleauthor/projects"));
            } catch (Exception ignored) {} 
        }).bounds(centerX - 160, footerY, 320, 18).build());
    }

    private Component getStatusComponent(String name, boolean active) {
        return Component.literal(name).withStyle(active ? ChatFormatting.GREEN : ChatFormatting.RED);
    }

    private EditBox createEditBox(int x, int y, int val) {
        // 35x18 box; -1 is shown as "d" (default)
        EditBox box = new EditBox(this.font, x, y, 35, 18, Component.literal(""));
        box.setValue(val == -1 ? "d" : String.valueOf(val));
        // addRenderableWidget returns the widget it was given, so the box can be stored in the
        // arrays and still be rendered and focusable.
        return this.addRenderableWidget(box);
    }

    // Writes toggles and positions back to the settings; "d" is stored as -1 (default)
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

        // Sync Coordinates from Text Boxes to Config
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

        // Persisting happens only after every field is updated, so the stored file reflects the
        // whole screen at once.
        SettingsManager.saveSettings();
    }

    /**
     * Blank input, "d" or "default" in any case, and any text that is not an integer all become
     * −1. For example, " 40 " becomes 40 and "4a" becomes −1. Negative numbers such as "-5" are
     * passed through as they are.
     */
    private int parsePos(String input) {
        if (input == null || input.trim().isEmpty()) return -1;
        String clean = input.trim();
        if (clean.equalsIgnoreCase("d") || clean.equalsIgnoreCase("default")) return -1;
        try { return Integer.parseInt(clean); } catch (NumberFormatException e) { return -1; }
    }

    /**
     * Fills only the edit boxes; the defaults reach the settings only if the user then presses
     * "Save & Apply". Entries 2 and 3 are set to "d" on both axes.
     */
    private void resetToDefaultPositions() {
        String[] defX = {"6", "6", "d", "d", "6", "6", "6", "6"};
        String[] defY = {"6", "18", "d", "d", "36", "54", "72", "90"};
        for (int i = 0; i < 8; i++) {
            editBoxesX[i].setValue(defX[i]);
            editBoxesY[i].setValue(defY[i]);
        }
    }

    @Override
    public void onClose() {
        // Returns to the calling screen without saving, which is why Cancel and Escape discard
        // changes.
        this.minecraft.setScreen(this.parent);
    }

    @Override
    public boolean isPauseScreen() { return false; }
}
