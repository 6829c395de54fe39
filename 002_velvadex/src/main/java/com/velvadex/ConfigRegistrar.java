package com.velvadex;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.loading.FMLEnvironment;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

/**
 * Handles the registration of the mod's configuration screen with NeoForge.
 * Registration only happens on the client side.
 */
public class ConfigRegistrar {

    /**
     * Set only after a client-side registration, so a call on a server leaves it false.
     */
    private static boolean registered = false;

    /**
     * Registers the configuration screen factory with the mod container.
     * This method is idempotent.
     */
    public static void register() {
        if (registered) {
            return;
        }
        // Returns without setting the flag, so no screen factory is ever registered off the
        // client.
        if (FMLEnvironment.getDist() != Dist.CLIENT) {
            return;
        }

        // The factory runs each time the screen opens, so settings are reread from disk on every
        // open, not once here.
        ModLoadingContext.get().registerExtensionPoint(
            IConfigScreenFactory.class,
            () -> (modContainer, parent) -> {
                // Load settings right before opening the screen to ensure it's fresh.
                SettingsManager.loadSettings();
                return new ApplestatConfigScreen(parent);
            }
        );
        registered = true;
    }
}
