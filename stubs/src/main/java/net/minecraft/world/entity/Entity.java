// Stand-in for the game's Entity: position, look, box, UUID, custom name and riding.
package net.minecraft.world.entity;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityMountEvent;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private float yRot, xRot;
    private Component customName;
    private boolean customNameVisible;
    private Entity vehicle;

    public Entity(EntityType<?> type, Level level) {
        this.type = type;
        this.level = level;
    }

    public EntityType<?> getType() {
        return type;
    }

    public Level level() {
        return level;
    }

    public UUID getUUID() {
        return uuid;
    }

    public void setUUID(UUID uuid) {
        this.uuid = uuid;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    public void setPos(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    /** Yaw and pitch in degrees; yaw 0 and pitch 0 look along +Z. */
    public void setRot(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
    }

    public Vec3 getLookAngle() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        // Adding 0.0 turns -0.0 into 0.0.
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch) + 0.0, -Math.sin(pitch) + 0.0, Math.cos(yaw) * Math.cos(pitch));
    }

    public Vec3 getEyePosition(float partialTick) {
        // Ignores partialTick and uses 0.9 of the height for all types; the game interpolates and
        // uses each type's eye height.
        return new Vec3(x, y + type.getHeight() * 0.9, z);
    }

    public AABB getBoundingBox() {
        double half = type.getWidth() / 2.0;
        return new AABB(x - half, y, z - half, x + half, y + type.getHeight(), z + half);
    }

    /**
     * Always true; the game's entity stops being alive once removed.
     */
    public boolean isAlive() {
        return true;
    }

    /** The custom name when there is one, else the type's name. */
    public Component getName() {
        return customName != null ? customName : type.getDescription();
    }

    public boolean hasCustomName() {
        return customName != null;
    }

    public Component getCustomName() {
        return customName;
    }

    public void setCustomName(Component customName) {
        this.customName = customName;
    }

    public boolean isCustomNameVisible() {
        return customNameVisible;
    }

    public void setCustomNameVisible(boolean customNameVisible) {
        this.customNameVisible = customNameVisible;
    }

    public boolean startRiding(Entity vehicle) {
        // Rides even if the mount event is cancelled, which in the game makes this return false.
        NeoForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, true));
        this.vehicle = vehicle;
        return true;
    }

    public void stopRiding() {
        if (vehicle == null) return;
        NeoForge.EVENT_BUS.post(new EntityMountEvent(this, vehicle, false));
        vehicle = null;
    }
}
