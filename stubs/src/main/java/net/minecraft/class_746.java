// Stand-in for Minecraft's ClientPlayerEntity: the player as the client sees it.
package net.minecraft;

public final class class_746 extends class_1657 {

    public class_746(class_638 world) {
        super(world);
    }
}
