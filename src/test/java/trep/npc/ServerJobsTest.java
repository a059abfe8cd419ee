/*
 * Runs the mod through the game as a server does. Chat commands set a player's pending role
 * choice, right-clicks apply that choice to an NPC, ticks move NPCs and run the periodic
 * workstation check, and block breaks, deaths, reloads, disconnects and stop each release state.
 * The state under test is the static claim table in WorkstationManager, keyed by a
 * dimension-and-position pair and holding an NPC's UUID. Alongside it sit each NPC's role and
 * workstation fields and the player's pending choice in PlayerRoleAssignmentData. Every test
 * builds its own game and ends with stop, which also empties the claim table.
 */
package trep.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;
import io.netty.buffer.Unpooled;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_11368;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_4208;
import net.minecraft.class_7923;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;
import org.junit.jupiter.api.Test;
import trep.npc.data.NpcPersistenceHandler;
import trep.npc.data.PlayerRoleAssignmentData;
import trep.npc.entity.NpcEntityExtension;
import trep.npc.network.NpcInteractionPacket;
import trep.npc.roles.NpcRole;
import trep.npc.screen.ScreenRegistry;
import trep.npc.workstation.WorkstationManager;

/** Server jobs 2, 3, 7-12, 14 and 15, played through the host as it runs the mod. */
class ServerJobsTest {
    private static final String GONDOR = "middle-earth:gondor";

    /**
     * Builds a workstation key in field_25179 at height 64, the height NPCs spawn at. Two keys
     * built for the same column are equal, so tests compare them with assertEquals.
     */
    private static class_4208 at(int x, int z) {
        return class_4208.method_19443(class_1937.field_25179, new class_2338(x, 64, z));
    }

    /**
     * Casts the entity behind a game index to the mixin interface, which exposes the role and
     * workstation fields.
     */
    private static NpcEntityExtension ext(Game game, int npc) {
        return (NpcEntityExtension) game.npc(npc);
    }

    /** Spawns a gondor citizen that has the role and workstation, holding its claim when asked. */
    private static int worker(Game game, NpcRole role, class_4208 workstation, boolean claimed) {
        int npc = game.spawn(GONDOR, "middle-earth:gondor_citizen", 0.5, 64, 0.5);
        ext(game, npc).setRole(role);
        ext(game, npc).setWorkstation(workstation);
        // Setting the workstation field does not claim it, because the claim is held separately in
        // WorkstationManager. This lets a test build an NPC whose field and claim disagree.
        if (claimed) {
            WorkstationManager.claim(workstation, game.npc(npc).method_5667());
        }
        return npc;
    }

    @Test
    void npcroleStoresOrCancelsAPendingChoice() {
        Game game = new Game();
        game.command("/npcrole Farmer");
        assertEquals(NpcRole.FARMER, PlayerRoleAssignmentData.getPendingRole(game.player));
        // Clear stores a pending entry whose role is null. That is why hasPendingRole is true
        // while getPendingRole is null.
        game.command("/npcrole Clear");
        assertTrue(PlayerRoleAssignmentData.hasPendingRole(game.player));
        assertNull(PlayerRoleAssignmentData.getPendingRole(game.player));
        // Cancel removes the entry, matched regardless of case. An unknown word such as baker
        // leaves nothing pending and only replies with the valid words.
        game.command("/npcrole CANCEL");
        game.command("/npcrole baker");
        assertFalse(PlayerRoleAssignmentData.hasPendingRole(game.player));
        assertEquals(List.of("Right-click an NPC to assign the farmer role [yellow]", "Right-click an NPC to clear its role [yellow]",
                "Cancelled role assignment [green]", "Invalid role. Use blacksmith, farmer, clear, or cancel. [red]"), game.player.takeMessages());
        // Suggestions come in this fixed order, all lowercase.
        assertEquals(List.of("blacksmith", "farmer", "clear", "cancel"), game.suggest("/npcrole "));
        game.stop();
    }

