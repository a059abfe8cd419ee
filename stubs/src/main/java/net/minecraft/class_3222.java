// Stand-in for Minecraft's ServerPlayerEntity: the server's player, with its connection, chat and screens.
package net.minecraft;

import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerType;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class class_3222 extends class_1657 {
    public final class_3244 field_13987;
    public final class_3225 field_13974;
    private final MinecraftServer server;
    private final int permissionLevel;
    private final List<String> messages = new ArrayList<>();
    private int screenHandlerSyncId;

    public class_3222(MinecraftServer server, class_3218 world, int permissionLevel) {
        super(world);
        this.server = server;
        this.permissionLevel = permissionLevel;
        this.field_13987 = new class_3244(server, this);
        this.field_13974 = new class_3225(this);
    }

    public class_3218 method_51469() {
        return (class_3218) method_37908();
    }

    public class_2168 method_64396() {
        return new class_2168(this, permissionLevel, text -> method_7353(text, false));
    }

    /** Chat and action bar messages since the last call; the host prints them. */
    public List<String> takeMessages() {
        List<String> taken = List.copyOf(messages);
        messages.clear();
        return taken;
    }

    public void method_7353(class_2561 message, boolean overlay) {
        // Stored as text for the host rather than sent to the client in a packet.
        messages.add((overlay ? "[action bar] " : "") + message);
    }

    /** Makes the handler, and sends the client its type, title and the opening data written with the type's codec. */
    public OptionalInt method_17355(@Nullable class_3908 factory) {
        if (factory == null) {
            return OptionalInt.empty();
        }
        // Null means no screen here; in Minecraft the field is never null, holding the player's
        // own inventory handler otherwise.
        if (field_7512 != null) {
            method_7346();
        }
        screenHandlerSyncId = screenHandlerSyncId % 100 + 1;
        class_1703 handler = factory.createMenu(screenHandlerSyncId, method_31548(), this);
        if (handler == null) {
            return OptionalInt.empty();
        }
        byte[] data = new byte[0];
        if (factory instanceof ExtendedScreenHandlerFactory<?> extended && handler.method_17358() instanceof ExtendedScreenHandlerType<?, ?> type) {
            data = encode(type, extended.getScreenOpeningData(this));
        }
        field_13987.method_14364(new class_3944(handler.field_7763, handler.method_17358(), factory.method_5476(), data));
        // No slot listener is added and no contents sent, unlike Minecraft; only the open packet
        // goes out.
        field_7512 = handler;
        return OptionalInt.of(handler.field_7763);
    }

    @SuppressWarnings("unchecked")
    private byte[] encode(ExtendedScreenHandlerType<?, ?> type, Object data) {
        class_9129 buf = new class_9129(Unpooled.buffer(), server.method_30611());
        ((class_9139<class_9129, Object>) type.getPacketCodec()).encode(buf, data);
        return ByteBufUtil.getBytes(buf.buffer());
    }

    @Override
    public void method_7346() {
        if (field_7512 != null) {
            field_13987.method_14364(new class_2645(field_7512.field_7763));
        }
        super.method_7346();
    }

    /** Closes a screen whose handler can no longer be used. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (field_7512 != null && !field_7512.method_7597(this)) {
            method_7346();
        }
    }
}
