// Stand-in for the game's TamableAnimal, such as a wolf.
package net.minecraft.world.entity;

import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public class TamableAnimal extends Animal implements OwnableEntity {
    private LivingEntity owner;

    public TamableAnimal(EntityType<?> type, Level level) {
        super(type, level);
    }

    /**
     * Only stores the owner; the game also flags it tame.
     */
    public void tame(Player player) {
        this.owner = player;
    }

    public boolean isTame() {
        return owner != null;
    }

    @Override
    public LivingEntity getOwner() {
        return owner;
    }
}
