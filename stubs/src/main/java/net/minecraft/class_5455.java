// Stand-in for Minecraft's DynamicRegistryManager: the registries that data defines, here the enchantments.
package net.minecraft;

import java.util.Map;

public final class class_5455 implements class_7225.class_7874 {
    private final class_2378<class_1887> enchantments = new class_2378<>(class_7924.field_41265);
    private final Map<class_5321<?>, class_2378<?>> registries = Map.of(class_7924.field_41265, enchantments);

    public class_5455() {
        // Only these five enchantments exist, fixed in code, whereas the game loads its
        // enchantments from data packs.
        for (String id : new String[] {"sharpness", "protection", "efficiency", "unbreaking", "mending"}) {
            class_2378.method_10230(enchantments, class_2960.method_60656(id), new class_1887());
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> class_7225.class_7226<T> method_46762(class_5321<? extends class_2378<? extends T>> registryKey) {
        class_2378<?> registry = registries.get(registryKey);
        if (registry == null) {
            throw new IllegalStateException("Missing registry " + registryKey);
        }
        return (class_7225.class_7226<T>) registry;
    }
}
