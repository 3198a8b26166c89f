/*
 * Part of the backend stand-in (see BackendServer): feedback, uploads, app version and its (unsigned)
 * package, pay (a billing stand-in: orders stay unpaid).
 */
package backend;

import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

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

        // Which kinds of content take payments, and the label of their button (PayConfigStateModel).
        s.route("GET", "api/pay/status", r -> ok(s.store.list("pay_status")));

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

        // The signed-in user's feedback, newest first, paged (page from 1); pictures named in the
        // seed are served from seed/media.
        s.route("GET", "api/feedback/list", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            List<JsonObject> mine = new ArrayList<>();
            JsonArray rows = s.store.list("feedback");
            synchronized (rows) {
                for (JsonElement e : rows) {
                    JsonObject row = e.getAsJsonObject();
                    if (row.get("userId").equals(user.get("id"))) {
                        JsonObject item = row.deepCopy();
                        if (item.has("images") && item.get("images").isJsonArray()) {
                            JsonArray images = new JsonArray();
                            for (JsonElement image : item.getAsJsonArray("images")) {
                                images.add(image.getAsString().startsWith("http") ? image.getAsString() : s.media(image.getAsString()));
                            }
                            item.add("images", images);
                        }
                        mine.add(item);
                    }
                }
            }
            mine.sort(Comparator.comparing((JsonObject o) -> o.get("createTime").getAsString())
                    .thenComparing(o -> o.get("id").getAsInt()).reversed());
            return ok(Endpoints.page(mine, r.intQuery("page", 1), r.intQuery("count", 20)));
        });

        // A picture for a feedback (multipart part "file"); the answer is the address it is
        // served under.
        s.route("POST", "api/upload/image", r -> {
            if (s.user(r) == null) {
                return BackendServer.unauthorized();
            }
            UserEndpoints.Part file = UserEndpoints.multipart(r).get("file");
            if (file == null || file.data.length == 0) {
                return BackendServer.envelope(400, "参数错误", null);
            }
            return ok(UserEndpoints.saveUpload(s, file));
        });

        // The newest release of the system (seed/app_versions.json), its package served below.
        s.route("GET", "api/app/version", r -> {
            JsonObject newest = newestRelease(s, r.query.getOrDefault("system", ""));
            if (newest == null) {
                return BackendServer.envelope(400, "参数错误", null);
            }
            JsonObject info = newest.deepCopy();
            info.remove("system");
            info.addProperty("link", s.root() + "/app/download/" + newest.get("system").getAsString() + "-" + newest.get("versionCode").getAsInt() + ".apk");
            return ok(info);
        });

        // The package of a release: an archive made here that names the release; it is not signed
        // (no certificate of the app's could be had), so the app's signature check refuses it.
        s.route("GET", "app/download/(\\w+)-(\\d+)\\.apk", r -> {
            JsonObject release = null;
            for (JsonElement e : s.store.list("app_versions")) {
                JsonObject o = e.getAsJsonObject();
                if (o.get("system").getAsString().equals(r.arg(1)) && o.get("versionCode").getAsString().equals(r.arg(2))) {
                    release = o;
                }
            }
            if (release == null) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
                zip.putNextEntry(new ZipEntry("release.txt"));
                zip.write((release.get("appName").getAsString() + " " + release.get("versionName").getAsString()
                        + " (" + release.get("versionCode").getAsInt() + ")\n" + release.get("updateInfo").getAsString() + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return BackendServer.bytes("application/vnd.android.package-archive", bytes.toByteArray());
        });

        // An order (PaymentOrderRequest: amount in fen, businessId, businessType, payType,
        // tradeType) is stored unpaid; the answer carries the parameters a WeChat client would
        // take. No payment is ever taken here, so the order stays unpaid.
        s.route("POST", "api/pay/order", r -> {
            JsonObject body = r.json();
            long amount = body.has("amount") ? body.get("amount").getAsLong() : 0;
            if (amount <= 0 || !body.has("businessType")) {
                return BackendServer.envelope(400, "参数错误", null);
            }
            JsonObject user = s.user(r);
            JsonObject order = new JsonObject();
            JsonArray orders = s.store.list("orders");
            synchronized (orders) {
                order.addProperty("id", s.store.nextId("orders"));
                order.add("businessType", body.get("businessType"));
                order.addProperty("businessId", body.has("businessId") ? body.get("businessId").getAsLong() : 0);
                order.addProperty("amount", amount);
                order.add("payType", body.get("payType"));
                order.add("tradeType", body.get("tradeType"));
                order.add("userId", user == null ? null : user.get("id"));
                order.addProperty("paid", false);
                order.addProperty("createTime", LocalDateTime.now(Endpoints.BEIJING).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")));
                orders.add(order);
            }
            Map<String, String> detail = new TreeMap<>();
            detail.put("appid", APP_ID);
            detail.put("partnerid", "1900000109");
            // WeChat Pay issues a prepay id from its own order API, but this stub builds one
            // locally from the digits of the order's creation time followed by its id, so no
            // WeChat order stands behind it.
            detail.put("prepayid", "wx" + order.get("createTime").getAsString().replaceAll("\\D", "") + order.get("id").getAsInt());
            // WeChat Pay asks for a random nonce string, but here it is the hex of a hash of the
            // order id and amount, so the same id and amount always give the same value.
            detail.put("noncestr", Integer.toHexString(Objects.hash(order.get("id").getAsInt(), amount)));
            detail.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            detail.put("package", "Sign=WXPay");
            detail.put("sign", sign(detail));
            JsonObject response = new JsonObject();
            response.add("id", order.get("id"));
            response.addProperty("description", order.get("businessType").getAsString() + " ￥" + amount / 100 + "." + String.format("%02d", amount % 100));
            response.add("detail", BackendServer.toTree(detail));
            return ok(response);
        });
    }

    /** The app id the payment parameters name (the stand-in's own). */
    static final String APP_ID = "wx0000000000teltabex";

    /** The release of the system with the highest versionCode, or null. */
    private static JsonObject newestRelease(BackendServer s, String system) {
        JsonObject newest = null;
        for (JsonElement e : s.store.list("app_versions")) {
            JsonObject o = e.getAsJsonObject();
            if (o.get("system").getAsString().equals(system)
                    && (newest == null || o.get("versionCode").getAsInt() > newest.get("versionCode").getAsInt())) {
                newest = o;
            }
        }
        return newest;
    }

    /** The parameters signed as WeChat Pay does: MD5 of "k=v&…" in key order, upper case. */
    private static String sign(Map<String, String> params) throws Exception {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            text.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        text.append("key=teltabex-stand-in");
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.toString().getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }
}
