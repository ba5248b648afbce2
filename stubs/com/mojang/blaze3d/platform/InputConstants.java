// Stand-in for the game's class of the same name: the key type only.
package com.mojang.blaze3d.platform;

public final class InputConstants {
    public enum Type { KEYSYM }
}
