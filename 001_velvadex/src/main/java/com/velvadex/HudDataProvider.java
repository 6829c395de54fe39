/*
 * Builds the text for each HUD line from the local player's state or from the block or entity
 * under the client's crosshair, keeping no state between calls. The block-reading methods return
 * null when the hit is not a block or no level is loaded, and the crop and redstone methods also
 * return null when the block has nothing to show. Entity lookup tries the game's crosshair pick
 * first and falls back to a narrow cone search.
 */
package com.velvadex;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.CropBlock;
import net.minecraft.world.level.block.RedStoneWireBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class HudDataProvider {

    public static String getCoordinates(Player player) {
        // %.0f rounds half up instead of flooring, so an X of 10.6 prints as 11 and the text can
        // differ from the block coordinate under the player.
        return String.format("X %.0f  Y %.0f  Z %.0f", player.getX(), player.getY(), player.getZ());
    }

    public static String getDirection(Player player) {
        Vec3 lookVec = player.getLookAngle();
        // The look vector has unit length, so each component lies in -1..1; facing straight down
        // gives a y of -1.0.
        return String.format("Face[%.1f, %.1f, %.1f]", lookVec.x, lookVec.y, lookVec.z);
    }

    public static String getSaturation(Player player) {
        return "Sat: " + String.format("%.1f", player.getFoodData().getSaturationLevel());
    }

    /**
     * Reads only the main-hand stack's food component and shows its stored saturation value
     * unchanged; a non-food item or an empty hand gives null, which hides the line.
     */
    public static String getFoodSaturationGain(Player player) {
        ItemStack heldItem = player.getMainHandItem();
        FoodProperties food = heldItem.get(DataComponents.FOOD);
        if (food != null) {
            float gain = food.saturation();
            return "+" + String.format("%.1f", gain);
        }
        return null;
    }

    public static String getBlockTooltip(Minecraft mc) {
        HitResult hit = mc.hitResult;
        if (hit != null && hit.getType() == HitResult.Type.BLOCK) {
            BlockHitResult blockHit = (BlockHitResult) hit;
            if (mc.level != null) {
                BlockState state = mc.level.getBlockState(blockHit.getBlockPos());
                return state.getBlock().getName().getString();
            }
        }
        return null;
    }

    /**
     * A living entity under the crosshair wins outright; otherwise the closest living entity whose
     * box centre lies within 5 degrees of the look direction is returned, or null. The search box
     * is the player's box grown 6 blocks on every side, and the loop does not check distance
     * again, so a corner candidate can be farther than 6 blocks.
     */
    public static LivingEntity getTargetEntity(Minecraft mc) {
        LocalPlayer player = mc.player;
        if (player == null || mc.level == null) return null;

        // Standard entity picking
        Entity target = mc.crosshairPickEntity;
        if (target instanceof LivingEntity living) {
            return living;
        }

        // Fuzzy lookup: look for living entities in a small cone in front of the player
        double range = 6.0;
        double angleTolerance = 5.0; // degrees
        Vec3 start = player.getEyePosition(1.0f);
        Vec3 look = player.getLookAngle();

        List<LivingEntity> candidates = mc.level.getEntitiesOfClass(
            LivingEntity.class,
            player.getBoundingBox().inflate(range),
            e -> e != player && e.isAlive()
        );

        LivingEntity best = null;
        // Holds squared distance from the eyes, so no square root is needed; on a tie the earlier
        // candidate is kept.
        double bestScore = Double.MAX_VALUE;

        for (LivingEntity e : candidates) {
            Vec3 end = e.getBoundingBox().getCenter();
            Vec3 toTarget = end.subtract(start).normalize();
            // The dot product of two unit vectors is the cosine of their angle; a dot of 0.9962 is
            // about 5 degrees, the limit.
            double angle = Math.acos(look.dot(toTarget)) * 180.0 / Math.PI;

            if (angle <= angleTolerance) {
                double distSq = start.distanceToSqr(end);
                if (distSq < bestScore) {
                    bestScore = distSq;
                    best = e;
                }
            }
        }

        return best;
    }

    public static String getEntityInfo(Minecraft mc) {
        // The Animal filter runs after targeting, so an animal picked here hides the line rather
        // than falling through to another entity.
        LivingEntity living = getTargetEntity(mc);
        if (living == null) return null;

        // Filter out animals (passive creatures)
        if (living instanceof Animal) return null;

        return formatEntityInfo(living);
    }

    private static String formatEntityInfo(LivingEntity living) {
        String name = living.getName().getString();
        float health = living.getHealth();
        float maxHealth = living.getMaxHealth();
        int armor = living.getArmorValue();

        // %.0f rounds half up, so a zombie at 7.5 of 20 health with 2 armour reads "Zombie: 8/20 ❤
        // Armor: 2".
        return String.format("%s: %.0f/%.0f ❤  Armor: %d", name, health, maxHealth, armor);
    }

    /**
     * Checks in a fixed order: wire power, then the strongest signal the block emits toward any of
     * six directions, then the strongest signal it receives from neighbours.
     */
    public static String getRedstoneInfo(Minecraft mc) {
        HitResult hit = mc.hitResult;
        if (hit != null && hit.getType() == HitResult.Type.BLOCK) {
            BlockHitResult blockHit = (BlockHitResult) hit;
            BlockPos pos = blockHit.getBlockPos();
            ClientLevel level = mc.level;
            if (level == null) return null;
            BlockState state = level.getBlockState(pos);
            Block block = state.getBlock();

            // Wire: show its power level
            if (block instanceof RedStoneWireBlock) {
                // Wire returns even at power 0, so unpowered dust shows "Redstone: 0" while other
                // unpowered blocks show nothing.
                int power = state.getValue(RedStoneWireBlock.POWER);
                return "Redstone: " + power;
            }

            // Any other block:
            // 1. Check direct signal from the block
            int outputSignal = 0;
            for (Direction dir : Direction.values()) {
                int s = state.getSignal(level, pos, dir);
                if (s > outputSignal) {
                    outputSignal = s;
                }
            }

            if (outputSignal > 0) {
                return "Source: " + outputSignal;
            }

            // 2. Check if it's being powered (best neighbor signal)
            int indirectSignal = level.getBestNeighborSignal(pos);
            if (indirectSignal > 0) {
                return "Powered: " + indirectSignal;
            }
        }
        return null;
    }

    /**
     * Only blocks in the CropBlock hierarchy report, and only two states: ready at isMaxAge,
     * otherwise growing.
     */
    public static String getCropGrowthInfo(Minecraft mc) {
        HitResult hit = mc.hitResult;
        if (hit != null && hit.getType() == HitResult.Type.BLOCK) {
            BlockHitResult blockHit = (BlockHitResult) hit;
            if (mc.level != null) {
                BlockState state = mc.level.getBlockState(blockHit.getBlockPos());
                Block block = state.getBlock();

                if (block instanceof CropBlock crop) {
                    return crop.isMaxAge(state) ? "Crop: Ready to Harvest" : "Crop: Growing";
                }
            }
        }
        return null;
    }
}
