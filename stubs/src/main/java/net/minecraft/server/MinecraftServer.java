// Stand-in for Minecraft's server: its worlds, players, commands and data, ticked by the host.
package net.minecraft.server;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3264;
import net.minecraft.class_3300;
import net.minecraft.class_5321;
import net.minecraft.class_5455;

public class MinecraftServer {
    private final class_5455 registries = new class_5455();
    private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
    private final List<class_3222> players = new ArrayList<>();
    private final class_2170 commandManager;

    /** Makes the worlds, then the command tree, whose registration callbacks run in class_2170. */
    public MinecraftServer(List<class_5321<class_1937>> worldKeys) {
        for (class_5321<class_1937> key : worldKeys) {
            worlds.put(key, new class_3218(this, key));
        }
        commandManager = new class_2170();
    }

    public class_5455 method_30611() {
        return registries;
    }

    public Iterable<class_3218> method_3738() {
        return worlds.values();
    }

    public class_3218 method_3847(class_5321<class_1937> key) {
        return worlds.get(key);
    }

    public class_2170 method_3734() {
        return commandManager;
    }

    public List<class_3222> players() {
        return players;
    }

    /** Runs every server data reload listener over the data packs under the given roots. */
    public void reloadResources(List<Path> roots) {
        class_3300 manager = new class_3300(roots);
        ResourceManagerHelper.get(class_3264.field_14190).listeners().forEach(listener -> listener.method_14491(manager));
    }

    /** One tick: the worlds, then the players, then the end-of-tick listeners. */
    public void method_3748() {
        worlds.values().forEach(class_3218::method_18765);
        List.copyOf(players).forEach(class_3222::method_5773);
        ServerTickEvents.END_SERVER_TICK.listeners().forEach(listener -> listener.onEndTick(this));
    }

    public void method_3782() {
        ServerLifecycleEvents.SERVER_STOPPED.listeners().forEach(listener -> listener.onServerStopped(this));
    }
}
