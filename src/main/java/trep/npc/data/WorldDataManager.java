/*
 * Saves workstation claims, each a block position mapped to an NPC UUID, as saved data in the
 * overworld, and moves them into and out of WorkstationManager. On overworld load the data is
 * fetched or created through TYPE and its map is handed to the manager. On server stop the
 * manager's claims are copied back, the object is marked dirty, and method_75 later writes them as
 * a list of compound tags. Nothing happens unless registerEvents is called during initialisation.
 */
package trep.npc.data;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerWorldEvents;
import net.minecraft.class_18;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_26;
import net.minecraft.class_3218;
import net.minecraft.class_7225;
import net.minecraft.server.MinecraftServer;

import trep.npc.MiddleEarthNPC;
import trep.npc.workstation.WorkstationManager;

public class WorldDataManager extends class_18 {
    private static final String DATA_KEY = "middle_earth_npc_data";
    /**
     * The constructor supplies an empty state when nothing is stored and fromNbt rebuilds a saved
     * one; no data-fix type is given.
     */
    private static final class_18.class_8645<WorldDataManager> TYPE = new class_18.class_8645<>(
            WorldDataManager::new,
            WorldDataManager::fromNbt,
            null
    );

    public static void registerEvents() {
        ServerWorldEvents.LOAD.register(WorldDataManager::onWorldLoad);
        ServerLifecycleEvents.SERVER_STOPPING.register(WorldDataManager::onServerStopping);
    }

    private static void onWorldLoad(MinecraftServer server, class_3218 world) {
        // Only load data for the overworld
        if (world.method_27983() == class_3218.field_25179) {
            class_26 storage = world.method_17983();
            // Both handlers ask for the same TYPE and DATA_KEY, so they read and write the same
            // stored entry.
            WorldDataManager data = storage.method_17924(TYPE, DATA_KEY);
            
            // Transfer loaded data to the WorkstationManager
            data.loadWorkstationData();
            MiddleEarthNPC.LOGGER.info("Loaded NPC world data");
        }
    }

    private static void onServerStopping(MinecraftServer server) {
        // Only the overworld is used, matching onWorldLoad; if it is null, saving is skipped.
        class_3218 world = server.method_30002();
        if (world != null) {
            class_26 storage = world.method_17983();
            WorldDataManager data = storage.method_17924(TYPE, DATA_KEY);
            
            // Save workstation data mappings before world is unloaded
            data.saveWorkstationData();
            // Marks the state dirty so the next save writes the copied claims instead of treating
            // the data as unchanged.
            data.method_80();
            MiddleEarthNPC.LOGGER.info("Saved NPC world data");
        }
    }

    // Workstation data that persists between sessions
    private final Map<class_2338, UUID> workstationClaims = new HashMap<>();

    public static WorldDataManager fromNbt(class_2487 nbt, class_7225.class_7874 registryLookup) {
        WorldDataManager data = new WorldDataManager();
        
        // Load workstation claims (10 = compound tag type)
        class_2499 workstationList = nbt.method_10554("WorkstationClaims", 10);
        for (int i = 0; i < workstationList.size(); i++) {
            class_2487 claim = workstationList.method_10602(i);
            class_2338 pos = class_2338.method_10092(claim.method_10537("pos"));
            UUID npcId = claim.method_25926("npcId");
            // Positions are map keys, so a repeated position keeps the last UUID in the list.
            data.workstationClaims.put(pos, npcId);
        }
        
        return data;
    }

    @Override
    public class_2487 method_75(class_2487 nbt, class_7225.class_7874 registryLookup) {
        // Save workstation claims
        class_2499 workstationList = new class_2499();
        for (Map.Entry<class_2338, UUID> entry : workstationClaims.entrySet()) {
            class_2487 claim = new class_2487();
            claim.method_10544("pos", entry.getKey().method_10063());
            claim.method_25927("npcId", entry.getValue());
            workstationList.add(claim);
        }
        nbt.method_10566("WorkstationClaims", workstationList);
        
        return nbt;
    }
    
    // Load workstation data into the WorkstationManager
    private void loadWorkstationData() {
        WorkstationManager.setAllClaims(workstationClaims);
    }
    
    // Save workstation data from the WorkstationManager
    private void saveWorkstationData() {
        // Clearing first drops claims released since load, so the saved map matches the manager's
        // current claims.
        workstationClaims.clear();
        workstationClaims.putAll(WorkstationManager.getAllClaims());
    }
}
