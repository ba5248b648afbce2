// Stand-in for the game's per-player statistics, holding the values that the server syncs.
package net.minecraft.stats;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StatsCounter {
    private final Map<List<Object>, Integer> values = new HashMap<>();

    public <T> int getValue(StatType<T> type, T value) {
        return values.getOrDefault(List.of(type, value), 0);
    }

    public <T> void setValue(StatType<T> type, T value, int amount) {
        values.put(List.of(type, value), amount);
    }
}
