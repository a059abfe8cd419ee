/*
 * Chooses which NpcScreen subclass to open from the role the handler reports.
 */
package trep.npc.screen;

import net.minecraft.class_1661;
import net.minecraft.class_2561;

import trep.npc.roles.NpcRole;

public class NpcScreenFactory {
    public static NpcScreen create(NpcScreenHandler handler, class_1661 inventory, class_2561 title) {
        NpcRole role = handler.getRole();
        // With no default branch, this switch only compiles if it covers every NpcRole constant,
        // and a null role throws NullPointerException.
        return switch (role) {
            case FARMER -> new FarmerScreen(handler, inventory, title);
            case BLACKSMITH -> new BlacksmithScreen(handler, inventory, title);
        };
    }
}
