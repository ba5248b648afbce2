/*
 * Fixed set of statistics the HUD can show. Each entry either counts mined blocks of one block
 * type or reads a custom stat by identifier. Which constructor runs decides which of minedBlock
 * and customStat is set, leaving the other null. id is the string kept in the config, byId maps it
 * back, and next cycles in declaration order.
 */
package com.example.topleftstat;

import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stats;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public enum SupportedStat {
    /**
     * The only entry built with the block constructor; the others use custom stat identifiers.
     */
    DEEPSLATE_EMERALD_ORE_MINED("deepslate_emerald_ore_mined", "Deepslate emerald ore mined", Blocks.DEEPSLATE_EMERALD_ORE),
    JUMPS("jumps", "Jumps", Stats.JUMP),
    DEATHS("deaths", "Deaths", Stats.DEATHS),
    MOB_KILLS("mob_kills", "Mob kills", Stats.MOB_KILLS),
    PLAY_TIME("play_time", "Play time", Stats.PLAY_TIME);

    private final String id;
    private final String label;
    private final Block minedBlock;
    private final Identifier customStat;

    SupportedStat(String id, String label, Block minedBlock) {
        this.id = id;
        this.label = label;
        this.minedBlock = minedBlock;
        this.customStat = null;
    }

    SupportedStat(String id, String label, Identifier customStat) {
        this.id = id;
        this.label = label;
        this.minedBlock = null;
        this.customStat = customStat;
    }

    public String id() {
        return id;
    }

    public String label() {
        return label;
    }

    /**
     * The non-null field picks the stat type: BLOCK_MINED for a block entry, CUSTOM otherwise.
     */
    public int read(StatsCounter stats) {
        if (minedBlock != null) {
            return stats.getValue(Stats.BLOCK_MINED, minedBlock);
        }

        return stats.getValue(Stats.CUSTOM, customStat);
    }

    public boolean incrementsForBrokenBlock(BlockState state) {
        // Custom-stat entries always return false, so only mined-block counts get local
        // increments.
        return minedBlock != null && state.getBlock() == minedBlock;
    }

    public SupportedStat next() {
        SupportedStat[] values = values();
        // Wraps around: PLAY_TIME has ordinal 4, (4 + 1) % 5 = 0, giving
        // DEEPSLATE_EMERALD_ORE_MINED.
        return values[(ordinal() + 1) % values.length];
    }

    public static SupportedStat byId(String id) {
        for (SupportedStat stat : values()) {
            // Comparing stored id to argument means a null argument simply matches nothing and
            // reaches the fallback.
            if (stat.id.equals(id)) return stat;
        }

        return DEEPSLATE_EMERALD_ORE_MINED;
    }
}
