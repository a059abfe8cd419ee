/*
 * Keeps each player's pending role choice in a static map keyed by UUID, filled by the npcrole
 * command. A present entry means a choice is pending; its Optional tells a role apart from an
 * empty clear request. Entries are removed on disconnect, so a choice doesn't survive
 * reconnecting.
 */
package trep.npc.data;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.class_3222;

import org.jetbrains.annotations.Nullable;

import trep.npc.roles.NpcRole;

public final class PlayerRoleAssignmentData {

    private static final Map<UUID, Optional<NpcRole>> PENDING_ASSIGNMENTS = new HashMap<>();

    private PlayerRoleAssignmentData() {}

    public static void registerEvents() {
        ServerPlayConnectionEvents.DISCONNECT.register((handler, server) ->
            PENDING_ASSIGNMENTS.remove(handler.field_14140.method_5667())
        );
    }

    public static void setPendingRole(class_3222 player, @Nullable NpcRole role) {
        PENDING_ASSIGNMENTS.put(player.method_5667(), Optional.ofNullable(role));
    }

    @Nullable
    public static NpcRole getPendingRole(class_3222 player) {
        // Returns null both when there is no entry and when the entry is empty; hasPendingRole
        // tells these two cases apart.
        return PENDING_ASSIGNMENTS.getOrDefault(player.method_5667(), Optional.empty()).orElse(null);
    }

    public static boolean hasPendingRole(class_3222 player) {
        return PENDING_ASSIGNMENTS.containsKey(player.method_5667());
    }

    public static void clearPendingRole(class_3222 player) {
        PENDING_ASSIGNMENTS.remove(player.method_5667());
    }
}
