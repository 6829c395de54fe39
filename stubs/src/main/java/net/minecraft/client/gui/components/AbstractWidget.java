// Stand-in for the game's AbstractWidget: bounds and a message.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

/**
 * Unlike the game's widget, this stub neither renders nor handles input.
 */
public abstract class AbstractWidget {
    protected final int x, y, width, height;
    private Component message;

    protected AbstractWidget(int x, int y, int width, int height, Component message) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.message = message;
    }

    public Component getMessage() {
        return message;
    }

    public void setMessage(Component message) {
        this.message = message;
    }
}
