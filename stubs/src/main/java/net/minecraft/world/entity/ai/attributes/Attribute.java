// Stand-in for the game's Attribute.
package net.minecraft.world.entity.ai.attributes;

/**
 * Keeps no value range, unlike the game's clamping RangedAttribute.
 */
public class Attribute {
    private final String name;
    private final double defaultValue;

    public Attribute(String name, double defaultValue) {
        this.name = name;
        this.defaultValue = defaultValue;
    }

    public String getName() {
        return name;
    }

    public double getDefaultValue() {
        return defaultValue;
    }
}
