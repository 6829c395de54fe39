/*
 * Tests the HUD lines drawn each frame: coordinates, direction, saturation, held food, redstone
 * power, entity info and crop growth. Fields changed on SettingsManager.getSettings() show in the
 * next frame without any save. Entities spawned in a test stay in the level, so later assertions
 * in the same test still see earlier mobs.
 */
package com.velvadex;

import org.junit.jupiter.api.Test;

import net.minecraft.client.main.Main;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;

class HudTest extends GameTest {
    @Test
    void coordinatesFollowThePlayerAndTheSettings() throws Exception {
        start();
        mc.player.setPos(10.6, 64, -3.2);
        // 10.6 is drawn as 11 and -3.2 as -3, so the position is not floored.
        assertDrawn("X 11  Y 64  Z -3 @5,5");
        SettingsManager.getSettings().coordsX = 30;
        SettingsManager.getSettings().coordsY = 40;
        assertDrawn("X 11  Y 64  Z -3 @30,40");
        SettingsManager.getSettings().showCoordinates = false;
        assertNotDrawn("X ");
    }

    @Test
    void directionFollowsACustomCoordinatesLine() throws Exception {
        start();
        // The direction line sits 10 pixels under the coordinates line and moves with coordsY when
        // it has no position of its own.
        assertDrawn("Face[0.0, 0.0, 1.0] @5,15");
        SettingsManager.getSettings().coordsY = 40;
        assertDrawn("Face[0.0, 0.0, 1.0] @5,50");
    }

    @Test
    void saturationIsHiddenInCreative() throws Exception {
        start();
        mc.player.getFoodData().setSaturation(3.5f);
        assertDrawn("Sat: 3.5 @251,189");
        mc.player.setCreative(true);
        assertNotDrawn("Sat:");
    }

    @Test
    void heldFoodShowsItsSaturation() throws Exception {
        start();
        mc.player.setMainHandItem(new ItemStack(Items.MELON_SLICE));
        assertDrawn("+1.2 @251,201");
        mc.player.setMainHandItem(new ItemStack(Items.SUGAR));
        // Sugar is not food, so no + line is drawn for it.
        assertNotDrawn("+");
    }

    @Test
    void redstoneShowsWireSourceAndPowered() throws Exception {
        start();
        lookAt(Blocks.REDSTONE_WIRE.defaultBlockState().setValue(RedStoneWireBlock.POWER, 7));
        // All three redstone readings share the line at 5,120.
        assertDrawn("Redstone: 7 @5,120");
        lookAt(Blocks.REDSTONE_BLOCK.defaultBlockState());
        assertDrawn("Source: 15 @5,120");
        // The redstone block placed east of the looked-at position powers the stone put there
        // next.
        mc.level.setBlockAndUpdate(new BlockPos(0, 64, 3).relative(Direction.EAST), Blocks.REDSTONE_BLOCK.defaultBlockState());
        lookAt(Blocks.STONE.defaultBlockState());
        assertDrawn("Powered: 15 @5,120");
    }

    @Test
    void entityInfoShowsAMobInTheCone() throws Exception {
        start();
        zombie(0.0, 4);
        assertDrawn("Zombie: 20/20 ❤  Armor: 2 @170,110");
    }

    @Test
    void theConePicksTheNearestLivingEntityWithinFiveDegreesInsideTheBox() throws Exception {
        start();
        zombie(0.37, 4); // 5.3 degrees off the look
        assertNotDrawn("Zombie");
        zombie(0.0, 7); // straight ahead, but beyond the 6-block box
        assertNotDrawn("Zombie");
        zombie(0.33, 4).setHealth(15); // 4.7 degrees
        assertDrawn("Zombie: 15/20 ❤  Armor: 2 @170,110");
        // The zombie at 4 with 15 health stays in the level, so the one at distance 3 replaces it
        // on screen.
        zombie(0.0, 3).setHealth(12); // nearer
        assertDrawn("Zombie: 12/20 ❤  Armor: 2 @170,110");
        zombie(0.0, 2).setHealth(0); // nearest, but dead
        assertDrawn("Zombie: 12/20 ❤  Armor: 2 @170,110");
        LivingEntity villager = Main.spawn(level -> new LivingEntity(EntityType.VILLAGER, level), 5, 64, -5);
        mc.crosshairPickEntity = villager; // the crosshair entity wins, wherever it is
        assertDrawn("Villager: 20/20 ❤  Armor: 0 @170,110");
    }

    @Test
    void cropGrowth() throws Exception {
        start();
        lookAt(Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 6));
        // Crop lines go to 170,130, below the entity panel at 170,110.
        assertDrawn("Crop: Growing @170,130");
        lookAt(Blocks.WHEAT.defaultBlockState().setValue(CropBlock.AGE, 7));
        assertDrawn("Crop: Ready to Harvest @170,130");
    }

    /** A zombie whose centre is level with the player's eye, x to the side and z ahead. */
    private LivingEntity zombie(double x, double z) {
        // Subtracting half the zombie's height puts its centre at eye level, so the angle to it is
        // only sideways: atan(x / z), 0.37 at 4 giving about 5.3 degrees.
        double y = mc.player.getEyePosition(1).y - EntityType.ZOMBIE.getHeight() / 2;
        return Main.spawn(level -> new LivingEntity(EntityType.ZOMBIE, level), x, y, z);
    }
}
