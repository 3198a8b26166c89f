/*
 * Part of the backend stand-in (see BackendServer): dioceses: their pages, channels, articles, albums and books.
 */
package backend;

import static backend.BackendServer.envelope;
import static backend.BackendServer.ok;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Dioceses are the rows of seed/orgs.json with type 1 (id, type, name, summary, logo: a file of
 * seed/media, dataUpdateTime). Their article channels are seed/org_channels.json (id, orgId,
 * name); their articles are the rows of seed/news.json with that orgId and one of its channels as
 * channelId. Books are seed/org_books.json: id, orgId, title, description, thumbnail, updateTime
 * and chapters, each a section header (type "cate") or a text with its HTML content. Albums and
 * tracks (seed/albums.json, seed/tracks.json, of the music domain) belong to the diocese of their
 * orgId.
 */
final class OrgEndpoints {

    /** Articles on a diocese's home page. */
    private static final int HOME_NEWS = 5;
    /** Tracks on a diocese's home page. */
    private static final int HOME_TRACKS = 6;

    private OrgEndpoints() {
    }

    static void register(BackendServer s) {
        Store store = s.store;

        // A diocese's articles (stored news rows with its orgId) filed under a tag, with the tag.
        s.route("GET", "api/org/news/tag", r -> NewsEndpoints.tagPage(s, r, r.intQuery("orgId", 0)));

        // The dioceses, a page of the asked size.
        s.route("GET", "api/org/app", r -> {
            List<JsonObject> dioceses = new ArrayList<>();
            for (JsonElement e : store.list("orgs")) {
                if (e.getAsJsonObject().get("type").getAsInt() == 1) {
                    dioceses.add(e.getAsJsonObject());
                }
            }
            JsonArray list = new JsonArray();
            for (JsonObject org : Endpoints.page(dioceses, r.intQuery("page", 1), r.intQuery("size", 20))) {
                list.add(orgMeta(s, org));
            }
            JsonObject content = new JsonObject();
            content.add("list", list);
            content.add("bannerList", new JsonArray());
            return ok(content);
        });

        // A diocese's page: itself, its newest articles with their channels and its newest tracks.
        s.route("GET", "api/org/home", r -> {
            JsonObject org = diocese(store, r.intQuery("orgId", 0));
            if (org == null) {
                return envelope(404, "教区不存在", null);
            }
            int orgId = org.get("id").getAsInt();
            JsonArray news = new JsonArray();
            for (JsonObject a : Endpoints.page(NewsEndpoints.articles(store, a -> NewsEndpoints.orgId(a) == orgId), 1, HOME_NEWS)) {
                JsonObject channel = new JsonObject();
                JsonObject c = channel(store, orgId, a.has("channelId") ? a.get("channelId").getAsInt() : 0);
                channel.addProperty("type", c == null ? 0 : c.get("id").getAsInt());
                channel.addProperty("name", c == null ? "" : c.get("name").getAsString());
                JsonObject item = new JsonObject();
                item.add("newsChannel", channel);
                item.add("newsBase", NewsEndpoints.article(s, a, false));
                news.add(item);
            }
            List<JsonObject> tracks = ofOrg(store.list("tracks"), orgId);
            tracks.sort((a, b) -> text(b, "publishTime").compareTo(text(a, "publishTime")));
            JsonArray latestTracks = new JsonArray();
            for (JsonObject t : Endpoints.page(tracks, 1, HOME_TRACKS)) {
                JsonObject album = t.has("albumId") ? store.byId("albums", t.get("albumId").getAsLong()) : null;
                JsonObject item = new JsonObject();
                item.add("track", withMedia(s, t));
                item.add("singer", singer(s, t));
                item.add("album", album == null ? null : withMedia(s, album));
                item.addProperty("orgId", orgId);
                latestTracks.add(item);
            }
            JsonObject content = new JsonObject();
            content.add("orgMeta", orgMeta(s, org));
            content.add("latestTracks", latestTracks);
            content.add("latestNews", news);
            return ok(content);
        });

        // A diocese's article channels, each with its number of articles.
        s.route("GET", "api/org/news/channels", r -> {
            int orgId = r.intQuery("orgId", 0);
            if (diocese(store, orgId) == null) {
                return envelope(404, "教区不存在", null);
            }
            JsonArray list = new JsonArray();
            for (JsonObject c : ofOrg(store.list("org_channels"), orgId)) {
                int channelId = c.get("id").getAsInt();
                JsonObject channel = new JsonObject();
                channel.addProperty("id", channelId);
                channel.add("name", c.get("name"));
                channel.addProperty("newsCount", channelArticles(store, orgId, channelId).size());
                list.add(channel);
            }
            return ok(list);
        });

        // The articles of one of a diocese's channels, newest first, a page of the asked size.
        s.route("GET", "api/org/news/list", r -> {
            int orgId = r.intQuery("orgId", 0);
            int channelId = r.intQuery("channelId", 0);
            JsonObject c = channel(store, orgId, channelId);
            JsonArray list = new JsonArray();
            for (JsonObject a : Endpoints.page(channelArticles(store, orgId, channelId), r.intQuery("page", 1), r.intQuery("size", 20))) {
                JsonObject article = NewsEndpoints.article(s, a, false);
                article.addProperty("channelName", c == null ? "" : c.get("name").getAsString());
                list.add(article);
            }
            return ok(list);
        });

        // One of a diocese's articles with its HTML and tags; each read counts a click.
        s.route("GET", "api/org/news/content", r -> {
            int orgId = r.intQuery("orgId", 0);
            JsonObject row = store.byId("news", r.intQuery("contentId", 0));
            if (row == null || orgId == 0 || NewsEndpoints.orgId(row) != orgId) {
                JsonObject none = new JsonObject();
                none.add("news", JsonNull.INSTANCE);
                none.add("tags", new JsonArray());
                return envelope(404, "文章不存在", none);
            }
            synchronized (store.list("news")) {
                row.addProperty("clickCount", row.get("clickCount").getAsInt() + 1);
            }
            JsonArray tags = new JsonArray();
            if (row.has("tags")) {
                for (JsonElement id : row.getAsJsonArray("tags")) {
                    if (store.byId("news_tags", id.getAsInt()) != null) {
                        tags.add(NewsEndpoints.tag(store, id.getAsInt(), orgId));
                    }
                }
            }
            JsonObject content = new JsonObject();
            content.add("news", NewsEndpoints.article(s, row, true));
            content.add("tags", tags);
            return ok(content);
        });

        // A diocese's books, newest first, a page of the asked size; content is the description.
        s.route("GET", "api/org/book/list", r -> {
            List<JsonObject> books = ofOrg(store.list("org_books"), r.intQuery("orgId", 0));
            books.sort((a, b) -> text(b, "updateTime").compareTo(text(a, "updateTime")));
            JsonArray list = new JsonArray();
            for (JsonObject b : Endpoints.page(books, r.intQuery("page", 1), r.intQuery("size", 20))) {
                JsonObject book = bookMeta(s, b);
                book.remove("description");
                book.add("content", b.get("description"));
                list.add(book);
            }
            JsonObject content = new JsonObject();
            content.add("list", list);
            content.add("bannerList", new JsonArray());
            return ok(content);
        });

        // A book with its table of contents: section headers ("cate") and texts ("item").
        s.route("GET", "api/org/book/(\\d+)", r -> {
            JsonObject b = store.byId("org_books", Long.parseLong(r.arg(1)));
            if (b == null) {
                return envelope(404, "书籍不存在", null);
            }
            JsonArray table = new JsonArray();
            for (JsonElement e : b.getAsJsonArray("chapters")) {
                JsonObject chapter = e.getAsJsonObject();
                JsonObject row = new JsonObject();
                row.add("id", chapter.get("id"));
                row.add("title", chapter.get("title"));
                row.addProperty("type", isSection(chapter) ? "cate" : "item");
                table.add(row);
            }
            JsonObject content = bookMeta(s, b);
            content.addProperty("type", "book");
            content.add("tableContent", table);
            return ok(content);
        });

        // One text of a book, with the book; a section header or another book's text is none.
        s.route("GET", "api/org/book/content", r -> {
            JsonObject b = store.byId("org_books", r.intQuery("bookId", 0));
            JsonObject chapter = null;
            if (b != null) {
                for (JsonElement e : b.getAsJsonArray("chapters")) {
                    JsonObject c = e.getAsJsonObject();
                    if (c.get("id").getAsInt() == r.intQuery("contentId", 0) && !isSection(c)) {
                        chapter = c;
                    }
                }
            }
            if (chapter == null) {
                // As an HTTP error: the app reads the text of any answer it gets.
                return new BackendServer.Reply(404, "application/json; charset=utf-8", envelope(404, "内容不存在", null).body);
            }
            JsonObject text = new JsonObject();
            text.add("id", chapter.get("id"));
            text.add("title", chapter.get("title"));
            text.add("content", chapter.get("content"));
            text.addProperty("thumbnail", s.media(b.get("thumbnail").getAsString()));
            JsonObject content = new JsonObject();
            content.add("content", text);
            content.add("bookMeta", bookMeta(s, b));
            return ok(content);
        });

        // A diocese's albums (the music domain's stored albums with its orgId), a page of the asked size.
        s.route("GET", "api/org/album/list", r -> {
            JsonArray worklist = new JsonArray();
            for (JsonObject a : Endpoints.page(ofOrg(store.list("albums"), r.intQuery("orgId", 0)), r.intQuery("page", 1), r.intQuery("size", 20))) {
                JsonObject item = new JsonObject();
                item.add("album", withMedia(s, a));
                item.add("singerMeta", singer(s, a));
                item.add("labelList", new JsonArray());
                worklist.add(item);
            }
            JsonObject content = new JsonObject();
            content.add("worklist", worklist);
            return ok(content);
        });
    }

