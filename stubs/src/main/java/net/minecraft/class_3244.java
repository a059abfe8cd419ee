// Stand-in for Minecraft's ServerPlayNetworkHandler: the server's end of one player's connection.
package net.minecraft;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.networking.v1.ServerPlayConnectionEvents;
import net.minecraft.server.MinecraftServer;

public class class_3244 {
    public final class_3222 field_14140;
    private final MinecraftServer server;
    /** Where packets for the client go; the host joins it to the client. */
    public Consumer<class_2596> connection = packet -> {
    };

    public class_3244(MinecraftServer server, class_3222 player) {
        this.server = server;
        this.field_14140 = player;
    }

    public void method_14364(class_2596 packet) {
        connection.accept(packet);
    }

    /** A button click from the client goes to the open handler with the same sync id. */
    public void method_12055(class_2811 packet) {
        if (field_14140.field_7512 != null && field_14140.field_7512.field_7763 == packet.syncId()) {
            field_14140.field_7512.method_7604(field_14140, packet.buttonId());
        }
    }

    public void method_10839() {
        ServerPlayConnectionEvents.DISCONNECT.listeners().forEach(listener -> listener.onPlayDisconnect(this, server));
        server.players().remove(field_14140);
    }
}
