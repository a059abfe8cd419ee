package trep.npc.event;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1297;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4208;
import net.minecraft.server.MinecraftServer;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;
import net.sevenstars.middleearth.resources.datas.common.NpcRank;

import trep.npc.MiddleEarthNPC;
import trep.npc.entity.NpcEntityExtension;
import trep.npc.roles.NpcRole;
import trep.npc.workstation.WorkstationDetector;
import trep.npc.workstation.WorkstationFinder;
import trep.npc.workstation.WorkstationManager;

/**
 * Event handler for NPC workstation interaction
 * Assigns roles to NPCs when they encounter workstations
 */
public class NpcWorkstationEvent {

    /**
     * Overflow past Integer.MAX_VALUE does no harm: negative multiples of 100 still leave a
     * remainder of 0.
     */
    private static int tickCounter = 0;
    
    /**
     * Register all NPC workstation event handlers
     */
    public static void register() {
        // Register server tick event to periodically scan for nearby workstations
        ServerTickEvents.END_SERVER_TICK.register(NpcWorkstationEvent::onServerTick);
        MiddleEarthNPC.LOGGER.info("Registered workstation event handler");
    }
    
    /**
     * For each server tick, periodically scan for nearby workstations and NPCs
     */
    private static void onServerTick(MinecraftServer server) {
        // Only run this logic every 100 ticks (5 seconds)
        tickCounter++;
        // The first scan runs on the 100th tick after registration, not at startup.
        if (tickCounter % 100 != 0) {
            return;
        }
        
        // For each world (dimension)
        for (class_3218 world : server.method_3738()) {
            // Scans every loaded entity in every dimension, so the cost grows with the entity
            // count.
            for (class_1297 entity : world.method_27909()) {
                // Check if this is specifically an NpcEntity
                if (entity instanceof NpcEntity npcEntity) {
                    // Check if the NPC already has our extension data
                    if (entity instanceof NpcEntityExtension extendedNpc) {
                        // Check if NPC already has a role - if so, validate its workstation still exists
                        if (extendedNpc.getRole() != null && extendedNpc.getWorkstation() != null) {
                            class_4208 workstationPos = extendedNpc.getWorkstation();
                            
                            // Check if the workstation still exists
                            NpcRole detectedRole = WorkstationDetector.detectWorkstationRole(world, workstationPos.comp_2208());
                            
                            // Null means the block at the stored position no longer maps to any
                            // role.
                            if (detectedRole == null) {
                                // Workstation no longer exists, clear the NPC's assignment
                                MiddleEarthNPC.LOGGER.info("NPC {} lost workstation at {}, clearing role", 
                                        npcEntity.method_5667(), workstationPos);
                                extendedNpc.setRole(null);
                                extendedNpc.setWorkstation(null);
                                // Releasing the claim lets other NPCs take the position later.
                                WorkstationManager.release(workstationPos, npcEntity.method_5667());
                            }
                        }
                        
                        // Check if this NPC should seek a workstation
                        if (shouldSeekWorkstation(npcEntity, extendedNpc)) {
                            // Try to find and assign a workstation role
                            assignWorkstationRole(npcEntity, extendedNpc);
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Check if an NPC should be looking for a workstation
     */
    private static boolean shouldSeekWorkstation(NpcEntity npc, NpcEntityExtension extension) {
        // Skip if already has role assigned
        if (extension.getRole() != null) {
            return false;
        }
        
        // Only Civilians and Militia should seek workstations
        NpcRank rank = npc.getRank();
        if (rank != NpcRank.CIVILIAN && rank != NpcRank.MILITIA) {
            return false;
        }
        
        // Skip if the NPC is attacking
        return !npc.method_6510();
    }
    
    /**
     * Find a nearby workstation and assign a role to the NPC
     */
    private static boolean assignWorkstationRole(NpcEntity npc, NpcEntityExtension extension) {
        // Find a nearby available workstation
        class_2338 found = WorkstationFinder.findNearestWorkstation((class_3218) npc.method_37908(), npc.method_24515());
        var workstation = found == null ? null : class_4208.method_19443(npc.method_37908().method_27983(), found);
        
        // If the nearest workstation is claimed, the attempt ends; no farther one is tried until
        // the next scan.
        if (workstation == null || WorkstationManager.isClaimed(workstation)) {
            return false;
        }
        
        // Detect the role this workstation should assign
        var role = WorkstationDetector.detectWorkstationRole(npc.method_37908(), workstation.comp_2208());
        
        // The found block must still map to a role before anything is assigned.
        if (role == null) {
            return false;
        }
        
        // Assign the role and workstation to the NPC
        MiddleEarthNPC.LOGGER.info("Found workstation {} for NPC at {}, assigning role {}", 
                workstation, npc.method_24515(), role.name());
                
        // Role, workstation and claim are set together; the validation pass above clears all
        // three.
        extension.setRole(role);
        extension.setWorkstation(workstation);
        
        // Claim the workstation
        WorkstationManager.claim(workstation, npc.method_5667());
        
        return true;
    }
}
