/*
 * Part of the backend stand-in (see BackendServer): the liturgy: daily readings, saints, the daily share event.
 * The liturgical day of a date (its season by the Roman calendar's rules, or the saint or feast of
 * seed/saints.json kept on that day) is computed here and added to the day's verse (daily/{date}).
 */
package backend;

import static backend.BackendServer.envelope;
import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.TemporalAdjusters;
import java.util.Map;

final class LiturgyEndpoints {

    /** Season names by the numbers the app's calendar uses (season_t); their notes are saints 1 to 6. */
    private static final String[] SEASONS = {"", "常年期", "将临期", "圣诞期", "四旬期", "复活期", "逾越节三日庆典"};
    private static final Map<String, String> COLORS = Map.of("绿", "#2E7D32", "紫", "#6A1B9A", "白", "#F5F5F5", "红", "#C62828");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private LiturgyEndpoints() {
    }

    static void register(BackendServer s) {
        Store store = s.store;

        // The parts of the day's liturgy (readings, psalm, gospel, thought): the entry stored for
        // that date, else one of the undated entries of the date's season (of all undated ones when
        // the season has none), chosen by the day. Readings are published for last year to next
        // year; other dates get an empty list.
        s.route("GET", "api/daily/liturgic/(\\d{4}-\\d{2}-\\d{2})", r -> {
            LocalDate date = LocalDate.parse(r.arg(1));
            int season = season(date);
            JsonArray pool = new JsonArray();
            JsonArray seasonPool = new JsonArray();
            JsonArray all = store.list("liturgic");
            synchronized (all) {
                for (JsonElement e : all) {
                    JsonObject o = e.getAsJsonObject();
                    if (!o.has("date")) {
                        pool.add(o);
                        if (o.has("season") && o.get("season").getAsInt() == season) {
                            seasonPool.add(o);
                        }
                    } else if (o.get("date").getAsString().equals(r.arg(1))) {
                        return ok(o.get("parts"));
                    }
                }
            }
            if (pool.isEmpty() || Math.abs(date.getYear() - LocalDate.now(Endpoints.BEIJING).getYear()) > 1) {
                return ok(new JsonArray());
            }
            JsonArray from = seasonPool.isEmpty() ? pool : seasonPool;
            return ok(from.get((int) Math.floorMod(date.toEpochDay(), (long) from.size())).getAsJsonObject().get("parts"));
        });

        // A saint's life or a season's note; an unknown id is answered with code 404.
        s.route("GET", "api/saint/(\\d+)", r -> {
            JsonObject saint = store.byId("saints", Long.parseLong(r.arg(1)));
            if (saint == null) {
                return envelope(404, "没有找到这位圣人", null);
            }
            JsonObject o = new JsonObject();
            o.add("id", saint.get("id"));
            o.add("name", saint.get("name"));
            o.add("content", saint.get("content"));
            return ok(o);
        });

        // A share of the day's event: counts it and gives the event's text with the count so far.
        s.route("POST", "api/daily/event/share/(\\d+)", r -> {
            JsonArray events = store.list("daily_events");
            synchronized (events) {
                JsonObject event = store.byId("daily_events", Long.parseLong(r.arg(1)));
                if (event == null) {
                    return envelope(404, "活动不存在", null);
                }
                event.addProperty("shareCount", event.get("shareCount").getAsInt() + 1);
                JsonObject o = new JsonObject();
                o.add("content", event.get("content"));
                o.add("shareCount", event.get("shareCount"));
                return ok(o);
            }
        });
    }

    /**
     * Adds to a day's verse what the calendar says of its date: the saint or feast kept that day
     * (seed/saints.json by "day", MM-dd), else its season and whether it is a Sunday, as liturgic,
     * liturgicCode (the id saint/{id} describes) and color; and the event running that day, if any.
     */
    static void describeDay(BackendServer s, JsonObject day, LocalDate date) {
        int season = season(date);
        JsonObject kept = s.store.byId("saints", season);
        String name = SEASONS[season] + (season == 6 ? "" : date.getDayOfWeek() == DayOfWeek.SUNDAY ? "主日" : "平日");
        String monthDay = String.format("%02d-%02d", date.getMonthValue(), date.getDayOfMonth());
        JsonArray saints = s.store.list("saints");
        synchronized (saints) {
            for (JsonElement e : saints) {
                JsonObject o = e.getAsJsonObject();
                if (o.has("day") && o.get("day").getAsString().equals(monthDay)) {
                    kept = o;
                    name = o.get("name").getAsString();
                }
            }
        }
        day.addProperty("liturgic", name);
        day.add("liturgicCode", kept.get("id"));
        JsonObject color = new JsonObject();
        color.add("str", kept.get("color"));
        color.addProperty("value", COLORS.get(kept.get("color").getAsString()));
        day.add("color", color);

        day.add("event", JsonNull.INSTANCE);
        JsonArray events = s.store.list("daily_events");
        synchronized (events) {
            for (JsonElement e : events) {
                JsonObject o = e.getAsJsonObject();
                if (!date.isBefore(LocalDateTime.parse(o.get("startTime").getAsString(), TIME).toLocalDate())
                        && !date.isAfter(LocalDateTime.parse(o.get("endTime").getAsString(), TIME).toLocalDate())) {
                    JsonObject event = o.deepCopy();
                    event.addProperty("splash", s.media(o.get("splash").getAsString()));
                    day.add("event", event);
                }
            }
        }
    }

    /**
     * The liturgical season of a date, numbered as season_t: Advent from the fourth Sunday before
     * Christmas, Christmas time to the Baptism of the Lord (the Sunday after Epiphany, kept on the
     * Sunday of 2 to 8 January, or the Monday when Epiphany falls on the 7th or 8th), Lent from Ash
     * Wednesday, the Triduum from Holy Thursday, Easter time to Pentecost, and Ordinary Time between.
     */
    static int season(LocalDate d) {
        int y = d.getYear();
        LocalDate christmas = LocalDate.of(y, 12, 25);
        LocalDate advent = christmas.with(TemporalAdjusters.previous(DayOfWeek.SUNDAY)).minusWeeks(3);
        LocalDate epiphany = LocalDate.of(y, 1, 1).with(TemporalAdjusters.next(DayOfWeek.SUNDAY));
        LocalDate baptism = epiphany.getDayOfMonth() >= 7 ? epiphany.plusDays(1) : epiphany.plusWeeks(1);
        LocalDate easter = easter(y);
        if (!d.isBefore(christmas) || !d.isAfter(baptism)) {
            return 3;
        }
        if (!d.isBefore(advent)) {
            return 2;
        }
        if (d.isBefore(easter.minusDays(46))) {
            return 1;
        }
        if (d.isBefore(easter.minusDays(3))) {
            return 4;
        }
        if (d.isBefore(easter)) {
            return 6;
        }
        return d.isAfter(easter.plusDays(49)) ? 1 : 5;
    }

    /** Easter Sunday of a Gregorian year (the anonymous Gregorian computus). */
    static LocalDate easter(int y) {
        int a = y % 19;
        int b = y / 100;
        int c = y % 100;
        int h = (19 * a + b - b / 4 - (b - (b + 8) / 25 + 1) / 3 + 15) % 30;
        int l = (32 + 2 * (b % 4) + 2 * (c / 4) - h - c % 4) % 7;
        int m = (a + 11 * h + 22 * l) / 451;
        return LocalDate.of(y, (h + l - 7 * m + 114) / 31, (h + l - 7 * m + 114) % 31 + 1);
    }
}
