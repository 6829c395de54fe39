// Stand-in for the game's Item: an item with its components, such as FOOD.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponentType;

public class Item {
    private final Map<DataComponentType<?>, Object> components;

    public Item(Map<DataComponentType<?>, Object> components) {
        this.components = components;
    }

    public Map<DataComponentType<?>, Object> components() {
        return components;
    }
}
