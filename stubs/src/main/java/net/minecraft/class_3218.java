// Stand-in for Minecraft's ServerWorld: a world on the server, which ticks its entities.
package net.minecraft;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3218 extends class_1937 {
    public class_3218(MinecraftServer server, class_5321<class_1937> key) {
        super(key, false, server.method_30611());
    }

    @Nullable
    public class_1297 method_66347(UUID uuid) {
        return entities.stream().filter(entity -> entity.method_5667().equals(uuid)).findFirst().orElse(null);
    }

    public Iterable<class_1297> method_27909() {
        // A snapshot copy, unlike Minecraft's live view of the entities.
        return List.copyOf(entities);
    }

    public void method_18765() {
        for (class_1297 entity : List.copyOf(entities)) {
            if (entity.method_5805()) {
                entity.method_5773();
            }
        }
    }
}
