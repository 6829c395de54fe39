// Stand-in for the game's ItemStack.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;

/**
 * Holds only an item, with no count and no components of its own, unlike the game's ItemStack.
 */
public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }

    /** Null when the item has no such component. */
    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) item.components().get(type);
    }

    public Component getHoverName() {
        Identifier id = BuiltInRegistries.ITEM.getKey(item);
        return Component.translatable("item." + id.getNamespace() + "." + id.getPath());
    }
}
