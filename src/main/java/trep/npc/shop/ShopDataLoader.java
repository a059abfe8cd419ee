/*
 * Loads shop offers from JSON data resources on each reload and serves them by NPC role and
 * faction. init registers a Fabric reload listener whose callback runs loadShopData. That method
 * scans the folder of every NpcRole, parses each file into ShopItem offers and builds a fresh map.
 * The finished map replaces the volatile shopData in one assignment, so getShopItems callers see
 * either the old set or the new one, not a half-built map.
 */
package trep.npc.shop;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.fabricmc.fabric.api.resource.ResourceManagerHelper;
import net.fabricmc.fabric.api.resource.SimpleSynchronousResourceReloadListener;
import net.minecraft.class_2960;
import net.minecraft.class_3264;
import net.minecraft.class_3298;
import net.minecraft.class_3300;

import trep.npc.MiddleEarthNPC;
import trep.npc.roles.NpcRole;

public final class ShopDataLoader {
    /**
     * Invalid entries do not count toward this cap, so parsing goes on past index 24 until 25
     * offers are kept or the array ends.
     */
    public static final int MAX_OFFERS = 25;
    private static final Gson GSON = new Gson();
    /**
     * Starts empty, so lookups before the first reload return empty lists; keys hold lowercased
     * faction names.
     */
    private static volatile Map<ShopKey, List<ShopItem>> shopData = Map.of();

    private ShopDataLoader() {
    }

    public static void init() {
        ResourceManagerHelper.get(class_3264.field_14190).registerReloadListener(
                new SimpleSynchronousResourceReloadListener() {
                    @Override
                    public class_2960 getFabricId() {
                        return class_2960.method_60655("me-npc", "shop_data");
                    }

                    @Override
                    public void method_14491(class_3300 manager) {
                        loadShopData(manager);
                    }
                });
    }

    public static List<ShopItem> getShopItems(NpcRole role, String faction) {
        // Lowercases the faction the way keys are stored, so "Rohan" and "rohan" find the same
        // list; an unknown pair gives an empty list, and a null faction throws.
        return shopData.getOrDefault(new ShopKey(role, faction.toLowerCase(Locale.ROOT)), List.of());
    }

    private static void loadShopData(class_3300 resourceManager) {
        Map<ShopKey, List<ShopItem>> loaded = new HashMap<>();
        for (NpcRole role : NpcRole.values()) {
            String prefix = role.id() + "/";
            Map<class_2960, class_3298> resources = resourceManager.method_14488(role.id(),
                    id -> id.method_12836().equals("me-npc")
                            && id.method_12832().startsWith(prefix)
                            && id.method_12832().endsWith(".json"));
            for (Map.Entry<class_2960, class_3298> entry : resources.entrySet()) {
                class_2960 resourceId = entry.getKey();
                // The file name (without ".json") directly under the role folder is the faction
                String faction = resourceId.method_12832().substring(prefix.length(),
                        resourceId.method_12832().length() - 5);
                // With prefix "x/", "x/rohan.json" gives "rohan" (substring from 2 to length minus
                // 5); "x/a/b.json" gives "a/b" and "x/.json" gives "", and both are skipped.
                if (faction.isBlank() || faction.contains("/")) {
                    MiddleEarthNPC.LOGGER.warn("Ignoring invalid shop resource path {}", resourceId);
                    continue;
                }

                List<ShopItem> offers = new ArrayList<>();
                try (Reader reader = new InputStreamReader(entry.getValue().method_14482(), StandardCharsets.UTF_8)) {
                    // An empty file parses to null and is rejected here; a non-array root makes
                    // Gson throw, and both reach the outer catch, which skips the whole file.
                    JsonArray values = GSON.fromJson(reader, JsonArray.class);
                    if (values == null) {
                        throw new IllegalArgumentException("Root must be a JSON array");
                    }
                    for (int i = 0; i < values.size() && offers.size() < MAX_OFFERS; i++) {
                        try {
                            // A bad entry, including one that is not a JSON object, is logged and
                            // dropped without failing the rest of the file.
                            offers.add(ShopItem.fromJson(values.get(i).getAsJsonObject()));
                        } catch (RuntimeException exception) {
                            MiddleEarthNPC.LOGGER.error("Invalid offer {} in {}: {}", i, resourceId, exception.getMessage());
                        }
                    }
                    if (values.size() > MAX_OFFERS) {
                        MiddleEarthNPC.LOGGER.warn("{} contains {} offers; only the first {} are usable", resourceId, values.size(), MAX_OFFERS);
                    }
                } catch (Exception exception) {
                    MiddleEarthNPC.LOGGER.error("Could not load shop data {}: {}", resourceId, exception.getMessage());
                    continue;
                }

                // A file whose entries all failed still stores an empty list; when two files
                // lowercase to the same faction, the later put replaces the earlier.
                loaded.put(new ShopKey(role, faction.toLowerCase(Locale.ROOT)), List.copyOf(offers));
                MiddleEarthNPC.LOGGER.info("Loaded {} {} offers for {}", offers.size(), role.id(), faction);
            }
        }
        // A failed file never aborts the reload, and a reload that finds no files leaves an empty
        // map.
        shopData = Map.copyOf(loaded);
    }

    private record ShopKey(NpcRole role, String faction) {
    }
}
