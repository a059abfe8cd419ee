// Stand-in for Minecraft's MinecraftClient: the client's player, its open screen, and the packets it receives.
package net.minecraft;

import io.netty.buffer.Unpooled;

import java.util.function.Consumer;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;

import org.jetbrains.annotations.Nullable;

public final class class_310 {
    public static final int WIDTH = 320;
    public static final int HEIGHT = 240;
    public final class_746 field_1724;
    public final class_636 field_1761;
    public final class_327 field_1772 = new class_327();
    @Nullable
    public class_437 field_1755;

    public class_310(class_638 world, Consumer<class_2596> toServer) {
        this.field_1724 = new class_746(world);
        this.field_1761 = new class_636(toServer);
    }

    public void method_1507(@Nullable class_437 screen) {
        field_1755 = screen;
        if (screen != null) {
            // Screens always get a fixed 320 by 240 size, not the scaled window, and the old
            // screen gets no removed() call as in Minecraft.
            screen.method_25423(this, WIDTH, HEIGHT);
        }
    }

    public void method_1574() {
        if (field_1755 != null) {
            // Ticks only the open screen.
            field_1755.method_25393();
        }
    }

    /** Applies a packet from the server: a slot of the player's inventory, or a screen to open or close. */
    public void receive(class_2596 packet) {
        if (packet instanceof class_2653 slot && slot.syncId() == -2) {
            field_1724.method_31548().method_5447(slot.slot(), slot.stack());
        } else if (packet instanceof class_3944 open && open.type() instanceof ExtendedScreenHandlerType<?, ?> type) {
            class_1703 handler = type.create(open.syncId(), field_1724.method_31548(),
                    new class_9129(Unpooled.wrappedBuffer(open.data()), field_1724.method_37908().method_30349()));
            field_1724.field_7512 = handler;
            method_1507(class_3929.create(type, handler, field_1724.method_31548(), open.name()));
        } else if (packet instanceof class_2645 close && field_1724.field_7512 != null && field_1724.field_7512.field_7763 == close.syncId()) {
            field_1724.field_7512 = null;
            method_1507(null);
        }
    }
}
