// Stand-in for the Middle-earth mod's Faction: its NPC types by rank.
package net.sevenstars.middleearth.resources.datas.factions;

import java.util.List;
import java.util.Map;

import net.minecraft.class_2960;
import net.sevenstars.middleearth.resources.datas.common.NpcRank;

public final class Faction {
    private final Map<NpcRank, List<class_2960>> npcDatas;

    public Faction(Map<NpcRank, List<class_2960>> npcDatas) {
        this.npcDatas = npcDatas;
    }

    public Map<NpcRank, List<class_2960>> getAllNpcDatas() {
        return npcDatas;
    }
}
