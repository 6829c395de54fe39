/*
 * Adds a client-side GUI layer, drawn above all others, that prints the player's coordinates, look
 * vector and, outside creative mode, current saturation and the held food's saturation value. The
 * layer pulls each string from HudDataProvider, reads the shared settings on every draw and
 * replaces any -1 position with a built-in spot. Nothing is drawn until a local player exists.
 */
package com.velvadex;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;

@EventBusSubscriber(modid = "velvadex", value = Dist.CLIENT)
public class velvadexClient {

    /**
     * Its fields are read afresh on every draw, so changes show on the next frame.
     */
    private static ApplestatSettings settings = new ApplestatSettings();

    /**
     * Adds both handlers as listeners on the mod event bus passed to the constructor.
     */
    public velvadexClient(IEventBus modEventBus) {
        modEventBus.addListener(velvadexClient::onClientSetup);
        modEventBus.addListener(velvadexClient::onRegisterGuiLayers);
    }

    @SubscribeEvent
    public static void onClientSetup(FMLClientSetupEvent event) {
        event.enqueueWork(() -> {
        });
    }

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        event.registerAboveAll(
            Identifier.fromNamespaceAndPath("velvadex", "apple_stats_overlay"),
            (guiGraphics, deltaTracker) -> {
                Minecraft mc = Minecraft.getInstance();
                LocalPlayer player = mc.player;
                if (player == null) return;

                // GUI-scaled width and height, the same units as the x and y given to text().
                int screenWidth = guiGraphics.guiWidth();
                int screenHeight = guiGraphics.guiHeight();

                ApplestatSettings s = settings;

                if (s.showCoordinates) {
                    String text = HudDataProvider.getCoordinates(player);
                    if (text != null && !text.isEmpty()) {
                        int x = s.coordsX == -1 ? 5 : s.coordsX;
                        int y = s.coordsY == -1 ? 5 : s.coordsY;
                        // Colours are ARGB with full alpha; the final true draws a drop shadow.
                        guiGraphics.text(mc.font, Component.literal(text), x, y, 0xFFFFFFFF, true);
                    }
                }
                if (s.showDirection) {
                    String text = HudDataProvider.getDirection(player);
                    if (text != null && !text.isEmpty()) {
                        int x = s.directionX == -1 ? 5 : s.directionX;
                        // With directionY at -1 the line sits 10 below the coordinates: 15 by
                        // default, or 50 when coordsY is 40; directionX falls back to 5 on its
                        // own.
                        int y = s.directionY == -1 ? (s.coordsY == -1 ? 15 : s.coordsY + 10) : s.directionY;
                        guiGraphics.text(mc.font, Component.literal(text), x, y, 0xFF55FFFF, true);
                    }
                }
                if (!player.isCreative()) {
                if (s.showSaturation) {
                    String text = HudDataProvider.getSaturation(player);
                    if (text != null) {
                        // Default x is the hotbar's right edge, centre plus 91; on a 480-wide GUI
                        // that is 331.
                        int x = s.saturationX == -1 ? (screenWidth / 2 + 91) : s.saturationX;
                        int y = s.saturationY == -1 ? (screenHeight - 39) : s.saturationY;
                        // The 12-pixel lift also applies to a custom saturationY, so a y of 100
                        // draws at 88; with defaults it sits above the food-gain line.
                        guiGraphics.text(mc.font, Component.literal(text), x, y - 12, 0xFFFFFF00, true);
                    }
                }
                if (s.showFoodSaturation) {
                    String text = HudDataProvider.getFoodSaturationGain(player);
                    if (text != null) {
                        int x = s.foodSatX == -1 ? (screenWidth / 2 + 91) : s.foodSatX;
                        int y = s.foodSatY == -1 ? (screenHeight - 39) : s.foodSatY;
                        guiGraphics.text(mc.font, Component.literal(text), x, y, 0xFF55FF55, true);
                    }
                }
                }

            }
        );
    }

}
