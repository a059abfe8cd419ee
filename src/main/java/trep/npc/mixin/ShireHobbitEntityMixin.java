/*
 * Gives each ShireHobbitEntity its own NPC role and workstation position, stored in fields added
 * by the mixin and read or set through NpcEntityExtension. When the target's method_5959 finishes,
 * the entity is passed to NpcEntityManager to set up its goals.
 */
package trep.npc.mixin;

import net.jukoz.me.entity.hobbits.shire.ShireHobbitEntity;
import net.minecraft.class_4208;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import trep.npc.entity.NpcEntityExtension;
import trep.npc.entity.NpcEntityManager;
import trep.npc.roles.NpcRole;

@Mixin(ShireHobbitEntity.class)
public class ShireHobbitEntityMixin implements NpcEntityExtension {

    @Unique
    private NpcRole npcAddon$role;
    
    @Unique
    private class_4208 npcAddon$workstation;

    @Override
    public NpcRole getRole() {
        return npcAddon$role;
    }

    @Override
    public void setRole(NpcRole role) {
        this.npcAddon$role = role;
    }

    @Override
    public class_4208 getWorkstation() {
        return npcAddon$workstation;
    }

    @Override
    public void setWorkstation(class_4208 pos) {
        this.npcAddon$workstation = pos;
    }

    @Inject(method = "method_5959", at = @At("TAIL"))
    private void npcAddon$initWorkstationGoals(CallbackInfo ci) {
        // The cast goes through Object because the compiler sees this as the mixin class, not the
        // entity it is merged into.
        NpcEntityManager.initializeNpcGoals((ShireHobbitEntity)(Object)this);
    }
}
