// Stand-in for the game's FoodData: a player's saturation, 5 at the start.
package net.minecraft.world.food;

public class FoodData {
    private final float saturationLevel = 5.0f;

    public float getSaturationLevel() {
        return saturationLevel;
    }
}
