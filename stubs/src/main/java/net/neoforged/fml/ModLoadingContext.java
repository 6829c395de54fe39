// Stand-in for FML's ModLoadingContext: registrations go to the mod being loaded.
package net.neoforged.fml;

import java.util.function.Supplier;

public class ModLoadingContext {
    /**
     * One instance is shared by every thread here, while FML keeps one context per thread.
     */
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer activeContainer;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    public void setActiveContainer(ModContainer container) {
        this.activeContainer = container;
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        activeContainer.registerExtensionPoint(point, extension);
    }
}
