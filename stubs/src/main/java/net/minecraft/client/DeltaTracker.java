// Stand-in for the game's DeltaTracker: frame timing, which the stand-in does not track.
package net.minecraft.client;

public interface DeltaTracker {
    DeltaTracker ZERO = new DeltaTracker() {
    };
}
