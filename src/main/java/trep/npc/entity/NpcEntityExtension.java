/*
 * Lets an NPC entity carry an optional role and the workstation position it uses; either can be
 * null.
 */
package trep.npc.entity;

import net.minecraft.class_4208;

import org.jetbrains.annotations.Nullable;

import trep.npc.roles.NpcRole;

public interface NpcEntityExtension {

    @Nullable
    NpcRole getRole();

    void setRole(@Nullable NpcRole role);

    @Nullable
    class_4208 getWorkstation();

    void setWorkstation(@Nullable class_4208 pos);
}
