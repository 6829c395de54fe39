/*
 * Builds the short text lines a client HUD shows about the local player and whatever the crosshair
 * points at: position, look vector, saturation, held food, the targeted block's name, redstone
 * power and crop state, and a targeted living entity's health and armor. Every method is static
 * and keeps no state, reading the client instance or the given player on each call. Block-based
 * getters return null unless the current hit result is a block and a level is loaded, so callers
 * can treat null as "no line". getEntityInfo resolves its target through getTargetEntity, which
 * falls back from the crosshair pick to a cone search.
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
        // %.0f rounds rather than floors, so an X of 12.6 shows as 13 even though the player
        // stands in block 12.
        return String.format("X %.0f  Y %.0f  Z %.0f", player.getX(), player.getY(), player.getZ());
    }

    public static String getDirection(Player player) {
        Vec3 lookVec = player.getLookAngle(); // 获取玩家视线向量
        // The look angle is a unit vector: looking due south and level gives Face[0.0, 0.0, 1.0].
        return String.format("Face[%.1f, %.1f, %.1f]", lookVec.x, lookVec.y, lookVec.z);
    }

    public static String getSaturation(Player player) {
        return "Sat: " + String.format("%.1f", player.getFoodData().getSaturationLevel());
    }

    /**
     * 获取主手持有食物的饱和度变化
     * @return 如果主手持有食物，返回格式为 "+X.X" 的字符串；否则返回null
     */
    public static String getFoodSaturationGain(Player player) {
        // 获取主手ItemStack
        ItemStack heldItem = player.getMainHandItem();
        
        // 检查是否是食物组件
        FoodProperties foodProps = heldItem.get(DataComponents.FOOD);
        // Only items carrying the FOOD data component get a value, which is that component's
        // saturation field formatted to one decimal, so 1.2 becomes "+1.2".
        if (foodProps != null) {
            float saturation = foodProps.saturation();
            return "+" + String.format("%.1f", saturation);
        }
        return null;
    }

    public static String getBlockTooltip(Minecraft mc) {
        HitResult mouseOver = mc.hitResult;
        // The hit result can be null, and a miss or an entity hit also falls through to null.
        if (mouseOver != null && mouseOver.getType() == HitResult.Type.BLOCK) {
            BlockHitResult blockHitResult = (BlockHitResult) mouseOver;
            if (mc.level != null) {
                BlockState state = mc.level.getBlockState(blockHitResult.getBlockPos());
                return state.getBlock().getName().getString();
            }
        }
        return null;
    }

    public static LivingEntity getTargetEntity(Minecraft mc) {
        LocalPlayer player = mc.player;
        if (player == null || mc.level == null) {
            return null;
        }
        
        // Use crosshairPickEntity for standard hit detection
        Entity crosshairEntity = mc.crosshairPickEntity;
        // The crosshair pick wins whenever it is living; a non-living pick such as an item frame
        // falls through to the cone search instead of returning.
        if (crosshairEntity instanceof LivingEntity living) {
            return living;
        }
        
        // Fallback: Raycast expansion logic (5 degree cone, 6 block range)
        double range = 6.0;
        double angleTolerance = 5.0; // degrees

        Vec3 start = player.getEyePosition(1.0F);
        Vec3 look = player.getLookAngle();

        // The search box is the player's box grown by 6 on every side, a cube rather than a
        // sphere, so its corners reach past 6 blocks; distance below only ranks candidates and
        // caps nothing.
        List<LivingEntity> candidates = mc.level.getEntitiesOfClass(
                LivingEntity.class,
                player.getBoundingBox().inflate(range),
                entity -> entity != player && entity.isAlive()
        );

        LivingEntity best = null;
        double bestScore = Double.MAX_VALUE;

        for (LivingEntity e : candidates) {
            Vec3 end = e.getBoundingBox().getCenter();
            Vec3 toTarget = end.subtract(start).normalize();
            // The dot product of two unit vectors is the cosine of the angle between them, so a
            // dot of 0.9962 gives about 5.0 degrees, the edge of the cone.
            double angle = Math.acos(look.dot(toTarget)) * (180 / Math.PI);

            if (angle <= angleTolerance) {
                // Prioritize by distance
                double distSq = start.distanceToSqr(end);
                // Among entities inside the cone the nearest wins; squared distance skips the
                // square root and keeps the same order.
                if (distSq < bestScore) {
                    bestScore = distSq;
                    best = e;
                }
            }
        }
        return best;
    }

    public static String getEntityInfo(Minecraft mc) {
        LivingEntity target = getTargetEntity(mc);
        if (target != null) {
            // Skip if entity is an Animal
            if (target instanceof Animal) {
                return null;
            }

            return formatEntityInfo(target);
        }
        return null;
    }

    private static String formatEntityInfo(LivingEntity entity) {
        String name = entity.getName().getString();
        float health = entity.getHealth();
        float maxHealth = entity.getMaxHealth();
        int armor = entity.getArmorValue();

        // A zombie at 17.5 of 20 health with 2 armor gives "Zombie: 18/20 ❤  Armor: 2".
        return String.format("%s: %.0f/%.0f ❤  Armor: %d", name, health, maxHealth, armor);
    }

    public static String getRedstoneInfo(Minecraft mc) {
        HitResult mouseOver = mc.hitResult;
        if (mouseOver != null && mouseOver.getType() == HitResult.Type.BLOCK) {
            BlockHitResult blockHitResult = (BlockHitResult) mouseOver;
            BlockPos pos = blockHitResult.getBlockPos();
            ClientLevel level = mc.level;
            if (level == null) return null;
            
            BlockState state = level.getBlockState(pos);
            Block block = state.getBlock();

            // 0. A redstone rule for this block decides the line: {display, power}
            String[] rule = RedstoneRuleManager.getRuleDisplay(state);
            // A configured rule takes priority over every built-in check; rule[0] is the label,
            // with null falling back to "Redstone", and rule[1] is the power text.
            if (rule != null) return (rule[0] != null ? rule[0] : "Redstone") + ": " + rule[1];

            // 1. Redstone Dust
            if (block instanceof RedStoneWireBlock) {
                int power = state.getValue(RedStoneWireBlock.POWER);
                return "Redstone: " + power;
            }

            // 2. Direct Power (Torches, Repeaters, etc.)
            int outputSignal = 0;
            // Takes the strongest output across all six directions, so a block that emits power on
            // any side counts as a source, e.g. a lit torch gives 15.
            for (Direction dir : Direction.values()) {
               int s = state.getSignal(level, pos, dir);
               if (s > outputSignal) outputSignal = s;
            }

            if (outputSignal > 0) {
                return "Source: " + outputSignal;
            }
            
            // 3. Indirect Power (Powered by neighbors)
            int indirectSignal = level.getBestNeighborSignal(pos);
            if (indirectSignal > 0) {
                return "Powered: " + indirectSignal;
            }
        }
        return null;
    }

    public static String getCropGrowthInfo(Minecraft mc) {
        HitResult mouseOver = mc.hitResult;
        if (mouseOver != null && mouseOver.getType() == HitResult.Type.BLOCK) {
            BlockHitResult blockHitResult = (BlockHitResult) mouseOver;
            if (mc.level != null) {
                BlockState state = mc.level.getBlockState(blockHitResult.getBlockPos());
                Block block = state.getBlock();
                
                if (block instanceof CropBlock crop) {
                    // Only blocks extending CropBlock are handled; other growing plants return
                    // null.
                    return crop.isMaxAge(state) ? "Crop: Ready to Harvest" : "Crop: Growing";
                }
            }
        }
        return null;
    }
}
