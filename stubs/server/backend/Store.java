/*
 * Part of the backend stand-in (see BackendServer): the data it answers from. Seed files
 * (seed/<name>.json on the class path, made-up sample content) are loaded on first use; what
 * requests write is kept in memory for the server's lifetime.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Store {

    private final Map<String, JsonElement> seeds = new HashMap<>();

    /** Hit counters by "businessType:businessId:date". */
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();

    private JsonArray prayers;

    /** The prayers: the seed ones and those written since. */
    public synchronized JsonArray prayers() {
        if (prayers == null) {
            prayers = seedArray("prayers").deepCopy();
        }
        return prayers;
    }

    /** The seed file seed/<name>.json, parsed once. */
    public synchronized JsonElement seed(String name) {
        return seeds.computeIfAbsent(name, n -> {
            try (InputStream in = Store.class.getResourceAsStream("/seed/" + n + ".json")) {
                if (in == null) throw new IllegalStateException("no seed file seed/" + n + ".json");
                return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    public JsonArray seedArray(String name) {
        return seed(name).getAsJsonArray();
    }
}
