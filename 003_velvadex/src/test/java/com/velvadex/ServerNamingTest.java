/*
 * Tests the names the mod gives mobs on the server side: horses named by speed and jump strength
 * when a player interacts or dismounts, and other mobs named by remaining health after a player or
 * a player's pet hurts them. Each name is checked on the copy from Main.serverCopy, and the same
 * calls on a client copy leave the name null. A name the user gave is kept, while one already in
 * the health form is rewritten.
 */
package com.velvadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.animal.horse.Horse;
import net.minecraft.world.entity.player.Player;

class ServerNamingTest extends GameTest {
    @Test
    void aHorseIsNamedByItsStatsOnInteractAndDismount() throws Exception {
        start();
        Horse horse = Main.serverCopy(Main.spawn(level -> new Horse(EntityType.HORSE, level), 0, 64, 3));
        // Each stat is shown times 10000, speed 0.225 as 2250 and jump 0.7 as 7000, with the
        // colour tag in brackets after them.
        horse.getAttribute(Attributes.MOVEMENT_SPEED).setBaseValue(0.225);
        horse.getAttribute(Attributes.JUMP_STRENGTH).setBaseValue(0.7);
        Player player = Main.serverCopy(mc.player);
        player.interactOn(horse);
        assertEquals("2250,7000 [RED]", horse.getCustomName().toString());
        assertTrue(horse.isCustomNameVisible());
        horse.tameWithName(player);
        // The higher jump is not shown until the dismount, since mounting does not rename.
        horse.getAttribute(Attributes.JUMP_STRENGTH).setBaseValue(1.05);
        player.startRiding(horse); // mounting leaves the name as it is
        assertEquals("2250,7000 [RED]", horse.getCustomName().toString());
        player.stopRiding();
        // Jump 1.05 gives 10500, and the colour changes to GREEN.
        assertEquals("2250,10500 [GREEN]", horse.getCustomName().toString());
    }

    @Test
    void onlyHorsesOnTheServerAreNamedByStats() throws Exception {
        start();
        Animal cow = Main.spawn(level -> new Animal(EntityType.COW, level), 0, 64, 3);
        Main.<Player>serverCopy(mc.player).interactOn(Main.serverCopy(cow));
        assertNull(Main.<Animal>serverCopy(cow).getCustomName());
        Horse horse = Main.spawn(level -> new Horse(EntityType.HORSE, level), 0, 64, 3);
        // The same interaction on the client copy gives no name.
        mc.player.interactOn(horse); // on the client
        assertNull(horse.getCustomName());
    }

    @Test
    void aMobHitByAPlayerIsNamedByItsHealth() throws Exception {
        start();
        // A zombie starts with 20 health, and 20 - 6 leaves 14, shown with a heart.
        assertEquals("14 ❤", hit(EntityType.ZOMBIE, Main.serverCopy(mc.player)));
    }

    @Test
    void petsAndDirectHitsCountAndOtherAttackersDoNot() throws Exception {
        start();
        Player player = Main.serverCopy(mc.player);
        TamableAnimal pet = Main.serverCopy(Main.spawn(level -> new TamableAnimal(EntityType.WOLF, level), 0, 64, 3));
        pet.tame(player);
        // The wolf tamed by the player counts as the player's hit.
        assertEquals("14 ❤", hit(EntityType.ZOMBIE, pet));
        LivingEntity zombie = serverMob(EntityType.ZOMBIE);
        // A source with the player first and null second still names the mob; 20 - 6.5 = 13.5 is
        // shown as 14.
        zombie.hurt(new DamageSource(player, null), 6.5f);
        assertEquals("14 ❤", zombie.getCustomName().getString());
        LivingEntity wild = Main.serverCopy(Main.spawn(level -> new TamableAnimal(EntityType.WOLF, level), 0, 64, 3));
        // An untamed wolf is tied to no player, so its hit leaves no name.
        assertNull(hit(EntityType.ZOMBIE, wild));
    }

    @Test
    void playersMountsPetsVillagersTradersAndOwnNamesAreLeftAlone() throws Exception {
        start();
        Player player = Main.serverCopy(mc.player);
        LivingEntity other = Main.serverCopy(Main.spawn(level -> new Player(level), 0, 64, 3));
        // Another player hit by a player is not named, and neither are villagers, wandering
        // traders, horses or the wolf below.
        other.hurt(new DamageSource(player, player), 6);
        assertNull(other.getCustomName());
        assertNull(hit(EntityType.VILLAGER, player));
        assertNull(hit(EntityType.WANDERING_TRADER, player));
        Horse horse = Main.serverCopy(Main.spawn(level -> new Horse(EntityType.HORSE, level), 0, 64, 3));
        horse.hurt(new DamageSource(player, player), 6);
        assertNull(horse.getCustomName());
        TamableAnimal wolf = Main.serverCopy(Main.spawn(level -> new TamableAnimal(EntityType.WOLF, level), 0, 64, 3));
        wolf.hurt(new DamageSource(player, player), 6);
        // This wolf is not tamed, yet it gets no name either.
        assertNull(wolf.getCustomName());

        LivingEntity bob = serverMob(EntityType.ZOMBIE);
        bob.setCustomName(Component.literal("Bob"));
        bob.hurt(new DamageSource(player, player), 6);
        // A name of the user's own is kept after the hit.
        assertEquals("Bob", bob.getCustomName().getString());
        LivingEntity tagged = serverMob(EntityType.ZOMBIE);
        tagged.setCustomName(Component.literal(" 7.5 ❤ "));
        tagged.hurt(new DamageSource(player, player), 6);
        // A name in the health form, spaces and a decimal included, is taken as the mod's own and
        // replaced with the new health.
        assertEquals("14 ❤", tagged.getCustomName().getString());
        LivingEntity client = Main.spawn(level -> new LivingEntity(EntityType.ZOMBIE, level), 0, 64, 3);
        client.hurt(new DamageSource(mc.player, mc.player), 6);
        // The same hit on a client-side zombie leaves it unnamed.
        assertNull(client.getCustomName());
    }

    /** Hits a new server mob of the type for 6 and gives the name it then has. */
    private String hit(EntityType<?> type, Entity attacker) {
        LivingEntity target = serverMob(type);
        // The attacker fills both entity slots of the source, and each target starts at full
        // health, so a counting attacker's 6 leaves a zombie at 14 ❤.
        target.hurt(new DamageSource(attacker, attacker), 6);
        // Null when the hit did not name the mob.
        return target.getCustomName() == null ? null : target.getCustomName().getString();
    }

    private LivingEntity serverMob(EntityType<?> type) {
        return Main.serverCopy(Main.spawn(level -> new LivingEntity(type, level), 0, 64, 3));
    }
}
