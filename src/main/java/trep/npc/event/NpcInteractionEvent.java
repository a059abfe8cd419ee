/*
 * Handles a player using an entity on the server with the main hand. If the player has a pending
 * role assignment, the click applies it to the targeted Middle-earth NPC and reports the result in
 * chat. Otherwise, clicking an NPC with an interactable role opens its screen through
 * NpcInteractionHandler. If neither case applies, the same result as the early exit is returned.
 */
package trep.npc.event;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_3966;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;

import org.jetbrains.annotations.Nullable;

import trep.npc.data.PlayerRoleAssignmentData;
import trep.npc.entity.NpcEntityExtension;
import trep.npc.network.NpcInteractionHandler;
import trep.npc.roles.NpcRole;
import trep.npc.util.RoleUtil;

public final class NpcInteractionEvent {
    private NpcInteractionEvent() {}

    public static void register() {
        UseEntityCallback.EVENT.register(NpcInteractionEvent::onEntityInteraction);
    }

    private static class_1269 onEntityInteraction(
            class_1657 playerEntity, class_1937 world, class_1268 hand, class_1297 entity, @Nullable class_3966 entityHitResult) {
        // Client worlds, the off hand and players that are not server players all leave the event
        // untouched.
        if (world.method_8608() || hand != class_1268.field_5808 || !(playerEntity instanceof class_3222 player)) {
            return class_1269.field_5811;
        }

        // A pending assignment takes priority over opening a screen, even when the clicked NPC
        // already has an interactable role.
        if (PlayerRoleAssignmentData.hasPendingRole(player)) {
            if (!(entity instanceof NpcEntity npc)) {
                player.method_7353(
                        class_2561.method_43470("Target must be a Middle-earth NPC.").method_27692(class_124.field_1061),
                        false);
                return class_1269.field_5814;
            }

            // The pending role may be null, which clears the NPC's role; the chat message below
            // reports that case separately.
            NpcRole role = PlayerRoleAssignmentData.getPendingRole(player);
            // When the assignment is refused, the pending role stays set, so the player can click
            // another NPC.
            if (!RoleUtil.assignRole(npc, role)) {
                player.method_7353(
                        class_2561.method_43470("Only civilian or militia NPCs can have shop roles.")
                                .method_27692(class_124.field_1061),
                        false);
                return class_1269.field_5814;
            }

            String message = role == null
                    ? "Cleared the NPC role."
                    : "Assigned the " + role.id() + " role.";
            player.method_7353(class_2561.method_43470(message).method_27692(class_124.field_1060), false);
            // The pending role is dropped only after a successful assignment.
            PlayerRoleAssignmentData.clearPendingRole(player);
            return class_1269.field_5812;
        }

        // Both instanceof checks are needed: NpcEntity for RoleUtil and the screen, and
        // NpcEntityExtension for reading the role.
        if (entity instanceof NpcEntity npc
                && entity instanceof NpcEntityExtension npcExt
                && npcExt.getRole() != null
                && RoleUtil.hasInteractableRole(npc)) {
            NpcInteractionHandler.openNpcScreen(player, npcExt.getRole(), npc);
            return class_1269.field_5812;
        }

        return class_1269.field_5811;
    }
}
