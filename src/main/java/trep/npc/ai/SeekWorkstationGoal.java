/*
 * Walks an NPC that has no role to the nearest workstation block and gives it that block's role on
 * arrival. method_6264 runs on a cooldown, finds a workstation through WorkstationFinder and
 * claims it in WorkstationManager under the NPC's UUID. method_6269 then starts the path, and
 * method_6268 counts calls without a change of block position and assigns the role once within
 * range. The reservation field is the shared state: it is set on claim and cleared to null once it
 * becomes the NPC's workstation. That null fails method_6266, after which method_6270 stops
 * navigation and releases any claim still held.
 */
package trep.npc.ai;

import java.util.EnumSet;

import net.minecraft.class_1352;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4208;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;

import trep.npc.entity.NpcEntityExtension;
import trep.npc.roles.NpcRole;
import trep.npc.util.RoleUtil;
import trep.npc.workstation.WorkstationDetector;
import trep.npc.workstation.WorkstationFinder;
import trep.npc.workstation.WorkstationManager;

public final class SeekWorkstationGoal extends class_1352 {

    /**
     * Number of method_6264 calls skipped between search attempts; also the bound passed for the
     * random part of the first delay.
     */
    private static final int RETRY_TICKS = 200;
    /**
     * When more than this many consecutive method_6268 calls leave the NPC on the same block,
     * isStuck makes method_6266 fail.
     */
    private static final int STUCK_TICKS = 100;
    /**
     * Squared, so arrival means within 2 blocks of the workstation's centre.
     */
    private static final double REACHED_DISTANCE_SQUARED = 4.0;

    private final NpcEntity npc;
    private class_2338 targetWorkstation;
    private class_4208 reservation;
    private int cooldownTicks;
    private int stuckTicks;
    private class_2338 lastPos;

    public SeekWorkstationGoal(NpcEntity npc) {
        this.npc = npc;
        // A 20-call floor plus a value from the NPC's random source, so NPCs created together
        // don't all make their first search on the same call.
        this.cooldownTicks = 20 + npc.method_59922().method_43048(RETRY_TICKS);
        this.method_6265(EnumSet.of(class_1352.class_4134.field_18405));
    }

    @Override
    public boolean method_6264() {
        // Post-decrement: from 200 the counter returns false 200 times, and at 0 it drops to -1
        // and the search runs, so there is one search per 201 calls.
        if (cooldownTicks-- > 0) return false;
        // Reset before the checks below, so every early return still waits a full RETRY_TICKS.
        cooldownTicks = RETRY_TICKS;

        if (!(npc.method_37908() instanceof class_3218 serverWorld)) return false;
        if (!(npc instanceof NpcEntityExtension ext) || ext.getRole() != null || npc.method_6510()) return false;
        if (!RoleUtil.isEligibleForShopRole(npc)) return false;

        class_2338 found = WorkstationFinder.findNearestWorkstation(serverWorld, npc.method_24515());
        if (found == null) return false;

        class_4208 candidate = class_4208.method_19443(serverWorld.method_27983(), found);
        // If the claim is refused, neither field is set, so there is nothing to release later.
        if (!WorkstationManager.claim(candidate, npc.method_5667())) return false;

        targetWorkstation = found;
        reservation = candidate;
        return true;
    }

    @Override
    public boolean method_6266() {
        // reservation becomes null once assignReservedWorkstation succeeds, so this is also how
        // the goal ends after a successful assignment.
        if (targetWorkstation == null || reservation == null || npc.method_6510()) return false;
        if (!WorkstationManager.isClaimedBy(reservation, npc.method_5667())) return false;
        // Ends the goal once the block at the target no longer maps to any role.
        if (WorkstationDetector.detectWorkstationRole(npc.method_37908(), targetWorkstation) == null) return false;
        if (isStuck()) return false;
        // Arrival is not checked here: this runs before method_6268, which takes the role on arrival
        // and clears the reservation, and that ends the goal.
        return !npc.method_5942().method_6357();
    }

    @Override
    public void method_6269() {
        // Aims at the block's centre (x + 0.5, z + 0.5), matching the point used by
        // hasReachedWorkstation.
        boolean pathStarted = npc.method_5942().method_6337(
            targetWorkstation.method_10263() + 0.5,
            targetWorkstation.method_10264(),
            targetWorkstation.method_10260() + 0.5,
            1.0
        );

        stuckTicks = 0;
        lastPos = npc.method_24515();

        // Drop the claim if no path to the workstation could be started.
        if (!pathStarted) {
            releaseReservation();
        }
    }

    @Override
    public void method_6268() {
        trackMovement();
        if (hasReachedWorkstation()) {
            assignReservedWorkstation();
        }
    }

    @Override
    public void method_6270() {
        npc.method_5942().method_6340();
        releaseReservation();
        targetWorkstation = null;
        reservation = null;
        stuckTicks = 0;
        lastPos = null;
        cooldownTicks = RETRY_TICKS; // give the NPC some breathing room before the next pass
    }

    private void assignReservedWorkstation() {
        if (!(npc instanceof NpcEntityExtension ext) || reservation == null) return;

        NpcRole detected = WorkstationDetector.detectWorkstationRole(npc.method_37908(), reservation.comp_2208());
        // Both the block's role and the claim are checked again on arrival, since either may have
        // changed during the walk; if a check fails, reservation stays set and method_6270
        // releases it.
        if (detected != null && WorkstationManager.isClaimedBy(reservation, npc.method_5667())) {
            ext.setRole(detected);
            ext.setWorkstation(reservation);
            reservation = null; // now held as the NPC's workstation
        }
    }

    private void releaseReservation() {
        if (reservation == null) return;

        // Don't drop a mapping that just became the NPC's assigned workstation.
        if (!(npc instanceof NpcEntityExtension ext) || !reservation.equals(ext.getWorkstation())) {
            WorkstationManager.release(reservation, npc.method_5667());
        }
    }

    private boolean hasReachedWorkstation() {
        return targetWorkstation != null &&
            npc.method_5649(
                targetWorkstation.method_10263() + 0.5,
                targetWorkstation.method_10264(),
                targetWorkstation.method_10260() + 0.5
            ) <= REACHED_DISTANCE_SQUARED;
    }

    private void trackMovement() {
        class_2338 currentPos = npc.method_24515();
        // lastPos is seeded in method_6269, and any change of block position restarts the count,
        // so only consecutive calls at one spot add up: 101 such calls make isStuck true.
        if (currentPos.equals(lastPos)) {
            stuckTicks++;
        } else {
            stuckTicks = 0;
            lastPos = currentPos;
        }
    }

    private boolean isStuck() {
        return stuckTicks > STUCK_TICKS;
    }
}
