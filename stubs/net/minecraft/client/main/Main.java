// Stand-in for the game client as Fabric launches it: loads the client mods named by each fabric.mod.json,
// then plays one command a line from standard input, ticks once and prints the frame. Not the game.
package net.minecraft.client.main;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keymapping.v1.KeyMappingHelper;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.event.client.player.ClientPlayerBlockBreakEvents;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.client.DeltaTracker;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.stats.Stats;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final Minecraft CLIENT = Minecraft.getInstance();

    public static void main(String[] args) throws Exception {
        // Only --gameDir is read; the game's Main takes many more options.
        for (int i = 0; i + 1 < args.length; i++) {
            if (args[i].equals("--gameDir")) FabricLoader.getInstance().gameDir = Path.of(args[i + 1]);
        }
        Blocks.STONE.defaultBlockState();
        // Here the launcher itself reads every fabric.mod.json on the class path and starts only
        // client entrypoints, each built by its no-argument constructor, a job Fabric Loader does
        // in the real game.
        var mods = Main.class.getClassLoader().getResources("fabric.mod.json");
        while (mods.hasMoreElements()) {
            try (var in = new InputStreamReader(mods.nextElement().openStream(), StandardCharsets.UTF_8)) {
                JsonObject entrypoints = JsonParser.parseReader(in).getAsJsonObject().getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has("client")) continue;
                for (JsonElement name : entrypoints.getAsJsonArray("client")) {
                    ((ClientModInitializer) Class.forName(name.getAsString()).getConstructor().newInstance()).onInitializeClient();
                }
            }
        }
        CLIENT.player = new LocalPlayer();
        tickAndDraw();

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = input.readLine()) != null; ) {
            if (line.isBlank()) continue;
            System.out.println("> " + line);
            try {
                run(line.trim().split("\\s+"));
            } catch (RuntimeException e) {
                System.out.println("cannot: " + line);
            }
            tickAndDraw();
        }
    }

    private static void run(String[] cmd) {
        LocalPlayer player = CLIENT.player;
        switch (cmd[0]) {
            case "press" -> {
                // Letter keys only; their GLFW codes run from A in alphabet order.
                if (cmd[1].length() != 1 || !Character.isLetter(cmd[1].charAt(0))) throw new IllegalArgumentException();
                int key = GLFW.GLFW_KEY_A + Character.toUpperCase(cmd[1].charAt(0)) - 'A';
                for (KeyMapping mapping : KeyMappingHelper.MAPPINGS) {
                    if (mapping.key == key) mapping.click();
                }
            }
            case "click" -> CLIENT.screen.buttons.get(Integer.parseInt(cmd[1])).onPress();
            case "esc" -> CLIENT.screen.onClose();
            case "hold" -> {
                if (cmd.length == 1) {
                    player.mainHandItem = ItemStack.EMPTY;
                } else {
                    Block block = BuiltInRegistries.BLOCK.getOptional(Identifier.tryParse(cmd[1])).orElse(null);
                    player.mainHandItem = new ItemStack(block == null ? new Item() : new BlockItem(block));
                }
            }
            case "break" -> {
                Block block = BuiltInRegistries.BLOCK.getOptional(Identifier.tryParse(cmd[1])).orElseThrow();
                BlockState state = block.defaultBlockState();
                // Listeners get a new empty level and position and no world changes, unlike a real
                // block break.
                ClientPlayerBlockBreakEvents.AFTER.listeners.forEach(l -> l.afterBlockBreak(new ClientLevel(), player, new BlockPos(), state));
            }
            case "stat" -> {
                Identifier id = Identifier.tryParse(cmd[1]);
                Block block = BuiltInRegistries.BLOCK.getOptional(id).orElse(null);
                if (block != null) player.getStats().setValue(Stats.BLOCK_MINED, block, Integer.parseInt(cmd[2]));
                else player.getStats().setValue(Stats.CUSTOM, id, Integer.parseInt(cmd[2]));
            }
            case "f1" -> CLIENT.options.hideGui = !CLIENT.options.hideGui;
            case "leave" -> CLIENT.player = null;
            default -> System.out.println("unknown command: " + cmd[0]);
        }
    }

    /**
     * One end-of-tick event and one frame per command line, whereas the game ticks 20 times a
     * second and draws frames on its own schedule.
     */
    private static void tickAndDraw() {
        ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(CLIENT));
        GuiGraphicsExtractor graphics = new GuiGraphicsExtractor();
        if (!CLIENT.options.hideGui) {
            HudElementRegistry.ELEMENTS.values().forEach(element -> element.extractRenderState(graphics, new DeltaTracker()));
        }
        if (CLIENT.screen != null) {
            graphics.lines.add("screen \"" + CLIENT.screen.title.getString() + "\"");
            CLIENT.screen.extractRenderState(graphics, 0, 0, 0f);
        }
        for (String line : graphics.lines) System.out.println("  " + line);
    }
}
