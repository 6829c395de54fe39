/*
 * Builds the HUD panel data for the animal under the player's crosshair: a health and armor line,
 * a status text, and labeled lists of items to tame, breed or heal it, with optional per-item
 * subtexts and a tame-chance line. getData asks HudDataProvider for the target and gives up with
 * null unless it is an Animal. It then works out whether the animal is tamed and looks up its
 * entity registry path in SPECIAL_ANIMALS. A matching handler receives the animal and that flag
 * and returns a SpecialData, which is copied into an AnimalData. Any other animal gets its general
 * food items and no labels.
 */
package com.velvadex;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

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
     * Handler receives the animal and its tamed flag, so one entry can show taming items before
     * taming and healing items after.
     */
    private static record SpecialHandler(BiFunction<Animal, Boolean, SpecialData> handler) {}
    private static record SpecialData(
            String primaryLabel, List<Item> primaryItems, List<String> primarySubtexts,
            String secondaryLabel, List<Item> secondaryItems, String extraInfo
    ) {}

    /**
     * Keyed by the registry path alone, without namespace, and filled only by the static block
     * below.
     */
    private static final Map<String, SpecialHandler> SPECIAL_ANIMALS = new HashMap<>();

    static {
        SPECIAL_ANIMALS.put("horse", new SpecialHandler(AnimalDataProvider::handleEquine));
        SPECIAL_ANIMALS.put("donkey", new SpecialHandler(AnimalDataProvider::handleEquine));
        
        SPECIAL_ANIMALS.put("mule", new SpecialHandler((a, tamed) -> {
            if (!tamed) {
                // Subtexts line up with the items by index, so SUGAR gets the first "+3%" and
                // GOLDEN_APPLE gets "+10%".
                return new SpecialData("Tame:", List.of(Items.SUGAR, Items.WHEAT, Items.APPLE, Items.GOLDEN_CARROT, Items.GOLDEN_APPLE),
                        List.of("+3%", "+3%", "+3%", "+5%", "+10%"), "", List.of(), AnimalHelper.getHorseTameChance(a));
            }
            return new SpecialData("Heal:", List.of(Items.SUGAR, Items.WHEAT, Items.APPLE, Items.GOLDEN_CARROT, Items.GOLDEN_APPLE, Items.HAY_BLOCK), List.of(), "", List.of(), null);
        }));

        SPECIAL_ANIMALS.put("llama", new SpecialHandler(AnimalDataProvider::handleLlama));
        SPECIAL_ANIMALS.put("trader_llama", new SpecialHandler(AnimalDataProvider::handleLlama));

        SPECIAL_ANIMALS.put("camel", new SpecialHandler((a, tamed) -> 
            new SpecialData("Breed & Heal:", List.of(Items.CACTUS), List.of(), "", List.of(), null)
        ));

        SPECIAL_ANIMALS.put("zombie_horse", new SpecialHandler((a, tamed) -> 
            new SpecialData("Heal:", List.of(Items.RED_MUSHROOM), List.of(), "", List.of(), null)
        ));

        SPECIAL_ANIMALS.put("wolf", new SpecialHandler((a, tamed) -> {
            // An untamed wolf gets a fixed "33%" subtext and a null extraInfo, unlike the
            // horse-like handlers, which compute a chance.
            if (!tamed) return new SpecialData("Tame:", List.of(Items.BONE), List.of("33%"), "", List.of(), null);
            return new SpecialData("", AnimalHelper.getGeneralFoodItems(a), List.of(), "", List.of(), null);
        }));
    }

    public static AnimalData getData(Minecraft mc) {
        LivingEntity target = HudDataProvider.getTargetEntity(mc);
        if (!(target instanceof Animal animal)) return null;

        // Format example: health 7.5, max 20, armor 0 gives "❤ 8/20  Armor: 0", because %.0f
        // rounds half up.
        String healthLine = String.format("❤ %.0f/%.0f  Armor: %d", animal.getHealth(), animal.getMaxHealth(), animal.getArmorValue());
        String status = AnimalHelper.getAnimalStatus(animal);
        Identifier typeId = BuiltInRegistries.ENTITY_TYPE.getKey(animal.getType());
        // An unregistered type gives an empty path, which matches no entry and falls through to
        // the general food list.
        String path = (typeId != null) ? typeId.getPath() : "";
        boolean tamed = isTamedEntity(animal);

        if (SPECIAL_ANIMALS.containsKey(path)) {
            // The SpecialData is copied field by field rather than passed on, because the record
            // is private to this class.
            SpecialData data = SPECIAL_ANIMALS.get(path).handler().apply(animal, tamed);
            return new AnimalData(healthLine, status, data.primaryLabel(), data.primaryItems(), 
                    data.primarySubtexts(), data.secondaryLabel(), data.secondaryItems(), data.extraInfo());
        }

        return new AnimalData(healthLine, status, "", AnimalHelper.getGeneralFoodItems(animal), List.of(), "", List.of(), null);
    }

    /**
     * Shared by horse and donkey: untamed shows five taming foods with their chance bonuses, and
     * tamed splits the foods into breed-and-heal items and heal-only items.
     */
    private static SpecialData handleEquine(Animal animal, boolean isTamed) {
        if (!isTamed) {
            return new SpecialData("Tame:", List.of(Items.SUGAR, Items.WHEAT, Items.APPLE, Items.GOLDEN_CARROT, Items.GOLDEN_APPLE),
                    List.of("+3%", "+3%", "+3%", "+5%", "+10%"), "", List.of(), AnimalHelper.getHorseTameChance(animal));
        }
        return new SpecialData("Breed & Heal:", List.of(Items.GOLDEN_CARROT, Items.GOLDEN_APPLE, Items.ENCHANTED_GOLDEN_APPLE),
                List.of(), "Heal:", List.of(Items.SUGAR, Items.WHEAT, Items.APPLE, Items.HAY_BLOCK), null);
    }

    private static SpecialData handleLlama(Animal animal, boolean isTamed) {
        if (!isTamed) {
            return new SpecialData("Tame:", List.of(Items.WHEAT, Items.HAY_BLOCK), List.of("+3%", "+6%"), "", List.of(), AnimalHelper.getHorseTameChance(animal));
        }
        return new SpecialData("Breed & Heal:", List.of(Items.HAY_BLOCK), List.of(), "Heal:", List.of(Items.WHEAT), null);
    }

    private static boolean isTamedEntity(Animal animal) {
        // An ownable animal with no owner is not treated as untamed here; it still goes on to the
        // reflective check.
        if (animal instanceof OwnableEntity ownable && ownable.getOwner() != null) return true;
        // Fall back to an isTamed() method on the concrete entity class, if any
        try {
            // getMethod finds only public methods. A missing method, a failed invocation or a
            // non-Boolean result all end in the catch and count as not tamed.
            Method m = animal.getClass().getMethod("isTamed");
            return (boolean) m.invoke(animal);
        } catch (Exception e) { return false; }
    }

    /**
     * Plain holder read by the HUD renderer. extraInfo is null whenever there is no tame chance to
     * show, and the lists may be empty.
     */
    public static class AnimalData {
        public final String healthLine, status, primaryLabel, secondaryLabel, extraInfo;
        public final List<Item> primaryItems, secondaryItems;
        public final List<String> primarySubtexts;

        public AnimalData(String healthLine, String status, String primaryLabel, List<Item> primaryItems, List<String> primarySubtexts,
                          String secondaryLabel, List<Item> secondaryItems, String extraInfo) {
            this.healthLine = healthLine; this.status = status; this.primaryLabel = primaryLabel;
            this.primaryItems = primaryItems; this.primarySubtexts = primarySubtexts; this.secondaryLabel = secondaryLabel;
            this.secondaryItems = secondaryItems; this.extraInfo = extraInfo;
        }
    }
}
