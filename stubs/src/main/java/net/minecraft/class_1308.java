// Stand-in for Minecraft's MobEntity: a living entity with goals and a navigation, that sets up its goals when made.
package net.minecraft;

public class class_1308 extends class_1309 {
    protected final class_1355 field_6201 = new class_1355();
    private final class_1408 navigation = new class_1408(this);

    public class_1308(class_1937 world) {
        super(world);
        if (!world.method_8608()) {
            method_5959();
        }
    }

    protected void method_5959() {
    }

    public class_1408 method_5942() {
        return navigation;
    }

    /** The stand-in's mobs never pick a fight. */
    public boolean method_6510() {
        return false;
    }

    /** Goals, then navigation, then the mob's own tick, on a server world only. */
    @Override
    public void method_5773() {
        super.method_5773();
        if (method_37908() instanceof class_3218 world) {
            field_6201.method_6275();
            navigation.method_6360();
            method_5958(world);
        }
    }

    protected void method_5958(class_3218 world) {
    }
}
