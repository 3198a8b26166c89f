/*
 * Part of the backend stand-in (see BackendServer): live streams, their messages and reservations.
 * The events of seed/lives.json give their times as "<days from today> HH:mm:ss" (Beijing), made
 * absolute when the server starts, so there is always a live now, upcoming ones and replays. A
 * track ends where the next one begins (the last with its event); once ended it has a replay. The
 * streams and replays are HLS playlists the server writes itself over a silent MP3 segment it
 * generates (GET /live/hls/<name>.m3u8).
 */
package backend;

import static backend.BackendServer.envelope;
import static backend.BackendServer.ok;
import static backend.Endpoints.BEIJING;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class LiveEndpoints {

    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private static final Pattern RELATIVE = Pattern.compile("([+-]\\d+) (\\d{2}:\\d{2}:\\d{2})");

    /** One MP3 frame (MPEG-1 layer III, 64 kbit/s, 44.1 kHz, mono) holds 1152 samples. */
    private static final int FRAME_BYTES = 144 * 64000 / 44100;
    private static final int SEGMENT_FRAMES = 230;
    private static final double SEGMENT_SECONDS = SEGMENT_FRAMES * 1152 / 44100.0;
    private static final byte[] SEGMENT = silentSegment();

    private LiveEndpoints() {
    }

    static void register(BackendServer s) {
        Store store = s.store;
        JsonArray lives = store.list("lives");
        synchronized (lives) {
            LocalDate today = LocalDate.now(BEIJING);
            for (JsonElement e : lives) {
                JsonObject event = e.getAsJsonObject();
                absolute(event, "beginTime", today);
                absolute(event, "endTime", today);
                for (JsonElement t : event.getAsJsonArray("tracks")) {
                    absolute(t.getAsJsonObject(), "beginTime", today);
                }
            }
        }

        // All events, earliest first, with "now" from the server clock.
        s.route("GET", "api/live/v2", r -> ok(liveV2(s, false)));

        // What is still to come (the home card): events not yet over, with their tracks not yet over.
        s.route("GET", "api/live/v2/scheduled", r -> ok(liveV2(s, true)));

        // A viewer's message to the hosts of an event (signed in); answers the event's message count.
        s.route("POST", "api/live/msg", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            JsonObject body = r.json();
            long eventId = body.has("liveEventId") && !body.get("liveEventId").isJsonNull() ? body.get("liveEventId").getAsLong() : -1;
            if (store.byId("lives", eventId) == null) {
                return envelope(404, "直播不存在", null);
            }
            JsonArray messages = store.list("live_messages");
            synchronized (messages) {
                JsonObject message = new JsonObject();
                message.addProperty("id", store.nextId("live_messages"));
                message.addProperty("liveEventId", eventId);
                message.add("userId", user.get("id"));
                message.addProperty("message", body.has("message") ? body.get("message").getAsString() : "");
                message.addProperty("createTime", LocalDateTime.now(BEIJING).format(TIME));
                messages.add(message);
            }
            return ok(messageCount(store, eventId));
        });

        s.route("GET", "api/live/msg/(\\d+)", r -> ok(messageCount(store, Long.parseLong(r.arg(1)))));

        // Reserving a track: counts one more reservation (a signed-in user once).
        s.route("POST", "api/live/v2/reserve/(\\d+)", r -> {
            long trackId = Long.parseLong(r.arg(1));
            JsonObject user = s.user(r);
            synchronized (lives) {
                JsonObject[] found = findTrack(lives, trackId);
                if (found == null) {
                    return envelope(404, "节目不存在", null);
                }
                JsonObject track = found[1];
                JsonArray reservations = store.list("live_reservations");
                synchronized (reservations) {
                    boolean again = false;
                    for (JsonElement e : reservations) {
                        JsonObject o = e.getAsJsonObject();
                        again |= user != null && o.get("trackId").getAsLong() == trackId && user.get("id").equals(o.get("userId"));
                    }
                    if (!again) {
                        JsonObject reservation = new JsonObject();
                        reservation.addProperty("trackId", trackId);
                        reservation.add("userId", user == null ? null : user.get("id"));
                        reservations.add(reservation);
                        track.addProperty("reserveCount", track.get("reserveCount").getAsInt() + 1);
                    }
                }
                JsonObject content = new JsonObject();
                content.add("reserveCount", track.get("reserveCount"));
                return ok(content);
            }
        });

        // The playlists: an event's channel while the event is on (a live window that moves with
        // the clock), and a track's replay once the track has ended (the whole recording).
        s.route("GET", "live/hls/(.+)\\.m3u8", r -> {
            String name = r.arg(1);
            LocalDateTime now = LocalDateTime.now(BEIJING);
            synchronized (lives) {
                Matcher replay = Pattern.compile("replay-(\\d+)").matcher(name);
                if (replay.matches()) {
                    JsonObject[] found = findTrack(lives, Long.parseLong(replay.group(1)));
                    if (found == null || now.isBefore(trackEnd(found[0], found[1]))) {
                        return null;
                    }
                    long seconds = Duration.between(parse(found[1], "beginTime"), trackEnd(found[0], found[1])).getSeconds();
                    return playlist(0, (int) Math.ceil(seconds / SEGMENT_SECONDS), true);
                }
                for (JsonElement e : lives) {
                    JsonObject event = e.getAsJsonObject();
                    for (JsonElement c : event.getAsJsonObject("stream").getAsJsonArray("channels")) {
                        if ((name + ".m3u8").equals(c.getAsJsonObject().get("hls").getAsString())
                                && !now.isBefore(parse(event, "beginTime")) && now.isBefore(parse(event, "endTime"))) {
                            long sequence = (long) (System.currentTimeMillis() / 1000.0 / SEGMENT_SECONDS);
                            return playlist(sequence - 2, 3, false);
                        }
                    }
                }
            }
            return null;
        });

        s.route("GET", "live/hls/silence\\.mp3", r -> BackendServer.bytes("audio/mpeg", SEGMENT));
    }

    /** The live list as the app reads it (LiveV2): media names made URLs, replays of ended tracks. */
    private static JsonObject liveV2(BackendServer s, boolean scheduledOnly) {
        LocalDateTime now = LocalDateTime.now(BEIJING);
        List<JsonObject> events = new ArrayList<>();
        JsonArray lives = s.store.list("lives");
        synchronized (lives) {
            for (JsonElement e : lives) {
                JsonObject stored = e.getAsJsonObject();
                if (scheduledOnly && !now.isBefore(parse(stored, "endTime"))) {
                    continue;
                }
                JsonObject event = stored.deepCopy();
                event.addProperty("poster", media(s, event.get("poster")));
                JsonObject stream = event.getAsJsonObject("stream");
                stream.addProperty("hls", s.root() + "/live/hls/" + stream.get("hls").getAsString());
                for (JsonElement c : stream.getAsJsonArray("channels")) {
                    c.getAsJsonObject().addProperty("hls", s.root() + "/live/hls/" + c.getAsJsonObject().get("hls").getAsString());
                }
                JsonArray tracks = new JsonArray();
                for (JsonElement t : stored.getAsJsonArray("tracks")) {
                    LocalDateTime end = trackEnd(stored, t.getAsJsonObject());
                    boolean ended = !now.isBefore(end);
                    if (scheduledOnly && ended) {
                        continue;
                    }
                    JsonObject track = t.getAsJsonObject().deepCopy();
                    track.addProperty("poster", media(s, track.get("poster")));
                    track.addProperty("playback", ended ? s.root() + "/live/hls/replay-" + track.get("id").getAsLong() + ".m3u8" : null);
                    track.addProperty("duration", ended ? Duration.between(parse(track, "beginTime"), end).getSeconds() : 0);
                    tracks.add(track);
                }
                event.add("tracks", tracks);
                events.add(event);
            }
        }
        events.sort(Comparator.comparing((JsonObject o) -> o.get("beginTime").getAsString()));
        JsonObject content = new JsonObject();
        content.addProperty("now", now.format(TIME));
        content.add("events", BackendServer.toTree(events));
        return content;
    }

    private static JsonObject messageCount(Store store, long eventId) {
        int count = 0;
        JsonArray messages = store.list("live_messages");
        synchronized (messages) {
            for (JsonElement e : messages) {
                count += e.getAsJsonObject().get("liveEventId").getAsLong() == eventId ? 1 : 0;
            }
        }
        JsonObject content = new JsonObject();
        content.addProperty("count", count);
        return content;
    }

    /** {event, track} of the track with the id, or null. */
    private static JsonObject[] findTrack(JsonArray lives, long trackId) {
        for (JsonElement e : lives) {
            for (JsonElement t : e.getAsJsonObject().getAsJsonArray("tracks")) {
                if (t.getAsJsonObject().get("id").getAsLong() == trackId) {
                    return new JsonObject[]{e.getAsJsonObject(), t.getAsJsonObject()};
                }
            }
        }
        return null;
    }

    /** A track ends where the next track of its event begins, the last one with the event. */
    private static LocalDateTime trackEnd(JsonObject event, JsonObject track) {
        JsonArray tracks = event.getAsJsonArray("tracks");
        for (int i = 0; i < tracks.size() - 1; i++) {
            if (tracks.get(i).getAsJsonObject() == track) {
                return parse(tracks.get(i + 1).getAsJsonObject(), "beginTime");
            }
        }
        return parse(event, "endTime");
    }

    private static LocalDateTime parse(JsonObject o, String field) {
        return LocalDateTime.parse(o.get(field).getAsString(), TIME);
    }

    private static void absolute(JsonObject o, String field, LocalDate today) {
        Matcher m = RELATIVE.matcher(o.get(field).getAsString());
        if (m.matches()) {
            o.addProperty(field, today.plusDays(Long.parseLong(m.group(1))).atTime(LocalTime.parse(m.group(2))).format(TIME));
        }
    }

    private static String media(BackendServer s, JsonElement name) {
        return name == null || name.isJsonNull() ? null : s.media(name.getAsString());
    }

    /** An HLS media playlist of count segments from the sequence number; a replay ends, a live one goes on. */
    private static BackendServer.Reply playlist(long sequence, int count, boolean ended) {
        StringBuilder text = new StringBuilder("#EXTM3U\n#EXT-X-VERSION:3\n#EXT-X-TARGETDURATION:")
                .append((int) Math.ceil(SEGMENT_SECONDS)).append("\n#EXT-X-MEDIA-SEQUENCE:").append(sequence).append('\n');
        if (ended) {
            text.append("#EXT-X-PLAYLIST-TYPE:VOD\n");
        }
        for (int i = 0; i < count; i++) {
            text.append(String.format(Locale.US, "#EXTINF:%.3f,\nsilence.mp3\n", SEGMENT_SECONDS));
        }
        if (ended) {
            text.append("#EXT-X-ENDLIST\n");
        }
        return BackendServer.raw("application/vnd.apple.mpegurl", text.toString());
    }

    /**
     * One segment of silence: MP3 frames whose header is followed by zeroed side information (no
     * coded samples).
     */
    private static byte[] silentSegment() {
        byte[] data = new byte[FRAME_BYTES * SEGMENT_FRAMES];
        for (int i = 0; i < SEGMENT_FRAMES; i++) {
            data[i * FRAME_BYTES] = (byte) 0xFF;
            data[i * FRAME_BYTES + 1] = (byte) 0xFB; // MPEG-1, layer III, no CRC
            data[i * FRAME_BYTES + 2] = (byte) 0x50; // 64 kbit/s, 44.1 kHz, no padding
            data[i * FRAME_BYTES + 3] = (byte) 0xC0; // mono
        }
        return data;
    }
}
