// Stand-in for Minecraft's GlobalPos: a block position in a named dimension.
package net.minecraft;

import com.mojang.serialization.Codec;

import java.util.Map;

public record class_4208(class_5321<class_1937> comp_2207, class_2338 comp_2208) {
    /** Stored as the dimension id and the packed position. */
    public static final Codec<class_4208> field_25066 = new Codec<>() {
        @Override
        public Object encode(class_4208 value) {
            // The position is stored here as one packed long, while the game's codec writes it as
            // an array of three ints.
            return Map.of("dimension", value.comp_2207().method_29177().toString(), "pos", value.comp_2208().method_10063());
        }

        @Override
        public class_4208 decode(Object data) {
            if (!(data instanceof Map<?, ?> map) || !(map.get("dimension") instanceof String dimension) || !(map.get("pos") instanceof Long pos)) {
                throw new IllegalArgumentException("Not a global position: " + data);
            }
            class_2960 id = class_2960.method_12829(dimension);
            if (id == null) {
                throw new IllegalArgumentException("Invalid dimension: " + dimension);
            }
            return method_19443(class_5321.method_29179(class_7924.field_41223, id), class_2338.method_10092(pos));
        }
    };

    public static class_4208 method_19443(class_5321<class_1937> dimension, class_2338 pos) {
        return new class_4208(dimension, pos);
    }

    @Override
    public String toString() {
        return comp_2207 + " " + comp_2208;
    }
}
