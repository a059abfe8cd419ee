/*
 * Scans a box around a center position, 16 blocks each way horizontally and 8 vertically, for
 * workstation blocks that are not yet claimed, optionally restricted to one role. It returns a
 * copy of the nearest match's position, or null if none is found. Roles come from
 * WorkstationDetector and claim status from WorkstationManager.
 */
package trep.npc.workstation;

import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4208;

import trep.npc.roles.NpcRole;

public final class WorkstationFinder {
    private static final int SEARCH_RADIUS = 16;
    private static final int SEARCH_HEIGHT = 8;

    private WorkstationFinder() {
    }

    public static class_2338 findNearestWorkstation(class_3218 world, class_2338 centerPos) {
        return findNearestWorkstation(world, centerPos, null);
    }

    public static class_2338 findNearestWorkstation(class_3218 world, class_2338 centerPos, NpcRole requiredRole) {
        class_2338 nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        class_2338.class_2339 mutable = new class_2338.class_2339();

        for (int x = -SEARCH_RADIUS; x <= SEARCH_RADIUS; x++) {
            for (int z = -SEARCH_RADIUS; z <= SEARCH_RADIUS; z++) {
                // The y set here serves only the column's chunk test; the inner loop overwrites
                // it.
                mutable.method_10103(centerPos.method_10263() + x, centerPos.method_10264(), centerPos.method_10260() + z);
                // x >> 4 and z >> 4 give chunk coordinates (x = 35 is chunk 2); a column whose
                // chunk fails this check is skipped entirely.
                if (!world.method_8393(mutable.method_10263() >> 4, mutable.method_10260() >> 4)) {
                    continue;
                }

                for (int y = -SEARCH_HEIGHT; y <= SEARCH_HEIGHT; y++) {
                    mutable.method_33098(centerPos.method_10264() + y);
                    NpcRole role = WorkstationDetector.detectWorkstationRole(world, mutable);
                    if (role == null || (requiredRole != null && role != requiredRole)) {
                        continue;
                    }

                    class_4208 candidate = class_4208.method_19443(world.method_27983(), mutable.method_10062());
                    if (WorkstationManager.isClaimed(candidate)) {
                        continue;
                    }

                    double distance = centerPos.method_10262(mutable);
                    // Strict less-than keeps the first candidate scanned on ties, in order of
                    // ascending x, then z, then y.
                    if (distance < nearestDistance) {
                        nearestDistance = distance;
                        // A copy is stored because the mutable position keeps changing through the
                        // rest of the loop.
                        nearest = mutable.method_10062();
                    }
                }
            }
        }

        return nearest;
    }
}
