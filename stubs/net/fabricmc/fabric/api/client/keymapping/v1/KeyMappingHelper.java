// Stand-in for Fabric API's class of the same name: keeps each mapping so that a key press reaches it.
package net.fabricmc.fabric.api.client.keymapping.v1;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.KeyMapping;

public final class KeyMappingHelper {
    public static final List<KeyMapping> MAPPINGS = new ArrayList<>();

    public static KeyMapping registerKeyMapping(KeyMapping mapping) {
        MAPPINGS.add(mapping);
        return mapping;
    }
}
