/*
 * Maps an NPC's faction to the key used for shop lookups, folding several faction variants into
 * shared keys and falling back to "gondor" when the NPC has no faction identifier.
 */
package trep.npc.util;

import net.sevenstars.middleearth.entity.npcs.NpcEntity;

public final class FactionUtil {
    private static final String DEFAULT_FACTION = "gondor";

    private FactionUtil() {
    }

    public static String getShopFaction(NpcEntity npc) {
        if (npc.getFactionIdentifier() == null) {
            return DEFAULT_FACTION;
        }

        String faction = npc.getFactionIdentifier().method_12832();
        if (faction.startsWith("longbeards")) {
            return "longbeards";
        }
        if (faction.equals("woodland_realm")) {
            return "lothlorien";
        }
        // Any value starting with "hobgoblin_tribes", plus three exact names, collapse to
        // "misties"; unmatched values pass through unchanged.
        if (faction.startsWith("hobgoblin_tribes") || faction.equals("goblin_town") || faction.equals("moria") || faction.equals("wild_goblins")) {
            return "misties";
        }
        return faction;
    }
}
