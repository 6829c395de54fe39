// Stand-in for the game's Horse; it also stands for the other horse-like animals here.
package net.minecraft.world.entity.animal.horse;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Horse extends AbstractHorse {
    public Horse(EntityType<?> type, Level level) {
        super(type, level);
    }
}
