/*
 * Plays the shop from the player's side. A command and a right-click give an NPC its role, and a
 * second right-click opens its screen. The test then clicks, hovers and renders at client-screen
 * coordinates, checking the strings the game records for items, text, sprites and tooltips. Offers
 * come from data kept per role and per faction, so one role shows different goods for gondor,
 * longbeards and mordor, and a resource reload swaps them. Buying is checked on both sides: the
 * client locks its button after a click, and the server either takes the cost or answers in the
 * action bar.
 */
package trep.npc;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import host.Game;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_2338;
import net.minecraft.class_332;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import trep.npc.entity.NpcEntityExtension;
import trep.npc.screen.BlacksmithScreen;
import trep.npc.screen.FarmerScreen;

/** Jobs 4, 5, 6 and 13: opening, buying from and loading the data of an NPC's shop, as the player does it. */
class ShopJobsTest {
    /** The panel's corner on the 320 x 240 client screen. */
    static final int X = (320 - 191) / 2;
    /**
     * With the 191 by 165 panel, X is 64 and Y is 37. Offers sit 18 pixels apart starting 16 in,
     * and the buy button is 120 across and 10 down.
     */
    static final int Y = (240 - 165) / 2;

    /** Spawns an NPC next to the player and gives it the role. */
    static int npcWithRole(Game game, String faction, String type, String role, double x) {
        // This right-click applies the pending role set by the command. A later use opens the
        // shop.
        int n = game.spawn("middle-earth:" + faction, "middle-earth:" + type, x, 64, 0.5);
        game.command("/npcrole " + role);
        game.use(n);
        return n;
    }

    static void clickOffer(Game game, int index) {
        // Offer 0 is clicked at 80,53 and offer 2 at 116,53.
        game.click(X + 16 + index * 18, Y + 16);
    }

    static void clickBuy(Game game) {
        game.click(X + 120, Y + 10);
    }

    static String slot(Game game, int slot) {
        // Returns a slot of the client player's inventory as text, such as 1 minecraft:emerald or
        // empty.
        return game.client.field_1724.method_31548().method_5438(slot).toString();
    }

    static List<String> hover(Game game, int x, int y) {
        class_332 context = new class_332();
        // Renders the open screen with the mouse at x,y and returns everything drawn, including
        // highlights and tooltips that only appear under the mouse.
        game.client.field_1755.method_25394(context, x, y, 0);
        return context.drawn();
    }

    @Test
    void useOpensTheRoleScreenWithTheFactionOffers() {
        Game game = new Game();
        int farmer = npcWithRole(game, "gondor", "gondor_citizen", "farmer", 2.5);
        int smith = npcWithRole(game, "longbeards", "longbeard_militia", "blacksmith", -2.5);
        // The snaga gets the farmer role, but mordor has no farmer offers, so its screen says so
        // in red.
        int snaga = npcWithRole(game, "mordor", "mordor_snaga", "farmer", 1.5);

        game.use(farmer);
        assertInstanceOf(FarmerScreen.class, game.client.field_1755);
        assertEquals("Farmer", game.client.field_1755.method_25440().method_10851());
        List<String> farmerScreen = game.render();
        assertTrue(farmerScreen.contains("item minecraft:carrot at 108,45"));
        assertTrue(farmerScreen.contains("text \"Farmer\" #00AA00 at 141,25"));

        game.use(smith);
        assertInstanceOf(BlacksmithScreen.class, game.client.field_1755);
        assertEquals("Blacksmith", game.client.field_1755.method_25440().method_10851());
        // The fourth offer's tooltip is drawn at the mouse, 134,53. Item icons sit 8 pixels up and
        // left of their click point, so the first offer's axe is at 72,45.
        List<String> drawn = hover(game, X + 16 + 3 * 18, Y + 16);
        assertTrue(drawn.contains("item minecraft:iron_axe at 72,45"));
        assertTrue(drawn.contains("tooltip \"1 minecraft:enchanted_book {minecraft:efficiency=3}\" at 134,53"));

        game.use(snaga);
        assertTrue(game.render().contains("text \"No offers for this faction\" #FF5555 at 76,85"));
        game.stop();
    }

