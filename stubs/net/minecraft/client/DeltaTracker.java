// Stand-in for the game's frame timing type; the mod only passes it through.
package net.minecraft.client;

public class DeltaTracker {
}
