/*
 * Builds a game and one NPC from a faction and a type identifier, then checks that the mod's
 * mixins reached it. The entity must be castable to the role extension interface, and its goal
 * selector must hold a workstation-seeking goal.
 */
package trep.npc;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;
import net.minecraft.class_2960;
import net.minecraft.class_4135;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;
import org.junit.jupiter.api.Test;
import trep.npc.ai.SeekWorkstationGoal;
import trep.npc.entity.NpcEntityExtension;
import trep.npc.mixin.MobEntityAccessor;

/** Job 1: the mod loads as the host loads it, and its mixins give NPCs their role state and workstation goal. */
class ModLoadTest {

    @Test
    void npcOfTheLoadedModHasRoleStateAndSeeksWorkstations() {
        Game game = new Game();
        NpcEntity npc = new NpcEntity(game.world, class_2960.method_60655("middle-earth", "gondor"),
                class_2960.method_60655("middle-earth", "gondor_citizen"));

        assertInstanceOf(NpcEntityExtension.class, npc);
        // The accessor exposes the goal selector. Each entry is unwrapped to its goal, so the
        // check matches on the goal's own class and not on the wrapper around it.
        assertTrue(((MobEntityAccessor) npc).npcAddon$getGoalSelector().method_35115().stream()
                .map(class_4135::method_19058).anyMatch(SeekWorkstationGoal.class::isInstance));
        game.stop();
    }
}
