// Stand-in for the game's OwnableEntity.
package net.minecraft.world.entity;

public interface OwnableEntity {
    /** Null when nobody owns it. */
    LivingEntity getOwner();
}
