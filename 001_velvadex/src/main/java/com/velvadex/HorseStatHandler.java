package com.velvadex;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityMountEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

@EventBusSubscriber(modid = "velvadex")
public class HorseStatHandler {

    /**
     * Only horse-like entities get a name; every living entity has a jump strength. Both stats are
     * scaled by 10000 and rounded. For example, speed 0.225 and jump 0.7 give "2250,7000", and
     * 0.05 pads to "0500". A value of 1.0 or more prints five digits. Any existing custom name is
     * overwritten.
     */
    private static void updateHorseStatsName(LivingEntity livingEntity) {
        if (!(livingEntity instanceof AbstractHorse))
            return;

        double speed = livingEntity.getAttributeValue(Attributes.MOVEMENT_SPEED);
        double jump = livingEntity.getAttributeValue(Attributes.JUMP_STRENGTH);

        // Round to 4 decimal places as an integer for the format 0000,0000
        int speedVal = (int) Math.round(speed * 10000);
        int jumpVal = (int) Math.round(jump * 10000);

        String statsName = String.format("%04d,%04d", speedVal, jumpVal);

        // Green means an owner is present and red means none. Non-ownable entities are always red.
        boolean isTamed = false;
        if (livingEntity instanceof OwnableEntity ownable) {
            isTamed = ownable.getOwner() != null;
        }

        ChatFormatting color = isTamed ? ChatFormatting.GREEN : ChatFormatting.RED;
        Component coloredName = Component.literal(statsName).withStyle(color);

        livingEntity.setCustomName(coloredName);
        livingEntity.setCustomNameVisible(true);
    }

    @SubscribeEvent
    public static void onPlayerInteractEntity(PlayerInteractEvent.EntityInteract event) {
        // This runs only on the server, so the name is set on the server's entity rather than a
        // client copy.
        if (!event.getLevel().isClientSide()) {
            if (event.getTarget() instanceof LivingEntity livingEntity) {
                updateHorseStatsName(livingEntity);
            }
        }
    }

    @SubscribeEvent
    public static void onEntityMount(EntityMountEvent event) {
        if (!event.getEntity().level().isClientSide()) {
            if (event.getEntityBeingMounted() instanceof LivingEntity livingEntity) {
                // The name is refreshed only on dismount, not when mounting.
                if (event.isDismounting()) {
                    updateHorseStatsName(livingEntity);
                }
            }
        }
    }
}
