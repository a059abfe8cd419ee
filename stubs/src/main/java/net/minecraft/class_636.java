// Stand-in for Minecraft's ClientPlayerInteractionManager: sends the player's actions to the server.
package net.minecraft;

import java.util.function.Consumer;

public final class class_636 {
    private final Consumer<class_2596> toServer;

    public class_636(Consumer<class_2596> toServer) {
        this.toServer = toServer;
    }

    public void method_2900(int syncId, int buttonId) {
        toServer.accept(new class_2811(syncId, buttonId));
    }
}
