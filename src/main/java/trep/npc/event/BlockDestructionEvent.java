/*
 * After a player breaks a block in a server world, this frees any workstation claim on that spot.
 * WorkstationDetector decides whether the broken block state is a workstation at all.
 * WorkstationManager maps the position to the UUID of the claiming entity. If that entity is
 * loaded and still points at this workstation, it also loses its role.
 */
package trep.npc.event;

import java.util.UUID;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_4208;

import org.jetbrains.annotations.Nullable;

import trep.npc.entity.NpcEntityExtension;
import trep.npc.roles.NpcRole;
import trep.npc.workstation.WorkstationDetector;
import trep.npc.workstation.WorkstationManager;

public final class BlockDestructionEvent {
    private BlockDestructionEvent() {}

    public static void register() {
        PlayerBlockBreakEvents.AFTER.register(BlockDestructionEvent::onBlockBreak);
    }

    private static void onBlockBreak(
            class_1937 world, class_1657 player, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity) {

        // Only server worlds are handled, because the claimant is looked up by UUID in the server
        // world further down.
        if (!(world instanceof class_3218 serverWorld)) return;

        NpcRole role = WorkstationDetector.detectWorkstationRole(state);

        if (role == null) return;

        // Pairing the dimension key with the block position keeps claims at equal coordinates in
        // different dimensions apart.
        class_4208 workstation = class_4208.method_19443(serverWorld.method_27983(), pos);

        UUID claimant = WorkstationManager.getClaimant(workstation);
        if (claimant == null) return;

        class_1297 entity = serverWorld.method_66347(claimant);
        // The claimant may be unloaded, or may have moved to another workstation; in either case
        // its own state is left alone.
        if (entity instanceof NpcEntityExtension npc
                && workstation.equals(npc.getWorkstation())) {
            npc.setRole(null);
            npc.setWorkstation(null);
        }

        // The claim is released even when the entity was not found, so no claim stays on a broken
        // block.
        WorkstationManager.release(workstation, claimant);
    }
}
