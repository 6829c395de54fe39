/*
 * Builds the animal info panel for the living entity that HudDataProvider reports as the current
 * target, and returns null unless that entity is an Animal. It formats a health and armor line and
 * asks AnimalHelper for a breeding status. It then picks item lists from the entity type's
 * registry path. Untamed horse-like mobs get taming items with percentage subtexts and a
 * temper-based chance, tamed ones get breeding and healing items, untamed wolves get a bone, and
 * every other animal gets its food items. Everything is packed into one AnimalData for the caller.
 */
package com.velvadex;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Items;

public class AnimalDataProvider {

    /**
     * Compared only against the registry path, so the namespace is ignored and any entity type
     * whose path equals one of these names counts as horse-like.
     */
    private static final Set<String> HORSE_LIKE_ENTITIES = Set.of(
        "horse", "donkey", "mule", "skeleton_horse", "zombie_horse", "camel", "llama", "trader_llama"
    );

    public static AnimalData getData(Minecraft mc) {
        LivingEntity le = HudDataProvider.getTargetEntity(mc);
        if (!(le instanceof Animal animal)) return null;

        // %.0f rounds half up to whole numbers, so health 13.5 of 20 with 2 armor shows as "❤
        // 14/20  Armor: 2".
        String health = String.format("❤ %.0f/%.0f  Armor: %d", animal.getHealth(), animal.getMaxHealth(), animal.getArmorValue());
        String status = AnimalHelper.getAnimalStatus(animal);

        // Empty labels and lists mean the slot has nothing to show; extra stays null except for
        // untamed horse-like mobs.
        String label1 = "";
        List<Item> icons1 = new ArrayList<>();
        List<String> texts1 = new ArrayList<>();
        String label2 = "";
        List<Item> icons2 = new ArrayList<>();
        String extra = null;

        Identifier entityTypeKey = BuiltInRegistries.ENTITY_TYPE.getKey(animal.getType());
        // A null key becomes "", which matches no horse-like name and not "wolf", so such an
        // entity falls through to the general food list.
        String mobId = entityTypeKey != null ? entityTypeKey.getPath() : "";

        if (HORSE_LIKE_ENTITIES.contains(mobId)) {
            boolean isTamed = isTamedEntity(animal);
            if (!isTamed) {
                label1 = "Tame:";
                icons1 = List.of(Items.SUGAR, Items.WHEAT, Items.APPLE, Items.GOLDEN_CARROT, Items.GOLDEN_APPLE);
                // Subtexts pair with icons1 by index, so both lists must keep the same length and
                // order.
                texts1 = List.of("+3%", "+3%", "+3%", "+5%", "+10%");
                // May be null when the temper values cannot be read; AnimalData passes that null
                // on unchanged.
                extra = AnimalHelper.getHorseTameChance(animal);
            } else {
                label1 = "Breed:";
                icons1 = List.of(Items.GOLDEN_CARROT, Items.GOLDEN_APPLE, Items.ENCHANTED_GOLDEN_APPLE);
                label2 = "Heal:";
                icons2 = List.of(Items.SUGAR, Items.WHEAT, Items.APPLE, Items.HAY_BLOCK);
            }
        } else {
            // Untamed wolves show their taming item, everything else its food
            if ("wolf".equals(mobId) && !isTamedEntity(animal)) {
                label1 = "Tame:";
                icons1 = List.of(Items.BONE);
                texts1 = List.of("33%");
            } else {
                // texts1 stays empty here, so food icons carry no subtexts.
                icons1 = AnimalHelper.getGeneralFoodItems(animal);
            }
        }

        return new AnimalData(health, status, label1, icons1, texts1, label2, icons2, extra);
    }

    /**
     * An owner counts as tamed at once; otherwise a public isTamed() method is looked up
     * reflectively, including inherited ones. A missing method, an invocation failure or a
     * non-boolean result all end up as false.
     */
    private static boolean isTamedEntity(Animal animal) {
        if (animal instanceof OwnableEntity && ((OwnableEntity) animal).getOwner() != null) return true;
        try {
            return (boolean) animal.getClass().getMethod("isTamed").invoke(animal);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Plain holder whose constructor stores the given references as they are, so the List.of lists
     * built above stay unmodifiable.
     */
    public static class AnimalData {
        public final String healthLine;
        public final String status;
        public final String primaryLabel;
        public final List<Item> primaryItems;
        public final List<String> primarySubtexts;
        public final String secondaryLabel;
        public final List<Item> secondaryItems;
        public final String extraInfo;

        public AnimalData(String healthLine, String status, String primaryLabel, List<Item> primaryItems, List<String> primarySubtexts, String secondaryLabel, List<Item> secondaryItems, String extraInfo) {
            this.healthLine = healthLine;
            this.status = status;
            this.primaryLabel = primaryLabel;
            this.primaryItems = primaryItems;
            this.primarySubtexts = primarySubtexts;
            this.secondaryLabel = secondaryLabel;
            this.secondaryItems = secondaryItems;
            this.extraInfo = extraInfo;
        }
    }
}
