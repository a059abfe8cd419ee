// Stand-in for the Middle-earth mod's FactionLookup: the factions of the stand-in, each with its NPC types by rank.
package net.sevenstars.middleearth.resources.datas.factions;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.sevenstars.middleearth.exceptions.FactionIdentifierException;
import net.sevenstars.middleearth.resources.datas.common.NpcRank;

public final class FactionLookup {
    private static final Map<class_2960, Faction> FACTIONS = new LinkedHashMap<>();

    static {
        add("gondor", "gondor_citizen", "gondor_militia", "gondor_soldier", "gondor_knight");
        add("longbeards", "longbeard_citizen", "longbeard_militia", "longbeard_soldier");
        add("woodland_realm", "woodland_elf", null, "woodland_warrior");
        add("goblin_town", null, "goblin_snaga", "goblin_warrior");
        add("mordor", null, "mordor_snaga", "mordor_orc");
    }

    private FactionLookup() {
    }

    /** Types are given from the lowest rank up; a null rank has no type. */
    private static void add(String faction, String... typesByRank) {
        Map<NpcRank, List<class_2960>> npcDatas = new LinkedHashMap<>();
        for (int i = 0; i < typesByRank.length; i++) {
            if (typesByRank[i] != null) {
                npcDatas.put(NpcRank.values()[i], List.of(class_2960.method_60655("middle-earth", typesByRank[i])));
            }
        }
        FACTIONS.put(class_2960.method_60655("middle-earth", faction), new Faction(npcDatas));
    }

    public static Faction getFactionById(class_1937 world, class_2960 id) throws FactionIdentifierException {
        Faction faction = FACTIONS.get(id);
        if (faction == null) {
            throw new FactionIdentifierException("No faction with id " + id);
        }
        return faction;
    }
}
