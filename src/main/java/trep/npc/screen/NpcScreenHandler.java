/*
 * Slotless menu used on both sides for an NPC shop. Built from NpcScreenData, it keeps the role,
 * NPC UUID, faction and offer list. On the server, a button click carrying an offer index becomes
 * a purchase once three checks pass: the click belongs to the player's open menu, the index is in
 * range and the NPC is still usable. A failed usability check also closes the menu. createFactory
 * hands the same data to the client as opening data, so both sides index the same offer list.
 */
package trep.npc.screen;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.screenhandler.v1.ExtendedScreenHandlerFactory;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.sevenstars.middleearth.entity.npcs.NpcEntity;

import org.jetbrains.annotations.Nullable;

import trep.npc.entity.NpcEntityExtension;
import trep.npc.roles.NpcRole;
import trep.npc.shop.ShopItem;
import trep.npc.shop.ShopTransaction;

public final class NpcScreenHandler extends class_1703 {
    private static final double MAX_USE_DISTANCE_SQUARED = 64.0D;
    private final NpcRole role;
    private final UUID entityId;
    private final String faction;
    private final List<ShopItem> shopItems;

    public NpcScreenHandler(int syncId, class_1661 inventory, NpcScreenData data) {
        super(ScreenRegistry.NPC_SCREEN_HANDLER, syncId);
        this.role = data.role();
        this.entityId = data.entityId();
        this.faction = data.faction();
        this.shopItems = data.shopItems();
    }

    @Override
    public boolean method_7597(class_1657 player) {
        // Non-server worlds skip the check and return true; only the server looks up the NPC.
        if (!(player.method_37908() instanceof class_3218 serverWorld)) {
            return true;
        }

        class_1297 entity = serverWorld.method_66347(this.entityId);
        // Requires the UUID to resolve to a living NpcEntity with the extension, still in the role
        // the menu opened with, and within 8 blocks: 64 is 8 squared, so 8.0 passes and 8.1
        // (65.61) fails.
        return entity instanceof NpcEntity
                && entity instanceof NpcEntityExtension extension
                && entity.method_5805()
                && extension.getRole() == this.role
                && player.method_5858(entity) <= MAX_USE_DISTANCE_SQUARED;
    }

    @Override
    public boolean method_7604(class_1657 player, int id) {
        // Rejects clicks from non-server players and from a player whose open menu is a different
        // one.
        if (!(player instanceof class_3222 serverPlayer) || serverPlayer.field_7512 != this) {
            return false;
        }

        if (id < 0 || id >= this.shopItems.size()) {
            return false;
        }

        if (!this.method_7597(player)) {
            // Closes the menu when the NPC is gone, out of range or has changed role.
            serverPlayer.method_7346();
            return false;
        }

        return ShopTransaction.purchase(serverPlayer, this.shopItems.get(id));
    }

    @Override
    public class_1799 method_7601(class_1657 player, int slot) {
        // There are no slots, so shift-click moving always yields an empty stack.
        return class_1799.field_8037;
    }

    public NpcRole getRole() {
        return this.role;
    }

    public UUID getEntityId() {
        return this.entityId;
    }

    public String getFaction() {
        return this.faction;
    }

    public List<ShopItem> getShopItems() {
        return this.shopItems;
    }

    public static ExtendedScreenHandlerFactory<NpcScreenData> createFactory(NpcScreenData data, class_2561 title) {
        return new ExtendedScreenHandlerFactory<>() {
            @Override
            public NpcScreenData getScreenOpeningData(class_3222 player) {
                return data;
            }

            @Override
            public class_2561 method_5476() {
                return title;
            }

            @Override
            public @Nullable class_1703 createMenu(int syncId, class_1661 inventory, class_1657 player) {
                return new NpcScreenHandler(syncId, inventory, data);
            }
        };
    }
}
