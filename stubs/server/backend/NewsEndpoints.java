/*
 * Part of the backend stand-in (see BackendServer): news channels, articles, tags and the global search page.
 */
package backend;

import static backend.BackendServer.envelope;
import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.function.Predicate;

/**
 * Articles are the rows of seed/news.json: the app's fields (id, title, thumbnail, content, author,
 * summary, publishTime, hasVideo, clickCount) plus channelId, orgId (a diocese's article; absent
 * for the app's own), recommended, banner and tags (ids of seed/news_tags.json). Thumbnails and the
 * images in the content name files of seed/media; the answers turn them into URLs of this server.
 */
final class NewsEndpoints {

    /** Articles per page of a channel (the news tab takes a shorter page as the last). */
    private static final int CHANNEL_PAGE_SIZE = 10;

    private NewsEndpoints() {
    }

    static void register(BackendServer s) {
        Store store = s.store;

        // The channels, and the tags with the most of the app's articles (as many as asked).
        s.route("GET", "api/news/index", r -> {
            JsonArray channels = new JsonArray();
            for (JsonElement e : store.list("news_channels")) {
                JsonObject c = e.getAsJsonObject();
                JsonObject channel = new JsonObject();
                channel.add("id", c.get("id"));
                channel.add("name", c.get("name"));
                channels.add(channel);
            }
            List<JsonObject> tags = new ArrayList<>();
            for (JsonElement e : store.list("news_tags")) {
                JsonObject tag = tag(store, e.getAsJsonObject().get("id").getAsInt(), 0);
                if (tag.get("newsCount").getAsInt() > 0) {
                    tags.add(tag);
                }
            }
            tags.sort(Comparator.comparing((JsonObject t) -> t.get("newsCount").getAsInt()).reversed());
            JsonObject content = new JsonObject();
            content.add("channelList", channels);
            content.add("hottestLabelList", toArray(Endpoints.page(tags, 1, r.intQuery("recommendCount", 20))));
            return ok(content);
        });

        // A channel's articles, newest first, ten a page; the first page also carries up to
        // bannerCount of the channel's banner articles.
        s.route("GET", "api/news/list", r -> {
            int channelId = r.intQuery("channelId", 0);
            int page = r.intQuery("page", 1);
            List<JsonObject> rows = articles(store, a -> orgId(a) == 0 && a.has("channelId") && a.get("channelId").getAsInt() == channelId);
            JsonArray banners = new JsonArray();
            if (page == 1) {
                for (JsonObject a : rows) {
                    if (banners.size() < r.intQuery("bannerCount", 0) && flag(a, "banner")) {
                        banners.add(article(s, a, false));
                    }
                }
            }
            JsonObject content = new JsonObject();
            content.add("list", articleArray(s, Endpoints.page(rows, page, CHANNEL_PAGE_SIZE)));
            content.add("bannerList", banners);
            return ok(content);
        });

        // The recommended articles, newest first, each with its channel.
        s.route("GET", "api/news/recommend", r -> {
            List<JsonObject> rows = articles(store, a -> orgId(a) == 0 && flag(a, "recommended"));
            JsonArray list = new JsonArray();
            for (JsonObject a : Endpoints.page(rows, r.intQuery("page", 1), r.intQuery("size", 20))) {
                JsonObject channel = new JsonObject();
                JsonObject c = a.has("channelId") ? store.byId("news_channels", a.get("channelId").getAsLong()) : null;
                channel.addProperty("type", c == null ? 0 : c.get("id").getAsInt());
                channel.addProperty("name", c == null ? "" : c.get("name").getAsString());
                JsonObject item = new JsonObject();
                item.add("newsChannel", channel);
                item.add("newsBase", article(s, a, false));
                list.add(item);
            }
            JsonObject content = new JsonObject();
            content.add("list", list);
            content.add("bannerList", new JsonArray());
            return ok(content);
        });

        // One article with its HTML and tags; each read counts a click.
        s.route("GET", "api/news/content", r -> {
            JsonObject row = store.byId("news", r.intQuery("contentId", 0));
            JsonObject content = new JsonObject();
            if (row == null) {
                content.add("news", JsonNull.INSTANCE);
                content.add("tags", new JsonArray());
                return envelope(404, "文章不存在", content);
            }
            synchronized (store.list("news")) {
                row.addProperty("clickCount", row.get("clickCount").getAsInt() + 1);
            }
            content.add("news", article(s, row, true));
            content.add("tags", tags(store, row));
            return ok(content);
        });

        // The app's articles filed under a tag, newest first, with the tag.
        s.route("GET", "api/news/tag", r -> tagPage(s, r, 0));

        // The search page: the stored articles, albums, tracks and dioceses that hold the word
        // (type: only one kind of them, e.g. "track").
        s.route("GET", "hybrid/search/v1", r -> BackendServer.raw("text/html; charset=utf-8",
                searchPage(s, r.query.getOrDefault("keyword", "").trim(), r.query.get("type"), "night".equals(r.query.get("theme")))));
    }

