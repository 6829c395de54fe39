// Stand-in for NeoForge's PlayerInteractEvent: EntityInteract is a right-click on an entity.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.Event;

public abstract class PlayerInteractEvent extends Event {
    private final Player player;

    protected PlayerInteractEvent(Player player) {
        this.player = player;
    }

    public Player getEntity() {
        return player;
    }

    public Level getLevel() {
        return player.level();
    }

    /**
     * This stub has no hand and cannot be cancelled, unlike NeoForge's EntityInteract.
     */
    public static class EntityInteract extends PlayerInteractEvent {
        private final Entity target;

        public EntityInteract(Player player, Entity target) {
            super(player);
            this.target = target;
        }

        public Entity getTarget() {
            return target;
        }
    }
}
