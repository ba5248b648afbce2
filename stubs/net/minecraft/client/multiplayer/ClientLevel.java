// Stand-in for the game's client world; the mod only receives it.
package net.minecraft.client.multiplayer;

public class ClientLevel {
}
