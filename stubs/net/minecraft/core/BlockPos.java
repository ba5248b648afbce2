// Stand-in for the game's block position; the mod only receives it.
package net.minecraft.core;

public class BlockPos {
}
