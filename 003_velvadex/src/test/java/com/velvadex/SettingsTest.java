/*
 * Tests the settings screen registered as the mod's IConfigScreenFactory, the file
 * config/applestat/settings.json behind it and the HUD that reads it. The screen opens over a
 * plain parent, and Save & Apply or Cancel must return to that same parent. Saved values show in
 * the next frame, while Cancel writes nothing and leaves the HUD as it was.
 */
package com.velvadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URI;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.google.gson.Gson;
import com.google.gson.JsonParser;

import net.minecraft.ChatFormatting;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Util;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

class SettingsTest extends GameTest {
    private final Screen modList = new Screen(Component.literal("Mods")) { };

    @Test
    void theConfigScreenSavesTogglesAndPositionsAndTheHudFollows() throws Exception {
        start();
        openConfigScreen();
        assertEquals(11, mc.screen.children().stream() // every toggle starts on, in green
                .filter(w -> w.getMessage() instanceof MutableComponent m && m.getStyles().equals(List.of(ChatFormatting.GREEN))).count());
        // Sixteen edit boxes, an x and a y for each of eight positions, in a fixed order that the
        // indexes below rely on.
        assertEquals(16, boxes().size());
        Button coordinates = Main.button(mc, "Coordinates");
        assertEquals(List.of(ChatFormatting.GREEN), ((MutableComponent) coordinates.getMessage()).getStyles());
        coordinates.onPress();
        assertEquals(List.of(ChatFormatting.RED), ((MutableComponent) coordinates.getMessage()).getStyles());
        boxes().get(2).setValue("40"); // Direction X
        boxes().get(3).setValue("d");
        boxes().get(4).setValue(""); // Saturation X
        boxes().get(5).setValue("abc");
        // Text that is not a number, d, empty and abc alike, is saved as -1.
        Main.button(mc, "Save & Apply").onPress();
        assertSame(modList, mc.screen);
        ApplestatSettings saved = new Gson().fromJson(Files.readString(config("applestat/settings.json")), ApplestatSettings.class);
        assertEquals(List.of(false, 40, -1, -1, -1), List.of(saved.showCoordinates, saved.directionX, saved.directionY, saved.saturationX, saved.saturationY));
        assertNotDrawn("X ");
        // Direction X 40 is used while its y of -1 falls back to the line under the coordinates,
        // and saturation at -1,-1 falls back to 251,189.
        assertDrawn("Face[0.0, 0.0, 1.0] @40,15", "Sat: 5.0 @251,189");
    }

    @Test
    void cancelSavesNothingResetFillsTheDefaultsAndTheLinkIsOpened() throws Exception {
        start();
        // start() has already written the defaults, so this is the stored file to compare against.
        String stored = Files.readString(config("applestat/settings.json"));
        openConfigScreen();
        Main.button(mc, "Coordinates").onPress();
        Main.button(mc, "Cancel").onPress();
        assertSame(modList, mc.screen);
        assertEquals(stored, Files.readString(config("applestat/settings.json")));
        // The toggle pressed before Cancel did not hide the coordinates.
        assertDrawn("X 0  Y 64  Z 0 @5,5");

        openConfigScreen();
        Main.button(mc, "Reset Pos").onPress();
        // Reset Pos fills the boxes in box order, where d stands for a position left to follow its
        // default.
        assertEquals(List.of("6", "6", "6", "18", "d", "d", "d", "d", "6", "36", "6", "54", "6", "72", "6", "90"),
                boxes().stream().map(EditBox::getValue).toList());
        String link = "https://www.curseforge.com/members/exampleauthor/projects";
        // Pressing the author link button opens its address through the platform, which records it
        // for opened().
        Main.button(mc, link).onPress();
        assertEquals(List.of(URI.create(link)), Util.getPlatform().opened());
        Main.button(mc, "Save & Apply").onPress();
        lookAt(Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 6));
        // After saving the reset values, wheat's tool text Hand lands at 6,36 and the crop line at
        // 6,90.
        assertDrawn("Hand @6,36", "Crop: Growing @6,90");
    }

    @Test
    void aMissingSettingsFileIsWrittenWithTheDefaults() throws Exception {
        start();
        assertEquals(JsonParser.parseString(new Gson().toJson(new ApplestatSettings())),
                JsonParser.parseString(Files.readString(config("applestat/settings.json"))));
    }

    @Test
    void aBrokenSettingsFileKeepsTheSettingsInMemory() throws Exception {
        write("applestat/settings.json", "{\"showCoordinates\": false}");
        start();
        // The broken text is written after start, so the valid showCoordinates false is already in
        // memory.
        Files.writeString(config("applestat/settings.json"), "{\"showCoordinates\": tru");
        openConfigScreen(); // which loads the settings again
        // The failed parse keeps the earlier false, so the coordinates stay hidden.
        assertNotDrawn("X ");
    }

    private void openConfigScreen() {
        ModContainer mod = loader.getModContainer("velvadex").orElseThrow();
        // The screen comes from the factory on the mod container, with modList as the parent to
        // return to.
        mc.setScreen(mod.getCustomExtension(IConfigScreenFactory.class).orElseThrow().createScreen(mod, modList));
    }

    private List<EditBox> boxes() {
        return mc.screen.children().stream().filter(EditBox.class::isInstance).map(EditBox.class::cast).toList();
    }
}