    /**
     * The articles of one org (0: the app's own) filed under the request's tagId, a page of the
     * request's size; code 404 with no content for a tag that has none of them.
     */
    static BackendServer.Reply tagPage(BackendServer s, BackendServer.Request r, int orgId) {
        int tagId = r.intQuery("tagId", 0);
        JsonObject tag = s.store.byId("news_tags", tagId) == null ? null : tag(s.store, tagId, orgId);
        if (tag == null || tag.get("newsCount").getAsInt() == 0) {
            return envelope(404, "标签不存在", null);
        }
        List<JsonObject> rows = articles(s.store, a -> orgId(a) == orgId && hasTag(a, tagId));
        JsonObject content = new JsonObject();
        content.add("list", articleArray(s, Endpoints.page(rows, r.intQuery("page", 1), r.intQuery("size", 20))));
        content.add("tag", tag);
        return ok(content);
    }

    /** The stored articles that pass the filter, newest first. */
    static List<JsonObject> articles(Store store, Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        JsonArray all = store.list("news");
        synchronized (all) {
            for (JsonElement e : all) {
                if (filter.test(e.getAsJsonObject())) {
                    rows.add(e.getAsJsonObject());
                }
            }
        }
        rows.sort(Comparator.comparing((JsonObject a) -> a.get("publishTime").getAsString())
                .thenComparing(a -> a.get("id").getAsInt()).reversed());
        return rows;
    }

    /** An article as the app reads it (ArticleEntityModel); the HTML only when asked for. */
    static JsonObject article(BackendServer s, JsonObject row, boolean withContent) {
        JsonObject a = new JsonObject();
        for (String name : new String[]{"id", "title", "author", "summary", "publishTime", "hasVideo", "clickCount"}) {
            if (row.has(name)) {
                a.add(name, row.get(name));
            }
        }
        String thumbnail = row.has("thumbnail") ? row.get("thumbnail").getAsString() : "";
        // Image links carry a style after "@!" as the image service's do; the app swaps it for a
        // wide one on a full-width cell.
        a.addProperty("thumbnail", thumbnail.isEmpty() || thumbnail.startsWith("http") ? thumbnail : s.media(thumbnail) + "?@!s1");
        if (withContent) {
            a.addProperty("content", row.get("content").getAsString().replace("src=\"/media/", "src=\"" + s.root() + "/media/"));
        }
        return a;
    }

    private static JsonArray articleArray(BackendServer s, List<JsonObject> rows) {
        JsonArray list = new JsonArray();
        for (JsonObject row : rows) {
            list.add(article(s, row, false));
        }
        return list;
    }

    /** The article's tags, each with its count among the same org's articles. */
    private static JsonArray tags(Store store, JsonObject row) {
        JsonArray tags = new JsonArray();
        if (row.has("tags")) {
            for (JsonElement id : row.getAsJsonArray("tags")) {
                if (store.byId("news_tags", id.getAsInt()) != null) {
                    tags.add(tag(store, id.getAsInt(), orgId(row)));
                }
            }
        }
        return tags;
    }

    /** A stored tag as NameIDJson: id, name and the number of the org's articles filed under it. */
    static JsonObject tag(Store store, int tagId, int orgId) {
        JsonObject stored = store.byId("news_tags", tagId);
        JsonObject tag = new JsonObject();
        tag.addProperty("id", tagId);
        tag.add("name", stored.get("name"));
        tag.addProperty("newsCount", articles(store, a -> orgId(a) == orgId && hasTag(a, tagId)).size());
        return tag;
    }

    static int orgId(JsonObject row) {
        return row.has("orgId") ? row.get("orgId").getAsInt() : 0;
    }

