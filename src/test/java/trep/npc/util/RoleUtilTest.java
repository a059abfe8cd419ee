/*
 * Checks RoleUtil.isEligibleForShopRole on NPCs built directly from faction and type identifiers,
 * where a null string gives a null identifier.
 */
package trep.npc.util;

import static org.junit.jupiter.api.Assertions.assertFalse;

import host.Game;
import net.minecraft.class_2960;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;
import org.junit.jupiter.api.Test;

/** Which NPCs may hold a shop role. */
class RoleUtilTest {

    private static boolean eligible(Game game, String faction, String type) {
        // The citizen type passes under gondor elsewhere but fails under shire or with no faction,
        // so the faction is checked as well as the type.
        return RoleUtil.isEligibleForShopRole(new NpcEntity(game.world,
                faction == null ? null : class_2960.method_12829(faction), type == null ? null : class_2960.method_12829(type)));
    }

    @Test
    void npcsOfAnUnknownOrMissingFactionAreNotEligible() {
        Game game = new Game();
        assertFalse(eligible(game, "middle-earth:shire", "middle-earth:gondor_citizen"));
        assertFalse(eligible(game, null, "middle-earth:gondor_citizen"));
        game.stop();
    }
}
