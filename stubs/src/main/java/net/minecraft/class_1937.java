// Stand-in for Minecraft's World: blocks by position, the loaded chunks, and the entities in it.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class class_1937 {
    public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("overworld"));
    public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, class_2960.method_60656("the_nether"));
    private final class_5321<class_1937> key;
    private final boolean client;
    private final class_5455 registries;
    private final Map<class_2338, class_2680> blocks = new HashMap<>();
    private final Set<Long> loadedChunks = new HashSet<>();
    protected final List<class_1297> entities = new ArrayList<>();

    public class_1937(class_5321<class_1937> key, boolean client, class_5455 registries) {
        this.key = key;
        this.client = client;
        this.registries = registries;
    }

    public class_5321<class_1937> method_27983() {
        return key;
    }

    public boolean method_8608() {
        return client;
    }

    public class_5455 method_30349() {
        return registries;
    }

    public class_2680 method_8320(class_2338 pos) {
        // Unlike Minecraft, there are no chunks or height limits here: any position never set
        // reads as plain air, whether its chunk is loaded or not.
        return blocks.getOrDefault(pos, class_2246.field_10124.method_9564());
    }

    public void method_8501(class_2338 pos, class_2680 state) {
        if (state.method_27852(class_2246.field_10124)) {
            blocks.remove(pos);
        } else {
            blocks.put(pos.method_10062(), state);
        }
    }

    public boolean method_8393(int chunkX, int chunkZ) {
        return loadedChunks.contains(chunkKey(chunkX, chunkZ));
    }

    /** Loads or unloads the chunk; the host's part. */
    public void setChunkLoaded(int chunkX, int chunkZ, boolean loaded) {
        if (loaded) {
            loadedChunks.add(chunkKey(chunkX, chunkZ));
        } else {
            loadedChunks.remove(chunkKey(chunkX, chunkZ));
        }
    }

    private static long chunkKey(int chunkX, int chunkZ) {
        return ((long) chunkX << 32) | (chunkZ & 0xFFFFFFFFL);
    }

    public boolean method_8649(class_1297 entity) {
        entities.add(entity);
        return true;
    }

    void removeEntity(class_1297 entity) {
        entities.remove(entity);
    }
}
