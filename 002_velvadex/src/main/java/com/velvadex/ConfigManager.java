/*
 * Opens the tooltip config file from the game's config directory in the platform's file handler,
 * first having the tooltip loader run when the file is absent, and reloads that config on request.
 */
package com.velvadex;

import java.io.File;
import java.nio.file.Path;

import net.minecraft.util.Util;
import net.neoforged.fml.loading.FMLPaths;

public class ConfigManager {
    public static void openConfigFile() {
        try {
            Path configPath = FMLPaths.CONFIGDIR.get().resolve(BlockTooltipManager.CONFIG_FILE);
            File configFile = configPath.toFile();

            if (!configFile.exists()) {
                // Ensure config exists
                BlockTooltipManager.loadConfig();
            }

            Util.getPlatform().openFile(configFile);

        } catch (Exception e) {
            // Any failure is only printed, so callers never see an exception.
            e.printStackTrace();
        }
    }

    public static void reloadConfig() {
        BlockTooltipManager.loadConfig();
    }
}
