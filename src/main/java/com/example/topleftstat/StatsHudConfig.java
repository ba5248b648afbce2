/*
 * Keeps the HUD settings as pretty-printed JSON in stats-hud.json in the Fabric config directory.
 * It also turns the chosen statistic into a label, a current count and a test for whether a broken
 * block counts toward it. selectedStat holds either a SupportedStat id or the SELECTED_BLOCK_MINED
 * marker. With the marker, selectedBlock names the block whose mined count is tracked; otherwise
 * the SupportedStat entry decides. Both setters write the file at once.
 */
package com.example.topleftstat;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stats;
import net.minecraft.stats.StatsCounter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class StatsHudConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Path PATH = FabricLoader.getInstance().getConfigDir().resolve("stats-hud.json");
    /**
     * Marker stored in selectedStat for block mode; it equals none of the SupportedStat ids, so
     * byId never matches it.
     */
    public static final String SELECTED_BLOCK_MINED = "selected_block_mined";

    /**
     * These initializers give the defaults for a new config, and Gson's use of the no-argument
     * constructor means they also fill any field missing from the JSON.
     */
    public String selectedStat = SupportedStat.DEEPSLATE_EMERALD_ORE_MINED.id();
    public String selectedBlock = "minecraft:deepslate_emerald_ore";
    /**
     * Screen position of the HUD text's top-left corner, in GUI pixels.
     */
    public int x = 4;
    public int y = 4;
    public boolean shadow = true;
    public boolean backdrop = true;

    /**
     * An unreadable or malformed file (I/O or Gson runtime exception), or content that parses to
     * null, falls through to defaults, which are then written over the file.
     */
    public static StatsHudConfig load() {
        if (Files.exists(PATH)) {
            try (Reader reader = Files.newBufferedReader(PATH)) {
                StatsHudConfig config = GSON.fromJson(reader, StatsHudConfig.class);
                if (config != null) return config;
            } catch (IOException | RuntimeException ignored) {
            }
        }

        StatsHudConfig config = new StatsHudConfig();
        config.save();
        return config;
    }

    public void save() {
        try {
            // Creates the config directory if absent; write failures are swallowed, so settings
            // then live only in memory.
            Files.createDirectories(PATH.getParent());
            try (Writer writer = Files.newBufferedWriter(PATH)) {
                GSON.toJson(this, writer);
            }
        } catch (IOException ignored) {
        }
    }

    public boolean isSelectedBlockMode() {
        return SELECTED_BLOCK_MINED.equals(selectedStat);
    }

    /**
     * Unknown ids, including the block-mode marker, resolve to DEEPSLATE_EMERALD_ORE_MINED; the
     * methods below check isSelectedBlockMode first.
     */
    public SupportedStat selectedStat() {
        return SupportedStat.byId(selectedStat);
    }

    public void setSelectedStat(SupportedStat stat) {
        this.selectedStat = stat.id();
        save();
    }

    public void setSelectedBlock(Block block) {
        Identifier blockId = BuiltInRegistries.BLOCK.getKey(block);
        // With no registry key the config is left unchanged and nothing is saved.
        if (blockId == null) return;

        // Switching to block mode is implied by choosing a block.
        selectedStat = SELECTED_BLOCK_MINED;
        selectedBlock = blockId.toString();
        save();
    }

    public String displayLabel() {
        if (isSelectedBlockMode()) {
            return blockDisplayName() + " mined";
        }
        return selectedStat().label();
    }

    /**
     * In block mode it reads the BLOCK_MINED count for the resolved block; otherwise the enum
     * entry reads its own stat.
     */
    public int read(StatsCounter stats) {
        if (isSelectedBlockMode()) {
            return stats.getValue(Stats.BLOCK_MINED, selectedBlock());
        }
        return selectedStat().read(stats);
    }

    /**
     * Used by the client break listener to count a break locally before the server syncs the stat.
     */
    public boolean incrementsForBrokenBlock(BlockState state) {
        if (isSelectedBlockMode()) {
            return state.getBlock() == selectedBlock();
        }
        return selectedStat().incrementsForBrokenBlock(state);
    }

    /**
     * Falls back to deepslate emerald ore when the stored string is not a valid identifier or names
     * no registered block.
     */
    private Block selectedBlock() {
        Identifier blockId = Identifier.tryParse(selectedBlock);
        if (blockId == null) return Blocks.DEEPSLATE_EMERALD_ORE;

        return BuiltInRegistries.BLOCK.getOptional(blockId).orElse(Blocks.DEEPSLATE_EMERALD_ORE);
    }

    // Turns a registry path like "deepslate_emerald_ore" into "Deepslate Emerald Ore".
    private String blockDisplayName() {
        String path = BuiltInRegistries.BLOCK.getKey(selectedBlock()).getPath();
        // Only each part's first letter is upper-cased, and the rest keeps its case.
        String[] parts = path.split("_");
        StringBuilder builder = new StringBuilder();

        for (String part : parts) {
            // The separator is added before every part after the first output, even before an
            // empty part that is then skipped.
            if (!builder.isEmpty()) builder.append(' ');
            if (part.isEmpty()) continue;
            builder.append(Character.toUpperCase(part.charAt(0)))
                    .append(part.substring(1));
        }

        return builder.toString();
    }
}