    private static boolean hasTag(JsonObject row, int tagId) {
        if (row.has("tags")) {
            for (JsonElement id : row.getAsJsonArray("tags")) {
                if (id.getAsInt() == tagId) {
                    return true;
                }
            }
        }
        return false;
    }

    static boolean flag(JsonObject row, String name) {
        return row.has(name) && row.get(name).getAsBoolean();
    }

    private static JsonArray toArray(List<JsonObject> rows) {
        JsonArray array = new JsonArray();
        rows.forEach(array::add);
        return array;
    }

    /**
     * The search result page: sections of articles, albums, tracks and dioceses whose text holds
     * the keyword (case aside), each entry a link the app routes (teltabex://…); a known type
     * (news, album, track, org) keeps only that section.
     */
    static String searchPage(BackendServer s, String keyword, String type, boolean night) {
        String word = keyword.toLowerCase(Locale.ROOT);
        String only = type != null && List.of("news", "album", "track", "org").contains(type) ? type : null;
        StringBuilder body = new StringBuilder();
        int found = 0;
        if (!word.isEmpty()) {
            found += section(body, only, "news", "新闻", articles(s.store, a -> holds(word, a, "title", "summary", "content")),
                    a -> orgId(a) == 0 ? "teltabex://news//" + a.get("id").getAsInt()
                            : "teltabex://org/news?org_id=" + orgId(a) + "&id=" + a.get("id").getAsInt(), "title", "summary");
            found += section(body, only, "album", "专辑", matching(s.store.list("albums"), word, "name", "description"),
                    a -> "teltabex://music//album//" + a.get("id").getAsLong(), "name", "description");
            found += section(body, only, "track", "歌曲", matching(s.store.list("tracks"), word, "name", "description"),
                    t -> "teltabex://music//song//" + (t.has("albumId") ? t.get("albumId").getAsLong() : 0) + "//" + t.get("id").getAsLong(),
                    "name", "description");
            found += section(body, only, "org", "教区", matching(s.store.list("orgs"), word, "name", "summary"),
                    o -> "teltabex://org?org_id=" + o.get("id").getAsInt(), "name", "summary");
        }
        if (found == 0) {
            body.append("<p class=\"empty\">没有找到与“").append(escape(keyword)).append("”相关的内容</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<title>搜索：" + escape(keyword) + "</title><style>"
                + "body{margin:0;padding:8px 16px;font-family:sans-serif;"
                + (night ? "background:#1c1c1e;color:#d8d8d8;}a{color:#d8d8d8;}" : "background:#ffffff;color:#222222;}a{color:#222222;}")
                + "h4{margin:16px 0 4px;color:#b8860b;}ul{list-style:none;margin:0;padding:0;}"
                + "li{padding:8px 0;border-bottom:1px solid #8884;}a{display:block;text-decoration:none;}"
                + "span{display:block;font-size:13px;color:#888888;}.empty{color:#888888;text-align:center;}"
                + "</style></head><body>" + body + "</body></html>";
    }

    private static List<JsonObject> matching(JsonArray rows, String word, String... fields) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (rows) {
            for (JsonElement e : rows) {
                if (holds(word, e.getAsJsonObject(), fields)) {
                    found.add(e.getAsJsonObject());
                }
            }
        }
        return found;
    }

    /** True if one of the fields holds the (lower-case) word; HTML tags don't count. */
    private static boolean holds(String word, JsonObject row, String... fields) {
        for (String field : fields) {
            if (row.has(field) && row.get(field).isJsonPrimitive()
                    && row.get(field).getAsString().replaceAll("<[^>]*>", "").toLowerCase(Locale.ROOT).contains(word)) {
                return true;
            }
        }
        return false;
    }

    /** A section of the page: the rows as links with their title and text; none when another type is asked for. */
    private static int section(StringBuilder body, String only, String type, String name, List<JsonObject> rows,
                               Function<JsonObject, String> link, String title, String text) {
        if (rows.isEmpty() || (only != null && !only.equals(type))) {
            return 0;
        }
        body.append("<h4>").append(name).append("</h4><ul>");
        for (JsonObject row : rows) {
            String sub = row.has(text) && row.get(text).isJsonPrimitive() ? row.get(text).getAsString() : "";
            body.append("<li><a href=\"").append(escape(link.apply(row))).append("\">").append(escape(row.get(title).getAsString()))
                    .append(sub.isEmpty() ? "" : "<span>" + escape(sub) + "</span>").append("</a></li>");
        }
        body.append("</ul>");
        return rows.size();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
