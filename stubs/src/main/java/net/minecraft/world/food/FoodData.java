// Stand-in for the game's FoodData: a player's saturation, 5 at the start.
package net.minecraft.world.food;

public class FoodData {
    private float saturationLevel = 5.0f;

    public float getSaturationLevel() {
        return saturationLevel;
    }

    public void setSaturation(float saturationLevel) {
        this.saturationLevel = saturationLevel;
    }
}
