// Stand-in for Minecraft's DataComponentTypes: the stored enchantments of an enchanted book.
package net.minecraft;

public final class class_9334 {
    public static final class_9331<class_9304> field_49643 = new class_9331<>("minecraft:stored_enchantments", class_9304.CODEC);

    private class_9334() {
    }
}
