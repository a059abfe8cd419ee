// Stand-in for Minecraft's WriteView: where an entity writes its saved data, as plain values by key.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_11372 {
    private final Map<String, Object> data = new LinkedHashMap<>();

    public <T> void method_71468(String key, Codec<T> codec, T value) {
        data.put(key, codec.encode(value));
    }

    public Map<String, Object> data() {
        return data;
    }
}
