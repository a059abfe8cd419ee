// Stand-in for Minecraft's LivingEntity: an entity that can die.
package net.minecraft;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;

public class class_1309 extends class_1297 {

    public class_1309(class_1937 world) {
        super(world);
    }

    /** Dies: on a server world the after-death listeners run, as Fabric API fires them, and the body is removed. */
    public void method_6078(class_1282 source) {
        if (method_37908() instanceof class_3218) {
            ServerLivingEntityEvents.AFTER_DEATH.listeners().forEach(listener -> listener.afterDeath(this, source));
        }
        method_31472();
    }
}
