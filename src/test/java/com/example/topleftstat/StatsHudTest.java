/*
 * Launches the game client's Main in a child JVM with a temporary game directory and writes a
 * script of command lines to its standard input. It splits what Main prints into frames: one for
 * loading, then one per command line. Tests check the HUD text, position, colour, shadow and
 * backdrop, whether the config screen is open, and the JSON saved at config/stats-hud.json, which
 * a test may also write before playing. Each play call is a new process, so only the game
 * directory carries state from one call to the next.
 */
package com.example.topleftstat;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Starts the mod in the stand-in launcher, as the README's start command does, one session a call. */
class StatsHudTest {
    private static final String ORE = "minecraft:deepslate_emerald_ore";

    @TempDir
    Path dir;

    /** Frame 0 is drawn after loading; frame i after the i-th command line. */
    private List<String> play(String... commands) throws Exception {
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), "net.minecraft.client.main.Main", "--gameDir", dir.toString())
                .redirectErrorStream(true).start();
        // Closing the stream ends input, which ends Main's read loop and lets the process exit so
        // readAllBytes can return.
        try (OutputStream in = game.getOutputStream()) {
            in.write((String.join("\n", commands) + "\n").getBytes(UTF_8));
        }
        String out = new String(game.getInputStream().readAllBytes(), UTF_8);
        // Main prints "> " and the command before each command's frame, so frame 0 is the load
        // frame and each later piece starts with its command; play("f1") gives the HUD lines, then
        // "f1\n".
        List<String> frames = List.of(out.split("(?m)^> "));
        // Counts lines, not arguments, so an argument with newlines adds a frame per line; play()
        // writes one blank line, which Main skips, and expects 0 + 1 frames.
        assertEquals(String.join("\n", commands).lines().count() + 1, frames.size(), out);
        return frames;
    }

    private static void shows(String frame, String text) {
        assertTrue(frame.contains(text), frame);
    }

    private Path config() {
        return dir.resolve("config/stats-hud.json");
    }

    private JsonObject saved() throws IOException {
        return JsonParser.parseString(Files.readString(config())).getAsJsonObject();
    }

    private void edit(String json) throws IOException {
        Files.createDirectories(config().getParent());
        Files.writeString(config(), json);
    }

    @Test
    void loadingSavesTheDefaultConfigAndHOpensTheScreen() throws Exception {
        List<String> frames = play("press g", "press h");
        assertEquals(JsonParser.parseString("{'selectedStat':'deepslate_emerald_ore_mined','selectedBlock':'" + ORE
                + "','x':4,'y':4,'shadow':true,'backdrop':true}"), saved());
        // G has no binding, so frame 1 still has no screen.
        assertFalse(frames.get(1).contains("screen "));
        shows(frames.get(2), "screen \"Stats Hud Config\"");
    }

    @Test
    void hudShowsTheStatOverItsBackdropUnlessHiddenAndADashWithNoPlayer() throws Exception {
        List<String> frames = play("f1", "f1", "leave");
        // At 6 px a character the 30-character label is 180 px wide from x 4; the fill comes first
        // so it lies under the text.
        assertEquals("  fill 2,2 to 190,15 #80000000\n"
                + "  text \"Deepslate emerald ore mined: 0\" at 4,4 #FFFFFFFF shadow\n", frames.get(0));
        assertEquals("f1\n", frames.get(1));
        shows(frames.get(2), "\"Deepslate emerald ore mined: 0\"");
        // With no player the count becomes a dash.
        shows(frames.get(3), "\"Deepslate emerald ore mined: -\"");
    }

    @Test
    void localBreaksAddToTheSyncedCountUntilAHigherSync() throws Exception {
        List<String> frames = play("break " + ORE, "stat " + ORE + " 1", "stat " + ORE + " 10", "break " + ORE,
                "break " + ORE, "break " + ORE, "break minecraft:stone", "stat " + ORE + " 5", "stat " + ORE + " 12");
        // A break counts 1; the sync of 1 replaces it, then 10 replaces that; three ore breaks
        // reach 13 and stone adds nothing; 5, below the last sync of 10, is ignored; 12 is higher
        // and replaces the count.
        int[] counts = {0, 1, 1, 10, 11, 12, 13, 13, 13, 12};
        for (int i = 0; i < counts.length; i++) shows(frames.get(i), "\"Deepslate emerald ore mined: " + counts[i] + "\"");
    }

    @Test
    void doneAndEscapeReturnToTheScreenOpenWhenHWasPressed() throws Exception {
        // The second H opens the screen again over the first, so button 2 (Done) returns to the
        // first and Escape then to none.
        List<String> frames = play("press h", "press h", "click 2", "esc");
        shows(frames.get(3), "screen \"Stats Hud Config\"");
        assertFalse(frames.get(4).contains("screen "));
    }

    @Test
    void statisticButtonCyclesInOrderWithEachStatsOwnValueSavedAndCountedAfresh() throws Exception {
        String syncs = "stat minecraft:jump 1\nstat minecraft:deaths 2\nstat minecraft:mob_kills 3\n"
                + "stat minecraft:play_time 4\nstat " + ORE + " 7\nbreak " + ORE + "\npress h";
        // syncs holds seven lines, so frame 7 follows press h and frames 8 to 11 follow the
        // clicks.
        List<String> frames = play(syncs, "click 0", "click 0", "click 0", "click 0");
        shows(frames.get(7), "\"Deepslate emerald ore mined: 8\"");
        String[] labels = {"Jumps: 1", "Deaths: 2", "Mob kills: 3", "Play time: 4"};
        for (int i = 0; i < labels.length; i++) shows(frames.get(8 + i), "\"" + labels[i] + "\"");
        assertEquals("play_time", saved().get("selectedStat").getAsString());

        // The new session starts on play_time, so one click wraps to the ore, and the count is the
        // synced 7 without this session's break.
        frames = play(syncs, "click 0");
        shows(frames.get(8), "\"Deepslate emerald ore mined: 7\"");
        assertEquals("deepslate_emerald_ore_mined", saved().get("selectedStat").getAsString());
    }

    @Test
    void trackingTheHeldBlockNeedsABlockItemAndCyclesOnToJumps() throws Exception {
        edit("{\"x\":9}");
        // Button 1 does nothing with an empty hand or a stick, so the ore stays shown at the
        // file's x of 9.
        List<String> frames = play("press h", "click 1", "hold minecraft:stick", "click 1");
        shows(frames.get(4), "\"Deepslate emerald ore mined: 0\" at 9,4 #FFFFFFFF shadow");
        // Nothing was chosen, so the partial file is not rewritten.
        assertEquals("{\"x\":9}", Files.readString(config()));

        frames = play("stat minecraft:stone 3", "hold minecraft:stone", "press h", "click 1", "click 0");
        shows(frames.get(4), "\"Stone mined: 3\" at 9,4");
        shows(frames.get(5), "button 0 \"Statistic: Jumps\"");
        assertEquals("minecraft:stone", saved().get("selectedBlock").getAsString());
    }

    @Test
    void handEditedConfigIsWhatTheHudShows() throws Exception {
        edit("{\"selectedStat\":\"selected_block_mined\",\"selectedBlock\":\"minecraft:oak_log\","
                + "\"x\":20,\"y\":30,\"shadow\":false,\"backdrop\":false}");
        // With shadow and backdrop off, only a plain text line at 20,30 is drawn.
        assertEquals("  text \"Oak Log mined: 0\" at 20,30 #FFFFFFFF\n", play().get(0));
    }

    @Test
    void emptyOrMalformedConfigIsReplacedByTheSavedDefault() throws Exception {
        // An empty file and a truncated object both become the default, whose x is 4.
        for (String content : new String[] {"", "{\"x\": oops"}) {
            edit(content);
            play();
            assertEquals(4, saved().get("x").getAsInt(), content);
        }
    }

    @Test
    void unknownStatsAndBlocksFallBackToDeepslateEmeraldOre() throws Exception {
        for (String stat : new String[] {"\"bogus\"", "null"}) {
            edit("{\"selectedStat\":" + stat + "}");
            shows(play().get(0), "\"Deepslate emerald ore mined: 0\"");
        }
        // An invalid id and an unregistered block both fall back; this label uses the block's
        // capitalised name, unlike the ore statistic's.
        for (String block : new String[] {"Not An Id!", "minecraft:glass"}) {
            edit("{\"selectedStat\":\"selected_block_mined\",\"selectedBlock\":\"" + block + "\"}");
            shows(play().get(0), "\"Deepslate Emerald Ore mined: 0\"");
        }
    }
}
