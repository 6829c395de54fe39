/*
 * Tests the panel drawn for the animal under the crosshair: health and armor, its foods as item
 * icons or as text, percentage subtexts, breeding status and tame chance. The render tests compare
 * drawn lines and positions, while panel and status read AnimalDataProvider and AnimalHelper
 * directly, so their strings show the data before layout. Values set only on an animal's server
 * copy, reached through Main.serverCopy, are expected on the client panel.
 */
package com.velvadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

class AnimalPanelTest extends GameTest {
    @Test
    void theAnimalPanelShowsHealthFoodIconsStatusAndTameChance() throws Exception {
        start();
        mc.crosshairPickEntity = Main.spawn(level -> new Animal(EntityType.COW, level), 0, 64, 3);
        // A cow draws its health line at 170,110, its food icon 12 pixels lower and its breeding
        // status, now, to the right.
        assertDrawn("❤ 10/10  Armor: 0 @170,110", "item:minecraft:wheat @170,122", "now @190,126");
        Horse horse = Main.spawn(level -> new Horse(EntityType.HORSE, level), 0, 64, 3);
        // The temper is set only on the server copy, yet the client panel shows Chance: 33%, so
        // the chance is read from the server side.
        Main.<Horse>serverCopy(horse).setTemper(33);
        mc.crosshairPickEntity = horse;
        assertDrawn("Tame: @170,126", "item:minecraft:sugar @204,122", "+3% @207,139", "+10% @293,139", "Chance: 33% @318,126");
    }

    @Test
    void aStoredShowFoodAsTextTurnsTheItemsIntoText() throws Exception {
        // Written before start() so it is read at load; the foods then become one text line with
        // each bonus in brackets, and the chance moves after it on the same row.
        write("applestat/settings.json", "{\"showFoodAsText\": true}");
        start();
        mc.crosshairPickEntity = Main.spawn(level -> new Horse(EntityType.LLAMA, level), 0, 64, 3);
        assertDrawn("Tame: Wheat (+3%), Hay Block (+6%) @170,126", "| Chance: 0% @380,126");
        assertNotDrawn("item:");
    }

    @Test
    void eachSpecialAnimalHasItsOwnListsAndOthersShowTheirFood() throws Exception {
        start();
        // Every type but cow and wolf is built with the Horse class in spawn, so these lines show
        // the lists are chosen by entity type and tamed state, not by Java class.
        assertEquals("Tame: sugar wheat apple golden_carrot golden_apple [+3%, +3%, +3%, +5%, +10%] | Chance: 0%", panel(EntityType.HORSE, false));
        assertEquals("Breed & Heal: golden_carrot golden_apple enchanted_golden_apple [] | Heal: sugar wheat apple hay_block", panel(EntityType.DONKEY, true));
        assertEquals("Heal: sugar wheat apple golden_carrot golden_apple hay_block []", panel(EntityType.MULE, true));
        assertEquals("Tame: wheat hay_block [+3%, +6%] | Chance: 0%", panel(EntityType.LLAMA, false));
        assertEquals("Breed & Heal: hay_block [] | Heal: wheat", panel(EntityType.LLAMA, true));
        assertEquals("Breed & Heal: cactus []", panel(EntityType.CAMEL, false));
        assertEquals("Heal: red_mushroom []", panel(EntityType.ZOMBIE_HORSE, false));
        assertEquals("Tame: bone [33%]", panel(EntityType.WOLF, false));
        // A tamed wolf and a cow get no label, only their food, so their strings start with a
        // space.
        assertEquals(" beef []", panel(EntityType.WOLF, true));
        assertEquals(" wheat []", panel(EntityType.COW, false));
    }

    @Test
    void theBreedingStatusComesFromTheServerCopy() throws Exception {
        start();
        // Ages count in ticks, 20 a second: age -24000 gives 1200s to grow, age 6000 gives 300s
        // until it can breed, and 600 ticks in love give 30s.
        assertEquals("to grow (1200s)", status(EntityType.COW, animal -> animal.setAge(-24000)));
        assertEquals("later (300s)", status(EntityType.COW, animal -> animal.setAge(6000)));
        assertEquals("finding lover (30s)", status(EntityType.COW, animal -> animal.setInLoveTime(600)));
        assertEquals("now", status(EntityType.HORSE, animal -> ((Horse) animal).tameWithName(Main.serverCopy(mc.player))));
        // A tamed mule shows later with no time, while a tamed horse with nothing else set shows
        // now; an untamed horse has no status, so null.
        assertEquals("later", status(EntityType.MULE, animal -> ((Horse) animal).tameWithName(Main.serverCopy(mc.player))));
        assertNull(status(EntityType.HORSE, animal -> { }));
    }

    /** The panel of an animal of the type, tamed by the player or not, in short. */
    private String panel(EntityType<?> type, boolean tamed) {
        Animal animal = spawn(type);
        // Horse and TamableAnimal are tamed through different methods, so both checks are made; an
        // animal of neither class stays untamed even when tamed is true.
        if (tamed && animal instanceof Horse horse) horse.tameWithName(mc.player);
        if (tamed && animal instanceof TamableAnimal pet) pet.tame(mc.player);
        mc.crosshairPickEntity = animal;
        AnimalDataProvider.AnimalData data = AnimalDataProvider.getData(mc);
        // The subtexts are a List and print in square brackets, an empty one as [].
        String panel = data.primaryLabel + " " + ids(data.primaryItems) + " " + data.primarySubtexts;
        if (!data.secondaryItems.isEmpty()) panel += " | " + data.secondaryLabel + " " + ids(data.secondaryItems);
        // extraInfo carries the Chance text and is null for animals without one.
        return data.extraInfo == null ? panel : panel + " | " + data.extraInfo;
    }

    /** The status of a client animal whose server copy (and, for age, client copy) is set up so. */
    private String status(EntityType<?> type, Consumer<Animal> setUp) {
        Animal animal = spawn(type);
        // The server copy is set up first and the client animal then gets the same action, so both
        // sides agree before the client animal's status is read.
        setUp.accept(Main.serverCopy(animal));
        setUp.accept(animal);
        return AnimalHelper.getAnimalStatus(animal);
    }

    private Animal spawn(EntityType<?> type) {
        // Only cow and wolf get their own classes; every other type, llamas and camels included,
        // is built as a Horse.
        Function<Level, Animal> factory = type == EntityType.COW ? level -> new Animal(type, level)
                : type == EntityType.WOLF ? level -> new TamableAnimal(type, level) : level -> new Horse(type, level);
        return Main.spawn(factory, 0, 64, 3);
    }

    private static String ids(List<Item> items) {
        List<String> ids = new ArrayList<>();
        // Only the path of the registry key is kept, so minecraft:wheat becomes wheat.
        for (Item item : items) ids.add(BuiltInRegistries.ITEM.getKey(item).getPath());
        return String.join(" ", ids);
    }
}
