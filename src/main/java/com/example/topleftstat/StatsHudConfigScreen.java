/*
 * Config screen opened over a parent screen with three buttons: one cycles through SupportedStat
 * values, one switches to tracking the block held in the main hand, and one returns to the parent.
 * Each change goes through the shared StatsHudConfig, which saves at once. It then resets the
 * HUD's counting state through TopLeftStatClient and relabels the buttons. Rendering draws the
 * title and help text, then lets Screen draw the widgets on top.
 */
package com.example.topleftstat;

import java.lang.reflect.Method;

import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;

public final class StatsHudConfigScreen extends Screen {
    private final Screen parent;
    private final StatsHudConfig config;
    private Button selectedStatButton;
    private Button heldBlockButton;

    public StatsHudConfigScreen(Screen parent, StatsHudConfig config) {
        super(Component.literal("Stats Hud Config"));
        this.parent = parent;
        this.config = config;
    }

    @Override
    protected void init() {
        int centerX = this.width / 2;
        // y is the top of the first button; the second and third sit 28 and 60 pixels lower, all
        // centred on centerX.
        int y = this.height / 2 - 24;

        selectedStatButton = addRenderableWidget(
                Button.builder(selectedStatMessage(), button -> {
                            // From block mode, selectedStat() resolves the marker to the fallback
                            // entry (ordinal 0), so the click moves to JUMPS.
                            SupportedStat next = config.selectedStat().next();
                            config.setSelectedStat(next);
                            // Clears the cached baseline and local increments so numbers counted
                            // for the previous stat do not carry into the new one.
                            TopLeftStatClient.resetDisplayedValue();
                            refreshButtonLabels();
                        })
                        .bounds(centerX - 125, y, 250, 20)
                        .build()
        );

        heldBlockButton = addRenderableWidget(
                Button.builder(Component.literal("Track block in main hand"), button -> {
                            // Null when there is no player, the hand holds no block item, or the
                            // lookup fails; the click then does nothing.
                            Block block = getMainHandBlock();
                            if (block != null) {
                                config.setSelectedBlock(block);
                                TopLeftStatClient.resetDisplayedValue();
                                refreshButtonLabels();
                            }
                        })
                        .bounds(centerX - 125, y + 28, 250, 20)
                        .build()
        );

        addRenderableWidget(
                Button.builder(Component.literal("Done"), button -> onClose())
                        .bounds(centerX - 100, y + 60, 200, 20)
                        .build()
        );
    }

    @Override
    public void extractRenderState(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float delta) {
        this.extractTransparentBackground(graphics);
        // Centres the title by offsetting half its measured width from the screen middle.
        graphics.text(this.font, this.title, this.width / 2 - this.font.width(this.title) / 2, 20, 0xFFFFFFFF, true);
        graphics.text(this.font, "Choose the statistic shown in the top-left HUD.", this.width / 2 - 145, this.height / 2 - 54, 0xFFFFFFFF, true);
        graphics.text(this.font, "Hold a block item and click the middle button to track that block's mined stat.", this.width / 2 - 190, this.height / 2 + 36, 0xFFAAAAAA, true);
        graphics.text(this.font, "You can also edit config/stats-hud.json manually.", this.width / 2 - 145, this.height / 2 + 88, 0xFFAAAAAA, true);
        // Called last so the buttons are drawn over the text.
        super.extractRenderState(graphics, mouseX, mouseY, delta);
    }

    @Override
    public void onClose() {
        if (this.minecraft != null) {
            // Hands back the screen that was open when this one was created, exactly as passed in.
            this.minecraft.setScreen(this.parent);
        }
    }

    private Block getMainHandBlock() {
        if (this.minecraft == null) return null;

        Object player = this.minecraft.player;
        if (player == null) return null;

        try {
            // getMethod finds public methods, inherited ones included; any reflective or runtime
            // failure yields null.
            Method getMainHandItem = player.getClass().getMethod("getMainHandItem");
            ItemStack stack = (ItemStack) getMainHandItem.invoke(player);
            // Items that are not BlockItem instances, such as tools or food, give null.
            return stack.getItem() instanceof BlockItem blockItem ? blockItem.getBlock() : null;
        } catch (ReflectiveOperationException | RuntimeException exception) {
            return null;
        }
    }

    /**
     * The held-block button always shows the same text; only the statistic button's label really
     * changes.
     */
    private void refreshButtonLabels() {
        selectedStatButton.setMessage(selectedStatMessage());
        if (heldBlockButton != null) {
            heldBlockButton.setMessage(Component.literal("Track block in main hand"));
        }
    }

    private Component selectedStatMessage() {
        // In block mode this reads, for example, "Statistic: Deepslate Emerald Ore mined".
        return Component.literal("Statistic: " + config.displayLabel());
    }
}
