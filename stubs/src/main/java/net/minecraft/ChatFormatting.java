// Stand-in for the game's ChatFormatting: the colours and styles the mod names.
package net.minecraft;

public enum ChatFormatting {
    DARK_GRAY, GRAY, GREEN, AQUA, RED, UNDERLINE
}
