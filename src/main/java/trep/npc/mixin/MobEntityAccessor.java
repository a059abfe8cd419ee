/*
 * Exposes the mob's goal selector field so that NpcEntityMixin can add goals to it.
 */
package trep.npc.mixin;

import net.minecraft.class_1308;
import net.minecraft.class_1355;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(class_1308.class)
public interface MobEntityAccessor {

    @Accessor("field_6201")
    class_1355 npcAddon$getGoalSelector();
}
