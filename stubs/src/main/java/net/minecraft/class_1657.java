// Stand-in for Minecraft's PlayerEntity: a living entity with an inventory, an open screen handler and a game mode.
package net.minecraft;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;

import org.jetbrains.annotations.Nullable;

public abstract class class_1657 extends class_1309 {
    private final class_1661 inventory = new class_1661();
    /** The handler of the open screen; null while only the player's own inventory is open. */
    @Nullable
    public class_1703 field_7512;
    private boolean creative;

    protected class_1657(class_1937 world) {
        super(world);
    }

    public class_1661 method_31548() {
        return inventory;
    }

    public boolean method_68878() {
        return creative;
    }

    public void setCreative(boolean creative) {
        this.creative = creative;
    }

    /** Drops the stack at the player's feet as an item entity. */
    @Nullable
    public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
        if (stack.method_7960()) {
            return null;
        }
        class_1542 item = new class_1542(method_37908(), method_23317(), method_23318() + 1.5, method_23321(), stack.method_7972());
        method_37908().method_8649(item);
        return item;
    }

    public void method_7346() {
        field_7512 = null;
    }

    /** A right-click on an entity: the use-entity listeners answer first, as Fabric API hooks them in. */
    public class_1269 method_7287(class_1297 entity, class_1268 hand) {
        for (UseEntityCallback listener : UseEntityCallback.EVENT.listeners()) {
            class_1269 result = listener.interact(this, method_37908(), hand, entity, new class_3966(entity));
            if (result != class_1269.field_5811) {
                return result;
            }
        }
        return class_1269.field_5811;
    }
}
