/*
 * Opens the role screen for a player. The NPC's shop faction is looked up, then the role's shop
 * items for that faction are loaded and each one is resolved against the player's server world.
 * Role, NPC UUID, faction and items are packed into NpcScreenData, and NpcScreenHandler builds the
 * factory that the player opens.
 */
package trep.npc.network;

import java.util.List;

import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_3222;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;

import trep.npc.roles.NpcRole;
import trep.npc.screen.NpcScreenData;
import trep.npc.screen.NpcScreenHandler;
import trep.npc.shop.ShopDataLoader;
import trep.npc.shop.ShopItem;
import trep.npc.util.FactionUtil;

public final class NpcInteractionHandler {
    private NpcInteractionHandler() {}

    public static void openNpcScreen(class_3222 player, NpcRole role, NpcEntity npc) {
        String factionId = FactionUtil.getShopFaction(npc);
        List<ShopItem> shopItems = ShopDataLoader.getShopItems(role, factionId).stream()
                .map(item -> item.resolve(player.method_51469().method_30349()))
                .toList();

        NpcScreenData screenData = new NpcScreenData(role, npc.method_5667(), factionId, shopItems);

        // The title is the role id with its first character upper-cased; for example, "smith"
        // becomes "Smith".
        class_2561 title = class_2561.method_43470(
                        Character.toUpperCase(role.id().charAt(0)) + role.id().substring(1))
                .method_27692(class_124.field_1077);

        player.method_17355(NpcScreenHandler.createFactory(screenData, title));
    }
}
