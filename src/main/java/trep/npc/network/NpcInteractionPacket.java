/*
 * Sends an NPC role and an entity id to the client as one payload, identified by the
 * npc_interaction name under the me-npc namespace.
 */
package trep.npc.network;

import net.minecraft.class_2540;
import net.minecraft.class_2960;
import net.minecraft.class_8710;

import trep.npc.roles.NpcRole;

public record NpcInteractionPacket(NpcRole role, int entityId) implements class_8710 {
    public static final class_8710.class_9154<NpcInteractionPacket> ID = new class_8710.class_9154<>(class_2960.method_60655("me-npc", "npc_interaction"));

    public NpcInteractionPacket(class_2540 buf) {
        // Reads the role and then the int id, in the same order that write puts them, so that each
        // value comes back from the right bytes.
        this(buf.method_10818(NpcRole.class), buf.readInt());
    }

    public void write(class_2540 buf) {
        buf.method_10817(role);
        buf.method_53002(entityId);
    }

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