    /** The stored diocese (an org of type 1) with the id, or null. */
    private static JsonObject diocese(Store store, int orgId) {
        JsonObject org = store.byId("orgs", orgId);
        return org != null && org.get("type").getAsInt() == 1 ? org : null;
    }

    /**
     * A diocese as the app reads it (DioceseItemModel): its logo as a URL, and as its update time
     * the latest of the stored one, its articles' and its books'.
     */
    private static JsonObject orgMeta(BackendServer s, JsonObject org) {
        int orgId = org.get("id").getAsInt();
        String updated = text(org, "dataUpdateTime");
        for (JsonObject a : NewsEndpoints.articles(s.store, a -> NewsEndpoints.orgId(a) == orgId)) {
            updated = later(updated, text(a, "publishTime"));
        }
        for (JsonObject b : ofOrg(s.store.list("org_books"), orgId)) {
            updated = later(updated, text(b, "updateTime"));
        }
        JsonObject meta = new JsonObject();
        meta.add("id", org.get("id"));
        meta.add("name", org.get("name"));
        meta.addProperty("logo", org.has("logo") ? s.media(org.get("logo").getAsString()) : "");
        meta.add("summary", org.get("summary"));
        meta.addProperty("dataUpdateTime", updated);
        return meta;
    }

    /** The diocese's channel with the id, or null. */
    private static JsonObject channel(Store store, int orgId, int channelId) {
        JsonObject c = store.byId("org_channels", channelId);
        return c != null && c.get("orgId").getAsInt() == orgId ? c : null;
    }

