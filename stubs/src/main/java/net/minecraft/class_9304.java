// Stand-in for Minecraft's ItemEnchantmentsComponent: enchantments with their levels.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_9304 {
    public static final class_9304 field_49385 = new class_9304(Map.of());
    /** Each enchantment goes by its id and comes back resolved through the buffer's registries. */
    static final class_9139<class_9129, class_9304> CODEC = class_9139.method_56437((buf, value) -> {
        buf.method_10804(value.levels.size());
        value.levels.forEach((enchantment, level) -> {
            // The game's codec sends each enchantment as its registry index rather than as its id
            // string.
            buf.method_10788(enchantment.method_40237().method_29177().toString(), 256);
            buf.method_10804(level);
        });
    }, buf -> {
        class_7225.class_7226<class_1887> enchantments = buf.method_56349().method_46762(class_7924.field_41265);
        class_9305 builder = new class_9305(field_49385);
        for (int i = buf.method_10816(); i > 0; i--) {
            class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, class_2960.method_12829(buf.method_10800(256)));
            builder.method_57550(enchantments.method_46746(key).orElseThrow(() -> new IllegalArgumentException("Unknown enchantment " + key)), buf.method_10816());
        }
        return builder.method_57549();
    });

    private final Map<class_6880.class_6883<class_1887>, Integer> levels;

    private class_9304(Map<class_6880.class_6883<class_1887>, Integer> levels) {
        this.levels = levels;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof class_9304 component && component.levels.equals(levels);
    }

    @Override
    public int hashCode() {
        return levels.hashCode();
    }

    @Override
    public String toString() {
        return levels.toString();
    }

    public static final class class_9305 {
        private final Map<class_6880.class_6883<class_1887>, Integer> levels;

        public class_9305(class_9304 component) {
            this.levels = new LinkedHashMap<>(component.levels);
        }

        /** Keeps the higher level when the enchantment is already there. */
        public void method_57550(class_6880.class_6883<class_1887> enchantment, int level) {
            // Unlike the game's builder, this stub stores a level of zero or below and does not
            // cap levels at 255.
            levels.merge(enchantment, level, Math::max);
        }

        public class_9304 method_57549() {
            return new class_9304(Map.copyOf(levels));
        }
    }
}
