// Stand-in for the game's AbstractHorse, the base of its horse-like animals (horse, donkey, mule,
// llama, camel, zombie horse): they are ridden, and tamed once their temper is high enough.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class AbstractHorse extends Animal implements OwnableEntity {
    private int temper;
    private LivingEntity owner;

    protected AbstractHorse(EntityType<?> type, Level level) {
        super(type, level);
    }

    public int getTemper() {
        return temper;
    }

    public void setTemper(int temper) {
        this.temper = temper;
    }

    public int getMaxTemper() {
        return 100;
    }

    public boolean isTamed() {
        return owner != null;
    }

    public void tameWithName(Player player) {
        this.owner = player;
    }

    @Override
    public LivingEntity getOwner() {
        return owner;
    }
}
