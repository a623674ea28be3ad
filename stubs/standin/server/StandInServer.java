/*
 * Stand-in for the app's own server, which can't be had here: a small HTTP server on 127.0.0.1
 * that answers the app's requests from a state kept in memory, seeded from seed.json beside this
 * file. It does the work for real (paging, sign-in by phone and SMS code, follows, orders, wallet,
 * coupons, VIP state), but it is a billing stand-in: no payment ever completes, seeded users have
 * no balance and no VIP; only test code, through setBalance / setVip, may change that.
 *
 * Run on its own: mvn -q exec:java -Dexec.mainClass=standin.server.StandInServer [-Dexec.args=PORT]
 */
package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

public class StandInServer {
    /** One request as the app sent it: path, query and form parameters, headers, and its signed-in user. */
    public static class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public final JsonObject user;

        Call(String method, String path, JsonObject user) {
            this.method = method;
            this.path = path;
            this.user = user;
        }

        public String param(String name) {
            String value = params.get(name);
            return value == null ? "" : value;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(param(name).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
    }

    /** What an endpoint answers: the HTTP status, and the body. */
    public static class Answer {
        final int httpStatus;
        final String body;
        final byte[] bytes;
        final String type;

        Answer(int httpStatus, String body) {
            this(httpStatus, body, body.getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        private Answer(int httpStatus, String body, byte[] bytes, String type) {
            this.httpStatus = httpStatus;
            this.body = body;
            this.bytes = bytes;
            this.type = type;
        }
    }

    public interface Endpoint {
        Answer handle(Call call);
    }

    static final Gson GSON = new Gson();

    private final HttpServer server;
    final JsonObject state;
    private final Map<String, Endpoint> endpoints = new LinkedHashMap<>();
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private final AtomicInteger requests = new AtomicInteger();

    public StandInServer(int port) throws IOException {
        state = seed();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.createContext("/", this::serve);
        AppEndpoints.register(this);
        ShellEndpoints.register(this);
        MatchEndpoints.register(this);
        UserEndpoints.register(this);
        PayEndpoints.register(this);
        NewsEndpoints.register(this);
        ExpertsEndpoints.register(this);
        VipEndpoints.register(this);
        PersonalEndpoints.register(this);
    }

    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.server.start();
        return server;
    }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** How many requests have come in so far (a test tells from it that the app asked nothing). */
    public int requests() {
        return requests.get();
    }

    /** The address that the app's host setting ("lottery.api.host") takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println("stand-in server on " + server.url());
    }

    private static JsonObject seed() {
        return read("seed.json");
    }

    private static JsonObject read(String name) {
        InputStream in = StandInServer.class.getResourceAsStream(name);
        if (in == null) throw new IllegalStateException("standin/server/" + name + " is not on the class path");
        return JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Adds the top-level entries of a data file beside this one (one file a part of the app) to the state. */
    public void seed(String name) {
        for (Map.Entry<String, JsonElement> e : read(name).entrySet()) {
            state.add(e.getKey(), e.getValue());
        }
    }

    /** Returns the endpoint that the path had before, if any. */
    public Endpoint on(String path, Endpoint endpoint) {
        return endpoints.put(path, endpoint);
    }

    private final Map<String, Map<String, Endpoint>> byCat1 = new HashMap<>();

    /** An endpoint for the requests to a path that several parts share, told apart by their cat1 parameter. */
    public void on(String path, String cat1, Endpoint endpoint) {
        Map<String, Endpoint> table = byCat1.get(path);
        if (table == null) {
            Map<String, Endpoint> created = new HashMap<>();
            byCat1.put(path, created);
            on(path, call -> {
                Endpoint e = created.get(call.param("cat1"));
                return e == null ? notFound(path + " cat1=" + call.param("cat1")) : e.handle(call);
            });
            table = created;
        }
        table.put(cat1, endpoint);
    }

    // ---- users, for the endpoints and for tests ----

    public synchronized JsonObject user(String uid) {
        for (JsonElement e : state.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("uid").getAsString().equals(uid)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Signs the user in and hands back a new token for the Authorization header. */
    public synchronized String newSession(JsonObject user) {
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(token, user);
        return token;
    }

    /** Ends every session of the user (an account that was closed). */
    public synchronized void endSessions(JsonObject user) {
        sessions.values().removeIf(u -> u == user);
    }

    /** Test code only: the one way to give a user money. */
    public synchronized void setBalance(String uid, int fen) {
        user(uid).addProperty("balance", fen);
    }

    /** Test code only: the one way to make a user a member. */
    public synchronized void setVip(String uid, boolean sportsVip, boolean lottoVip) {
        user(uid).addProperty("vip", sportsVip);
        user(uid).addProperty("lottoVip", lottoVip);
    }

    // ---- answers ----

    public static Answer ok(Object data) {
        return status(0, "", data);
    }

    public static Answer status(int code, String msg, Object data) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("msg", msg);
        JsonObject result = new JsonObject();
        result.add("status", status);
        result.add("data", data == null ? JsonNull.INSTANCE : data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data));
        result.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject root = new JsonObject();
        root.add("result", result);
        return new Answer(200, root.toString());
    }

    /** A square PNG image of one colour (0xRRGGBB), size pixels a side. */
    public static Answer image(int rgb, int size) {
        BufferedImage image = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < size; x++) {
            for (int y = 0; y < size; y++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new Answer(200, "", out.toByteArray(), "image/png");
    }

    /** An answer for a request whose token the server does not know. */
    public static Answer unauthorized() {
        return new Answer(401, "{\"result\":{\"status\":{\"code\":401,\"msg\":\"token invalid\"}}}");
    }

    public static Answer notFound(String path) {
        return new Answer(404, "{\"result\":{\"status\":{\"code\":404,\"msg\":\"no endpoint " + path + "\"}}}");
    }

    /** Items page by page (pages from 1): an empty array past the end. */
    public static JsonArray page(JsonArray all, int page, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, (page - 1) * pageSize);
        for (int i = from; i < Math.min(all.size(), from + pageSize); i++) out.add(all.get(i));
        return out;
    }

    // ---- transport ----

    private void serve(HttpExchange exchange) throws IOException {
        requests.incrementAndGet();
        Answer answer;
        try {
            String auth = exchange.getRequestHeaders().getFirst("Authorization");
            JsonObject user;
            boolean badToken;
            synchronized (this) {
                String token = auth != null && auth.startsWith("Bearer ") ? auth.substring(7) : null;
                user = token == null ? null : sessions.get(token);
                badToken = token != null && user == null;
            }
            Call call = new Call(exchange.getRequestMethod(), exchange.getRequestURI().getPath(), user);
            parse(exchange.getRequestURI().getRawQuery(), call.params);
            parse(new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8), call.params);
            exchange.getRequestHeaders().forEach((name, values) -> call.headers.put(name, values.get(0)));
            Endpoint endpoint = endpoints.get(call.path);
            if (badToken) {
                answer = unauthorized();
            } else if (endpoint == null) {
                answer = notFound(call.path);
            } else {
                synchronized (this) {
                    answer = endpoint.handle(call);
                }
            }
        } catch (RuntimeException e) {
            answer = new Answer(500, "{\"result\":{\"status\":{\"code\":500,\"msg\":\"" + e + "\"}}}");
        }
        byte[] body = answer.bytes;
        exchange.getResponseHeaders().set("Content-Type", answer.type);
        exchange.sendResponseHeaders(answer.httpStatus, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parse(String encoded, Map<String, String> into) {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }
}
