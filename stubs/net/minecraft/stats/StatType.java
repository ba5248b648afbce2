// Stand-in for the game's statistic type (blocks mined, custom); used as a key.
package net.minecraft.stats;

public final class StatType<T> {
}
