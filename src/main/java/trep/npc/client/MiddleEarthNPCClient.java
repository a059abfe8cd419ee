package trep.npc.client;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.class_3929;

import trep.npc.screen.NpcScreenFactory;
import trep.npc.screen.ScreenRegistry;

/**
 * Client entry point. Binds the NPC screen handler type to the role's NpcScreen from
 * NpcScreenFactory so the client can open that screen.
 */
public final class MiddleEarthNPCClient implements ClientModInitializer {
    
    @Override
    public void onInitializeClient() {
        class_3929.method_17542(ScreenRegistry.NPC_SCREEN_HANDLER, NpcScreenFactory::create);
    }
}
