// Stand-in for the game's AgeableMob: a negative age is a baby's time to grow, a positive one
// the breeding cooldown, both in ticks.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

public class AgeableMob extends LivingEntity {
    private int age;

    public AgeableMob(EntityType<?> type, Level level) {
        super(type, level);
    }

    public int getAge() {
        return age;
    }

    public void setAge(int age) {
        this.age = age;
    }

    public boolean isBaby() {
        return age < 0;
    }
}
