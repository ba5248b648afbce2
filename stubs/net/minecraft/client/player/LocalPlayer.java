// Stand-in for the game's client player: its synced statistics and the item in its main hand.
package net.minecraft.client.player;

import net.minecraft.stats.StatsCounter;
import net.minecraft.world.item.ItemStack;

public class LocalPlayer {
    private final StatsCounter stats = new StatsCounter();
    public ItemStack mainHandItem = ItemStack.EMPTY;

    public StatsCounter getStats() {
        return stats;
    }

    public ItemStack getMainHandItem() {
        return mainHandItem;
    }
}
