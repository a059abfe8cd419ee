// Stand-in for Minecraft's ReadView: reads back the plain values that a WriteView holds.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Map;
import java.util.Optional;

public final class class_11368 {
    private final Map<String, Object> data;

    public class_11368(Map<String, Object> data) {
        this.data = Map.copyOf(data);
    }

    /** Empty when the key is missing or its value does not decode. */
    public <T> Optional<T> method_71426(String key, Codec<T> codec) {
        Object value = data.get(key);
        if (value == null) {
            return Optional.empty();
        }
        try {
            return Optional.of(codec.decode(value));
        } catch (IllegalArgumentException exception) {
            return Optional.empty();
        }
    }

    public long method_71425(String key, long fallback) {
        return data.get(key) instanceof Long value ? value : fallback;
    }
}
