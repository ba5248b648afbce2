// Stand-in for the game's screen base class: holds its buttons and draws them as labels with bounds.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class Screen {
    public final Component title;
    public final List<Button> buttons = new ArrayList<>();
    protected Minecraft minecraft;
    protected Font font;
    public int width;
    public int height;

    protected Screen(Component title) {
        this.title = title;
    }

    public final void init(Minecraft minecraft, int width, int height) {
        this.minecraft = minecraft;
        this.font = minecraft.font;
        this.width = width;
        this.height = height;
        buttons.clear();
        init();
    }

    protected void init() {
    }

    protected <T extends Button> T addRenderableWidget(T button) {
        buttons.add(button);
        return button;
    }

    /**
     * The game's screen draws its widgets; this one only writes a line per button with its index,
     * label and bounds.
     */
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        for (int i = 0; i < buttons.size(); i++) {
            Button b = buttons.get(i);
            graphics.lines.add(String.format("button %d \"%s\" at %d,%d size %dx%d", i, b.message.getString(), b.x, b.y, b.width, b.height));
        }
    }

    public void extractTransparentBackground(GuiGraphicsExtractor graphics) {
        // A flat fill here; the game's screen shades a gradient.
        graphics.fill(0, 0, width, height, 0xC0101010);
    }

    public void onClose() {
        minecraft.setScreen(null);
    }
}
