/*
 * Adds role and workstation fields to every mob through NpcEntityExtension. At the end of the
 * mob's NBT write (method_5652) and read (method_5749) it calls NpcPersistenceHandler, so both
 * values are saved and loaded in the mob's own compound tag.
 */
package trep.npc.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_2487;
import net.minecraft.class_4208;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import trep.npc.data.NpcPersistenceHandler;
import trep.npc.entity.NpcEntityExtension;
import trep.npc.roles.NpcRole;

@Mixin(class_1308.class)
public class MobEntityMixin implements NpcEntityExtension {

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

	@Inject(method = "method_5652", at = @At("TAIL"))
	private void npcAddon$writeDataToNbt(class_2487 nbt, CallbackInfo ci) {
		// Because the injection is at TAIL, the mob's own data is already in the compound when the
		// addon values are added.
		NpcPersistenceHandler.writeToNbt(this, nbt);
	}

	@Inject(method = "method_5749", at = @At("TAIL"))
	private void npcAddon$readDataFromNbt(class_2487 nbt, CallbackInfo ci) {
		// This runs after the mob has finished reading its own data from the same compound.
		NpcPersistenceHandler.readFromNbt(this, nbt);
	}
}