    @Test
    void npcroleRefusesNonPlayersAndNonOperators() {
        Game game = new Game();
        List<String> out = new ArrayList<>();
        class_2170 commands = game.server.method_3734();
        // A source with no entity at permission level 4 reaches the command and is refused as not
        // being a player. A player source at level 1 never sees the command, so the dispatcher
        // reports it as unknown and offers no completion for npc.
        commands.method_44252(new class_2168(null, 4, text -> out.add(text.toString())), "npcrole farmer");
        class_2168 low = new class_2168(game.player, 1, text -> out.add(text.toString()));
        commands.method_44252(low, "npcrole farmer");
        assertEquals(List.of("This command must be run by a player. [red]", "Unknown or incomplete command [red]"), out);
        assertFalse(PlayerRoleAssignmentData.hasPendingRole(game.player));
        assertEquals(List.of(), commands.method_9235().getCompletionSuggestions("npc", low));
        game.stop();
    }

    @Test
    void rightClickAppliesThePendingChoice() {
        Game game = new Game();
        class_4208 old = at(8, -8);
        // The citizen starts as a claimed blacksmith at old, so the test can show that a new role
        // drops both the workstation and its claim.
        int citizen = worker(game, NpcRole.BLACKSMITH, old, true);
        int knight = game.spawn(GONDOR, "middle-earth:gondor_knight", 2, 64, 2);
        game.command("/npcrole farmer");
        game.player.takeMessages();
        // Using an entity that is not an NPC, or a knight (an ineligible type), returns field_5814
        // with an error message. The pending choice survives both, since the citizen use below
        // still applies it.
        assertEquals(class_1269.field_5814, game.player.method_7287(new class_1297(game.world), class_1268.field_5808));
        assertEquals(class_1269.field_5814, game.use(knight));
        assertNull(ext(game, knight).getRole());
        // Success returns field_5812, uses up the pending choice and releases the old claim.
        assertEquals(class_1269.field_5812, game.use(citizen));
        assertEquals(NpcRole.FARMER, ext(game, citizen).getRole());
        assertNull(ext(game, citizen).getWorkstation());
        assertFalse(WorkstationManager.isClaimed(old));
        assertFalse(PlayerRoleAssignmentData.hasPendingRole(game.player));
        game.command("/npcrole clear");
        game.use(citizen);
        assertNull(ext(game, citizen).getRole());
        assertEquals(List.of("Target must be a Middle-earth NPC. [red]", "Only civilian or militia NPCs can have shop roles. [red]",
                "Assigned the farmer role. [green]", "Right-click an NPC to clear its role [yellow]", "Cleared the NPC role. [green]"),
                game.player.takeMessages());
        game.stop();
    }

    @Test
    void roleLessNpcWalksToTheNearestWorkstationAndTakesItsRole() {
        Game game = new Game();
        // From the spawn at 0.5, the composter is about 9.5 blocks away and the anvil about 14.5.
        // The nearer composter wins and the anvil stays unclaimed.
        class_4208 composter = at(10, 0);
        class_4208 anvil = at(-14, 0);
        game.place("composter", composter.comp_2208());
        game.place("anvil", anvil.comp_2208());
        int npc = game.spawn(GONDOR, "middle-earth:gondor_militia", 0.5, 64, 0.5);
        UUID id = game.npc(npc).method_5667();
        // Waits up to 300 ticks for the claim, so the test does not depend on exact path timing.
        for (int i = 0; i < 300 && !WorkstationManager.isClaimed(composter); i++) {
            game.tick(1);
        }
        // Just after the claim the NPC has moved past x 1 but has no role yet. The claim comes
        // first, and the role only arrives within the next 50 ticks.
        game.tick(5);
        assertTrue(WorkstationManager.isClaimedBy(composter, id));
        assertNull(ext(game, npc).getRole());
        assertTrue(game.npc(npc).method_23317() > 1);
        game.tick(50);
        assertEquals(NpcRole.FARMER, ext(game, npc).getRole());
        assertEquals(composter, ext(game, npc).getWorkstation());
        assertTrue(WorkstationManager.isClaimedBy(composter, id));
        assertFalse(WorkstationManager.isClaimed(anvil));
        game.stop();
    }

