/*
 * Builds a validated shop offer from one JSON object, holds its output and cost as class_1799
 * values, and sends it over the network through PACKET_CODEC. fromJson checks the output id and
 * count and parses each cost string. It keeps any stored enchantment ids and levels as
 * EnchantmentSpec values instead of applying them. resolve later applies those specs against a
 * registry lookup and returns an offer without specs. The packet form carries only the output and
 * the cost list, so specs are not sent and a decoded offer has none.
 */
package trep.npc.shop;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1887;
import net.minecraft.class_2960;
import net.minecraft.class_5321;
import net.minecraft.class_6880;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.minecraft.class_9304;
import net.minecraft.class_9334;

import trep.npc.MiddleEarthNPC;

public final class ShopItem {
    /**
     * Enforced both when parsing JSON and when reading packets, so every cost list fromJson
     * accepts also passes the packet check.
     */
    private static final int MAX_COST_ENTRIES = 8;
    public static final class_9139<class_9129, ShopItem> PACKET_CODEC = class_9139.method_56437(ShopItem::writePacket,
            ShopItem::readPacket);

    private final class_1799 item;
    private final List<class_1799> cost;
    private final List<EnchantmentSpec> storedEnchantments;

    /**
     * Offers built here have no specs, so resolve returns them unchanged.
     */
    public ShopItem(class_1799 item, List<class_1799> cost) {
        this(item, cost, List.of());
    }

    private ShopItem(class_1799 item, List<class_1799> cost, List<EnchantmentSpec> storedEnchantments) {
        this.item = item.method_7972();
        // toList gives an unmodifiable list, so getCost callers cannot add or remove cost entries.
        this.cost = cost.stream().map(class_1799::method_7972).toList();
        this.storedEnchantments = List.copyOf(storedEnchantments);
    }

    public class_1799 getItem() {
        return item;
    }

    public List<class_1799> getCost() {
        return cost;
    }

    // Applies the stored enchantments against the given registries; unknown enchantments are skipped
    public ShopItem resolve(class_7225.class_7874 registries) {
        // With no specs there is nothing to apply, so the same instance is returned.
        if (storedEnchantments.isEmpty()) {
            return this;
        }
        class_1799 resolved = item.method_7972();
        class_7225.class_7226<class_1887> enchantments = registries.method_46762(class_7924.field_41265);
        // Starts from the value the output already holds, or class_9304.field_49385 when it has
        // none, so existing entries go into the builder first.
        class_9304 current = resolved.method_58695(class_9334.field_49643, class_9304.field_49385);
        class_9304.class_9305 builder = new class_9304.class_9305(current);
        for (EnchantmentSpec spec : storedEnchantments) {
            class_5321<class_1887> key = class_5321.method_29179(class_7924.field_41265, spec.id());
            class_6880.class_6883<class_1887> enchantment = enchantments.method_46746(key).orElse(null);
            // A spec missing from the given registries is skipped; the remaining specs are still
            // applied.
            if (enchantment == null) {
                MiddleEarthNPC.LOGGER.warn("Shop enchantment {} is not available", spec.id());
                continue;
            }
            builder.method_57550(enchantment, spec.level());
        }
        resolved.method_57379(class_9334.field_49643, builder.method_57549());
        // The two-argument constructor leaves the result without specs, so calling resolve on it
        // again returns it unchanged.
        return new ShopItem(resolved, cost);
    }

