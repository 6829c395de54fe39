// Stand-in for the game's EntityType: size, health, armour and the items its animals eat.
package net.minecraft.world.entity;

import java.util.List;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

/**
 * Keeps each type's size, maximum health, armour and food items on the type itself, unlike the
 * game, whose EntityType holds dimensions while health and armour come from each entity's
 * attributes and food from each animal's own isFood check.
 */
public final class EntityType<T extends Entity> {
    public static final EntityType<Player> PLAYER = register("player", 0.6f, 1.8f, 20, 0);
    public static final EntityType<LivingEntity> ZOMBIE = register("zombie", 0.6f, 1.95f, 20, 2);
    public static final EntityType<LivingEntity> VILLAGER = register("villager", 0.6f, 1.95f, 20, 0);
    public static final EntityType<LivingEntity> WANDERING_TRADER = register("wandering_trader", 0.6f, 1.95f, 20, 0);
    public static final EntityType<Animal> COW = register("cow", 0.9f, 1.4f, 10, 0, Items.WHEAT);
    public static final EntityType<TamableAnimal> WOLF = register("wolf", 0.6f, 0.85f, 8, 0, Items.BEEF);
    public static final EntityType<Horse> HORSE = register("horse", 1.4f, 1.6f, 20, 0, Items.GOLDEN_CARROT, Items.GOLDEN_APPLE, Items.ENCHANTED_GOLDEN_APPLE);
    public static final EntityType<Horse> DONKEY = register("donkey", 1.4f, 1.5f, 20, 0, Items.GOLDEN_CARROT, Items.GOLDEN_APPLE, Items.ENCHANTED_GOLDEN_APPLE);
    public static final EntityType<Horse> MULE = register("mule", 1.4f, 1.6f, 20, 0);
    public static final EntityType<Horse> LLAMA = register("llama", 0.9f, 1.87f, 20, 0, Items.HAY_BLOCK);
    public static final EntityType<Horse> CAMEL = register("camel", 1.7f, 2.4f, 32, 0, Items.CACTUS);
    public static final EntityType<Horse> ZOMBIE_HORSE = register("zombie_horse", 1.4f, 1.6f, 15, 0);

    private final float width, height, maxHealth;
    private final int armor;
    private final List<Item> foods;

    private EntityType(float width, float height, float maxHealth, int armor, List<Item> foods) {
        this.width = width;
        this.height = height;
        this.maxHealth = maxHealth;
        this.armor = armor;
        this.foods = foods;
    }

    private static <T extends Entity> EntityType<T> register(String path, float width, float height, float maxHealth, int armor, Item... foods) {
        return BuiltInRegistries.ENTITY_TYPE.register(path, new EntityType<>(width, height, maxHealth, armor, List.of(foods)));
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public float getMaxHealth() {
        return maxHealth;
    }

    public int getArmor() {
        return armor;
    }

    public List<Item> getFoods() {
        return foods;
    }

    public Component getDescription() {
        Identifier id = BuiltInRegistries.ENTITY_TYPE.getKey(this);
        return Component.translatable("entity." + id.getNamespace() + "." + id.getPath());
    }
}
