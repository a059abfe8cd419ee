// Stand-in for Minecraft's BlockTags: the anvil tag.
package net.minecraft;

public final class class_3481 {
    public static final class_6862<class_2248> field_15486 = new class_6862<>(class_2960.method_60656("anvil"));

    private class_3481() {
    }
}
