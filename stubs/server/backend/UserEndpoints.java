/*
 * Part of the backend stand-in (see BackendServer): accounts: log in, register, verification codes, passwords, profile, backups.
 * Verification codes are made and kept here (stored kind "verify_codes": phone, purpose, code,
 * time); no SMS goes out, so each code is printed to the server's log. Backups are the stored kind
 * "user_data" (userId, type, updateTime, data); uploaded files the kind "uploads".
 */
package backend;

import static backend.BackendServer.envelope;
import static backend.BackendServer.ok;
import static backend.BackendServer.unauthorized;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer.Reply;

/**
 * Registers the account routes on the server, each answering from rows that Store keeps in memory,
 * so every change lasts only while the server runs. Login and register open a session through
 * Store.signIn, and routes that need an account look the user up with s.user(r) and answer
 * unauthorized() without one. Verification codes follow a fixed order: sendCode stores one code
 * per phone and purpose, replacing any earlier one, and checkCode uses it up on a match. Changing
 * the phone takes two steps: sms/verification/validate or password/check sets the user's
 * phoneChecked flag, and change/phone needs that flag and clears it.
 */
final class UserEndpoints {

    /** How long a verification code stays good. */
    static final long CODE_MILLIS = 10 * 60 * 1000;

    private UserEndpoints() {
    }

