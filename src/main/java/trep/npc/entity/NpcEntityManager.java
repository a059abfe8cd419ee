package trep.npc.entity;

import java.lang.reflect.Field;

import net.jukoz.me.entity.NpcEntity;
import net.jukoz.me.resources.datas.npcs.data.NpcRank;
import net.minecraft.class_1308;
import net.minecraft.class_1355;

import trep.npc.ai.SeekWorkstationGoal;

/**
 * Manager for NPCs to add workstation detection goals
 */
public class NpcEntityManager {

    /**
     * Adds workstation-related AI goals to an NPC
     * 
     * @param npc The NPC entity
     */
    public static void initializeNpcGoals(NpcEntity npc) {
        // Only Civilian and Militia ranks get the goal; other NPCs are left unchanged.
        if (isEligibleForWorkstation(npc)) {
            addWorkstationGoal(npc);
        }
    }
    
    /**
     * Check if an NPC can be assigned a workstation role
     */
    private static boolean isEligibleForWorkstation(NpcEntity npc) {
        // Check if NPC is a Civilian or Militia
        NpcRank rank = npc.getRank();
        return rank == NpcRank.CIVILIAN || rank == NpcRank.MILITIA;
    }
    
    /**
     * Add the workstation-seeking goal to the NPC's goal selector
     */
    private static void addWorkstationGoal(NpcEntity npc) {
        try {
            // We need to access the goal selector via reflection since it's protected
            Field goalSelectorField = class_1308.class.getDeclaredField("field_6201");
            goalSelectorField.setAccessible(true);
            class_1355 goalSelector = (class_1355) goalSelectorField.get(npc);
            
            // Add the workstation seeking goal with priority 4
            goalSelector.method_6277(4, new SeekWorkstationGoal(npc));
            
        } catch (Exception e) {
            // Any reflection failure is printed and swallowed, so the NPC still spawns, just
            // without the goal.
            System.err.println("Failed to add workstation goal to NPC: " + e.getMessage());
        }
    }
}
