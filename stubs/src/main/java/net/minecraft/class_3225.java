// Stand-in for Minecraft's ServerPlayerInteractionManager: a player breaking a block.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;

public final class class_3225 {
    private final class_3222 player;

    class_3225(class_3222 player) {
        this.player = player;
    }

    /** Removes the block, then runs the after-break listeners, as Fabric API fires them. */
    public boolean method_14266(class_2338 pos) {
        class_1937 world = player.method_37908();
        class_2680 state = world.method_8320(pos);
        if (state.method_27852(class_2246.field_10124)) {
            return false;
        }
        world.method_8501(pos, class_2246.field_10124.method_9564());
        PlayerBlockBreakEvents.AFTER.listeners().forEach(listener -> listener.afterBlockBreak(world, player, pos, state, null));
        return true;
    }
}