    @Test
    void buyTakesTheCostAndGivesTheItemOnceAffordable() {
        Game game = new Game();
        int farmer = npcWithRole(game, "gondor", "gondor_citizen", "farmer", 2.5);
        game.give("minecraft:emerald", 2);
        game.use(farmer);
        clickOffer(game, 0);
        // Offer 0 costs one emerald and gives six bread, leaving one emerald in slot 0 and the
        // bread in slot 1.
        clickBuy(game);
        assertEquals("1 minecraft:emerald", slot(game, 0));
        assertEquals("6 minecraft:bread", slot(game, 1));
        // After a click the button reads inactive. Following this successful buy one tick unlocks
        // it, while a refused buy in the last test waits 40.
        assertTrue(game.render().contains("text \"[Buy] inactive\" #FFFFFF at 185,48"));
        game.tick(1);
        assertTrue(game.render().contains("text \"[Buy] active\" #FFFFFF at 185,48"));

        // Button id 2 asks the server directly for offer 2, skipping the client lock. That offer
        // costs two emeralds and only one is left, so the server refuses and slot 2 stays empty.
        int syncId = game.client.field_1724.field_7512.field_7763;
        game.player.takeMessages();
        game.client.field_1761.method_2900(syncId, 2);
        assertEquals(List.of("[action bar] You cannot afford this trade."), game.player.takeMessages());
        assertEquals("1 minecraft:emerald", slot(game, 0));
        assertEquals("empty", slot(game, 2));

        // In creative mode the button is active with a single emerald. The server then gives eight
        // carrots without taking any payment.
        game.gameMode(true);
        clickOffer(game, 2);
        assertTrue(game.render().contains("text \"[Buy] active\" #FFFFFF at 185,48"));
        clickBuy(game);
        assertEquals("1 minecraft:emerald", slot(game, 0));
        assertEquals("8 minecraft:carrot", slot(game, 2));
        game.stop();
    }

    @Test
    void breakingTheWorkstationClosesTheOpenShop() {
        Game game = new Game();
        int n = game.spawn("middle-earth:gondor", "middle-earth:gondor_citizen", 3.5, 64, 3.5);
        class_2338 composter = new class_2338(4, 64, 4);
        game.place("minecraft:composter", composter);
        // A citizen with no role, standing beside a composter, claims it and becomes a farmer. The
        // loop waits up to 400 ticks for that.
        for (int i = 0; i < 400 && ((NpcEntityExtension) game.npc(n)).getRole() == null; i++) {
            game.tick(1);
        }
        game.use(n);
        assertInstanceOf(FarmerScreen.class, game.client.field_1755);

        // Breaking the workstation clears the role, and within one tick the server closes both the
        // handler and the client screen.
        game.breakBlock(composter);
        game.tick(1);
        assertNull(game.player.field_7512);
        assertNull(game.client.field_1755);
        game.stop();
    }

    @Test
    void reloadReplacesTheOffers(@TempDir Path root) throws Exception {
        Game game = new Game();
        int farmer = npcWithRole(game, "gondor", "gondor_citizen", "farmer", 2.5);
        // Files live at data/me-npc/<role>/<faction>.json. This one replaces gondor's farmer
        // offers with a single gold ingot costing three wheat.
        Path file = root.resolve("data/me-npc/farmer/gondor.json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, "[{\"item\": \"minecraft:gold_ingot\", \"cost\": [\"minecraft:wheat,3\"]}]");
        game.server.reloadResources(List.of(root));

        game.use(farmer);
        List<String> drawn = game.render();
        assertTrue(drawn.contains("item minecraft:gold_ingot at 72,45"));
        assertTrue(drawn.stream().noneMatch(line -> line.contains("bread")));
        game.stop();
    }

    @Test
    void screenHighlightsSelectsColoursCostsAndLocksTheButton() {
        Game game = new Game();
        int farmer = npcWithRole(game, "gondor", "gondor_citizen", "farmer", 2.5);
        game.give("minecraft:emerald", 1);
        game.use(farmer);

        // Hovering offer 1 draws the back highlight and a tooltip for its item. At 5,5, off the
        // panel, neither is drawn.
        List<String> hovered = hover(game, X + 16 + 18, Y + 16);
        assertTrue(hovered.contains("sprite minecraft:container/slot_highlight_back 24x24 at 86,41"));
        assertTrue(hovered.contains("tooltip \"16 minecraft:wheat_seeds\" at 98,53"));
        assertTrue(hover(game, 5, 5).stream().noneMatch(line -> line.startsWith("sprite") || line.startsWith("tooltip")));

        // Selecting offer 2 draws the front highlight. Its cost of 2 is red while one emerald
        // cannot pay it, and turns white once three can, one tick after the give.
        clickOffer(game, 2);
        List<String> drawn = hover(game, 5, 5);
        assertTrue(drawn.contains("sprite minecraft:container/slot_highlight_front 24x24 at 104,41"));
        assertTrue(drawn.contains("text \"2\" #FF5555 at 194,80"));
        assertTrue(drawn.contains("text \"[Buy] inactive\" #FFFFFF at 185,48"));
        game.give("minecraft:emerald", 2);
        game.tick(1);
        assertTrue(game.render().contains("text \"2\" #FFFFFF at 194,80"));

        // The server refuses a full inventory, so nothing changes and only the countdown unlocks the button.
        game.give("minecraft:stone", 64 * 35);
        clickBuy(game);
        assertTrue(game.player.takeMessages().contains("[action bar] Your inventory is full."));
        // The lock lasts 40 ticks: still inactive after 39, active at 40.
        game.tick(39);
        assertTrue(game.render().contains("text \"[Buy] inactive\" #FFFFFF at 185,48"));
        game.tick(1);
        assertTrue(game.render().contains("text \"[Buy] active\" #FFFFFF at 185,48"));
        game.stop();
    }
}
