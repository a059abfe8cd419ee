// Stand-in for Minecraft's Registries: the built-in registries that the mod and the host use.
package net.minecraft;

public final class class_7923 {
    public static final class_2378<class_2248> field_41175 = new class_2378<>(class_5321.method_29180(class_2960.method_60656("block")));
    public static final class_2378<class_1792> field_41178 = new class_2378<>(class_5321.method_29180(class_2960.method_60656("item")));
    public static final class_2378<class_3917<?>> field_41187 = new class_2378<>(class_5321.method_29180(class_2960.method_60656("menu")));

    static {
        // Fills the block and item registries, as the game's bootstrap does, whichever class loads first.
        try {
            Class.forName(class_2246.class.getName());
            Class.forName(class_1802.class.getName());
        } catch (ClassNotFoundException exception) {
            throw new ExceptionInInitializerError(exception);
        }
    }

    private class_7923() {
    }
}
