package com.velvadex;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

/**
 * Registered through the annotation; no manual registration is needed.
 */
@EventBusSubscriber(modid = "velvadex")
public class EntityDamageHealthHandler {

    // 正则：匹配任意整数或小数 + 空格 + ❤
    // 例如：10 ❤, 10.5 ❤, 0 ❤ 都会被匹配；"案板 12 ❤" 不会被匹配
    private static final String HEALTH_TAG_REGEX = "^\\d+(\\.\\d+)?\\s*❤$";

    @SubscribeEvent
    public static void onEntityDamaged(LivingDamageEvent.Post event) {
        // 1. Check if Entity is valid
        LivingEntity target = event.getEntity();
        // Only the server side renames, so each hit is handled once.
        if (target.level().isClientSide()) return;

        System.out.println("[VelvaDex Debug] Entity damaged: " + target.getName().getString());

        // 2. Check Attacker is Player or Tamed Pet
        Entity attacker = event.getSource().getEntity();
        // The owning entity, such as an arrow's shooter, is preferred; the direct entity is used
        // only when no owner is recorded.
        if (attacker == null) {
            attacker = event.getSource().getDirectEntity();
        }

        boolean isPlayer = attacker instanceof Player;
        // A pet counts only when getOwner yields a Player; a null owner fails this test.
        boolean isPlayerPet = attacker instanceof OwnableEntity ownable && ownable.getOwner() instanceof Player;

        if (!isPlayer && !isPlayerPet) {
            System.out.println("[VelvaDex Debug] Cancelled: Attacker is not player or pet");
            return;
        }

        // 3. Exclude players, jumping mounts, owned entities, villagers and wandering traders
        if (target instanceof Player) return;

        // Any horse-like mount, and any ownable entity, is skipped whether tamed or not.
        if (target instanceof AbstractHorse || target instanceof OwnableEntity) {
            return;
        }

        // Entity type id check
        var targetId = BuiltInRegistries.ENTITY_TYPE.getKey(target.getType());
        if (targetId != null) {
            String path = targetId.getPath();
            if ("villager".equals(path) || "wandering_trader".equals(path)) {
                return;
            }
        }

        // 4. Smart Custom Name Handling
        // Rules: If no name -> OK. If name matches our pattern -> OK. If name is anything else -> Skip.
        if (target.hasCustomName()) {
            Component customName = target.getCustomName();
            if (customName != null) {
                // Trimmed so padding cannot defeat the anchored regex: "12 ❤" and "7.5 ❤" are
                // overwritten, "Bob" or "12 ❤ Bob" are kept.
                String oldName = customName.getString().trim();

                // Check if existing name matches our health tag pattern
                // If matches pattern -> allow overwrite (update health)
                // If does NOT match pattern -> user has set custom name, skip
                if (!oldName.matches(HEALTH_TAG_REGEX)) {
                    return;
                }
            }
        }

        // 5. Update Name
        float health = Math.max(0, target.getHealth());
        // Format to integer
        String newHealthName = String.format("%.0f ❤", health);

        // %.0f rounds half up, so 7.5 health shows "8 ❤"; a killing blow shows "0 ❤" because of
        // the clamp above. The result still matches the regex, so later hits keep updating it.
        target.setCustomName(Component.literal(newHealthName));
        // Shown at all times, not only when the entity is looked at.
        target.setCustomNameVisible(true);

        System.out.println("[VelvaDex Debug] Successfully set name to: " + newHealthName);
    }
}
