// Stand-in for FML's ModContainer: a loaded mod, its own event bus and its extension points.
package net.neoforged.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;

public class ModContainer {
    /**
     * Built without FML's IModBusEvent marker type, so this bus accepts any event.
     */
    private final IEventBus eventBus = BusBuilder.builder().build();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    public IEventBus getEventBus() {
        return eventBus;
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    public <T> Optional<T> getCustomExtension(Class<T> point) {
        return Optional.ofNullable(extensionPoints.get(point)).map(extension -> point.cast(extension.get()));
    }
}
