// Stand-in for the game's Player: food, main hand, game mode, and interacting with entities.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

public class Player extends LivingEntity {
    private final FoodData foodData = new FoodData();
    private ItemStack mainHandItem = ItemStack.EMPTY;
    private boolean creative;

    public Player(Level level) {
        super(EntityType.PLAYER, level);
    }

    public FoodData getFoodData() {
        return foodData;
    }

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }

    public void setMainHandItem(ItemStack stack) {
        this.mainHandItem = stack;
    }

    public boolean isCreative() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    /** A right-click on an entity, which the game bus hears first. */
    public void interactOn(Entity target) {
        NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, target));
    }
}
