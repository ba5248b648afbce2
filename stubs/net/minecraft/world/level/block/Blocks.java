// Stand-in for the game's block list: a few blocks registered under minecraft: ids.
package net.minecraft.world.level.block;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

public final class Blocks {
    public static final Block STONE = register("stone");
    public static final Block DIRT = register("dirt");
    public static final Block OAK_LOG = register("oak_log");
    public static final Block DEEPSLATE_EMERALD_ORE = register("deepslate_emerald_ore");

    private static Block register(String path) {
        return BuiltInRegistries.BLOCK.register(new Identifier("minecraft", path), new Block());
    }
}
