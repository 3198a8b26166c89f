/*
 * Part of the backend stand-in (see BackendServer): feedback, uploads, app version, pay (a billing stand-in: orders stay unpaid).
 */
package backend;

import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class MoreEndpoints {

    private MoreEndpoints() {
    }

    static void register(BackendServer s) {
        // A feedback of the signed-in user: stored as sent, with its id, the user and the time;
        // the answer is the stored row.
        s.route("POST", "api/feedback/create", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            JsonObject row = r.json();
            row.add("userId", user.get("id"));
            row.addProperty("createTime", LocalDateTime.now(Endpoints.BEIJING).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
            JsonArray rows = s.store.list("feedback");
            synchronized (rows) {
                row.addProperty("id", s.store.nextId("feedback"));
                rows.add(row);
            }
            return ok(row);
        });
    }
}
