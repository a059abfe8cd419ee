/*
 * Adds role and workstation state to Middle-earth NPCs and registers SeekWorkstationGoal on each
 * one. NpcPersistenceHandler writes and reads this state. After a load on the server, the stored
 * workstation is checked against the NPC's dimension, the block's detected role and the claim
 * registry. The NPC re-claims the workstation during that load check. While the NPC ticks, the
 * same checks rerun every hundred ticks. A failed check drops both the role and the workstation.
 */
package trep.npc.mixin;

import net.minecraft.class_11368;
import net.minecraft.class_11372;
import net.minecraft.class_1355;
import net.minecraft.class_2338;
import net.minecraft.class_3218;
import net.minecraft.class_4208;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import trep.npc.ai.SeekWorkstationGoal;
import trep.npc.data.NpcPersistenceHandler;
import trep.npc.entity.NpcEntityExtension;
import trep.npc.roles.NpcRole;
import trep.npc.workstation.WorkstationDetector;
import trep.npc.workstation.WorkstationManager;

@Mixin(NpcEntity.class)
public abstract class NpcEntityMixin implements NpcEntityExtension {

    @Unique
    private NpcRole npcAddon$role;
    @Unique
    private class_4208 npcAddon$workstation;
    /**
     * Counts tick calls so that validation runs only on every hundredth call.
     */
    @Unique
    private int npcAddon$validationTicks;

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
    private void npcAddon$addWorkstationGoal(CallbackInfo ci) {
        class_1355 selector = ((MobEntityAccessor) this).npcAddon$getGoalSelector();
        // The goal is added with priority 4 in the selector.
        selector.method_6277(4, new SeekWorkstationGoal((NpcEntity) (Object) this));
    }

    @Inject(method = "method_5652", at = @At("TAIL"))
    private void npcAddon$writeRoleData(class_11372 view, CallbackInfo ci) {
        NpcPersistenceHandler.write(this, view);
    }

    @Inject(method = "method_5749", at = @At("TAIL"))
    private void npcAddon$readRoleData(class_11368 view, CallbackInfo ci) {
        NpcEntity self = (NpcEntity) (Object) this;
        NpcPersistenceHandler.read(this, view, self.method_37908());

        // On the client the values read from storage are kept without any checks.
        if (!(self.method_37908() instanceof class_3218)) return;

        // A workstation without a role is dropped, but a role without a workstation is kept.
        if (npcAddon$role == null) {
            npcAddon$workstation = null;
            return;
        }

        if (npcAddon$workstation == null) {
            return;
        }

        boolean invalidWorld = !npcAddon$workstation.comp_2207().equals(self.method_37908().method_27983());

        // Block coordinates are shifted right by 4 to get chunk coordinates; for example x=35
        // gives chunk 2 and x=-1 gives chunk -1. The block is checked only when its chunk is
        // loaded, so a workstation in an unloaded chunk is not rejected here.
        boolean chunkLoadedAndWrongBlock = !invalidWorld
                && self.method_37908().method_8393(npcAddon$workstation.comp_2208().method_10263() >> 4, npcAddon$workstation.comp_2208().method_10260() >> 4)
                && WorkstationDetector.detectWorkstationRole(self.method_37908(), npcAddon$workstation.comp_2208()) != npcAddon$role;

        // The claim is attempted only when the earlier checks pass, so an invalid workstation is
        // never registered for this NPC.
        boolean claimAccepted = !invalidWorld && !chunkLoadedAndWrongBlock
                && WorkstationManager.claim(npcAddon$workstation, self.method_5667());

        if (invalidWorld || chunkLoadedAndWrongBlock || !claimAccepted) {
            npcAddon$workstation = null;
            npcAddon$role = null;
        }
    }

    @Inject(method = "method_5958", at = @At("TAIL"))
    private void npcAddon$validateWorkstation(class_3218 world, CallbackInfo ci) {
        // The counter grows on every call, even when no workstation is set.
        if (++npcAddon$validationTicks % 100 != 0 || npcAddon$workstation == null) return;

        NpcEntity self = (NpcEntity) (Object) this;

        // A workstation in another dimension is released and cleared at once.
        if (!npcAddon$workstation.comp_2207().equals(world.method_27983())) {
            clearWorkstation(self);
            return;
        }

        class_2338 pos = npcAddon$workstation.comp_2208();
        // An unloaded chunk skips the check, and the state is kept until a later pass can see the
        // block.
        if (!world.method_8393(pos.method_10263() >> 4, pos.method_10260() >> 4)) return;

        // The check also requires that the claim registry still lists this NPC as the owner, not
        // just that the block matches the role.
        boolean valid = npcAddon$role != null
                && WorkstationDetector.detectWorkstationRole(world, pos) == npcAddon$role
                && WorkstationManager.isClaimedBy(npcAddon$workstation, self.method_5667());

        if (!valid)
            clearWorkstation(self);
    }

    @Unique
    private void clearWorkstation(NpcEntity npc) {
        // The release has to come first, because it needs the position that is nulled on the next
        // line.
        WorkstationManager.release(npcAddon$workstation, npc.method_5667());
        npcAddon$workstation = null;
        npcAddon$role = null;
    }
}
