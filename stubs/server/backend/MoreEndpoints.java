/*
 * Part of the backend stand-in (see BackendServer): feedback, uploads, app version, pay (a billing stand-in: orders stay unpaid).
 */
package backend;

import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;

final class MoreEndpoints {

    private MoreEndpoints() {
    }

    static void register(BackendServer s) {
        // How many have supported an item: the paid stored orders (kind "orders": businessType,
        // businessId, paid) for it. The stand-in never takes a payment, so none is paid.
        s.route("GET", "api/pay/detail", r -> {
            String type = r.query.getOrDefault("business_type", "");
            int id = r.intQuery("business_id", 0);
            int count = 0;
            synchronized (s.store.list("orders")) {
                for (JsonElement e : s.store.list("orders")) {
                    JsonObject order = e.getAsJsonObject();
                    if (type.equals(order.get("businessType").getAsString()) && order.get("businessId").getAsInt() == id
                            && order.has("paid") && order.get("paid").getAsBoolean()) {
                        count++;
                    }
                }
            }
            JsonObject detail = new JsonObject();
            detail.addProperty("businessType", type);
            detail.addProperty("businessId", id);
            detail.addProperty("count", count);
            return ok(detail);
        });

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
