/*
 * Classifies a block state as a workstation role. Blocks in the checked tag, or "middle-earth"
 * blocks whose path is "stone_anvil" or ends in "treated_anvil", give BLACKSMITH; one specific
 * block gives FARMER; anything else gives null.
 */
package trep.npc.workstation;

import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3481;
import net.minecraft.class_7923;

import trep.npc.roles.NpcRole;

public final class WorkstationDetector {
    private static final String MIDDLE_EARTH_NAMESPACE = "middle-earth";

    private WorkstationDetector() {
    }

    public static NpcRole detectWorkstationRole(class_1937 world, class_2338 pos) {
        return detectWorkstationRole(world.method_8320(pos));
    }

    public static NpcRole detectWorkstationRole(class_2680 state) {
        // Blacksmith is tested first, so a block matching both checks resolves to BLACKSMITH.
        if (isBlacksmithWorkstation(state)) {
            return NpcRole.BLACKSMITH;
        }
        if (state.method_27852(class_2246.field_17563)) {
            return NpcRole.FARMER;
        }
        return null;
    }

    private static boolean isBlacksmithWorkstation(class_2680 state) {
        if (state.method_26164(class_3481.field_15486)) {
            return true;
        }

        class_2960 blockId = class_7923.field_41175.method_10221(state.method_26204());
        String path = blockId.method_12832();
        // Namespace and path must both match; a "treated_anvil" block in another namespace returns
        // false.
        return blockId.method_12836().equals(MIDDLE_EARTH_NAMESPACE)
                && (path.equals("stone_anvil") || path.endsWith("treated_anvil"));
    }
}
