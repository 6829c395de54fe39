// Stand-in for the game's GUI drawing: records each text and item draw at its on-screen
// position (through the pose) instead of rendering it.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;
import org.joml.Vector2f;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;

public class GuiGraphicsExtractor {
    /** One draw: a text, or an item's id when item is true. */
    public record Draw(String content, int x, int y, int color, boolean item) {
        @Override
        public String toString() {
            return (item ? "item " + content : String.format("text \"%s\" #%08X", content, color)) + " at (" + x + "," + y + ")";
        }
    }

    private final int width, height;
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<Draw> draws = new ArrayList<>();

    public GuiGraphicsExtractor(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int guiWidth() {
        return width;
    }

    public int guiHeight() {
        return height;
    }

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void text(Font font, Component text, int x, int y, int color, boolean shadow) {
        record(text.getString(), x, y, color, false);
    }

    public void item(ItemStack stack, int x, int y) {
        record(BuiltInRegistries.ITEM.getKey(stack.getItem()).toString(), x, y, 0, true);
    }

    public List<Draw> draws() {
        return draws;
    }

    private void record(String content, int x, int y, int color, boolean item) {
        Vector2f at = pose.transformPosition(x, y, new Vector2f());
        draws.add(new Draw(content, Math.round(at.x), Math.round(at.y), color, item));
    }
}
