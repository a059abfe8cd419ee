// Stand-in for the game that loads the mod: Fabric Loader's entrypoint calls, a server with two worlds, one operator player and the client.
package host;

import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_2338;
import net.minecraft.class_2811;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_7923;
import net.minecraft.server.MinecraftServer;
import net.sevenstars.middleearth.block.ModBlocks;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;

public final class Game {
    private static boolean loaded;
    public final MinecraftServer server;
    public final class_3218 world;
    public final class_3218 nether;
    public final class_3222 player;
    public final class_310 client;
    public final List<NpcEntity> npcs = new ArrayList<>();
    private int mouseX = -1;
    private int mouseY = -1;

    /** Loads the mod once (main, then client entrypoints), then starts a server with chunks -4..3 loaded and the player at 0.5 64 0.5. */
    public Game() {
        load();
        // Only the overworld and the nether are created, while the game also has the end.
        server = new MinecraftServer(List.of(class_1937.field_25179, class_1937.field_25180));
        server.reloadResources(dataRoots());
        world = server.method_3847(class_1937.field_25179);
        nether = server.method_3847(class_1937.field_25180);
        for (int chunkX = -4; chunkX < 4; chunkX++) {
            for (int chunkZ = -4; chunkZ < 4; chunkZ++) {
                world.setChunkLoaded(chunkX, chunkZ, true);
                nether.setChunkLoaded(chunkX, chunkZ, true);
            }
        }
        player = new class_3222(server, world, 4);
        player.method_5814(0.5, 64, 0.5);
        server.players().add(player);
        // Packets pass between the client and the player's handler as Java objects, with no
        // encoding, unlike the game's network connection, which writes them as bytes.
        client = new class_310(new class_638(class_1937.field_25179, server.method_30611()), packet -> player.field_13987.method_12055((class_2811) packet));
        player.field_13987.connection = client::receive;
    }

    private static synchronized void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        ModBlocks.STONE_ANVIL.method_9564();
        ModMetadata.entrypoints("main").forEach(name -> ((ModInitializer) create(name)).onInitialize());
        ModMetadata.entrypoints("client").forEach(name -> ((ClientModInitializer) create(name)).onInitializeClient());
    }

    private static Object create(String className) {
        try {
            return Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException("Cannot create entrypoint " + className, exception);
        }
    }

    /** The folders that hold a fabric.mod.json: their data/ folders are the data packs. */
    private static List<Path> dataRoots() {
        List<Path> roots = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                if (url.getProtocol().equals("file")) {
                    // Only a fabric.mod.json found in a folder is used, so a mod packed in a jar
                    // adds no data packs here, while Fabric also reads data from mod jars.
                    roots.add(Path.of(url.toURI()).getParent());
                }
            }
        } catch (java.io.IOException | URISyntaxException exception) {
            throw new IllegalStateException(exception);
        }
        return roots;
    }

    public void place(String blockId, class_2338 pos) {
        world.method_8501(pos, class_7923.field_41175.method_17966(class_2960.method_12829(blockId))
                .orElseThrow(() -> new IllegalArgumentException("Unknown block " + blockId)).method_9564());
    }

    /** Spawns an NPC and gives its number. */
    public int spawn(String factionId, String npcTypeId, double x, double y, double z) {
        NpcEntity npc = new NpcEntity(world, class_2960.method_12829(factionId), class_2960.method_12829(npcTypeId));
        npc.method_5814(x, y, z);
        world.method_8649(npc);
        npcs.add(npc);
        return npcs.size();
    }

    public NpcEntity npc(int number) {
        return npcs.get(number - 1);
    }

    public void command(String command) {
        server.method_3734().method_44252(player.method_64396(), command);
    }

    public List<String> suggest(String partial) {
        return server.method_3734().method_9235().getCompletionSuggestions(partial.startsWith("/") ? partial.substring(1) : partial, player.method_64396());
    }

    public class_1269 use(int npc) {
        return player.method_7287(npc(npc), class_1268.field_5808);
    }

    /** Sets the player's game mode on the server, and on the client player as the server syncs it. */
    public void gameMode(boolean creative) {
        player.setCreative(creative);
        client.field_1724.setCreative(creative);
    }

    public boolean breakBlock(class_2338 pos) {
        return player.field_13974.method_14266(pos);
    }

    public void tick(int count) {
        for (int i = 0; i < count; i++) {
            // The server and the client tick in turn on the calling thread, whereas the game runs
            // its integrated server on a separate thread.
            server.method_3748();
            client.method_1574();
        }
    }

    public void kill(int npc) {
        npc(npc).method_6078(new class_1282("generic"));
    }

    /** Saves the NPC's data, removes it, and loads the data into a fresh NPC that takes its place and number. */
    public void reload(int number) {
        class_11372 saved = new class_11372();
        NpcEntity old = npc(number);
        old.method_5647(saved);
        old.method_31472();
        NpcEntity fresh = new NpcEntity(old.method_37908());
        fresh.method_5651(new class_11368(saved.data()));
        old.method_37908().method_8649(fresh);
        npcs.set(number - 1, fresh);
    }

    /** Puts the stack into the player's inventory and sends the client each slot that changed. */
    public void give(String itemId, int count) {
        List<class_1799> before = player.method_31548().method_67533().stream().map(class_1799::method_7972).toList();
        class_1799 stack = new class_1799(class_7923.field_41178.method_17966(class_2960.method_12829(itemId))
                .orElseThrow(() -> new IllegalArgumentException("Unknown item " + itemId)), count);
        if (!player.method_31548().method_7394(stack)) {
            player.method_7328(stack, false);
        }
        for (int slot = 0; slot < before.size(); slot++) {
            if (!class_1799.method_7973(before.get(slot), player.method_31548().method_5438(slot))) {
                player.field_13987.method_14364(player.method_31548().method_61497(slot));
            }
        }
    }

    public void click(int x, int y) {
        mouseX = x;
        mouseY = y;
        if (client.field_1755 != null) {
            client.field_1755.method_25402(x, y, 0);
        }
    }

    /** What the open screen draws with the mouse where it last clicked; empty when no screen is open. */
    public List<String> render() {
        if (client.field_1755 == null) {
            return List.of();
        }
        class_332 context = new class_332();
        client.field_1755.method_25394(context, mouseX, mouseY, 0);
        return context.drawn();
    }

    /** Runs the fabric-datagen entrypoints and gives how many providers each one added. */
    public Map<String, Integer> datagen() {
        Map<String, Integer> added = new LinkedHashMap<>();
        for (String name : ModMetadata.entrypoints("fabric-datagen")) {
            FabricDataGenerator generator = new FabricDataGenerator();
            ((DataGeneratorEntrypoint) create(name)).onInitializeDataGenerator(generator);
            // The providers are only counted and never run, so no files are written, unlike a
            // Fabric datagen run.
            added.put(name, generator.providers().size());
        }
        return added;
    }

    public void disconnect() {
        player.field_13987.method_10839();
    }

    public void stop() {
        server.method_3782();
    }
}
