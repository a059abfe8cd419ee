/*
 * Defines /npcrole for sources that pass method_9259(2), taking one word as its argument. The
 * executor records a pending choice for the calling player in PlayerRoleAssignmentData: "cancel"
 * removes the choice, "clear" stores an empty role, and a valid NpcRole name stores that role. The
 * feedback then tells the player to right-click an NPC. The return value is 1 on success and 0 on
 * failure.
 */
package trep.npc.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;

import java.util.Locale;

import net.minecraft.class_124;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.minecraft.class_7157;

import trep.npc.data.PlayerRoleAssignmentData;
import trep.npc.roles.NpcRole;

public final class NpcRoleCommand {

    private NpcRoleCommand() {}

    public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess, class_2170.class_5364 environment) {
        dispatcher.register(
            class_2170.method_9247("npcrole")
                .requires(source -> source.method_9259(2))
                .then(class_2170.method_9244("role", StringArgumentType.word())
                    .suggests((ctx, builder) -> {
                        // Suggests each role's id plus the two keywords; suggestions don't limit
                        // input, so any word reaches the executor.
                        for (NpcRole role : NpcRole.values()) {
                            builder.suggest(role.id());
                        }
                        builder.suggest("clear");
                        builder.suggest("cancel");
                        return builder.buildFuture();
                    })
                    .executes(NpcRoleCommand::prepareRoleAssignment)
                )
        );
    }

    private static int prepareRoleAssignment(CommandContext<class_2168> context) {
        class_2168 source = context.getSource();
        class_3222 player = source.method_44023();

        // Without a player there is nowhere to store a pending choice, so the command fails with
        // 0.
        if (player == null) {
            source.method_9213(class_2561.method_43470("This command must be run by a player."));
            return 0;
        }

        // Lowercased so "Cancel" or "CLEAR" match the keywords; the role lookup below upper-cases
        // again.
        String roleName = StringArgumentType.getString(context, "role").toLowerCase(Locale.ROOT);

        if (roleName.equals("cancel")) {
            PlayerRoleAssignmentData.clearPendingRole(player);
            source.method_9226(() -> class_2561.method_43470("Cancelled role assignment").method_27692(class_124.field_1060), false);
            return 1;
        }

        if (roleName.equals("clear")) {
            // Unlike cancel, this keeps an entry with an empty role, so hasPendingRole stays true
            // and the pending choice is to clear.
            PlayerRoleAssignmentData.setPendingRole(player, null);
            source.method_9226(
                () -> class_2561.method_43470("Right-click an NPC to clear its role").method_27692(class_124.field_1054),
                false
            );
            return 1;
        }

        try {
            // Matches the enum constant name rather than role.id(): input works only when its
            // upper-cased form equals a constant name, and anything else throws and is reported
            // below.
            NpcRole role = NpcRole.valueOf(roleName.toUpperCase(Locale.ROOT));
            PlayerRoleAssignmentData.setPendingRole(player, role);
            source.method_9226(
                () -> class_2561.method_43470("Right-click an NPC to assign the " + role.id() + " role")
                    .method_27692(class_124.field_1054),
                false
            );
            return 1;
        } catch (IllegalArgumentException exception) {
            source.method_9213(class_2561.method_43470("Invalid role. Use blacksmith, farmer, clear, or cancel."));
            return 0;
        }
    }
}
