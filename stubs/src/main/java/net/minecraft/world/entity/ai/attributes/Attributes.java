// Stand-in for the game's Attributes: the two the mod reads.
package net.minecraft.world.entity.ai.attributes;

public class Attributes {
    public static final Attribute MOVEMENT_SPEED = new Attribute("movement_speed", 0.7);
    public static final Attribute JUMP_STRENGTH = new Attribute("jump_strength", 0.7);
}
