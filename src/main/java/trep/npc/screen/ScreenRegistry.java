/*
 * Holds the menu type that rebuilds NpcScreenHandler on the client from data decoded by
 * NpcScreenData's codec, and registers it under the me-npc namespace; register must run before any
 * NPC menu opens.
 */
package trep.npc.screen;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_7923;

public final class ScreenRegistry {
    public static final ExtendedScreenHandlerType<NpcScreenHandler, NpcScreenData> NPC_SCREEN_HANDLER =
            new ExtendedScreenHandlerType<>(
                    (syncId, inventory, data) -> new NpcScreenHandler(syncId, inventory, data),
                    NpcScreenData.PACKET_CODEC
            );

    private ScreenRegistry() {
    }

    public static void register() {
        class_2378.method_10230(class_7923.field_41187, class_2960.method_60655("me-npc", "npc_screen"), NPC_SCREEN_HANDLER);
    }
}