    public static ShopItem fromJson(JsonObject json) {
        class_2960 itemId = parseIdentifier(json, "item");
        class_1792 item = resolveItem(itemId);
        // Defaults to 1 and must lie from 1 to the item's method_7882() value; "count": 0 throws,
        // as does any count above that value.
        int count = json.has("count") ? json.get("count").getAsInt() : 1;
        if (count < 1 || count > item.method_7882()) {
            throw new IllegalArgumentException("Invalid output count " + count + " for " + itemId);
        }

        JsonArray costArray = json.getAsJsonArray("cost");
        // getAsJsonArray returns null when "cost" is absent, which is caught here; a "cost" that
        // is not an array throws instead, and either way the offer fails.
        if (costArray == null || costArray.isEmpty() || costArray.size() > MAX_COST_ENTRIES) {
            throw new IllegalArgumentException("cost must contain 1-" + MAX_COST_ENTRIES + " entries");
        }

        // Each cost entry has the form "namespace:item,amount"
        List<class_1799> costs = new ArrayList<>();
        for (JsonElement element : costArray) {
            // Limit 2 leaves everything after the first comma in the amount: "a:b,3" gives "a:b"
            // and "3", "a:b" alone gives one part and throws, and "a:b,3,4" gives "3,4", which
            // fails parseInt.
            String[] parts = element.getAsString().split(",", 2);
            if (parts.length != 2) {
                throw new IllegalArgumentException("Invalid cost entry: " + element);
            }
            class_2960 costId = class_2960.method_12829(parts[0].trim());
            int amount;
            try {
                amount = Integer.parseInt(parts[1].trim());
            } catch (NumberFormatException exception) {
                throw new IllegalArgumentException("Invalid cost amount: " + element, exception);
            }
            // Cost amounts are bounded only by 1 to 999, not by the cost item's method_7882() as
            // the output count is.
            if (costId == null || amount < 1 || amount > 999) {
                throw new IllegalArgumentException("Invalid cost entry: " + element);
            }
            costs.add(new class_1799(resolveItem(costId), amount));
        }
        return new ShopItem(new class_1799(item, count), costs, readStoredEnchantments(json));
    }

    private static List<EnchantmentSpec> readStoredEnchantments(JsonObject json) {
        JsonArray values = null;
        // A top-level "stored_enchantments" array wins; "components" is read only when it is
        // absent, and only for its "minecraft:stored_enchantments" entry.
        if (json.has("stored_enchantments")) {
            values = json.getAsJsonArray("stored_enchantments");
        } else if (json.has("components")) {
            JsonObject components = json.getAsJsonObject("components");
            if (components.has("minecraft:stored_enchantments")) {
                values = components.getAsJsonArray("minecraft:stored_enchantments");
            }
        }
        if (values == null) {
            return List.of();
        }

        List<EnchantmentSpec> result = new ArrayList<>();
        for (JsonElement element : values) {
            JsonObject value = element.getAsJsonObject();
            // A missing "id" makes value.get return null and this call throw, which fails the
            // offer like any other bad entry.
            class_2960 id = class_2960.method_12829(value.get("id").getAsString());
            int level = value.has("level") ? value.get("level").getAsInt() : 1;
            // Levels from 1 to 255 pass; one bad entry fails the whole offer instead of being
            // skipped.
            if (id == null || level < 1 || level > 255) {
                throw new IllegalArgumentException("Invalid stored enchantment: " + element);
            }
            result.add(new EnchantmentSpec(id, level));
        }
        return result;
    }

    private static class_2960 parseIdentifier(JsonObject json, String member) {
        if (!json.has(member)) {
            throw new IllegalArgumentException("Missing " + member);
        }
        class_2960 id = class_2960.method_12829(json.get(member).getAsString());
        if (id == null) {
            throw new IllegalArgumentException("Invalid identifier: " + json.get(member));
        }
        return id;
    }

    private static class_1792 resolveItem(class_2960 id) {
        // An id that resolves to class_1802.field_8162 is rejected as if it were unknown.
        return class_7923.field_41178.method_17966(id)
                .filter(item -> item != class_1802.field_8162)
                .orElseThrow(() -> new IllegalArgumentException("Unknown item: " + id));
    }

    private static void writePacket(class_9129 buf, ShopItem shopItem) {
        class_1799.field_48349.encode(buf, shopItem.item);
        // The cost count sits between the output and the cost values, and readPacket reads them
        // back in that order.
        buf.method_10804(shopItem.cost.size());
        for (class_1799 costStack : shopItem.cost) {
            class_1799.field_48349.encode(buf, costStack);
        }
    }

    private static ShopItem readPacket(class_9129 buf) {
        class_1799 item = class_1799.field_48349.decode(buf);
        int costSize = buf.method_10816();
        // Checked before the list is allocated, so a bad count cannot size it; the bounds match
        // those of fromJson.
        if (costSize < 1 || costSize > MAX_COST_ENTRIES) {
            throw new IllegalArgumentException("Invalid shop cost count: " + costSize);
        }
        List<class_1799> costs = new ArrayList<>(costSize);
        for (int i = 0; i < costSize; i++) {
            costs.add(class_1799.field_48349.decode(buf));
        }
        return new ShopItem(item, costs);
    }

    private record EnchantmentSpec(class_2960 id, int level) {
    }
}