    private static List<JsonObject> channelArticles(Store store, int orgId, int channelId) {
        return NewsEndpoints.articles(store, a -> NewsEndpoints.orgId(a) == orgId
                && a.has("channelId") && a.get("channelId").getAsInt() == channelId);
    }

    /** A book's id, title, description and thumbnail URL (BookMetaModel). */
    private static JsonObject bookMeta(BackendServer s, JsonObject b) {
        JsonObject meta = new JsonObject();
        meta.add("id", b.get("id"));
        meta.add("title", b.get("title"));
        meta.add("description", b.get("description"));
        meta.addProperty("thumbnail", s.media(b.get("thumbnail").getAsString()));
        return meta;
    }

    private static boolean isSection(JsonObject chapter) {
        return "cate".equals(text(chapter, "type"));
    }

    /** The rows of a kind whose orgId is the given one. */
    private static List<JsonObject> ofOrg(JsonArray rows, int orgId) {
        List<JsonObject> found = new ArrayList<>();
        synchronized (rows) {
            for (JsonElement e : rows) {
                JsonObject row = e.getAsJsonObject();
                if (row.has("orgId") && row.get("orgId").getAsInt() == orgId) {
                    found.add(row);
                }
            }
        }
        return found;
    }

    /** The stored singer of an album or track (its own singerId, or its album's), or null. */
    private static JsonObject singer(BackendServer s, JsonObject row) {
        if (!row.has("singerId") && row.has("albumId")) {
            JsonObject album = s.store.byId("albums", row.get("albumId").getAsLong());
            return album == null ? null : singer(s, album);
        }
        JsonObject singer = row.has("singerId") ? s.store.byId("singers", row.get("singerId").getAsLong()) : null;
        return singer == null ? null : withMedia(s, singer);
    }

    /** A copy of a music row whose files (imageUrl, photoUrl, mp3Url) named in seed/media are URLs. */
    private static JsonObject withMedia(BackendServer s, JsonObject row) {
        JsonObject copy = row.deepCopy();
        for (String name : new String[]{"imageUrl", "photoUrl", "mp3Url"}) {
            String value = text(row, name);
            if (!value.isEmpty() && !value.contains("://")) {
                copy.addProperty(name, s.media(value));
            }
        }
        return copy;
    }

    private static String later(String a, String b) {
        return b.compareTo(a) > 0 ? b : a;
    }

    private static String text(JsonObject row, String name) {
        return row.has(name) && !row.get(name).isJsonNull() ? row.get(name).getAsString() : "";
    }
}
