/*
 * Carries an NPC's role, entity UUID, faction and offer list from server to client when its screen
 * opens. Its hand-written codec's write and read must keep the same field order: role, UUID,
 * faction, offer count, then each offer.
 */
package trep.npc.screen;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.class_9129;
import net.minecraft.class_9139;

import trep.npc.roles.NpcRole;
import trep.npc.shop.ShopDataLoader;
import trep.npc.shop.ShopItem;

public record NpcScreenData(NpcRole role, UUID entityId, String faction, List<ShopItem> shopItems) {
    public static final class_9139<class_9129, NpcScreenData> PACKET_CODEC = class_9139.method_56437(NpcScreenData::write, NpcScreenData::read);

    public NpcScreenData {
        // Stores an unmodifiable copy, so later changes to the caller's list don't reach the
        // screen; a null element throws here.
        shopItems = List.copyOf(shopItems);
    }

    private static void write(class_9129 buf, NpcScreenData data) {
        // The enum is written by its ordinal, so reordering the NpcRole constants changes what the
        // client decodes.
        buf.method_10817(data.role);
        buf.method_10797(data.entityId);
        // The faction string is limited to 128 characters, the same limit used when reading it
        // back.
        buf.method_10788(data.faction, 128);
        buf.method_10804(data.shopItems.size());
        for (ShopItem shopItem : data.shopItems) {
            ShopItem.PACKET_CODEC.encode(buf, shopItem);
        }
    }

    private static NpcScreenData read(class_9129 buf) {
        NpcRole role = buf.method_10818(NpcRole.class);
        UUID entityId = buf.method_10790();
        String faction = buf.method_10800(128);
        int offerCount = buf.method_10816();
        // Bounds a count read from the network before allocating, by the loader's offer limit: the
        // five-by-five grid the screen can select from.
        if (offerCount < 0 || offerCount > ShopDataLoader.MAX_OFFERS) {
            throw new IllegalArgumentException("Invalid NPC shop offer count: " + offerCount);
        }

        List<ShopItem> offers = new ArrayList<>(offerCount);
        for (int i = 0; i < offerCount; i++) {
            offers.add(ShopItem.PACKET_CODEC.decode(buf));
        }

        return new NpcScreenData(role, entityId, faction, offers);
    }
}
