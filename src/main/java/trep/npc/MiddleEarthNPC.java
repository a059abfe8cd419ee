/*
 * Registers the mod's server-side hooks at startup: the npcrole command through the command
 * registration callback, then the block, death and interaction event handlers, the player
 * role-assignment and workstation listeners, screen types, shop data loading and networking, and
 * finally logs one line once each of these calls has returned.
 */
package trep.npc;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import trep.npc.command.NpcRoleCommand;
import trep.npc.data.PlayerRoleAssignmentData;
import trep.npc.event.BlockDestructionEvent;
import trep.npc.event.NpcDeathEvent;
import trep.npc.event.NpcInteractionEvent;
import trep.npc.network.NetworkHandler;
import trep.npc.screen.ScreenRegistry;
import trep.npc.shop.ShopDataLoader;
import trep.npc.workstation.WorkstationManager;

public class MiddleEarthNPC implements ModInitializer {

    /**
     * Also used as the logger name below, so this mod's log lines carry the same id.
     */
    public static final String MOD_ID = "me-npc";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    @Override
    public void onInitialize() {
        CommandRegistrationCallback.EVENT.register(NpcRoleCommand::register);

        BlockDestructionEvent.register();
        NpcDeathEvent.register();
        NpcInteractionEvent.register();
        PlayerRoleAssignmentData.registerEvents();
        WorkstationManager.registerEvents();
        ScreenRegistry.register();
        ShopDataLoader.init();
        NetworkHandler.register();

        LOGGER.info("Middle Earth NPC addon initialized");
    }
}
