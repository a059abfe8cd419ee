/*
 * Adds the NpcEntityExtension role and workstation fields to Galadhrim elf NPCs, both starting
 * null. It also hooks the end of method_5959 so NpcEntityManager can attach the
 * workstation-seeking goal, which it does only for civilian or militia ranks.
 */
package trep.npc.mixin;

import net.jukoz.me.entity.elves.galadhrim.GaladhrimElfEntity;
import net.minecraft.class_4208;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import trep.npc.entity.NpcEntityExtension;
import trep.npc.entity.NpcEntityManager;
import trep.npc.roles.NpcRole;

@Mixin(GaladhrimElfEntity.class)
public class GaladhrimElfEntityMixin implements NpcEntityExtension {

	@Unique
	private NpcRole npcAddon$role;

	/**
	 * Holds a global position, so the dimension is kept along with the block position.
	 */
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
		// Setting this does not claim the workstation; the caller must keep WorkstationManager in
		// step.
		this.npcAddon$workstation = pos;
	}

	/**
	 * Initialize workstation seeking goals when the NPC is created
	 */
	@Inject(method = "method_5959", at = @At("TAIL"))
	private void npcAddon$initWorkstationGoals(CallbackInfo ci) {
		// Use the manager to initialize required goals
		NpcEntityManager.initializeNpcGoals((GaladhrimElfEntity) (Object) this);
	}
}
