/*
 * Stand-in for the app's backend (its servers can't be had here): a small HTTP server on loopback
 * that answers the endpoints the app calls, computed from seed data (stubs/server/seed, made-up
 * sample content in the app's own shapes) and from what requests write, kept in memory.
 * Envelope: HTTP 200 with {"code":200,"message":"...","content":...}; 401 for a missing or unknown
 * X-Auth-Token where login is needed.
 * Run alone with: java backend.BackendServer <port>   (the start command and the tests start it
 * in-process).
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {

    /** One request as the handlers see it. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final String body;
        /** The body as sent (multipart uploads carry binary parts). */
        public final byte[] raw;
        /** The Content-Type header, or null. */
        public final String contentType;
        public final String token;
        final Matcher matcher;

        Request(String method, String path, Map<String, String> query, byte[] raw, String contentType, String token, Matcher matcher) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.raw = raw;
            this.body = new String(raw, StandardCharsets.UTF_8);
            this.contentType = contentType;
            this.token = token;
            this.matcher = matcher;
        }

        /** The n-th group of the route's pattern. */
        public String arg(int n) {
            return matcher.group(n);
        }

        public int intQuery(String name, int fallback) {
            try {
                return Integer.parseInt(query.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }

        public JsonObject json() {
            return body == null || body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
        }
    }

    /** What a handler gives back: an envelope or a raw body. */
    public static class Reply {
        final int status;
        final String contentType;
        final byte[] body;

        Reply(int status, String contentType, String body) {
            this(status, contentType, body.getBytes(StandardCharsets.UTF_8));
        }

        Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    public interface Handler {
        Reply handle(Request request) throws Exception;
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final Handler handler;

        Route(String method, Pattern pattern, Handler handler) {
            this.method = method;
            this.pattern = pattern;
            this.handler = handler;
        }
    }

    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final List<Route> routes = new ArrayList<>();
    private final HttpServer server;
    public final Store store;

    private BackendServer(int port) throws IOException {
        store = new Store();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::dispatch);
        server.setExecutor(Executors.newFixedThreadPool(4));
        Endpoints.register(this);
    }

    /** Starts a server on loopback; port 0 takes any free port. */
    public static BackendServer start(int port) throws IOException {
        BackendServer backend = new BackendServer(port);
        backend.server.start();
        return backend;
    }

    public static void main(String[] args) throws IOException {
        BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("backend stand-in listening on " + backend.root());
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The root the app's Constants take, e.g. http://127.0.0.1:40123 (no trailing slash). */
    public String root() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        server.stop(0);
    }

    /** Adds a route; the pattern matches the whole path after the leading slash. */
    public void route(String method, String pattern, Handler handler) {
        routes.add(new Route(method, Pattern.compile(pattern), handler));
    }

    public static Reply ok(Object content) {
        return envelope(200, "成功", content);
    }

    public static Reply envelope(int code, String message, Object content) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("code", code);
        map.put("message", message);
        map.put("content", content);
        return new Reply(200, "application/json; charset=utf-8", GSON.toJson(map));
    }

    /** The app's own "not logged in" answer: code 401 in the envelope. */
    public static Reply unauthorized() {
        return envelope(401, "授权认证失败", null);
    }

    public static Reply raw(String contentType, String body) {
        return new Reply(200, contentType, body);
    }

    public static Reply bytes(String contentType, byte[] body) {
        return new Reply(200, contentType, body);
    }

    /** The user the request's X-Auth-Token signs in, or null. */
    public JsonObject user(Request request) {
        return store.user(request.token);
    }

    /** The URL under which the server hands out the file seed/media/<name>. */
    public String media(String name) {
        return root() + "/media/" + name;
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        String method = exchange.getRequestMethod();
        String path = exchange.getRequestURI().getRawPath().replaceFirst("^/+", "");
        Reply reply = null;
        try {
            byte[] raw;
            try (InputStream in = exchange.getRequestBody()) {
                raw = in.readAllBytes();
            }
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
            if (contentType != null && contentType.startsWith("application/x-www-form-urlencoded")) {
                query.putAll(parseQuery(new String(raw, StandardCharsets.UTF_8)));
            }
            String token = exchange.getRequestHeaders().getFirst("X-Auth-Token");
            for (Route route : routes) {
                Matcher m = route.pattern.matcher(URLDecoder.decode(path, StandardCharsets.UTF_8));
                if (route.method.equals(method) && m.matches()) {
                    reply = route.handler.handle(new Request(method, path, query, raw, contentType, token, m));
                    break;
                }
            }
            if (reply == null) {
                reply = new Reply(404, "text/plain; charset=utf-8", "no such endpoint: " + method + " /" + path);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = envelope(500, String.valueOf(e), null);
        }
        byte[] bytes = reply.body;
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> parseQuery(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            map.put(key, value);
        }
        return map;
    }

    static JsonElement toTree(Object o) {
        return GSON.toJsonTree(o);
    }
}
