/*
 * Draws an optional text and item-icon HUD overlay on the client, after NeoForge has rendered the
 * normal GUI each frame. Client setup loads the tooltip config, registers config, and loads
 * settings and redstone rules. Each frame, the settings object decides which sections are drawn. A
 * position field of -1 means the section uses a default spot derived from the screen size. Each
 * section has its own try/catch, so an exception from one data provider skips only that section
 * for that frame.
 */
package com.velvadex;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RenderGuiEvent;

@EventBusSubscriber(modid = "velvadex", value = Dist.CLIENT)
public class velvadexClient {

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        // enqueueWork defers these loads to the main client thread instead of the parallel
        // mod-loading thread; they run in the order listed.
        event.enqueueWork(() -> {
            BlockTooltipManager.loadConfig();
            ConfigRegistrar.register();
            SettingsManager.loadSettings();
            RedstoneRuleManager.loadAllRules();
        });
    }

    @SubscribeEvent
    public static void onRenderGui(RenderGuiEvent.Post event) {

        Minecraft mc = Minecraft.getInstance();
        LocalPlayer player = mc.player;

        // Both are null before a world is joined, and every provider below reads the player or the
        // level, so nothing is drawn until then.
        if (player == null || mc.level == null) return;

        GuiGraphicsExtractor guiGraphics = event.getGuiGraphics();
        int screenWidth = guiGraphics.guiWidth();
        int screenHeight = guiGraphics.guiHeight();

        ApplestatSettings s = SettingsManager.getSettings();
        // Until settings are loaded, a fresh default instance keeps the flag and position reads
        // below from dereferencing null.
        if (s == null) s = new ApplestatSettings();

        if (s.showCoordinates) {
            try {
                String text = HudDataProvider.getCoordinates(player);
                if (text != null && !text.isEmpty()) {
                    // -1 is the "unset" sentinel; coordinates then default to the top-left corner
                    // at (5, 5).
                    int x = s.coordsX == -1 ? 5 : s.coordsX;
                    int y = s.coordsY == -1 ? 5 : s.coordsY;
                    guiGraphics.text(mc.font, Component.literal(text), x, y, 0xFFFFFFFF, true);
                }
            } catch (Exception ignored) {}
        }

        if (s.showDirection) {
            try {
                String text = HudDataProvider.getDirection(player);
                if (text != null && !text.isEmpty()) {
                    int x = s.directionX == -1 ? 5 : s.directionX;
                    // An unset direction y follows the coordinates line, one row below it. With
                    // coordsY unset it is 15; with coordsY = 40 it is 50. The x position does not
                    // follow the coordinates line in the same way.
                    int y = s.directionY == -1 ? (s.coordsY == -1 ? 15 : s.coordsY + 10) : s.directionY;
                    guiGraphics.text(mc.font, Component.literal(text), x, y, 0xFF55FFFF, true);
                }
            } catch (Exception ignored) {}
        }

        // Both saturation readouts are hidden in creative mode.
        if (!player.isCreative()) {
            if (s.showSaturation) {
                try {
                    String text = HudDataProvider.getSaturation(player);
                    if (text != null) {
                        // The default x is screenWidth/2 + 91, the right end of the 182-pixel-wide
                        // vanilla hotbar. Only null is rejected here, so an empty string is still
                        // drawn.
                        int x = s.saturationX == -1 ? (screenWidth / 2 + 91) : s.saturationX;
                        int y = s.saturationY == -1 ? (screenHeight - 39) : s.saturationY;
                        // Drawing 12 pixels above y stacks this line over the food-saturation line
                        // when both use defaults. With screenHeight 240, this line is at y 189 and
                        // the food line at 201.
                        guiGraphics.text(mc.font, Component.literal(text), x, y - 12, 0xFFFFFF00, true);
                    }
                } catch (Exception ignored) {}
            }

            if (s.showFoodSaturation) {
                try {
                    String text = HudDataProvider.getFoodSaturationGain(player);
                    if (text != null) {
                        int x = s.foodSatX == -1 ? (screenWidth / 2 + 91) : s.foodSatX;
                        int y = s.foodSatY == -1 ? (screenHeight - 39) : s.foodSatY;
                        guiGraphics.text(mc.font, Component.literal(text), x, y, 0xFF55FF55, true);
                    }
                } catch (Exception ignored) {}
            }
        }

        if (s.showRedstone) {
            try {
                String info = HudDataProvider.getRedstoneInfo(mc);
                if (info != null && !info.isEmpty()) {
                    int x = s.redstoneX == -1 ? 5 : s.redstoneX;
                    // The redstone readout defaults to the left edge at the vertical middle of the
                    // screen.
                    int y = s.redstoneY == -1 ? screenHeight / 2 : s.redstoneY;
                    guiGraphics.text(mc.font, Component.literal(info), x, y, 0xFFFFAA00, true);
                }
            } catch (Exception ignored) {}
        }

        if (s.showEntityInfo) {
            try {
                // A null result means the crosshair is not on anything this provider describes, so
                // the two-row animal block is skipped.
                AnimalDataProvider.AnimalData data = AnimalDataProvider.getData(mc);
                if (data != null) {
                    // Defaults to just right of and slightly above the crosshair.
                    int x = s.entityInfoX == -1 ? (screenWidth / 2) + 10 : s.entityInfoX;
                    int y = s.entityInfoY == -1 ? (screenHeight / 2) - 10 : s.entityInfoY;

                    guiGraphics.text(mc.font, Component.literal(data.healthLine), x, y, 0xFFFF5555, true);
                    // The second row sits 12 pixels below the health line. Its text is drawn at
                    // y+4 so it lines up vertically with 16-pixel item icons.
                    y += 12;

                    int iconX = x;
                    // Text mode spells out item names on one line; otherwise items are drawn as
                    // icons. Both modes advance iconX so the later segments chain left to right.
                    if (s.showFoodAsText) {
                        String primaryStr = "";
                        if (!data.primaryLabel.isEmpty()) primaryStr += data.primaryLabel + " ";

                        List<String> itemNames = new ArrayList<>();
                        for (int i = 0; i < data.primaryItems.size(); i++) {
                            String name = new ItemStack(data.primaryItems.get(i)).getHoverName().getString();
                            if (data.primarySubtexts != null && i < data.primarySubtexts.size()) {
                                name += " (" + data.primarySubtexts.get(i) + ")";
                            }
                            itemNames.add(name);
                        }

                        String itemsStr = String.join(", ", itemNames);
                        // "[NO FOOD]" appears only when both the label and the item list are
                        // empty. A label with no items yields just "label " with its trailing
                        // space.
                        primaryStr += itemsStr.isEmpty() && data.primaryLabel.isEmpty() ? "[NO FOOD]" : itemsStr;
                        guiGraphics.text(mc.font, Component.literal(primaryStr), iconX, y + 4, 0xFFFFFFFF, true);
                        // Moves the cursor past the rendered width plus a 6-pixel gap, so the
                        // status starts after the item names.
                        iconX += mc.font.width(primaryStr) + 6;

                        if (data.status != null) {
                            int color = getStatusColor(data.status);
                            guiGraphics.text(mc.font, Component.literal(data.status), iconX, y + 4, color, true);
                            iconX += mc.font.width(data.status) + 10;
                        }

                        // The secondary group is shown only when it has both a label and at least
                        // one item.
                        if (!data.secondaryLabel.isEmpty() && !data.secondaryItems.isEmpty()) {
                            String secStr = "| " + data.secondaryLabel + " " + data.secondaryItems.stream()
                                    .map(item -> new ItemStack(item).getHoverName().getString())
                                    .collect(Collectors.joining(", "));
                            guiGraphics.text(mc.font, Component.literal(secStr), iconX, y + 4, 0xFFFFFFFF, true);
                            iconX += mc.font.width(secStr) + 10;
                        }

                        if (data.extraInfo != null) {
                            String extStr = "| " + data.extraInfo;
                            guiGraphics.text(mc.font, Component.literal(extStr), iconX, y + 4, 0xFFFFAA00, true);
                        }

                    } else {
                        // Item icons are 16 pixels wide. The slot step widens from 18 to 22 when
                        // captions are drawn under the icons.
                        boolean hasSubtext = data.primarySubtexts != null && !data.primarySubtexts.isEmpty();
                        int iconSpacing = hasSubtext ? 22 : 18;

                        // The label is skipped when there are no icons to introduce.
                        if (!data.primaryLabel.isEmpty() && !data.primaryItems.isEmpty()) {
                            guiGraphics.text(mc.font, Component.literal(data.primaryLabel), iconX, y + 4, 0xFFFFFFFF, true);
                            iconX += mc.font.width(data.primaryLabel) + 4;
                        }

                        for (int i = 0; i < data.primaryItems.size(); i++) {
                            Item item = data.primaryItems.get(i);
                            guiGraphics.item(new ItemStack(item), iconX, y);

                            // Small centered caption under the item icon
                            if (hasSubtext && i < data.primarySubtexts.size()) {
                                String subtext = data.primarySubtexts.get(i);
                                // Push/pop confines the translate and scale to this caption, so
                                // later drawing keeps the normal transform. After translating to
                                // the icon's horizontal centre (iconX+8), just below it, an x of
                                // -textWidth/2 in scaled space centres the 0.6-scaled text.
                                guiGraphics.pose().pushMatrix();
                                guiGraphics.pose().translate(iconX + 8, y + 17);
                                guiGraphics.pose().scale(0.6f, 0.6f);
                                int textWidth = mc.font.width(subtext);
                                guiGraphics.text(mc.font, Component.literal(subtext), -textWidth / 2, 0, 0xFFFFFF55, true);
                                guiGraphics.pose().popMatrix();
                            }
                            iconX += iconSpacing;
                        }

                        if (data.status != null) {
                            // Adds 2 extra pixels of gap after the last icon's slot step.
                            iconX += 2;
                            int color = getStatusColor(data.status);
                            guiGraphics.text(mc.font, Component.literal(data.status), iconX, y + 4, color, true);
                            iconX += mc.font.width(data.status) + 10;
                        }

                        if (!data.secondaryLabel.isEmpty() && !data.secondaryItems.isEmpty()) {
                            guiGraphics.text(mc.font, Component.literal("| " + data.secondaryLabel), iconX, y + 4, 0xFFAAAAAA, true);
                            // Skips the label width plus 4 pixels, then 18 pixels per secondary
                            // icon.
                            iconX += mc.font.width("| " + data.secondaryLabel) + 4;
                            for (Item item : data.secondaryItems) {
                                guiGraphics.item(new ItemStack(item), iconX, y);
                                iconX += 18;
                            }
                        }

                        if (data.extraInfo != null) {
                            iconX += 4;
                            guiGraphics.text(mc.font, Component.literal(data.extraInfo), iconX, y + 4, 0xFFFFAA00, true);
                        }
                    }
                }

                // Non-animal living targets get a single info line at the same default spot as the
                // animal health line. This runs inside the same try block, so an exception while
                // drawing animal data also skips this line.
                LivingEntity target = HudDataProvider.getTargetEntity(mc);
                if (target != null && !(target instanceof Animal)) {
                    String info = HudDataProvider.getEntityInfo(mc);
                    if (info != null) {
                        int x = s.entityInfoX == -1 ? (screenWidth / 2) + 10 : s.entityInfoX;
                        int y = s.entityInfoY == -1 ? (screenHeight / 2) - 10 : s.entityInfoY;
                        guiGraphics.text(mc.font, Component.literal(info), x, y, 0xFFFF5555, true);
                    }
                }
            } catch (Exception ignored) {}
        }

        if (s.showCropGrowth) {
            try {
                String info = HudDataProvider.getCropGrowthInfo(mc);
                if (info != null && !info.isEmpty()) {
                    // Crop growth defaults to 10 pixels below the crosshair, and the block tooltip
                    // at 232 defaults to 20 pixels below it, so the two do not collide when both
                    // use default positions.
                    int x = s.cropGrowthX == -1 ? (screenWidth / 2) + 10 : s.cropGrowthX;
                    int y = s.cropGrowthY == -1 ? (screenHeight / 2) + 10 : s.cropGrowthY;
                    guiGraphics.text(mc.font, Component.literal(info), x, y, 0xFF55FF55, true);
                }
            } catch (Exception ignored) {}
        }

        if (s.showBlockTooltip) {
            try {
                String tooltip = BlockTooltipManager.getBlockTooltip(mc);
                if (tooltip != null && !tooltip.isEmpty()) {
                    int x = s.tooltipX == -1 ? (screenWidth / 2) + 10 : s.tooltipX;
                    int y = s.tooltipY == -1 ? (screenHeight / 2) + 20 : s.tooltipY;
                    guiGraphics.text(mc.font, Component.literal(tooltip), x, y, 0xFFAAFFAA, true);
                }
            } catch (Exception ignored) {}
        }
    }

    /**
     * Rules are checked in order and the first match wins. Only "now" must match exactly; "later",
     * "finding lover" and "to grow" match as prefixes, and "Taming" matches anywhere. For example,
     * "later 30s" is orange, and an unmatched status falls through to pale green.
     */
    private static int getStatusColor(String status) {
        if (status.equals("now")) return 0xFF55FF55;
        if (status.startsWith("later")) return 0xFFFFAA00;
        if (status.startsWith("finding lover")) return 0xFFFF55FF;
        if (status.startsWith("to grow") || status.contains("Taming")) return 0xFFFF5555;
        return 0xFFAAFFAA;
    }
}
