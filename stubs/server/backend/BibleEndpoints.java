/*
 * Part of the backend stand-in (see BackendServer): the Bible tab: today's word; the chapters' audio.
 */
package backend;

import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

final class BibleEndpoints {

    private BibleEndpoints() {
    }

    static void register(BackendServer s) {
        // Today's word ({key, verse, summary}) for date=yyyy-MM-dd (today when missing): the entry
        // of seed/bible_words.json stored for that date, else one of the undated ones chosen by the
        // day, so the same date always gets the same word.
        s.route("GET", "api/daily/word", r -> {
            String day = r.query.get("date");
            LocalDate date = day == null || day.isEmpty() ? LocalDate.now(Endpoints.BEIJING) : LocalDate.parse(day);
            JsonArray pool = new JsonArray();
            for (JsonElement e : s.store.seedArray("bible_words")) {
                JsonObject o = e.getAsJsonObject();
                if (!o.has("date")) {
                    pool.add(o);
                } else if (o.get("date").getAsString().equals(date.toString())) {
                    return ok(o);
                }
            }
            return ok(pool.get((int) Math.floorMod(date.toEpochDay(), (long) pool.size())));
        });

        // A chapter's audio where the app looks for it (media/bible/<version>/audio/<book>/<chapter>.mp3):
        // a few seconds of a plain tone, as the music tracks have, its pitch following the chapter.
        s.route("GET", "media/bible/\\w+/audio/(\\d{3})/(\\d{3})\\.mp3", r -> BackendServer.bytes("audio/wav",
                MusicEndpoints.tone(Integer.parseInt(r.arg(1)) * 1000 + Integer.parseInt(r.arg(2)))));
    }
}
