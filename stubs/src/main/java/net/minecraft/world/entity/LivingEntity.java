// Stand-in for the game's LivingEntity: health, armour and attributes; as in the game, every
// living entity has a movement speed and a jump strength.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;

public class LivingEntity extends Entity {
    private final Map<Attribute, AttributeInstance> attributes = new HashMap<>();
    private float health;

    public LivingEntity(EntityType<?> type, Level level) {
        super(type, level);
        this.health = type.getMaxHealth();
        addAttribute(Attributes.MOVEMENT_SPEED);
        addAttribute(Attributes.JUMP_STRENGTH);
    }

    private void addAttribute(Attribute attribute) {
        attributes.put(attribute, new AttributeInstance(attribute.getDefaultValue()));
    }

    /** Null when this entity does not have the attribute. */
    public AttributeInstance getAttribute(Attribute attribute) {
        return attributes.get(attribute);
    }

    public double getAttributeValue(Attribute attribute) {
        AttributeInstance instance = getAttribute(attribute);
        if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.getName());
        return instance.getValue();
    }

    public float getHealth() {
        return health;
    }

    public void setHealth(float health) {
        this.health = Math.max(0, Math.min(health, getMaxHealth()));
    }

    public float getMaxHealth() {
        return getType().getMaxHealth();
    }

    public int getArmorValue() {
        return getType().getArmor();
    }

    @Override
    public boolean isAlive() {
        return health > 0;
    }

    /** Takes the damage and tells the game bus, as the server does after a hit. */
    public boolean hurt(DamageSource source, float amount) {
        setHealth(health - amount);
        NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source));
        return true;
    }
}
