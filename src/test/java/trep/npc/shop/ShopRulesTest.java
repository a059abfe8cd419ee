/*
 * Tests the rules for shop offers at three levels. ShopItem.fromJson parses one offer from JSON
 * with its item, count and id,count cost strings. ShopDataLoader reads per-faction files during a
 * resource reload. ShopTransaction.purchase takes the cost from a player's inventory and adds the
 * item. Parsing throws IllegalArgumentException on a bad offer, and the loader skips bad entries
 * while keeping the valid ones in the same file.
 */
package trep.npc.shop;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonParser;
import host.Game;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import trep.npc.roles.NpcRole;

/** The rules that shop offers are read, loaded and bought by. */
class ShopRulesTest {

    static ShopItem offer(String json) {
        return ShopItem.fromJson(JsonParser.parseString(json).getAsJsonObject());
    }

    static String withCost(String cost) {
        // Wraps cost strings into an offer for one bread, so each case differs only in its cost
        // list.
        return "{\"item\": \"minecraft:bread\", \"cost\": [" + cost + "]}";
    }

    static class_1799 stack(String id, int count) {
        return new class_1799(class_7923.field_41178.method_17966(class_2960.method_12829(id)).orElseThrow(), count);
    }

    @Test
    void fromJsonChecksCountCostAndItems() {
        // Costs are id,count strings. The namespace may be left off (coal becomes minecraft:coal)
        // and a space after the comma is allowed.
        assertEquals("1 minecraft:bread", offer(withCost("\"minecraft:emerald,1\"")).getItem().toString());
        assertEquals("[999 minecraft:emerald, 2 minecraft:coal]",
                offer(withCost("\"minecraft:emerald, 999\", \"coal,2\"")).getCost().toString());
        // Eight cost entries is the most allowed; nine appears among the bad cases below.
        assertEquals(8, offer(withCost("\"coal,1\",".repeat(7) + "\"coal,1\"")).getCost().size());
        // count sets the stack size, here 64, while two iron swords are refused because that item
        // does not stack.
        assertEquals(64, offer("{\"item\": \"minecraft:bread\", \"count\": 64, \"cost\": [\"coal,1\"]}").getItem().method_7947());
        // Refused: count 0, an unstackable count, a missing or empty cost, nine costs, a cost with
        // no count, counts of 0 or 1000 (999 passes), three fields, unknown or air cost items,
        // capitals in an id, and an air or missing item.
        for (String bad : List.of(
                "{\"item\": \"minecraft:bread\", \"count\": 0, \"cost\": [\"coal,1\"]}",
                "{\"item\": \"minecraft:iron_sword\", \"count\": 2, \"cost\": [\"coal,1\"]}",
                "{\"item\": \"minecraft:bread\"}",
                withCost(""),
                withCost("\"coal,1\",".repeat(8) + "\"coal,1\""),
                withCost("\"minecraft:emerald\""),
                withCost("\"minecraft:emerald,0\""),
                withCost("\"minecraft:emerald,1000\""),
                withCost("\"minecraft:emerald,1,2\""),
                withCost("\"minecraft:nothing,1\""),
                withCost("\"minecraft:air,1\""),
                withCost("\"Emerald,1\""),
                "{\"item\": \"minecraft:air\", \"cost\": [\"coal,1\"]}",
                "{\"cost\": [\"coal,1\"]}")) {
            assertThrows(IllegalArgumentException.class, () -> offer(bad), bad);
        }
    }

    @Test
    void storedEnchantmentsAreCheckedAndResolved() {
        // Top-level stored_enchantments wins over the components entry, and an unknown id is
        // dropped. A missing level means 1, and ids only become enchantments through resolve with
        // registries.
        String book = "{\"item\": \"minecraft:enchanted_book\", \"cost\": [\"coal,1\"], ";
        class_5455 registries = new class_5455();
        assertEquals("1 minecraft:enchanted_book {minecraft:sharpness=2}", offer(book
                + "\"stored_enchantments\": [{\"id\": \"minecraft:sharpness\", \"level\": 2}, {\"id\": \"minecraft:no_enchantment\"}],"
                + "\"components\": {\"minecraft:stored_enchantments\": [{\"id\": \"minecraft:protection\"}]}}")
                .resolve(registries).getItem().toString());
        assertEquals("1 minecraft:enchanted_book {minecraft:protection=1}", offer(book
                + "\"components\": {\"minecraft:stored_enchantments\": [{\"id\": \"minecraft:protection\"}]}}")
                .resolve(registries).getItem().toString());
        // Levels 0 and 256 are refused while parsing, before any resolve.
        for (String level : List.of("0", "256")) {
            assertThrows(IllegalArgumentException.class, () -> offer(book
                    + "\"stored_enchantments\": [{\"id\": \"minecraft:mending\", \"level\": " + level + "}]}"));
        }
    }

