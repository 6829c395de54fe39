// Stand-in for the game's Block: destroy speed (negative: unbreakable), the signal it emits,
// its tags and the properties of its states.
package net.minecraft.world.level.block;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.Property;

public class Block {
    private final float destroySpeed;
    private final int signal;
    private final Set<TagKey<Block>> tags;
    private final BlockState defaultState;

    public Block(float destroySpeed, int signal, Set<TagKey<Block>> tags, Property<?>... properties) {
        this.destroySpeed = destroySpeed;
        this.signal = signal;
        this.tags = tags;
        Map<Property<?>, Comparable<?>> values = new LinkedHashMap<>();
        for (Property<?> property : properties) values.put(property, property.getPossibleValues().get(0));
        this.defaultState = new BlockState(this, values);
    }

    public BlockState defaultBlockState() {
        return defaultState;
    }

    public float getDestroySpeed() {
        return destroySpeed;
    }

    public Set<TagKey<Block>> getTags() {
        return tags;
    }

    /**
     * Returns the fixed signal towards every side; in the game a block emits nothing unless it
     * overrides this.
     */
    public int getSignal(BlockState state, Level level, BlockPos pos, Direction direction) {
        return signal;
    }

    public Component getName() {
        Identifier id = BuiltInRegistries.BLOCK.getKey(this);
        return Component.translatable("block." + id.getNamespace() + "." + id.getPath());
    }

    @Override
    public String toString() {
        return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}";
    }
}
