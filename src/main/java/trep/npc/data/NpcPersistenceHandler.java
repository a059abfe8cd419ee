/*
 * Saves and restores an NPC's role and workstation in the entity's save data. write stores the
 * role by its enum constant name and the workstation with class_4208's codec, omitting either when
 * null. read resets both to null, restores whichever keys are present, and falls back to a
 * packed-long key for the workstation.
 */
package trep.npc.data;

import com.mojang.serialization.Codec;

import java.util.Optional;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_4208;

import trep.npc.MiddleEarthNPC;
import trep.npc.entity.NpcEntityExtension;
import trep.npc.roles.NpcRole;

public final class NpcPersistenceHandler {

    private static final String ROLE_KEY = "NPCRole";
    private static final String WORKSTATION_KEY = "NPCWorkstationGlobal";
    private static final String LEGACY_WORKSTATION_KEY = "Workstation";

    private NpcPersistenceHandler() {}

    public static void write(NpcEntityExtension npc, class_11372 nbt) {
        NpcRole role = npc.getRole();
        if (role != null) {
            nbt.method_71468(ROLE_KEY, Codec.STRING, role.name());
        }

        class_4208 workstation = npc.getWorkstation();
        if (workstation != null) {
            nbt.method_71468(WORKSTATION_KEY, class_4208.field_25066, workstation);
        }
    }

    public static void read(NpcEntityExtension npc, class_11368 nbt, class_1937 world) {
        // Reset first, so loading data that lacks a key leaves no stale role or workstation from
        // before.
        npc.setRole(null);
        npc.setWorkstation(null);

        nbt.method_71426(ROLE_KEY, Codec.STRING).ifPresent(roleName -> {
            try {
                // Lookup is by constant name, so a saved name with no matching constant logs a
                // warning and loads with no role.
                npc.setRole(NpcRole.valueOf(roleName));
            } catch (IllegalArgumentException exception) {
                MiddleEarthNPC.LOGGER.warn("Ignoring unknown persisted NPC role '{}'", roleName);
            }
        });

        nbt.method_71426(WORKSTATION_KEY, class_4208.field_25066)
            .or(() -> readLegacyWorkstation(nbt, world))
            .ifPresent(npc::setWorkstation);
    }

    private static Optional<class_4208> readLegacyWorkstation(class_11368 nbt, class_1937 world) {
        // Long.MIN_VALUE is the fallback returned for a missing key, so a stored value of exactly
        // Long.MIN_VALUE also reads as absent.
        long packedPos = nbt.method_71425(LEGACY_WORKSTATION_KEY, Long.MIN_VALUE);
        if (packedPos == Long.MIN_VALUE) {
            return Optional.empty();
        }

        return Optional.of(
            class_4208.method_19443(world.method_27983(), class_2338.method_10092(packedPos))
        );
    }
}
