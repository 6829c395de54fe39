/*
 * Client-side helpers that work out an animal's food items, a horse taming chance and a short
 * breeding status string. Temper, age and in-love state are read from the integrated server's copy
 * of the entity when one exists, and in-love state falls back to the client entity. Two static
 * structures are shared across all calls: a per-type food list and a per-UUID record of when love
 * mode was first seen. getAnimalStatus checks in order: baby growth countdown, no status for
 * untamed animals, a 30 second in-love countdown, and finally breeding readiness with cooldown.
 */
package com.velvadex;

import com.google.common.cache.Cache;
import com.google.common.cache.CacheBuilder;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public class AnimalHelper {
    /**
     * Keyed by entity type, so every animal of one type shares a single list, computed once and
     * returned as the same instance on later calls.
     */
    private static final Map<EntityType<?>, List<Item>> FOOD_CACHE = new HashMap<>();

    // Remembers when each animal was first seen in love; the status counts down a 30s window.
    private static final Cache<UUID, Long> IN_LOVE_TRACKER = CacheBuilder.newBuilder()
            .expireAfterWrite(40, TimeUnit.SECONDS)
            .build();

    /**
     * Helper to get general food items for an animal.
     */
    public static List<Item> getGeneralFoodItems(Animal animal) {
        // Every registered item is wrapped in a one-item stack and tested with isFood; items whose
        // test throws are skipped. An empty result is cached as well, so a type with no food is
        // not scanned again.
        EntityType<?> type = animal.getType();
        if (FOOD_CACHE.containsKey(type)) return FOOD_CACHE.get(type);

        List<Item> foods = new ArrayList<>();
        for (Item i : BuiltInRegistries.ITEM) {
             ItemStack s = new ItemStack(i);
             try {
                 if (animal.isFood(s)) foods.add(i);
             } catch (Exception ignored) {}
        }
        FOOD_CACHE.put(type, foods);
        return foods;
    }
    
    /**
     * Returns the server-side instance of the entity on an integrated server, or null if there is none.
     */
    private static LivingEntity getServerEntity(LivingEntity client) {
        try {
            Minecraft m = Minecraft.getInstance();
            // Returns null in multiplayer or when the integrated server is not running; the catch
            // below also turns any failure into null.
            if (!m.hasSingleplayerServer() || m.getSingleplayerServer() == null) return null;
            
            ServerLevel sl = m.getSingleplayerServer().getLevel(client.level().dimension());
            if (sl == null) return null;
            
            // The server copy is found by UUID in the level of the same dimension as the client
            // entity.
            Entity s = sl.getEntity(client.getUUID());
            if (!(s instanceof LivingEntity se)) return null;
            
            return se;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getHorseTameChance(LivingEntity horse) {
        LivingEntity target = getServerEntity(horse);
        // Without a server copy the client entity's values are used.
        if (target == null) target = horse;

        try {
            Method mTemper = target.getClass().getMethod("getTemper");
            Method mMaxTemper = target.getClass().getMethod("getMaxTemper");
            int temper = (int) mTemper.invoke(target);
            int maxTemper = (int) mMaxTemper.invoke(target);
            // A non-positive maximum is replaced by 100, which also prevents division by zero.
            if (maxTemper <= 0) maxTemper = 100;
            // Truncated toward zero: temper 5 of max 30 gives 16.66, shown as "Chance: 16%".
            int chance = (int) ((temper / (float) maxTemper) * 100);
            return "Chance: " + chance + "%";
        } catch (Exception ignored) {}
        return null;
    }

    public static Integer getBreedingCooldownSeconds(Animal animal) {
        // Null in multiplayer or for non-ageable mobs, and zero or negative ages also give null.
        Integer age = getServerAge(animal);
        if (age != null && age > 0) {
            // Integer division drops the remainder: age 1250 ticks gives 62 seconds.
            return age / 20; // 20 ticks per second
        }
        return null;
    }

    public static String getAnimalStatus(Animal animal) {
        Integer age = getServerAge(animal);
        UUID uuid = animal.getUUID();

        if (animal.isBaby()) {
            if (age != null && age < 0) {
                // A baby's age counts up toward zero, so age -2400 shows "to grow (120s)".
                int secondsLeft = Math.abs(age) / 20;
                return "to grow (" + secondsLeft + "s)";
            }
            return "to grow";
        }

        // Taming checks (priority)
        if (animal instanceof TamableAnimal && !((TamableAnimal) animal).isTame()) return null;
        // An ownable animal without an owner also gets no status.
        if (animal instanceof OwnableEntity && ((OwnableEntity) animal).getOwner() == null) return null;

        // Breeding status logic
        if (isAnimalInLove(animal)) {
            // The first call that sees the animal in love records the start time; later calls
            // count down from it. Started 12.4 s ago gives 12 elapsed, so the text is "finding
            // lover (18s)".
            long now = System.currentTimeMillis();
            Long startTime = IN_LOVE_TRACKER.getIfPresent(uuid);
            
            if (startTime == null) {
                startTime = now;
                IN_LOVE_TRACKER.put(uuid, now);
            }
            
            long activeDurationSec = (now - startTime) / 1000;
            // 30s window for finding a lover, never below zero.
            long finding30sRemaining = 30 - activeDurationSec;

            if (finding30sRemaining < 0) finding30sRemaining = 0;

            return "finding lover (" + finding30sRemaining + "s)";
        } else {
            // Dropping the record when love ends makes the next love period count down from a full
            // 30 seconds.
            IN_LOVE_TRACKER.invalidate(uuid);
            // Untamed animals already returned above, so here this only checks whether the type
            // has at least one food item.
            if (hasBreedingFood(animal)) {
                Integer cd = getBreedingCooldownSeconds(animal);
                // Show cooldown in parentheses if available
                return cd != null ? "later (" + cd + "s)" : "now";
            }
            // Animals with no known food item always read "later".
            return "later";
        }
    }

    private static boolean hasBreedingFood(Animal animal) {
        if (animal instanceof TamableAnimal && !((TamableAnimal) animal).isTame()) return true;
        if (animal instanceof OwnableEntity && ((OwnableEntity) animal).getOwner() == null) return true;

        List<Item> foods = getGeneralFoodItems(animal);
        return foods != null && !foods.isEmpty();
    }

    private static boolean isAnimalInLove(Animal animal) {
        LivingEntity target = getServerEntity(animal);
        if (target instanceof Animal a) return a.isInLove();
        // Fallback to client side value if there is no server instance
        return animal.isInLove();
    }

    /**
     * Returns age in ticks from the server-side perspective (integrated server), or null.
     * Negative means baby, positive is the remaining breeding cooldown.
     */
    private static Integer getServerAge(Animal animal) {
        // Only AgeableMob has an age, so any other server entity, or no server copy at all, yields
        // null.
        LivingEntity target = getServerEntity(animal);
        if (target instanceof AgeableMob a) {
            return a.getAge();
        }
        return null;
    }
}
