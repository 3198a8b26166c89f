/*
 * Part of the backend stand-in (see BackendServer): the endpoints under /api/, each answer
 * computed from the Store and the request.
 */
package backend;

import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.URLConnection;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class Endpoints {

    static final ZoneId BEIJING = ZoneId.of("Asia/Shanghai");

    /** Prayers by time written, newest first (by id within the same second). */
    private static final Comparator<JsonObject> NEWEST_FIRST = Comparator
            .comparing((JsonObject o) -> o.get("createTime").getAsString())
            .thenComparingInt(o -> o.get("id").getAsInt()).reversed();

    private Endpoints() {
    }

    static void register(BackendServer s) {
        Store store = s.store;

        BibleEndpoints.register(s); // first: its chapter audio lies under media/
        // Files the answers name (images, audio, documents): seed/media/<name>.
        s.route("GET", "media/(.+)", r -> {
            try (InputStream in = Endpoints.class.getResourceAsStream("/seed/media/" + r.arg(1))) {
                return in == null ? null : BackendServer.bytes(contentType(r.arg(1)), in.readAllBytes());
            }
        });
        LiturgyEndpoints.register(s);
        UserEndpoints.register(s);
        PlanEndpoints.register(s);
        MusicEndpoints.register(s);
        LiveEndpoints.register(s);
        NewsEndpoints.register(s);
        OrgEndpoints.register(s);
        ChurchEndpoints.register(s);
        MoreEndpoints.register(s);

        // The day's verse: the entry stored for that date, else one of the undated entries chosen
        // by the day, so every date has its verse and the same date always gets the same one; with
        // its splash as a media URL and the liturgical day and event of the date (LiturgyEndpoints).
        s.route("GET", "api/daily/(\\d{4}-\\d{2}-\\d{2})", r -> {
            LocalDate date = LocalDate.parse(r.arg(1));
            JsonArray daily = store.seedArray("daily");
            JsonArray pool = new JsonArray();
            JsonObject o = null;
            for (JsonElement e : daily) {
                if (!e.getAsJsonObject().has("date")) {
                    pool.add(e);
                } else if (e.getAsJsonObject().get("date").getAsString().equals(r.arg(1))) {
                    o = e.getAsJsonObject().deepCopy();
                }
            }
            if (o == null) {
                o = pool.get((int) Math.floorMod(date.toEpochDay(), (long) pool.size())).getAsJsonObject().deepCopy();
            }
            o.addProperty("date", r.arg(1));
            o.addProperty("splash", s.media(o.get("splash").getAsString()));
            LiturgyEndpoints.describeDay(s, o, date);
            return ok(o);
        });

        // The prayer wall, newest first, a page at a time (page is 1-based, count per page);
        // recommend=true keeps the recommended ones.
        s.route("GET", "api/prayer/v2/prayers", r -> {
            List<JsonObject> all = new ArrayList<>();
            for (JsonElement e : store.prayers()) {
                JsonObject o = e.getAsJsonObject();
                if (!"true".equals(r.query.get("recommend")) || o.get("recommended").getAsBoolean()) {
                    all.add(o);
                }
            }
            all.sort(NEWEST_FIRST);
            return ok(page(all, r.intQuery("page", 1), r.intQuery("count", 20)));
        });

        // The signed-in user's own prayers, newest first, paged as the wall.
        s.route("GET", "api/prayer/history", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            List<JsonObject> mine = new ArrayList<>();
            for (JsonElement e : store.prayers()) {
                if (e.getAsJsonObject().get("userId").getAsInt() == user.get("id").getAsInt()) {
                    mine.add(e.getAsJsonObject());
                }
            }
            mine.sort(NEWEST_FIRST);
            return ok(page(mine, r.intQuery("page", 1), r.intQuery("count", 20)));
        });

        // Writing a prayer (body {content, nickname}): stored under the signed-in user, dated now
        // (Beijing); the reply is the text the app shows.
        s.route("PUT", "api/prayer/prayer", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            JsonObject body = r.json();
            JsonObject prayer = new JsonObject();
            JsonArray prayers = store.prayers();
            int count = 0;
            synchronized (prayers) {
                prayer.addProperty("id", store.nextId("prayers"));
                prayer.addProperty("organizationId", 0);
                prayer.add("userId", user.get("id"));
                prayer.add("headimgurl", user.get("headimgurl"));
                prayer.add("nickname", body.has("nickname") ? body.get("nickname") : user.get("nickname"));
                prayer.add("content", body.get("content"));
                prayer.addProperty("createTime", LocalDateTime.now(BEIJING).format(LiveEndpoints.TIME));
                prayer.addProperty("recommended", false);
                prayers.add(prayer);
                for (JsonElement e : prayers) {
                    count += e.getAsJsonObject().get("userId").equals(user.get("id")) ? 1 : 0;
                }
            }
            return ok("代祷意向已发布，这是你的第 " + count + " 条代祷");
        });

        // Click statistics: counts a hit for the item today; statistic/hits reads the count.
        s.route("POST", "api/statistic/realtime", r -> {
            JsonObject body = r.json();
            String key = body.get("businessType").getAsInt() + ":" + body.get("businessId").getAsInt() + ":" + LocalDate.now(BEIJING);
            int count = store.hits.merge(key, 1, Integer::sum);
            return ok(String.valueOf(count));
        });

        // Today's hits of one item, as statistic/realtime counted them.
        s.route("GET", "api/statistic/hits", r -> {
            String key = r.intQuery("business_type", 0) + ":" + r.intQuery("business_id", 0) + ":" + LocalDate.now(BEIJING);
            JsonObject views = new JsonObject();
            views.addProperty("todayViews", store.hits.getOrDefault(key, 0));
            return ok(views);
        });

        // The old site's play counter (PUT api.php?op=statistic&m=music&artist_id=&album_id=&song_id=,
        // no envelope): a play counts a hit today for the track (business type 5), its album (3) and
        // its singer (2), as statistic/hits reports them; the answer is the track's count.
        s.route("PUT", "api\\.php", r -> {
            if (!"statistic".equals(r.query.get("op")) || !"music".equals(r.query.get("m"))) {
                return null;
            }
            String today = ":" + LocalDate.now(BEIJING);
            store.hits.merge("3:" + r.intQuery("album_id", 0) + today, 1, Integer::sum);
            store.hits.merge("2:" + r.intQuery("artist_id", 0) + today, 1, Integer::sum);
            int plays = store.hits.merge("5:" + r.intQuery("song_id", 0) + today, 1, Integer::sum);
            return BackendServer.raw("application/json", "{\"count\":" + plays + "}");
        });
    }

    static String contentType(String name) {
        String type = URLConnection.guessContentTypeFromName(name);
        return type == null ? "application/octet-stream" : type;
    }

    /** The page-th page (1-based) of size items. */
    static <T> List<T> page(List<T> all, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
}
