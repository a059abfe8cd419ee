/*
 * Assigns and checks NPC roles. assignRole only proceeds for NPCs that implement
 * NpcEntityExtension, and a non-null role also requires the NPC's type to be listed under the
 * CIVILIAN or MILITIA rank of its faction. Before the role changes, any workstation claim held in
 * WorkstationManager is released and cleared, so a reassigned NPC does not keep its old station.
 */
package trep.npc.util;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_4208;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;
import net.sevenstars.middleearth.exceptions.FactionIdentifierException;
import net.sevenstars.middleearth.resources.datas.common.NpcRank;
import net.sevenstars.middleearth.resources.datas.factions.Faction;
import net.sevenstars.middleearth.resources.datas.factions.FactionLookup;

import trep.npc.entity.NpcEntityExtension;
import trep.npc.roles.NpcRole;
import trep.npc.workstation.WorkstationManager;

public final class RoleUtil {
    private RoleUtil() {
    }

    public static boolean assignRole(NpcEntity npc, NpcRole role) {
        if (!(npc instanceof NpcEntityExtension extension)) {
            return false;
        }

        // A null role skips the eligibility check, so any extended NPC can have its role cleared.
        if (role != null && !isEligibleForShopRole(npc)) {
            return false;
        }

        // Release runs before setRole, so the old claim is dropped even when the NPC is given the
        // same role again.
        releaseWorkstation(npc, extension);
        extension.setRole(role);
        return true;
    }

    public static boolean isEligibleForShopRole(NpcEntity npc) {
        class_2960 factionId = npc.getFactionIdentifier();
        class_2960 npcTypeId = npc.getNpcTypeIdentifier();
        if (factionId == null || npcTypeId == null) {
            return false;
        }

        try {
            Faction faction = FactionLookup.getFactionById(npc.method_37908(), factionId);
            Map<NpcRank, List<class_2960>> npcTypesByRank = faction.getAllNpcDatas();
            return contains(npcTypesByRank, NpcRank.CIVILIAN, npcTypeId)
                    || contains(npcTypesByRank, NpcRank.MILITIA, npcTypeId);
        } catch (FactionIdentifierException exception) {
            return false;
        }
    }

    public static boolean hasInteractableRole(NpcEntity npc) {
        return npc instanceof NpcEntityExtension extension && extension.getRole() != null && isEligibleForShopRole(npc);
    }

    public static void releaseWorkstation(NpcEntity npc, NpcEntityExtension extension) {
        class_4208 workstation = extension.getWorkstation();
        if (workstation != null) {
            WorkstationManager.release(workstation, npc.method_5667());
            extension.setWorkstation(null);
        }
    }

    private static boolean contains(Map<NpcRank, List<class_2960>> values, NpcRank rank, class_2960 id) {
        // A null map, or a rank missing from the map, counts as not containing the id.
        return values != null && values.getOrDefault(rank, List.of()).contains(id);
    }
}
