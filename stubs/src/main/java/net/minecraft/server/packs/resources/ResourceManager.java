// Stand-in for the game's ResourceManager: the resource-pack files that the host supplies.
package net.minecraft.server.packs.resources;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Predicate;

import net.minecraft.resources.Identifier;

public class ResourceManager {
    private final Map<Identifier, Resource> resources = new LinkedHashMap<>();

    public void add(Identifier location, Resource resource) {
        resources.put(location, resource);
    }

    /** The files in the folder (of any namespace) whose location passes the filter. */
    public Map<Identifier, Resource> listResources(String folder, Predicate<Identifier> filter) {
        Map<Identifier, Resource> found = new LinkedHashMap<>();
        resources.forEach((location, resource) -> {
            if (location.getPath().startsWith(folder + "/") && filter.test(location)) found.put(location, resource);
        });
        return found;
    }
}
