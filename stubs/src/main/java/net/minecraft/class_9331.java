// Stand-in for Minecraft's ComponentType: a kind of data that an item stack can carry, with its packet codec.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_9331<T> {
    private static final Map<String, class_9331<?>> BY_ID = new HashMap<>();
    private final String id;
    private final class_9139<class_9129, T> codec;

    public class_9331(String id, class_9139<class_9129, T> codec) {
        this.id = id;
        this.codec = codec;
        BY_ID.put(id, this);
    }

    void write(class_9129 buf, Object value) {
        // The type goes out as its id string, whereas the game sends a component type by its
        // registry index.
        buf.method_10788(id, 256);
        codec.encode(buf, cast(value));
    }

    static Map.Entry<class_9331<?>, Object> read(class_9129 buf) {
        class_9331<?> type = BY_ID.get(buf.method_10800(256));
        if (type == null) {
            throw new IllegalArgumentException("Unknown component type");
        }
        return Map.entry(type, type.codec.decode(buf));
    }

    @SuppressWarnings("unchecked")
    T cast(Object value) {
        return (T) value;
    }

    @Override
    public String toString() {
        return id;
    }
}