    @Test
    void everyHundredthTickDropsAWorkstationThatNoLongerHolds() {
        Game game = new Game();
        // Five blacksmiths cover the outcomes of the periodic check: a workstation in field_25180
        // rather than this world, a composter where an anvil is needed, an anvil this NPC never
        // claimed, one in an unloaded chunk, and a valid claimed anvil.
        class_4208 nether = class_4208.method_19443(class_1937.field_25180, new class_2338(30, 64, 0));
        class_4208 composter = at(30, 2);
        class_4208 unclaimed = at(30, 4);
        class_4208 good = at(30, 6);
        class_4208 unloaded = at(50, 50);
        game.place("composter", composter.comp_2208());
        game.place("anvil", unclaimed.comp_2208());
        game.place("anvil", good.comp_2208());
        // Block 50,50 lies in chunk 3,3 (50 >> 4 = 3), so this unloads the chunk of the unloaded
        // workstation.
        game.world.setChunkLoaded(3, 3, false);
        int inNether = worker(game, NpcRole.BLACKSMITH, nether, true);
        int wrongBlock = worker(game, NpcRole.BLACKSMITH, composter, true);
        int notHeld = worker(game, NpcRole.BLACKSMITH, unclaimed, false);
        int waiting = worker(game, NpcRole.BLACKSMITH, unloaded, true);
        int kept = worker(game, NpcRole.BLACKSMITH, good, true);
        // At tick 99 the nether workstation is still held. By tick 100 the check has run, and the
        // first three NPCs have lost role, workstation and claim.
        game.tick(99);
        assertEquals(nether, ext(game, inNether).getWorkstation());
        game.tick(1);
        for (int npc : new int[] {inNether, wrongBlock, notHeld}) {
            assertNull(ext(game, npc).getRole());
            assertNull(ext(game, npc).getWorkstation());
        }
        assertFalse(WorkstationManager.isClaimed(nether));
        assertFalse(WorkstationManager.isClaimed(composter));
        // A workstation in an unloaded chunk is kept, claim and all, instead of being dropped.
        assertEquals(unloaded, ext(game, waiting).getWorkstation());
        assertTrue(WorkstationManager.isClaimed(unloaded));
        assertEquals(NpcRole.BLACKSMITH, ext(game, kept).getRole());
        assertEquals(good, ext(game, kept).getWorkstation());
        game.stop();
    }

    @Test
    void roleAndWorkstationSurviveAReloadAndAreClaimedAgain() {
        Game game = new Game();
        class_4208 anvil = at(20, 20);
        // A mod block id, which the reload check accepts as a blacksmith workstation.
        game.place("middle-earth:stone_anvil", anvil.comp_2208());
        // Both NPCs name the same anvil and neither holds a claim. On reload the first to load
        // claims it, and the second finds it taken and loses both role and workstation.
        int npc = worker(game, NpcRole.BLACKSMITH, anvil, false);
        int rival = worker(game, NpcRole.BLACKSMITH, anvil, false);
        game.reload(npc);
        game.reload(rival);
        assertEquals(NpcRole.BLACKSMITH, ext(game, npc).getRole());
        assertEquals(anvil, ext(game, npc).getWorkstation());
        assertTrue(WorkstationManager.isClaimedBy(anvil, game.npc(npc).method_5667()));
        assertNull(ext(game, rival).getRole());
        assertNull(ext(game, rival).getWorkstation());

        // A fresh NPC is read from hand-built data. The unknown role name BAKER gives a null role
        // but keeps the workstation, which is stored as the long from method_10063 and resolved in
        // field_25179.
        NpcEntityExtension blank = (NpcEntityExtension) new NpcEntity(game.world);
        class_2338 pos = new class_2338(5, 70, -3);
        NpcPersistenceHandler.read(blank, new class_11368(Map.<String, Object>of("NPCRole", "BAKER", "Workstation", pos.method_10063())), game.world);
        assertNull(blank.getRole());
        assertEquals(class_4208.method_19443(class_1937.field_25179, pos), blank.getWorkstation());
        // Data without a Workstation key clears the workstation set by the previous read, so each
        // read replaces both fields rather than merging them.
        NpcPersistenceHandler.read(blank, new class_11368(Map.of("NPCRole", "FARMER")), game.world);
        assertEquals(NpcRole.FARMER, blank.getRole());
        assertNull(blank.getWorkstation());
        game.stop();
    }

