/*
 * Part of the backend stand-in (see BackendServer): churches: search nearby or by word, details.
 */
package backend;

import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class ChurchEndpoints {

    private ChurchEndpoints() {
    }

    /** The fields a keyword is looked for in. */
    private static final String[] WORD_FIELDS = {"name", "shortName", "address", "city", "province", "district"};

    static void register(BackendServer s) {
        Store store = s.store;

        // Search (the app's path carries "?_appId=...", which the query takes and nothing reads).
        // A body with filterStr searches by that word (an empty one matches every church), nearest
        // first when lat/lng are given; else the churches within "around" km of lat/lng, nearest
        // first. Each answer carries its distance in km from lat/lng, a page at a time (pageIndex
        // is 1-based, pageSize per page).
        s.route("POST", "api/church/search", r -> {
            JsonObject body = r.json();
            double lat = number(body, "lat", 0);
            double lng = number(body, "lng", 0);
            boolean byWord = body.has("filterStr") && !body.get("filterStr").isJsonNull();
            String word = byWord ? body.get("filterStr").getAsString().trim().toLowerCase(Locale.ROOT) : "";
            double around = number(body, "around", 100);
            boolean located = lat != 0 || lng != 0;

            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : snapshot(store)) {
                JsonObject church = e.getAsJsonObject().deepCopy();
                double km = distanceKm(lat, lng, church.get("latitude").getAsDouble(), church.get("longitude").getAsDouble());
                church.addProperty("distance", Math.round(km * 1000) / 1000.0);
                if (byWord) {
                    if (!word.isEmpty() && !matches(church, word)) {
                        continue;
                    }
                } else if (km > around) {
                    continue;
                }
                found.add(church);
            }
            if (!byWord || located) {
                found.sort(Comparator.comparingDouble(o -> o.get("distance").getAsDouble()));
            }
            JsonObject content = new JsonObject();
            content.add("list", BackendServer.toTree(Endpoints.page(found,
                    (int) number(body, "pageIndex", 1), (int) number(body, "pageSize", 20))));
            return ok(content);
        });

        // One church by id; an unknown id answers 404 with no content.
        s.route("GET", "api/church/info/v2", r -> {
            JsonObject church = store.byId("churches", r.intQuery("churchId", 0));
            return church == null ? BackendServer.envelope(404, "没有找到该教堂", null) : ok(church);
        });
    }

    private static List<JsonElement> snapshot(Store store) {
        JsonArray rows = store.list("churches");
        synchronized (rows) {
            List<JsonElement> copy = new ArrayList<>();
            rows.forEach(copy::add);
            return copy;
        }
    }

    private static boolean matches(JsonObject church, String word) {
        for (String field : WORD_FIELDS) {
            JsonElement value = church.get(field);
            if (value != null && !value.isJsonNull() && value.getAsString().toLowerCase(Locale.ROOT).contains(word)) {
                return true;
            }
        }
        JsonElement diocese = church.get("diocese");
        return diocese != null && diocese.isJsonObject() && diocese.getAsJsonObject().get("name").getAsString().toLowerCase(Locale.ROOT).contains(word);
    }

    private static double number(JsonObject body, String name, double fallback) {
        JsonElement value = body.get(name);
        return value == null || value.isJsonNull() ? fallback : value.getAsDouble();
    }

    /** Great-circle distance in km (haversine, mean earth radius). */
    static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
