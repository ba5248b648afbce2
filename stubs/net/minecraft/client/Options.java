// Stand-in for the game's options: only the F1 flag.
package net.minecraft.client;

public class Options {
    public boolean hideGui;
}
