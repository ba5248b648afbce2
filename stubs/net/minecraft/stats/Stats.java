// Stand-in for the game's statistics list: the stat types and custom stats that the mod reads.
package net.minecraft.stats;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class Stats {
    public static final StatType<Block> BLOCK_MINED = new StatType<>();
    public static final StatType<Identifier> CUSTOM = new StatType<>();
    public static final Identifier JUMP = new Identifier("minecraft", "jump");
    public static final Identifier DEATHS = new Identifier("minecraft", "deaths");
    public static final Identifier MOB_KILLS = new Identifier("minecraft", "mob_kills");
    public static final Identifier PLAY_TIME = new Identifier("minecraft", "play_time");
}
