/*
 * Holds the single shared settings object and keeps it in step with a JSON file in the config
 * directory through Gson. loadSettings replaces the object with the file's contents, or writes the
 * current object out as the default file when none exists. saveSettings writes the object
 * pretty-printed. getSettings hands out the live object, so changes made through it reach disk
 * only after saveSettings.
 */
package com.velvadex;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class SettingsManager {
    private static final Logger LOGGER = LogManager.getLogger("applestat");
    /**
     * Kept under config/applestat/, apart from the velvadex/ folder the rule files use.
     */
    private static final String SETTINGS_FILE = "applestat/settings.json";
    /**
     * Starts as defaults, so getSettings has an object to return even before any load.
     */
    private static ApplestatSettings settings = new ApplestatSettings();

    public static void loadSettings() {
        Path settingsPath = FMLPaths.CONFIGDIR.get().resolve(SETTINGS_FILE);
        File file = settingsPath.toFile();

        if (!file.exists()) {
            LOGGER.info("Settings file not found, creating default...");
            saveSettings(); // Create default file
            return;
        }

        try (Reader reader = new FileReader(file)) {
            Gson gson = new Gson();
            ApplestatSettings loaded = gson.fromJson(reader, ApplestatSettings.class);
            // An empty file parses to null and keeps the current settings; a read or parse failure
            // is logged and also keeps them.
            if (loaded != null) {
                settings = loaded;
                LOGGER.info("Settings loaded.");
            }
        } catch (Exception e) {
            LOGGER.error("Failed to load settings", e);
        }
    }

    public static void saveSettings() {
        Path settingsPath = FMLPaths.CONFIGDIR.get().resolve(SETTINGS_FILE);
        try {
            // Creating the folder first lets the first save work in a fresh config directory.
            Files.createDirectories(settingsPath.getParent());
            try (Writer writer = new FileWriter(settingsPath.toFile())) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                gson.toJson(settings, writer);
                LOGGER.info("Settings saved.");
            }
        } catch (Exception e) {
            LOGGER.error("Failed to save settings", e);
        }
    }

    public static ApplestatSettings getSettings() {
        return settings;
    }
}
