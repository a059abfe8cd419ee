/*
 * Tracks which NPC UUID holds each workstation in one static map shared by all callers, allowing
 * one claimant per station. Once registerEvents has been called, the map is emptied when the
 * server stops.
 */
package trep.npc.workstation;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.class_4208;

public final class WorkstationManager {
    private static final Map<class_4208, UUID> CLAIMS = new HashMap<>();

    private WorkstationManager() {
    }

    public static void registerEvents() {
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> clearAll());
    }

    public static boolean claim(class_4208 workstation, UUID npcId) {
        UUID existing = CLAIMS.get(workstation);
        // A repeat claim by the current holder succeeds and leaves the map unchanged in effect.
        if (existing == null || existing.equals(npcId)) {
            CLAIMS.put(workstation, npcId);
            return true;
        }

        return false;
    }

    public static boolean isClaimed(class_4208 workstation) {
        return CLAIMS.containsKey(workstation);
    }

    public static boolean isClaimedBy(class_4208 workstation, UUID npcId) {
        // An unclaimed station returns false; a null npcId throws, since equals is called on it.
        return npcId.equals(CLAIMS.get(workstation));
    }

    public static UUID getClaimant(class_4208 workstation) {
        return CLAIMS.get(workstation);
    }

    public static void release(class_4208 workstation, UUID npcId) {
        // The two-argument remove deletes only when the station is held by this npc, so releasing
        // someone else's claim does nothing.
        CLAIMS.remove(workstation, npcId);
    }

    public static void releaseAllFor(UUID npcId) {
        CLAIMS.entrySet().removeIf(entry -> entry.getValue().equals(npcId));
    }

    public static void clearAll() {
        CLAIMS.clear();
    }
}