    @Test
    void breakingAClaimedWorkstationClearsItsClaimant() {
        Game game = new Game();
        class_4208 anvil = at(-20, 30);
        class_4208 stale = at(-22, 30);
        game.place("anvil", anvil.comp_2208());
        game.place("composter", stale.comp_2208());
        int npc = worker(game, NpcRole.BLACKSMITH, anvil, true);
        // This farmer's own workstation is elsewhere, yet it is given a claim on the stale
        // composter. Breaking that block drops the claim but leaves the farmer's role alone.
        int elsewhere = worker(game, NpcRole.FARMER, at(-24, 30), false);
        WorkstationManager.claim(stale, game.npc(elsewhere).method_5667());
        assertTrue(game.breakBlock(anvil.comp_2208()));
        assertTrue(game.breakBlock(stale.comp_2208()));
        assertNull(ext(game, npc).getRole());
        assertNull(ext(game, npc).getWorkstation());
        assertFalse(WorkstationManager.isClaimed(anvil));
        assertFalse(WorkstationManager.isClaimed(stale));
        assertEquals(NpcRole.FARMER, ext(game, elsewhere).getRole());
        game.stop();
    }

    @Test
    void dyingNpcReleasesItsClaims() {
        Game game = new Game();
        class_4208 workstation = at(-30, -30);
        class_4208 other = at(-32, -30);
        int npc = worker(game, NpcRole.FARMER, workstation, true);
        // One NPC holds two claims here, and death releases both, not only the one in its
        // workstation field.
        WorkstationManager.claim(other, game.npc(npc).method_5667());
        game.kill(npc);
        assertFalse(WorkstationManager.isClaimed(workstation));
        assertFalse(WorkstationManager.isClaimed(other));
        game.stop();
    }

    @Test
    void disconnectDropsThePendingChoiceAndStopDropsClaims() {
        Game game = new Game();
        class_4208 workstation = at(-40, -40);
        game.command("/npcrole farmer");
        game.disconnect();
        assertFalse(PlayerRoleAssignmentData.hasPendingRole(game.player));
        // No entity owns this random UUID, so the check shows that stop clears the table itself
        // and not only claims reached through NPCs.
        WorkstationManager.claim(workstation, UUID.randomUUID());
        game.stop();
        assertFalse(WorkstationManager.isClaimed(workstation));
    }

    @Test
    void screenTypeAndPayloadAreRegistered() {
        Game game = new Game();
        // The handler type must be registered under me-npc:npc_screen and must be the very object
        // the mod holds.
        assertSame(ScreenRegistry.NPC_SCREEN_HANDLER, class_7923.field_41187.method_17966(class_2960.method_60655("me-npc", "npc_screen")).orElseThrow());
        class_9139<? super class_9129, NpcInteractionPacket> codec = PayloadTypeRegistry.playS2C()
                .codec(new class_8710.class_9154<NpcInteractionPacket>(class_2960.method_60655("me-npc", "npc_interaction")));
        // Encodes and decodes with the server's registries. Record equality shows that the role
        // and the number 42 survive the round trip.
        class_9129 buf = new class_9129(Unpooled.buffer(), game.server.method_30611());
        NpcInteractionPacket packet = new NpcInteractionPacket(NpcRole.FARMER, 42);
        codec.encode(buf, packet);
        assertEquals(packet, codec.decode(buf));
        game.stop();
    }

    @Test
    void dataGenerationAddsNoProviders() {
        Game game = new Game();
        // The datagen entry point is run and reports zero providers.
        assertEquals(Map.of(MiddleEarthNPCDataGenerator.class.getName(), 0), game.datagen());
        game.stop();
    }
}