    static void register(BackendServer s) {
        Store store = s.store;
        // The seed is fixed, so every server start hands out the same sequence of codes.
        Random random = new Random(20240501L);

        s.route("POST", "api/user/login", r -> {
            JsonObject body = r.json();
            JsonObject user = userByPhone(store, str(body, "username"));
            if (user == null || !str(user, "password").equals(str(body, "password"))) {
                // 401 is the answer whose message the app shows on a failed login.
                return envelope(401, "手机号或密码错误", null);
            }
            return ok(loginResponse(store, user));
        });

        // Codes: 0 for a +86 number (11 digits), 1 for other nations ("00" + nation + number).
        s.route("GET", "api/user/(register|pwd)-verify-code/([^/]+)/([01])", r -> {
            String phone = r.arg(2);
            if (!("0".equals(r.arg(3)) ? phone.matches("1[3-9]\\d{9}") : phone.startsWith("00") && phone.length() > 5)) {
                return envelope(407, "手机号格式不合法", null);
            }
            boolean registered = userByPhone(store, phone) != null;
            if (r.arg(1).equals("register") && registered) {
                return envelope(408, "该手机号已经被注册", null);
            }
            if (r.arg(1).equals("pwd") && !registered) {
                return envelope(418, "该用户名不存在", null);
            }
            sendCode(store, random, phone, r.arg(1));
            return ok(new JsonObject());
        });

        s.route("POST", "api/user/register", r -> {
            JsonObject body = r.json();
            String phone = str(body, "phone");
            if (phone.isEmpty()) {
                return envelope(406, "手机号不能为空", null);
            }
            if (str(body, "nickname").isEmpty()) {
                return envelope(423, "昵称不能为空", null);
            }
            Reply bad = checkPassword(str(body, "password"));
            if (bad == null) bad = checkCode(store, phone, "register", str(body, "verifyCode"));
            if (bad != null) return bad;
            if (userByPhone(store, phone) != null) {
                return envelope(408, "该手机号已经被注册", null);
            }
            JsonObject user = new JsonObject();
            JsonArray users = store.list("users");
            synchronized (users) {
                user.addProperty("id", store.nextId("users"));
                user.addProperty("phone", phone);
                user.addProperty("password", str(body, "password"));
                user.addProperty("nickname", str(body, "nickname"));
                user.addProperty("headimgurl", "");
                user.add("organizationIds", new JsonArray());
                user.addProperty("isBindWx", false);
                users.add(user);
            }
            return ok(loginResponse(store, user));
        });

        s.route("POST", "api/user/forget-password", r -> {
            JsonObject body = r.json();
            JsonObject user = userByPhone(store, str(body, "phone"));
            if (user == null) {
                return envelope(418, "该用户名不存在", null);
            }
            Reply bad = checkPassword(str(body, "newPassword"));
            if (bad == null) bad = checkCode(store, str(body, "phone"), "pwd", str(body, "verifyCode"));
            if (bad != null) return bad;
            user.addProperty("password", str(body, "newPassword"));
            return ok(new JsonObject());
        });

        s.route("POST", "api/user/modify-password", r -> {
            JsonObject user = s.user(r);
            if (user == null) return unauthorized();
            JsonObject body = r.json();
            if (!str(user, "password").equals(str(body, "oldPassword"))) {
                return envelope(422, "密码错误", null);
            }
            Reply bad = checkPassword(str(body, "newPassword"));
            if (bad != null) return bad;
            user.addProperty("password", str(body, "newPassword"));
            return ok(new JsonObject());
        });

        s.route("GET", "api/user/info", r -> {
            JsonObject user = s.user(r);
            return user == null ? unauthorized() : ok(info(store, user));
        });

        // Counts for the More tab: the churches on record and the signed-in user's prayers (none
        // without a user).
        s.route("GET", "api/user/stuff", r -> {
            JsonObject user = s.user(r);
            int prayers = 0;
            if (user != null) {
                synchronized (store.prayers()) {
                    for (JsonElement e : store.prayers()) {
                        prayers += e.getAsJsonObject().get("userId").equals(user.get("id")) ? 1 : 0;
                    }
                }
            }
            JsonObject stuff = new JsonObject();
            stuff.addProperty("churchCount", store.list("churches").size());
            stuff.addProperty("prayerCount", prayers);
            return ok(stuff);
        });

        s.route("POST", "api/user/info", r -> {
            JsonObject user = s.user(r);
            if (user == null) return unauthorized();
            JsonObject body = r.json();
            if (str(body, "nickname").trim().isEmpty()) {
                return envelope(423, "昵称不能为空", null);
            }
            for (String key : new String[]{"nickname", "gender", "birthday", "churchRole", "baptismalName", "organizationIds"}) {
                if (body.has(key)) user.add(key, body.get(key));
            }
            return ok(info(store, user));
        });

        // The avatar: multipart part "file"; the answer is the new picture's address.
        s.route("POST", "api/user/modify-head-image", r -> {
            JsonObject user = s.user(r);
            if (user == null) return unauthorized();
            Part file = multipart(r).get("file");
            if (file == null || file.data.length == 0) {
                return envelope(400, "参数错误", null);
            }
            String url = saveUpload(s, file);
            user.addProperty("headimgurl", url);
            return ok(url);
        });

        s.route("GET", "uploads/(\\d+)/(.+)", r -> {
            JsonObject upload = store.byId("uploads", Long.parseLong(r.arg(1)));
            return upload == null ? null
                    : BackendServer.bytes(Endpoints.contentType(r.arg(2)), Base64.getDecoder().decode(str(upload, "data")));
        });

        // Whether the signed-in account is bound to WeChat, as plain text: true or false (HTTP 401
        // without a signed-in account, as the text has no envelope).
        s.route("GET", "api/user/is-bind-wx", r -> {
            JsonObject user = s.user(r);
            if (user == null) return new Reply(401, "text/plain; charset=utf-8", "");
            return BackendServer.raw("text/plain; charset=utf-8", String.valueOf(NewsEndpoints.flag(user, "isBindWx")));
        });

        s.route("POST", "api/user/un-bind-wx", r -> {
            JsonObject user = s.user(r);
            if (user == null) return unauthorized();
            if (!NewsEndpoints.flag(user, "isBindWx")) {
                return envelope(426, "该帐号还未绑定", null);
            }
            user.addProperty("isBindWx", false);
            return ok(new JsonObject());
        });

        // Changing the phone: the account is proved with a code sent to its number or with its
        // password; then a code sent to the new number makes the change.
        s.route("POST", "api/sms/verification", r -> {
            JsonObject user = s.user(r);
            if (user == null) return unauthorized();
            String phone = str(r.json(), "phone");
            JsonObject owner = userByPhone(store, phone);
            if (phone.isEmpty()) {
                return envelope(406, "手机号不能为空", null);
            }
            if (owner != null && owner != user) {
                return envelope(408, "该手机号已经被注册", null);
            }
            sendCode(store, random, phone, "sms");
            return ok(new JsonObject());
        });

        s.route("POST", "api/sms/verification/validate", r -> {
            JsonObject user = s.user(r);
            if (user == null) return unauthorized();
            JsonObject body = r.json();
            if (!str(user, "phone").equals(str(body, "phone"))) {
                return envelope(430, "手机号与当前登录用户不匹配", null);
            }
            Reply bad = checkCode(store, str(body, "phone"), "sms", str(body, "verifyCode"));
            if (bad != null) return bad;
            user.addProperty("phoneChecked", true);
            return ok(new JsonObject());
        });

        s.route("POST", "api/user/password/check", r -> {
            JsonObject user = s.user(r);
            if (user == null) return unauthorized();
            if (!str(user, "password").equals(str(r.json(), "password"))) {
                return envelope(422, "密码错误", null);
            }
            user.addProperty("phoneChecked", true);
            return ok(new JsonObject());
        });

        s.route("POST", "api/user/change/phone(/by_password)?", r -> {
            JsonObject user = s.user(r);
            if (user == null) return unauthorized();
            JsonObject body = r.json();
            boolean byPassword = r.arg(1) != null;
            // Without phoneChecked this fails even when the password is right. The by_password
            // form also checks the password again.
            if (!user.has("phoneChecked") || byPassword && !str(user, "password").equals(str(body, "password"))) {
                return envelope(400, "请先验证身份", null);
            }
            String phone = str(body, "phone");
            Reply bad = checkCode(store, phone, "sms", str(body, "verifyCode"));
            if (bad != null) return bad;
            if (userByPhone(store, phone) != null) {
                return envelope(408, "该手机号已经被注册", null);
            }
            user.remove("phoneChecked");
            user.addProperty("phone", phone);
            return ok(new JsonObject());
        });

        // Backups: per user and type (1 notes … 8 custom sheets), each with its update time.
        s.route("GET", "api/user/data/time", r -> {
            JsonObject user = s.user(r);
            if (user == null) return unauthorized();
            JsonArray times = new JsonArray();
            for (JsonObject row : backups(store, user, r.query.get("types"))) {
                JsonObject time = new JsonObject();
                time.add("type", row.get("type"));
                time.add("updateTime", row.get("updateTime"));
                times.add(time);
            }
            return ok(times);
        });

        s.route("GET", "api/user/data", r -> {
            JsonObject user = s.user(r);
            if (user == null) return unauthorized();
            JsonArray list = new JsonArray();
            for (JsonObject row : backups(store, user, r.query.get("types"))) {
                JsonObject item = row.deepCopy();
                item.remove("userId");
                list.add(item);
            }
            return ok(list);
        });

        s.route("POST", "api/user/data/edit", r -> {
            JsonObject user = s.user(r);
            if (user == null) return unauthorized();
            JsonObject body = r.json();
            int type = body.has("type") ? body.get("type").getAsInt() : 0;
            if (type < 1 || type > 8) {
                return envelope(400, "参数错误", null);
            }
            String time = LocalDateTime.now(Endpoints.BEIJING).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
            JsonArray rows = store.list("user_data");
            synchronized (rows) {
                List<JsonObject> old = backups(store, user, String.valueOf(type));
                if (!old.isEmpty()) rows.remove(old.get(0));
                JsonObject row = new JsonObject();
                row.add("userId", user.get("id"));
                row.addProperty("type", type);
                row.addProperty("updateTime", time);
                row.add("data", body.has("data") ? body.get("data") : new JsonObject());
                rows.add(row);
            }
            return ok(time);
        });

        // Organisations for pickers: id and name of those of the given type (1 = dioceses).
        s.route("GET", "api/org/list", r -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : store.list("orgs")) {
                JsonObject org = e.getAsJsonObject();
                if (!r.query.containsKey("type") || str(org, "type").equals(r.query.get("type"))) {
                    list.add(nameId(org));
                }
            }
            return ok(list);
        });
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    static JsonObject userByPhone(Store store, String phone) {
        JsonArray users = store.list("users");
        synchronized (users) {
            for (JsonElement e : users) {
                if (!phone.isEmpty() && phone.equals(str(e.getAsJsonObject(), "phone"))) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** Opens a session: the app's LoginResponse. */
    private static JsonObject loginResponse(Store store, JsonObject user) {
        JsonObject response = new JsonObject();
        response.add("id", user.get("id"));
        response.add("nickname", user.get("nickname"));
        response.add("headimgurl", user.get("headimgurl"));
        response.addProperty("token", store.signIn(user));
        return response;
    }

    /** The profile in the app's UserInfoJson shape. */
    private static JsonObject info(Store store, JsonObject user) {
        JsonObject info = new JsonObject();
        for (String key : new String[]{"nickname", "headimgurl", "phone", "isBindWx", "gender", "churchRole", "birthday", "baptismalName"}) {
            if (user.has(key)) info.add(key, user.get(key));
        }
        JsonArray orgs = new JsonArray();
        if (user.has("organizationIds")) {
            for (JsonElement id : user.getAsJsonArray("organizationIds")) {
                JsonObject org = store.byId("orgs", id.getAsLong());
                if (org != null) orgs.add(nameId(org));
            }
        }
        info.add("organizationList", orgs);
        return info;
    }

    private static JsonObject nameId(JsonObject org) {
        JsonObject item = new JsonObject();
        item.add("id", org.get("id"));
        item.add("name", org.get("name"));
        return item;
    }

    private static Reply checkPassword(String password) {
        if (password.isEmpty()) return envelope(413, "密码不能为空", null);
        if (password.length() < 6 || password.length() > 20) return envelope(414, "密码格式不合法", null);
        return null;
    }

    /** Makes a new six-digit code for the phone and purpose, replacing the last one. */
    private static void sendCode(Store store, Random random, String phone, String purpose) {
        String code;
        synchronized (random) {
            code = String.format("%06d", random.nextInt(1_000_000));
        }
        JsonArray codes = store.list("verify_codes");
        synchronized (codes) {
            JsonObject old = findCode(codes, phone, purpose);
            if (old != null) codes.remove(old);
            JsonObject row = new JsonObject();
            row.addProperty("phone", phone);
            row.addProperty("purpose", purpose);
            row.addProperty("code", code);
            row.addProperty("time", System.currentTimeMillis());
            codes.add(row);
        }
        System.out.println("verification code for " + phone + " (" + purpose + "): " + code);
    }

    /** Null when the code is the one last sent for the phone and purpose (it is then used up). */
    private static Reply checkCode(Store store, String phone, String purpose, String code) {
        if (code.isEmpty()) return envelope(415, "验证码不能为空", null);
        JsonArray codes = store.list("verify_codes");
        synchronized (codes) {
            JsonObject row = findCode(codes, phone, purpose);
            if (row == null || System.currentTimeMillis() - row.get("time").getAsLong() > CODE_MILLIS) {
                return envelope(416, "验证码失效（请不要重复提交表单）", null);
            }
            if (!str(row, "code").equals(code)) {
                return envelope(417, "验证码错误", null);
            }
            codes.remove(row);
        }
        return null;
    }

    private static JsonObject findCode(JsonArray codes, String phone, String purpose) {
        for (JsonElement e : codes) {
            JsonObject row = e.getAsJsonObject();
            if (str(row, "phone").equals(phone) && str(row, "purpose").equals(purpose)) return row;
        }
        return null;
    }

    /** The user's backups of the listed types ("1,2,…"; all when null or empty). */
    private static List<JsonObject> backups(Store store, JsonObject user, String types) {
        List<String> wanted = types == null || types.isEmpty() ? null : Arrays.asList(types.split(","));
        List<JsonObject> list = new ArrayList<>();
        JsonArray rows = store.list("user_data");
        synchronized (rows) {
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                if (row.get("userId").equals(user.get("id")) && (wanted == null || wanted.contains(str(row, "type")))) {
                    list.add(row);
                }
            }
        }
        return list;
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        String filename;
        byte[] data;
    }

    /** The parts of a multipart/form-data request by name (empty for any other request). */
    static Map<String, Part> multipart(BackendServer.Request r) {
        Map<String, Part> parts = new HashMap<>();
        int at = r.contentType == null ? -1 : r.contentType.indexOf("boundary=");
        if (at < 0) return parts;
        byte[] delimiter = ("--" + r.contentType.substring(at + 9).replace("\"", "").split(";")[0].trim()).getBytes(StandardCharsets.ISO_8859_1);
        int start = indexOf(r.raw, delimiter, 0);
        while (start >= 0) {
            int headStart = start + delimiter.length + 2; // after the delimiter and its CRLF
            int next = indexOf(r.raw, delimiter, headStart);
            int headEnd = indexOf(r.raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(r.raw, headStart, headEnd - headStart, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (name.find()) {
                Part part = new Part();
                part.filename = file.find() ? file.group(1) : null;
                part.data = Arrays.copyOfRange(r.raw, headEnd + 4, next - 2); // less the CRLF before the delimiter
                parts.put(name.group(1), part);
            }
            start = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    /** Keeps an uploaded file and gives the address it is served under (GET /uploads/<id>/<name>). */
    static String saveUpload(BackendServer s, Part part) {
        String name = part.filename == null || part.filename.isEmpty() ? "file" : part.filename.replaceAll("[^\\w.-]", "_");
        JsonArray uploads = s.store.list("uploads");
        int id;
        synchronized (uploads) {
            id = s.store.nextId("uploads");
            JsonObject row = new JsonObject();
            row.addProperty("id", id);
            row.addProperty("data", Base64.getEncoder().encodeToString(part.data));
            uploads.add(row);
        }
        return s.root() + "/uploads/" + id + "/" + name;
    }
}
