/*
 * Part of the backend stand-in (see BackendServer): Bible reading plans, records and groups.
 * Stored kinds: plans (seed/plans.json: days of sections "book:chapter:verse", unit 2 = weekly,
 * type 1 = reading through books, 2 = a theme), plan_records (one user's reading of a plan: the
 * days read, the time spent, finished or not), groups and group_members. Seed times are given as
 * "<days from today> HH:mm:ss" (Beijing), made absolute when the server starts. Everything else is
 * computed from these rows and the signed-in user: a plan's length, chapters and readers, a
 * group's members and how many of them read each day.
 */
package backend;

import static backend.BackendServer.envelope;
import static backend.BackendServer.ok;
import static backend.Endpoints.BEIJING;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class PlanEndpoints {

    /** The app's code for joining a plan that is being read already (it then offers forceJoin). */
    private static final int CODE_PLAN_IS_READING = 311;
    private static final int READING = 1;
    private static final int FINISHED = 2;
    private static final int ROLE_MANAGER = 1;
    private static final int ROLE_LEADER = 2;
    private static final Pattern RELATIVE = Pattern.compile("([+-]\\d+) (\\d{2}:\\d{2}:\\d{2})");

    private PlanEndpoints() {
    }

    static void register(BackendServer s) {
        Store store = s.store;
        // One lock for the four kinds, which the answers read together.
        JsonArray records = store.list("plan_records");
        synchronized (records) {
            LocalDate today = LocalDate.now(BEIJING);
            for (String kind : new String[]{"plan_records", "groups", "group_members"}) {
                for (JsonElement e : store.list(kind)) {
                    for (String field : new String[]{"joinedTime", "startTime", "finishTime", "createTime"}) {
                        absolute(e.getAsJsonObject(), field, today);
                    }
                }
            }
        }

        // The signed-in user's plans being read, with the number of everyone reading a plan.
        s.route("GET", "api/v2/bible/plan/home", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            synchronized (records) {
                JsonArray list = new JsonArray();
                Set<Integer> readers = new HashSet<>();
                List<JsonObject> rows = rows(records);
                rows.sort(Comparator.comparing((JsonObject o) -> o.get("joinedTime").getAsString()).reversed());
                for (JsonObject record : rows) {
                    if (record.get("readingStatus").getAsInt() != READING) {
                        continue;
                    }
                    readers.add(record.get("userId").getAsInt());
                    if (record.get("userId").getAsInt() == id(user)) {
                        list.add(meta(s, plan(store, record.get("readingPlanId").getAsInt()), record));
                    }
                }
                JsonObject home = new JsonObject();
                home.add("recordList", list);
                home.addProperty("userCount", readers.size());
                return ok(home);
            }
        });

        // The catalogue, filtered by length (in days or weeks), kind, books and unit; each plan
        // with the signed-in user's state (0 not joined, 1 reading, 2 finished).
        s.route("GET", "api/v2/bible/plan/list", r -> {
            JsonObject user = s.user(r);
            synchronized (records) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject plan : rows(store.list("plans"))) {
                    if (matches(plan, r)) {
                        JsonObject row = new JsonObject();
                        JsonObject record = user == null ? null : latestRecord(records, id(user), id(plan));
                        row.addProperty("readingStatus", record == null ? 0 : record.get("readingStatus").getAsInt());
                        row.add("planBase", planBase(s, plan));
                        found.add(row);
                    }
                }
                return ok(pageOf(found, r));
            }
        });

        // One plan, with the signed-in user's latest reading of it (none when signed out).
        s.route("GET", "api/v2/bible/plan/info", r -> {
            JsonObject plan = plan(store, r.intQuery("planId", 0));
            if (plan == null) {
                return envelope(404, "读经计划不存在", null);
            }
            JsonObject user = s.user(r);
            synchronized (records) {
                return ok(meta(s, plan, user == null ? null : latestRecord(records, id(user), id(plan))));
            }
        });

        // My reading of one plan (the latest one), with its group; no record when never joined.
        s.route("GET", "api/v2/bible/plan/my/record", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            JsonObject plan = plan(store, r.intQuery("planId", 0));
            if (plan == null) {
                return envelope(404, "读经计划不存在", null);
            }
            synchronized (records) {
                return ok(meta(s, plan, latestRecord(records, id(user), id(plan))));
            }
        });

        // My finished plans, the latest finished first.
        s.route("GET", "api/v2/bible/plan/my/list", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            synchronized (records) {
                List<JsonObject> found = new ArrayList<>();
                for (JsonObject record : rows(records)) {
                    if (record.get("userId").getAsInt() == id(user) && record.get("readingStatus").getAsInt() == FINISHED) {
                        found.add(record);
                    }
                }
                found.sort(Comparator.comparing((JsonObject o) -> o.get("finishTime").getAsString()).reversed());
                List<JsonObject> metas = new ArrayList<>();
                for (JsonObject record : found) {
                    metas.add(meta(s, plan(store, record.get("readingPlanId").getAsInt()), record));
                }
                return ok(pageOf(metas, r));
            }
        });

        // A day (or week) read: its index joins the record's days read and its time the total;
        // the last day read finishes the plan.
        s.route("POST", "api/v2/bible/plan/my/progress", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            JsonObject body = r.json();
            int planId = intOf(body, "readingPlanId");
            int index = intOf(body, "itemIndex");
            synchronized (records) {
                JsonObject record = readingRecord(records, id(user), planId, null);
                if (record == null) {
                    return envelope(404, "你没有在读这个计划", null);
                }
                int days = plan(store, planId).getAsJsonArray("items").size();
                if (index < 0 || index >= days) {
                    return envelope(400, "没有这一天的读经", null);
                }
                JsonArray read = record.getAsJsonArray("readItems");
                if (!read.contains(new JsonPrimitive(index))) {
                    read.add(index);
                }
                record.addProperty("readTotal", record.get("readTotal").getAsInt() + Math.max(0, intOf(body, "itemReadTotal")));
                if (read.size() >= days) {
                    record.addProperty("finishTime", now());
                    record.addProperty("readingStatus", FINISHED);
                }
                return ok(record);
            }
        });

        // Joining a plan, alone or in a group (readingGroupId, with my name there). A plan being
        // read already is refused with 311 unless forceJoin, which starts it afresh.
        s.route("POST", "api/v2/bible/plan/join", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            JsonObject body = r.json();
            JsonObject plan = plan(store, intOf(body, "readingPlanId"));
            if (plan == null) {
                return envelope(404, "读经计划不存在", null);
            }
            synchronized (records) {
                int groupId = intOf(body, "readingGroupId");
                JsonObject group = groupId > 0 ? group(store, groupId) : null;
                if (groupId > 0 && (group == null || group.get("readingPlanId").getAsInt() != id(plan))) {
                    return envelope(404, "读经小组不存在", null);
                }
                if (group != null && member(store, groupId, id(user)) != null) {
                    return envelope(400, "你已经加入该小组", null);
                }
                JsonObject reading = readingRecord(records, id(user), id(plan), null);
                boolean force = body.has("forceJoin") && !body.get("forceJoin").isJsonNull() && body.get("forceJoin").getAsBoolean();
                if (reading != null && !force) {
                    return envelope(CODE_PLAN_IS_READING, "该读经计划已经在读", null);
                }
                if (reading != null) {
                    JsonObject led = readingGroupOf(store, reading);
                    if (led != null && led.get("leaderUserId").getAsInt() == id(user)) {
                        return envelope(400, "你是读经小组的组长，请先解散小组", null);
                    }
                    leave(store, reading);
                    records.remove(reading);
                }
                JsonObject record = new JsonObject();
                record.addProperty("id", store.nextId("plan_records"));
                record.addProperty("userId", id(user));
                record.addProperty("readingPlanId", id(plan));
                record.addProperty("readingGroupId", groupId);
                record.addProperty("joinedTime", now());
                record.addProperty("startTime", group != null ? group.get("startTime").getAsString()
                        : LocalDate.now(BEIJING).atStartOfDay().format(LiveEndpoints.TIME));
                record.add("readItems", new JsonArray());
                record.addProperty("readTotal", 0);
                record.add("finishTime", null);
                record.addProperty("readingStatus", READING);
                records.add(record);
                if (group != null) {
                    String nickname = stringOf(body, "nickname");
                    addMember(store, group, user, nickname == null || nickname.trim().isEmpty()
                            ? user.get("nickname").getAsString() : nickname.trim(), 0);
                }
                return ok(new JsonObject());
            }
        });

        // Ending my reading of a plan (readingPlanId), or leaving its group (readingGroupId): the
        // days read are dropped with it. A group's leader dissolves the group instead.
        s.route("POST", "api/v2/bible/plan/cancel", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            JsonObject body = r.json();
            synchronized (records) {
                Integer groupId = body.has("readingGroupId") && !body.get("readingGroupId").isJsonNull()
                        ? body.get("readingGroupId").getAsInt() : null;
                int planId = intOf(body, "readingPlanId");
                if (planId <= 0 && groupId == null) {
                    return envelope(400, "参数错误", null);
                }
                JsonObject record = readingRecord(records, id(user), planId, groupId);
                if (record == null) {
                    return envelope(404, "你没有在读这个计划", null);
                }
                JsonObject group = readingGroupOf(store, record);
                if (group != null && group.get("leaderUserId").getAsInt() == id(user)) {
                    return envelope(400, "你是读经小组的组长，请先解散小组", null);
                }
                leave(store, record);
                records.remove(record);
                return ok(new JsonObject());
            }
        });

        // A reading group for the plan I read, starting on a day from today on; I lead it.
        s.route("POST", "api/v2/bible/plan/group/create", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            JsonObject body = r.json();
            String name = stringOf(body, "name");
            String nickname = stringOf(body, "leaderNickname");
            String description = stringOf(body, "description");
            if (name == null || name.trim().isEmpty() || name.trim().length() > 12) {
                return envelope(400, "请输入1～12个字符的小组名称", null);
            }
            if (nickname == null || nickname.trim().isEmpty() || nickname.trim().length() > 6) {
                return envelope(400, "请输入1～6个字符的名称", null);
            }
            if (description != null && description.length() > 120) {
                return envelope(400, "小组说明不能超过120个字符", null);
            }
            LocalDateTime start;
            try {
                start = LocalDateTime.parse(stringOf(body, "startTime"), LiveEndpoints.TIME);
            } catch (RuntimeException e) {
                return envelope(400, "请选择开始日期", null);
            }
            if (start.toLocalDate().isBefore(LocalDate.now(BEIJING))) {
                return envelope(400, "开始日期不能早于今天", null);
            }
            int planId = intOf(body, "readingPlanId");
            synchronized (records) {
                JsonObject record = readingRecord(records, id(user), planId, null);
                if (record == null) {
                    return envelope(404, "请先加入这个读经计划", null);
                }
                if (readingGroupOf(store, record) != null) {
                    return envelope(400, "你已经在这个计划的读经小组里", null);
                }
                JsonObject group = new JsonObject();
                group.addProperty("id", store.nextId("groups"));
                group.addProperty("readingPlanId", planId);
                group.addProperty("name", name.trim());
                group.addProperty("description", description == null ? "" : description.trim());
                group.addProperty("leaderUserId", id(user));
                group.addProperty("createTime", now());
                group.addProperty("startTime", start.format(LiveEndpoints.TIME));
                store.list("groups").add(group);
                addMember(store, group, user, nickname.trim(), ROLE_LEADER);
                record.addProperty("readingGroupId", id(group));
                return ok(groupOut(store, group));
            }
        });

        // A group with its leader, its plan and my membership (none when I am not in it).
        s.route("GET", "api/v2/bible/plan/group/info", r -> {
            JsonObject user = s.user(r);
            synchronized (records) {
                JsonObject group = group(store, r.intQuery("groupId", 0));
                if (group == null) {
                    return envelope(404, "读经小组不存在", null);
                }
                JsonObject answer = new JsonObject();
                answer.add("group", groupOut(store, group));
                answer.add("leaderUser", member(store, id(group), group.get("leaderUserId").getAsInt()));
                answer.add("planBase", planBase(s, plan(store, group.get("readingPlanId").getAsInt())));
                answer.add("user", user == null ? null : member(store, id(group), id(user)));
                return ok(answer);
            }
        });

        // Changing a group (its leader or managers): name and description, managers (the leader
        // alone), removing members (never the leader), who then read on alone.
        s.route("POST", "api/v2/bible/plan/group/info", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            JsonObject body = r.json();
            synchronized (records) {
                JsonObject group = group(store, intOf(body, "groupId"));
                if (group == null) {
                    return envelope(404, "读经小组不存在", null);
                }
                JsonObject me = member(store, id(group), id(user));
                if (me == null || me.get("role").getAsInt() < ROLE_MANAGER) {
                    return envelope(403, "只有组长和管理员可以管理小组", null);
                }
                boolean leader = me.get("role").getAsInt() == ROLE_LEADER;
                JsonArray adds = arrayOf(body, "addCoLeaderUsers");
                JsonArray removes = arrayOf(body, "removeCoLeaderUsers");
                if (!leader && (adds.size() > 0 || removes.size() > 0)) {
                    return envelope(403, "只有组长可以设置管理员", null);
                }
                for (JsonElement e : arrayOf(body, "removeMembers")) {
                    if (e.getAsInt() == group.get("leaderUserId").getAsInt()) {
                        return envelope(400, "不能移除组长", null);
                    }
                }
                String name = stringOf(body, "groupName");
                if (name != null && !name.trim().isEmpty()) {
                    group.addProperty("name", name.trim());
                }
                String description = stringOf(body, "groupDescription");
                if (description != null) {
                    group.addProperty("description", description.trim());
                }
                setRoles(store, group, adds, ROLE_MANAGER);
                setRoles(store, group, removes, 0);
                for (JsonElement e : arrayOf(body, "removeMembers")) {
                    JsonObject record = readingRecord(records, e.getAsInt(), group.get("readingPlanId").getAsInt(), id(group));
                    if (record != null) {
                        record.addProperty("readingGroupId", 0);
                    }
                    store.list("group_members").remove(member(store, id(group), e.getAsInt()));
                }
                return ok(new JsonObject());
            }
        });

        // The members, the leader first, then the managers, then by the time they joined.
        s.route("GET", "api/v2/bible/plan/group/member", r -> {
            synchronized (records) {
                return ok(pageOf(members(store, r.intQuery("groupId", 0)), r));
            }
        });

        // A member's name in the group: one's own, or anyone's for the leader and managers.
        s.route("POST", "api/v2/bible/plan/group/member", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            JsonObject body = r.json();
            String nickname = stringOf(body, "nickname");
            if (nickname == null || nickname.trim().isEmpty() || nickname.trim().length() > 6) {
                return envelope(400, "请输入1～6个字符的名称", null);
            }
            synchronized (records) {
                int groupId = r.intQuery("groupId", 0);
                JsonObject me = member(store, groupId, id(user));
                JsonObject target = member(store, groupId, intOf(body, "userId"));
                if (target == null) {
                    return envelope(404, "没有这位小组成员", null);
                }
                if (me == null || (me != target && me.get("role").getAsInt() < ROLE_MANAGER)) {
                    return envelope(403, "只能修改自己的名称", null);
                }
                target.addProperty("nickname", nickname.trim());
                return ok(new JsonObject());
            }
        });

        // Who in the group has read a day (itemIndex, from 0) and how many days each has read.
        s.route("GET", "api/v2/bible/plan/group/status", r -> {
            synchronized (records) {
                JsonObject group = group(store, r.intQuery("groupId", 0));
                if (group == null) {
                    return envelope(404, "读经小组不存在", null);
                }
                int index = r.intQuery("itemIndex", 0);
                List<JsonObject> rows = new ArrayList<>();
                for (JsonObject m : members(store, id(group))) {
                    JsonArray read = readOf(records, group, m.get("userId").getAsInt());
                    JsonObject row = new JsonObject();
                    row.add("member", m);
                    row.addProperty("alreadyRead", read.contains(new JsonPrimitive(index)));
                    row.addProperty("readCount", read.size());
                    rows.add(row);
                }
                return ok(pageOf(rows, r));
            }
        });

        // The leader dissolves the group; its members read on alone.
        s.route("POST", "api/v2/bible/plan/group/destroy", r -> {
            JsonObject user = s.user(r);
            if (user == null) {
                return BackendServer.unauthorized();
            }
            synchronized (records) {
                JsonObject group = group(store, intOf(r.json(), "readingGroupId"));
                if (group == null) {
                    return envelope(404, "读经小组不存在", null);
                }
                if (group.get("leaderUserId").getAsInt() != id(user)) {
                    return envelope(403, "只有组长可以解散小组", null);
                }
                for (JsonObject record : rows(records)) {
                    if (record.get("readingGroupId").getAsInt() == id(group)) {
                        record.addProperty("readingGroupId", 0);
                    }
                }
                for (JsonObject m : members(store, id(group))) {
                    store.list("group_members").remove(m);
                }
                store.list("groups").remove(group);
                return ok(new JsonObject());
            }
        });
    }

    /** The plan as the app reads it: its picture as a URL, sections with their places, the figures. */
    private static JsonObject planBase(BackendServer s, JsonObject plan) {
        JsonObject o = plan.deepCopy();
        o.remove("image");
        o.remove("type");
        o.addProperty("imageUrl", s.media(plan.get("image").getAsString()));
        int chapters = 0;
        for (JsonElement item : o.getAsJsonArray("items")) {
            for (JsonElement e : item.getAsJsonObject().getAsJsonArray("plans")) {
                JsonObject section = e.getAsJsonObject();
                String[] begin = section.get("begin").getAsString().split(":");
                section.addProperty("template", Integer.parseInt(begin[0]));
                section.addProperty("chapter", Integer.parseInt(begin[1]));
                section.addProperty("section", begin.length > 2 ? Integer.parseInt(begin[2]) : 1);
                chapters++;
            }
        }
        o.addProperty("chapterCount", chapters);
        o.addProperty("itemCount", o.getAsJsonArray("items").size());
        Set<Integer> readers = new HashSet<>();
        for (JsonObject record : rows(s.store.list("plan_records"))) {
            if (record.get("readingPlanId").getAsInt() == id(plan)) {
                readers.add(record.get("userId").getAsInt());
            }
        }
        o.addProperty("readCount", readers.size());
        return o;
    }

    /** MyReadingPlanMetaModel: the plan, the record and the record's group. */
    private static JsonObject meta(BackendServer s, JsonObject plan, JsonObject record) {
        JsonObject o = new JsonObject();
        o.add("planBase", planBase(s, plan));
        o.add("recordBase", record);
        JsonObject group = record == null ? null : readingGroupOf(s.store, record);
        o.add("group", group == null ? null : groupOut(s.store, group));
        return o;
    }

    /** The group with its members counted, its end, and how many members read each day. */
    private static JsonObject groupOut(Store store, JsonObject group) {
        JsonObject o = group.deepCopy();
        JsonObject plan = plan(store, group.get("readingPlanId").getAsInt());
        int days = plan.getAsJsonArray("items").size();
        List<JsonObject> members = members(store, id(group));
        o.addProperty("userCount", members.size());
        LocalDateTime start = LocalDateTime.parse(group.get("startTime").getAsString(), LiveEndpoints.TIME);
        o.addProperty("finishTime", (plan.get("unit").getAsInt() == 2 ? start.plusWeeks(days) : start.plusDays(days))
                .minusSeconds(1).format(LiveEndpoints.TIME));
        JsonArray counts = new JsonArray();
        JsonArray records = store.list("plan_records");
        for (int day = 0; day < days; day++) {
            int count = 0;
            for (JsonObject m : members) {
                count += readOf(records, group, m.get("userId").getAsInt()).contains(new JsonPrimitive(day)) ? 1 : 0;
            }
            counts.add(count);
        }
        o.add("readUserCount", counts);
        return o;
    }

    /** The days a member has read in the group's plan. */
    private static JsonArray readOf(JsonArray records, JsonObject group, int userId) {
        JsonObject record = readingRecord(records, userId, group.get("readingPlanId").getAsInt(), id(group));
        return record == null ? new JsonArray() : record.getAsJsonArray("readItems");
    }

    private static boolean matches(JsonObject plan, BackendServer.Request r) {
        int days = plan.getAsJsonArray("items").size();
        int unit = plan.get("unit").getAsInt() == 2 ? 2 : 1;
        if (r.query.containsKey("maxItem") && days > r.intQuery("maxItem", Integer.MAX_VALUE)) {
            return false;
        }
        if (r.query.containsKey("minItem") && days < r.intQuery("minItem", 0)) {
            return false;
        }
        if (r.query.containsKey("unit") && unit != r.intQuery("unit", unit)) {
            return false;
        }
        if (r.query.containsKey("type") && plan.get("type").getAsInt() != r.intQuery("type", 0)) {
            return false;
        }
        String templates = r.query.get("templates");
        if (templates != null && templates.matches("\\d+-\\d+")) {
            // Every book the plan reads lies in the range.
            int from = Integer.parseInt(templates.split("-")[0]);
            int to = Integer.parseInt(templates.split("-")[1]);
            for (JsonElement item : plan.getAsJsonArray("items")) {
                for (JsonElement e : item.getAsJsonObject().getAsJsonArray("plans")) {
                    int book = Integer.parseInt(e.getAsJsonObject().get("begin").getAsString().split(":")[0]);
                    if (book < from || book > to) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /** WorkListDataModel: the page asked for (page, size) and the total. */
    private static JsonObject pageOf(List<JsonObject> all, BackendServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonObject o : Endpoints.page(all, r.intQuery("page", 1), r.intQuery("size", 20))) {
            list.add(o);
        }
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("total", all.size());
        JsonObject o = new JsonObject();
        o.add("pageInfo", pageInfo);
        o.add("list", list);
        return o;
    }

    private static JsonObject plan(Store store, int id) {
        return store.byId("plans", id);
    }

    private static JsonObject group(Store store, int id) {
        return store.byId("groups", id);
    }

    /** The user's latest record of the plan, being read or finished, or null. */
    private static JsonObject latestRecord(JsonArray records, int userId, int planId) {
        JsonObject latest = null;
        for (JsonObject record : rows(records)) {
            if (record.get("userId").getAsInt() == userId && record.get("readingPlanId").getAsInt() == planId
                    && (latest == null || id(record) > id(latest))) {
                latest = record;
            }
        }
        return latest;
    }

    /** The user's record being read, of the plan (planId > 0) or in the group (groupId), or null. */
    private static JsonObject readingRecord(JsonArray records, int userId, int planId, Integer groupId) {
        for (JsonObject record : rows(records)) {
            if (record.get("userId").getAsInt() == userId && record.get("readingStatus").getAsInt() == READING
                    && (planId <= 0 || record.get("readingPlanId").getAsInt() == planId)
                    && (groupId == null || record.get("readingGroupId").getAsInt() == groupId)) {
                return record;
            }
        }
        return null;
    }

    private static JsonObject readingGroupOf(Store store, JsonObject record) {
        int groupId = record.get("readingGroupId").getAsInt();
        return groupId > 0 ? group(store, groupId) : null;
    }

    /** Takes the record's reader out of the record's group. */
    private static void leave(Store store, JsonObject record) {
        JsonObject m = member(store, record.get("readingGroupId").getAsInt(), record.get("userId").getAsInt());
        if (m != null) {
            store.list("group_members").remove(m);
        }
    }

    private static JsonObject member(Store store, int groupId, int userId) {
        for (JsonObject m : rows(store.list("group_members"))) {
            if (m.get("readingGroupId").getAsInt() == groupId && m.get("userId").getAsInt() == userId) {
                return m;
            }
        }
        return null;
    }

    private static List<JsonObject> members(Store store, int groupId) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject m : rows(store.list("group_members"))) {
            if (m.get("readingGroupId").getAsInt() == groupId) {
                found.add(m);
            }
        }
        found.sort(Comparator.comparing((JsonObject m) -> -m.get("role").getAsInt())
                .thenComparing(m -> m.get("joinedTime").getAsString()));
        return found;
    }

    private static void addMember(Store store, JsonObject group, JsonObject user, String nickname, int role) {
        JsonObject m = new JsonObject();
        m.addProperty("readingGroupId", id(group));
        m.addProperty("userId", id(user));
        m.addProperty("nickname", nickname);
        m.add("headImgUrl", user.get("headimgurl"));
        m.addProperty("role", role);
        m.addProperty("joinedTime", now());
        store.list("group_members").add(m);
    }

    /** Makes the members managers (role 1) or plain members (0); the leader keeps the lead. */
    private static void setRoles(Store store, JsonObject group, JsonArray userIds, int role) {
        for (JsonElement e : userIds) {
            JsonObject m = member(store, id(group), e.getAsInt());
            if (m != null && m.get("role").getAsInt() != ROLE_LEADER) {
                m.addProperty("role", role);
            }
        }
    }

    private static List<JsonObject> rows(JsonArray array) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : array) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private static int id(JsonObject o) {
        return o.get("id").getAsInt();
    }

    private static int intOf(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsInt() : 0;
    }

    private static String stringOf(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }

    private static JsonArray arrayOf(JsonObject body, String name) {
        return body.has(name) && body.get(name).isJsonArray() ? body.getAsJsonArray(name) : new JsonArray();
    }

    private static String now() {
        return LocalDateTime.now(BEIJING).format(LiveEndpoints.TIME);
    }

    private static void absolute(JsonObject o, String field, LocalDate today) {
        if (!o.has(field) || o.get(field).isJsonNull()) {
            return;
        }
        Matcher m = RELATIVE.matcher(o.get(field).getAsString());
        if (m.matches()) {
            o.addProperty(field, today.plusDays(Long.parseLong(m.group(1))).atTime(LocalTime.parse(m.group(2))).format(LiveEndpoints.TIME));
        }
    }
}
