// Stand-in for the game's Animal: it eats its type's food items and can be in love.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Animal extends AgeableMob {
    private int inLove;

    public Animal(EntityType<?> type, Level level) {
        super(type, level);
    }

    public boolean isFood(ItemStack stack) {
        return getType().getFoods().contains(stack.getItem());
    }

    public boolean isInLove() {
        return inLove > 0;
    }

    public void setInLoveTime(int ticks) {
        this.inLove = ticks;
    }
}
