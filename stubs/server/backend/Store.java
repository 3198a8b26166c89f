/*
 * Part of the backend stand-in (see BackendServer): the data it answers from. Seed files
 * (seed/<name>.json on the class path, made-up sample content) are loaded on first use; what
 * requests write is kept in memory for the server's lifetime.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class Store {

    private final Map<String, JsonElement> seeds = new HashMap<>();

    private final Map<String, JsonArray> lists = new HashMap<>();

    /** Hit counters by "businessType:businessId:date". */
    public final Map<String, Integer> hits = new ConcurrentHashMap<>();

    /** Signed-in sessions: token → user id. */
    public final Map<String, Integer> tokens = new ConcurrentHashMap<>();

    /** The prayers: the seed ones and those written since. */
    public JsonArray prayers() {
        return list("prayers");
    }

    /**
     * The stored rows of one kind: a copy of seed/<name>.json (empty when there is none), which
     * requests may change. Callers synchronize on the returned array when they write to it.
     */
    public synchronized JsonArray list(String name) {
        return lists.computeIfAbsent(name, n -> Store.class.getResource("/seed/" + n + ".json") == null
                ? new JsonArray() : seedArray(n).deepCopy());
    }

    /** The row of the kind with the given "id", or null. */
    public JsonObject byId(String name, long id) {
        JsonArray rows = list(name);
        synchronized (rows) {
            for (JsonElement e : rows) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("id") && o.get("id").getAsLong() == id) {
                    return o;
                }
            }
        }
        return null;
    }

    /** A new id for the kind: one more than the largest stored. */
    public int nextId(String name) {
        JsonArray rows = list(name);
        int max = 0;
        synchronized (rows) {
            for (JsonElement e : rows) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("id")) {
                    max = Math.max(max, o.get("id").getAsInt());
                }
            }
        }
        return max + 1;
    }

    /** The stored user (seed/users.json and those registered since) that the token signs in, or null. */
    public JsonObject user(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : byId("users", id);
    }

    /** Opens a session for the user and gives its token. */
    public String signIn(JsonObject user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user.get("id").getAsInt());
        return token;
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
