// Stand-in for NeoForge's RenderGuiEvent: Post comes after the HUD layers of a frame.
package net.neoforged.neoforge.client.event;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.neoforged.bus.api.Event;

public abstract class RenderGuiEvent extends Event {
    private final GuiGraphicsExtractor guiGraphics;

    /**
     * The delta tracker is dropped in this stub; NeoForge keeps it and returns it from
     * getPartialTick.
     */
    protected RenderGuiEvent(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker) {
        this.guiGraphics = guiGraphics;
    }

    public GuiGraphicsExtractor getGuiGraphics() {
        return guiGraphics;
    }

    public static class Post extends RenderGuiEvent {
        public Post(GuiGraphicsExtractor guiGraphics, DeltaTracker deltaTracker) {
            super(guiGraphics, deltaTracker);
        }
    }
}
