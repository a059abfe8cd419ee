/*
 * Tests NpcScreenHandler's server-side button handling through method_7604, and the size limits of
 * NpcScreenData's network codec. farmerShop leaves the player with a farmer's shop open and ten
 * emeralds in slot 0, so any purchase that slipped through would show as a lower count there.
 */
package trep.npc.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import host.Game;
import io.netty.buffer.Unpooled;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2960;
import net.minecraft.class_5455;
import net.minecraft.class_7923;
import net.minecraft.class_9129;
import org.junit.jupiter.api.Test;
import trep.npc.roles.NpcRole;
import trep.npc.shop.ShopItem;

/** Which button clicks the server's shop handler accepts, and the bounds of its opening data. */
class NpcScreenHandlerTest {

    /**
     * The first use applies the pending farmer role and the second opens the shop.
     */
    static Game farmerShop(Game game) {
        int n = game.spawn("middle-earth:gondor", "middle-earth:gondor_citizen", 2.5, 64, 0.5);
        game.command("/npcrole farmer");
        game.use(n);
        game.give("minecraft:emerald", 10);
        game.use(n);
        return game;
    }

    static int emeralds(Game game) {
        return game.player.method_31548().method_5438(0).method_7947();
    }

    @Test
    void clicksOutOfRangeOrForAnotherHandlerBuyNothing() {
        Game game = farmerShop(new Game());
        NpcScreenHandler handler = (NpcScreenHandler) game.player.field_7512;
        // Ids -1 and 4 fall outside the range the handler accepts.
        assertFalse(handler.method_7604(game.player, -1));
        assertFalse(handler.method_7604(game.player, 4));
        // Another use replaces the player's current handler. The old handler then refuses even id
        // 0, which it would otherwise accept.
        game.use(1);
        assertFalse(handler.method_7604(game.player, 0));
        assertEquals(10, emeralds(game));
        game.stop();
    }

    @Test
    void clickClosesTheShopWhenTheNpcIsTooFarOrChangedRole() {
        Game game = farmerShop(new Game());
        // The player is now 9 blocks from the NPC at x 2.5. An out-of-range id is refused without
        // closing anything, but a valid id finds the NPC too far and closes both handler and
        // screen.
        game.player.method_5814(11.5, 64, 0.5);
        NpcScreenHandler handler = (NpcScreenHandler) game.player.field_7512;
        assertFalse(handler.method_7604(game.player, 9));
        assertNotNull(game.client.field_1755);
        assertFalse(handler.method_7604(game.player, 0));
        assertNull(game.player.field_7512);
        assertNull(game.client.field_1755);

        game.player.method_5814(0.5, 64, 0.5);
        game.use(1);
        // The second use applies the blacksmith role while the handler opened for the farmer stays
        // current. That handler then refuses a click and closes.
        game.command("/npcrole blacksmith");
        game.use(1);
        assertFalse(((NpcScreenHandler) game.player.field_7512).method_7604(game.player, 0));
        assertNull(game.client.field_1755);
        assertEquals(10, emeralds(game));
        game.stop();
    }

    @Test
    void openingDataRefusesTooManyOffersAndLongFactions() {
        // The registry comes first: a stack made before it cannot initialise the stand-in's items.
        class_1792 coal = class_7923.field_41178.method_17966(class_2960.method_60656("coal")).orElseThrow();
        ShopItem offer = new ShopItem(new class_1799(coal, 1), List.of(new class_1799(coal, 1)));
        class_9129 buf = new class_9129(Unpooled.buffer(), new class_5455());
        for (int count : new int[] {25, 26}) {
            NpcScreenData.PACKET_CODEC.encode(buf, new NpcScreenData(NpcRole.FARMER, UUID.randomUUID(), "gondor",
                    Collections.nCopies(count, offer)));
        }
        assertEquals(25, NpcScreenData.PACKET_CODEC.decode(buf).shopItems().size());
        assertThrows(IllegalArgumentException.class, () -> NpcScreenData.PACKET_CODEC.decode(buf));
        assertThrows(IllegalArgumentException.class, () -> NpcScreenData.PACKET_CODEC.encode(buf,
                new NpcScreenData(NpcRole.FARMER, UUID.randomUUID(), "x".repeat(129), List.of())));
    }
}
