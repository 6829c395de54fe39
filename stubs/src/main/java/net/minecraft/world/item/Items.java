// Stand-in for the game's Items: the items the mod names and those of the stand-in world.
package net.minecraft.world.item;

import java.util.Map;

import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.food.FoodProperties;

public class Items {
    public static final Item AIR = register("air", Map.of());
    public static final Item SUGAR = register("sugar", Map.of());
    public static final Item WHEAT = register("wheat", Map.of());
    public static final Item HAY_BLOCK = register("hay_block", Map.of());
    public static final Item CACTUS = register("cactus", Map.of());
    public static final Item RED_MUSHROOM = register("red_mushroom", Map.of());
    public static final Item BONE = register("bone", Map.of());
    public static final Item APPLE = register("apple", food(4, 2.4f));
    public static final Item MELON_SLICE = register("melon_slice", food(2, 1.2f));
    public static final Item BEEF = register("beef", food(3, 1.8f));
    public static final Item GOLDEN_CARROT = register("golden_carrot", food(6, 14.4f));
    public static final Item GOLDEN_APPLE = register("golden_apple", food(4, 9.6f));
    public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", food(4, 9.6f));

    /**
     * Foods get no effects and can never always be eaten here, unlike the game's golden apples,
     * which give effects and can be eaten when full.
     */
    private static Map<net.minecraft.core.component.DataComponentType<?>, Object> food(int nutrition, float saturation) {
        return Map.of(DataComponents.FOOD, new FoodProperties(nutrition, saturation, false));
    }

    private static Item register(String path, Map<net.minecraft.core.component.DataComponentType<?>, Object> components) {
        return BuiltInRegistries.ITEM.register(path, new Item(components));
    }
}
