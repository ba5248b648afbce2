/*
 * Client entry point: it loads the config once and registers an H key that opens the config
 * screen. It adds a block-break listener and a HUD element that draws "label: count" at the
 * configured position. The count is the last server-synced stat value plus matching blocks broken
 * locally since then, so the number moves when the block breaks instead of waiting for a sync. The
 * static counting fields are shared by the break listener, the HUD renderer and
 * resetDisplayedValue, which the config screen calls.
 */
package com.example.topleftstat;

import com.mojang.blaze3d.platform.InputConstants;

import java.lang.reflect.Method;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.client.player.ClientPlayerBlockBreakEvents;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.StatsCounter;
import org.lwjgl.glfw.GLFW;

public final class TopLeftStatClient implements ClientModInitializer {
    private static final Identifier HUD_ID = Identifier.fromNamespaceAndPath("stats_hud", "hud");
    private static final int COLOR = 0xFFFFFFFF;

    private static StatsHudConfig config;
    private static KeyMapping openConfigKey;

    /**
     * Stat-and-block key the counting state belongs to; a new key clears that state.
     */
    private static String lastRenderedTarget;
    /**
     * -1 means no synced baseline has been captured yet.
     */
    private static int lastSyncedStatValue = -1;
    private static int clientSideSessionIncrement = 0;

    @Override
    public void onInitializeClient() {
        config = StatsHudConfig.load();
        // Matches the current target so the first frame does not count as a change.
        lastRenderedTarget = targetKey();

        openConfigKey = KeyMappingHelper.registerKeyMapping(new KeyMapping(
                "key.stats_hud.open_config",
                InputConstants.Type.KEYSYM,
                GLFW.GLFW_KEY_H,
                KeyMapping.Category.register(Identifier.fromNamespaceAndPath("stats_hud", "main"))
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // The loop drains every queued press; each opens a screen whose parent is the screen
            // open at that moment.
            while (openConfigKey.consumeClick()) {
                client.setScreen(new StatsHudConfigScreen(client.screen, config));
            }
        });

        ClientPlayerBlockBreakEvents.AFTER.register((level, player, pos, state) -> {
            // Only true for block-mined stats, so other stats never gain local increments.
            if (config.incrementsForBrokenBlock(state)) {
                clientSideSessionIncrement++;
            }
        });

        HudElementRegistry.addLast(HUD_ID, (graphics, deltaTracker) -> {
            Minecraft client = Minecraft.getInstance();
            // Respects the options' hideGui flag; if reading it throws, the HUD still draws.
            if (isHudHidden(client)) return;

            Object player = client.player;
            String value = player == null ? "-" : Integer.toString(getDisplayedCount(player));
            String text = config.displayLabel() + ": " + value;

            int x = config.x;
            int y = config.y;
            // The width covers the text plus padding: with a 50-pixel text at x = 4, the backdrop
            // spans 2 to 60 horizontally and 2 to 15 vertically.
            int width = client.font.width(text) + 6;

            if (config.backdrop) {
                // Half-transparent black backdrop behind the text.
                graphics.fill(x - 2, y - 2, x + width, y + 11, 0x80000000);
            }

            graphics.text(client.font, text, x, y, COLOR, config.shadow);
        });
    }

    public static void resetDisplayedValue() {
        // A null target makes the next frame see a new target as well, resetting the same fields
        // again.
        lastRenderedTarget = null;
        lastSyncedStatValue = -1;
        clientSideSessionIncrement = 0;
    }

    private static boolean isHudHidden(Minecraft client) {
        try {
            return client.options.hideGui;
        } catch (RuntimeException exception) {
            return false;
        }
    }

    // Shows the last synced stat plus blocks broken locally since then, until the server sends a higher value.
    private static int getDisplayedCount(Object player) {
        String target = targetKey();
        if (!target.equals(lastRenderedTarget)) {
            lastRenderedTarget = target;
            lastSyncedStatValue = -1;
            clientSideSessionIncrement = 0;
        }

        int syncedStatValue = getSyncedStatValue(player);
        // The first frame after a reset takes the server value as the baseline, even if it is 0
        // from a failed read.
        if (lastSyncedStatValue < 0) {
            lastSyncedStatValue = syncedStatValue;
        } else if (syncedStatValue > lastSyncedStatValue) {
            lastSyncedStatValue = syncedStatValue;
            clientSideSessionIncrement = 0;
        }

        return lastSyncedStatValue + clientSideSessionIncrement;
    }

    private static String targetKey() {
        // Joins both fields, so changing either one, even the unused block in stat mode, counts as
        // a new target.
        return config.selectedStat + ":" + config.selectedBlock;
    }

    private static int getSyncedStatValue(Object player) {
        try {
            // getDeclaredMethod only looks at the player's own runtime class, not its
            // superclasses; any failure ends in the catch and yields 0.
            Method getStats = player.getClass().getDeclaredMethod("getStats");
            getStats.setAccessible(true);
            StatsCounter stats = (StatsCounter) getStats.invoke(player);
            return config.read(stats);
        } catch (ReflectiveOperationException | RuntimeException exception) {
            return 0;
        }
    }
}
