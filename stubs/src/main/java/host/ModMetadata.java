// Stand-in for Fabric Loader's metadata: mixin configs and entrypoints of each fabric.mod.json on the class path.
package host;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Function;

public final class ModMetadata {
    /** The "mixins" entries: strings, or objects with a "config" member. */
    public static List<String> mixinConfigs() {
        return collect(mod -> mod.get("mixins"), "config");
    }

    /** The class names under "entrypoints" -> key: strings, or objects with a "value" member. */
    public static List<String> entrypoints(String key) {
        return collect(mod -> mod.has("entrypoints") ? mod.getAsJsonObject("entrypoints").get(key) : null, "value");
    }

    private static List<String> collect(Function<JsonObject, JsonElement> array, String member) {
        List<String> names = new ArrayList<>();
        try {
            for (URL url : Collections.list(ClassLoader.getSystemResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonElement entries = array.apply(JsonParser.parseReader(reader).getAsJsonObject());
                    for (JsonElement e : entries == null ? List.<JsonElement>of() : entries.getAsJsonArray()) {
                        names.add(e.isJsonObject() ? e.getAsJsonObject().get(member).getAsString() : e.getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return names;
    }
}
