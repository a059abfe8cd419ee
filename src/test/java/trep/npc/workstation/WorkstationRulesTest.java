/*
 * Checks three workstation rules against an in-memory Game. The finder picks the closest unclaimed
 * workstation in the loaded chunks of the world it is given, optionally limited to one role. The
 * detector maps the vanilla anvil and both mod anvils to BLACKSMITH and the composter to FARMER. A
 * claim is held by one NPC until that same NPC releases it. Claims go through static
 * WorkstationManager calls with no reset between tests, and each test claims a different position.
 */
package trep.npc.workstation;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;
import java.util.UUID;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_4208;
import net.minecraft.class_7923;
import net.sevenstars.middleearth.block.ModBlocks;
import org.junit.jupiter.api.Test;
import trep.npc.roles.NpcRole;

/** The rules that finding, detecting and claiming workstations follow. */
class WorkstationRulesTest {

    @Test
    void finderTakesTheNearestUnclaimedWorkstationInLoadedChunks() {
        Game game = new Game();
        class_2338 center = new class_2338(0, 64, 0);
        game.place("anvil", new class_2338(0, 64, -2));
        game.place("anvil", new class_2338(3, 64, 0));
        game.place("composter", new class_2338(0, 64, 5));
        game.place("anvil", new class_2338(-6, 64, 0));
        // Chunk (0, -1) covers z from -16 to -1, so unloading it hides the anvil at (0, 64, -2)
        // even though it is only 2 blocks away.
        game.world.setChunkLoaded(0, -1, false);
        // Claiming the anvil 3 blocks away leaves the composter at 5 blocks and the anvil at 6 as
        // candidates.
        WorkstationManager.claim(class_4208.method_19443(class_1937.field_25179, new class_2338(3, 64, 0)), UUID.randomUUID());
        // With no role given the composter at 5 wins; with BLACKSMITH only the anvil at (-6, 64,
        // 0) qualifies.
        assertEquals(new class_2338(0, 64, 5), WorkstationFinder.findNearestWorkstation(game.world, center));
        assertEquals(new class_2338(-6, 64, 0), WorkstationFinder.findNearestWorkstation(game.world, center, NpcRole.BLACKSMITH));
        // Nothing was placed in the nether, so the search there finds nothing even though its
        // chunks are loaded.
        assertNull(WorkstationFinder.findNearestWorkstation(game.nether, center));
        game.stop();
    }

    @Test
    void detectorKnowsAnvilsAndComposters() {
        // Shares only the path stone_anvil with the mod's block, so the null check on it below
        // shows that detection does not go by the path alone.
        class_2248 foreign = class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("elsewhere", "stone_anvil"), new class_2248());
        for (class_2248 anvil : new class_2248[] {class_2246.field_10535, ModBlocks.STONE_ANVIL, ModBlocks.DWARVEN_TREATED_ANVIL}) {
            assertEquals(NpcRole.BLACKSMITH, WorkstationDetector.detectWorkstationRole(anvil.method_9564()));
        }
        assertEquals(NpcRole.FARMER, WorkstationDetector.detectWorkstationRole(class_2246.field_17563.method_9564()));
        assertNull(WorkstationDetector.detectWorkstationRole(foreign.method_9564()));
        assertNull(WorkstationDetector.detectWorkstationRole(class_2246.field_10340.method_9564()));
    }

    @Test
    void aClaimBelongsToOneNpc() {
        class_4208 workstation = class_4208.method_19443(class_1937.field_25179, new class_2338(1000, 64, 1000));
        UUID holder = UUID.randomUUID();
        UUID other = UUID.randomUUID();
        assertTrue(WorkstationManager.claim(workstation, holder));
        // A second claim by the holder still succeeds, so a repeated claim is harmless.
        assertTrue(WorkstationManager.claim(workstation, holder));
        assertFalse(WorkstationManager.claim(workstation, other));
        // A release by an NPC that does not hold the claim leaves the claim unchanged.
        WorkstationManager.release(workstation, other);
        assertEquals(holder, WorkstationManager.getClaimant(workstation));
        WorkstationManager.release(workstation, holder);
        assertFalse(WorkstationManager.isClaimed(workstation));
    }
}
