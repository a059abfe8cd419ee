/*
 * When a Middle-earth NPC that carries the extension dies on the server, its workstation claims
 * are released and its role and workstation are cleared.
 */
package trep.npc.event;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_4208;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;

import trep.npc.entity.NpcEntityExtension;
import trep.npc.workstation.WorkstationManager;

public final class NpcDeathEvent {
    private NpcDeathEvent() {}

    public static void register() {
        ServerLivingEntityEvents.AFTER_DEATH.register(NpcDeathEvent::onEntityDeath);
    }

    private static void onEntityDeath(class_1309 entity, class_1282 damageSource) {
        if (!(entity instanceof NpcEntity) || !(entity instanceof NpcEntityExtension npc)) return;

        class_4208 pos = npc.getWorkstation();
        if (pos != null)
            WorkstationManager.release(pos, entity.method_5667());
        // This runs even when no workstation is stored, so releaseAllFor still gets the dead
        // entity's UUID.
        WorkstationManager.releaseAllFor(entity.method_5667());
        npc.setRole(null);
        npc.setWorkstation(null);

    }
}
