// Stand-in for the game's MutableComponent: literal text and the styles added to it.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.ChatFormatting;

public class MutableComponent implements Component {
    private final String text;
    private final List<ChatFormatting> styles = new ArrayList<>();

    MutableComponent(String text) {
        this.text = text;
    }

    public MutableComponent withStyle(ChatFormatting... formats) {
        // Keeps every format in order; in the game a later colour replaces an earlier one.
        styles.addAll(Arrays.asList(formats));
        return this;
    }

    public List<ChatFormatting> getStyles() {
        return styles;
    }

    @Override
    public String getString() {
        return text;
    }

    @Override
    public String toString() {
        return styles.isEmpty() ? text : text + " " + styles;
    }
}
