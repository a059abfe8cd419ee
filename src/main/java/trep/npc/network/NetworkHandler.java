/*
 * Registers NpcInteractionPacket as a server-to-client payload, with a codec that uses the
 * packet's own write method and buffer constructor.
 */
package trep.npc.network;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_2540;
import net.minecraft.class_9139;

public class NetworkHandler {

    public static void register() {
        PayloadTypeRegistry.playS2C().register(
            NpcInteractionPacket.ID,
            class_9139.method_56438(
                (NpcInteractionPacket packet, class_2540 buf) -> packet.write(buf),
                (class_2540 buf) -> new NpcInteractionPacket(buf)
            )
        );
    }
}
