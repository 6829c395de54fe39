// Stand-in for the game's Component: text that keeps its styles.
package net.minecraft.network.chat;

public interface Component {
    String getString();

    static MutableComponent literal(String text) {
        return new MutableComponent(text);
    }

    /**
     * The stand-in's language: the last part of the key in title case, so
     * "block.minecraft.oak_leaves" reads "Oak Leaves".
     */
    static MutableComponent translatable(String key) {
        StringBuilder text = new StringBuilder();
        for (String word : key.substring(key.lastIndexOf('.') + 1).split("_")) {
            if (text.length() > 0) text.append(' ');
            text.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return literal(text.toString());
    }
}
