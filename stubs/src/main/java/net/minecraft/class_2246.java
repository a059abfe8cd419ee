// Stand-in for Minecraft's Blocks: air, stone, the composter, and the anvil and chipped anvil, which the anvil tag holds.
package net.minecraft;

public final class class_2246 {
    public static final class_2248 field_10124 = register("air");
    public static final class_2248 field_10340 = register("stone");
    public static final class_2248 field_17563 = register("composter");
    public static final class_2248 field_10535 = anvil("anvil");
    public static final class_2248 field_10105 = anvil("chipped_anvil");

    private class_2246() {
    }

    private static class_2248 register(String id) {
        return class_2378.method_10230(class_7923.field_41175, class_2960.method_60656(id), new class_2248());
    }

    private static class_2248 anvil(String id) {
        class_2248 block = register(id);
        class_3481.field_15486.add(block);
        return block;
    }
}
