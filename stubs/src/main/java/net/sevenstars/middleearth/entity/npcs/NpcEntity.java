// Stand-in for the Middle-earth mod's NpcEntity: a mob of a faction and an NPC type, both saved with its data.
package net.sevenstars.middleearth.entity.npcs;

import com.mojang.serialization.Codec;

import java.util.Map;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1308;
import net.minecraft.class_1937;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.sevenstars.middleearth.exceptions.FactionIdentifierException;
import net.sevenstars.middleearth.resources.datas.common.NpcRank;
import net.sevenstars.middleearth.resources.datas.factions.FactionLookup;

import org.jetbrains.annotations.Nullable;

public class NpcEntity extends class_1308 {
    @Nullable
    private class_2960 factionId;
    @Nullable
    private class_2960 npcTypeId;

    public NpcEntity(class_1937 world) {
        super(world);
    }

    public NpcEntity(class_1937 world, @Nullable class_2960 factionId, @Nullable class_2960 npcTypeId) {
        this(world);
        this.factionId = factionId;
        this.npcTypeId = npcTypeId;
    }

    @Nullable
    public class_2960 getFactionIdentifier() {
        return factionId;
    }

    @Nullable
    public class_2960 getNpcTypeIdentifier() {
        return npcTypeId;
    }

    /** The rank under which the NPC's faction lists its type; null when it is listed under none. */
    @Nullable
    public NpcRank getRank() {
        try {
            return FactionLookup.getFactionById(method_37908(), factionId).getAllNpcDatas().entrySet().stream()
                    .filter(entry -> entry.getValue().contains(npcTypeId))
                    .map(Map.Entry::getKey).findFirst().orElse(null);
        } catch (FactionIdentifierException exception) {
            return null;
        }
    }

    @Override
    protected void method_5959() {
        super.method_5959();
    }

    @Override
    protected void method_5652(class_11372 view) {
        super.method_5652(view);
        if (factionId != null) {
            view.method_71468("Faction", Codec.STRING, factionId.toString());
        }
        if (npcTypeId != null) {
            view.method_71468("NpcType", Codec.STRING, npcTypeId.toString());
        }
    }

    @Override
    protected void method_5749(class_11368 view) {
        super.method_5749(view);
        factionId = view.method_71426("Faction", Codec.STRING).map(class_2960::method_12829).orElse(null);
        npcTypeId = view.method_71426("NpcType", Codec.STRING).map(class_2960::method_12829).orElse(null);
    }

    @Override
    protected void method_5958(class_3218 world) {
        super.method_5958(world);
    }
}