    @Test
    void loaderSkipsBadFilesAndEntriesAndKeepsAtMost25Offers(@TempDir Path root) throws Exception {
        Game game = new Game();
        String valid = "{\"item\": \"minecraft:wheat\", \"count\": %d, \"cost\": [\"coal,1\"]}";
        // a/b lies in a nested folder, and nothing is found under that name.
        write(root, "a/b", "[" + valid.formatted(1) + "]");
        // rohan holds an object instead of an array, so no offers load for it.
        write(root, "rohan", "{\"item\": \"minecraft:wheat\"}");
        // dale opens with an unreadable entry, followed by 26 valid ones with counts 1 to 26. The
        // bad entry is skipped and the 26th falls past the cap of 25.
        StringBuilder dale = new StringBuilder("[{\"item\": \"minecraft:nothing\"}");
        for (int i = 1; i <= 26; i++) {
            dale.append(',').append(valid.formatted(i));
        }
        write(root, "dale", dale + "]");
        game.server.reloadResources(List.of(root));

        assertTrue(ShopDataLoader.getShopItems(NpcRole.FARMER, "a/b").isEmpty());
        assertTrue(ShopDataLoader.getShopItems(NpcRole.FARMER, "rohan").isEmpty());
        // Dale with a capital still finds the dale file.
        List<ShopItem> offers = ShopDataLoader.getShopItems(NpcRole.FARMER, "Dale");
        assertEquals(25, offers.size());
        assertEquals("1 minecraft:wheat", offers.get(0).getItem().toString());
        assertEquals("25 minecraft:wheat", offers.get(24).getItem().toString());
        // With only this root reloaded, gondor has no farmer offers.
        assertTrue(ShopDataLoader.getShopItems(NpcRole.FARMER, "gondor").isEmpty());
        game.stop();
    }

    static void write(Path root, String faction, String json) throws Exception {
        Path file = root.resolve("data/me-npc/farmer/" + faction + ".json");
        Files.createDirectories(file.getParent());
        Files.writeString(file, json);
    }

    @Test
    void purchaseChecksCostAndSpaceAndPaysFromTheEarliestSlots() {
        Game game = new Game();
        class_1661 inventory = game.player.method_31548();
        inventory.method_5447(3, stack("minecraft:emerald", 4));
        inventory.method_5447(7, stack("minecraft:emerald", 8));
        // Costs for one item add up: 5 plus 8 is 13 emeralds against 12, so the buy fails with a
        // message. A cost of 10 is paid from slot 3 first (4) and then slot 7 (6 of 8), leaving 2.
        assertFalse(ShopTransaction.purchase(game.player, offer(withCost("\"emerald,5\", \"emerald,8\""))));
        assertEquals(List.of("[action bar] You cannot afford this trade."), game.player.takeMessages());
        assertTrue(ShopTransaction.purchase(game.player, offer(withCost("\"emerald,10\""))));
        assertEquals("empty", inventory.method_5438(3).toString());
        assertEquals("2 minecraft:emerald", inventory.method_5438(7).toString());

        // Every other slot full: the sword fits only where the cost is paid in full.
        for (int slot = 0; slot < 36; slot++) {
            if (slot != 7) {
                inventory.method_5447(slot, stack("minecraft:stone", 64));
            }
        }
        String sword = "{\"item\": \"minecraft:iron_sword\", \"cost\": [\"emerald,%d\"]}";
        // Paying 1 emerald would leave slot 7 holding one, with no room for the sword. Paying 2
        // empties the slot and the sword goes there.
        assertFalse(ShopTransaction.purchase(game.player, offer(sword.formatted(1))));
        assertEquals(List.of("[action bar] Your inventory is full."), game.player.takeMessages());
        assertEquals("2 minecraft:emerald", inventory.method_5438(7).toString());
        assertTrue(ShopTransaction.purchase(game.player, offer(sword.formatted(2))));
        assertEquals("1 minecraft:iron_sword", inventory.method_5438(7).toString());
        game.stop();
    }
}
