// Stand-in for the game's registries: the block registry only, a two-way map of ids and blocks.
package net.minecraft.core.registries;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
    public static final Registry<Block> BLOCK = new Registry<>();

    public static final class Registry<T> {
        private final Map<Identifier, T> byId = new HashMap<>();
        private final Map<T, Identifier> byValue = new HashMap<>();

        public T register(Identifier id, T value) {
            byId.put(id, value);
            byValue.put(value, id);
            return value;
        }

        /**
         * Null for an unregistered value here; the game's block registry returns its default id,
         * air.
         */
        public Identifier getKey(T value) {
            return byValue.get(value);
        }

        public Optional<T> getOptional(Identifier id) {
            return Optional.ofNullable(byId.get(id));
        }
    }
}
