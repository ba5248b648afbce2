// Stand-in for the game's namespaced id ("namespace:path", "minecraft" when no namespace is given).
package net.minecraft.resources;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public record Identifier(String namespace, String path) {
    private static final Pattern FORM = Pattern.compile("(?:([a-z0-9_.-]+):)?([a-z0-9_./-]+)");

    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /** Null for a string that is no valid identifier. */
    public static Identifier tryParse(String text) {
        Matcher m = FORM.matcher(text == null ? "" : text);
        if (!m.matches()) return null;
        return new Identifier(m.group(1) == null ? "minecraft" : m.group(1), m.group(2));
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
