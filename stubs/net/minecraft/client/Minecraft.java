// Stand-in for the game client's class of the same name: the fields the mod reads and screen switching.
package net.minecraft.client;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.player.LocalPlayer;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public static final int GUI_WIDTH = 427;
    public static final int GUI_HEIGHT = 240;

    public LocalPlayer player;
    public Screen screen;
    public final Options options = new Options();
    public final Font font = new Font();

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, GUI_WIDTH, GUI_HEIGHT);
    }
}
