// A stand-in for the app's REST backend, on localhost. It keeps users (with passwords), matches,
// lines, messages and demo devices in memory, seeded from a JSON file, and answers every call of
// MainService.ApiInterface from that store. Run main to use it by hand.
package stubs.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Store fields are plain Gson arrays of objects; callers may add or change entries between
 * requests (requests are served one at a time, synchronized on this instance). reset() refills
 * the same arrays from the seed and forgets issued tokens.
 */
public class BackendStub {

    public static final String DEFAULT_SEED = "stubs/backend/seed.json";
    private static final DateTimeFormatter CREATED_AT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC);

    public final JsonArray users = new JsonArray();
    public final JsonArray matches = new JsonArray();
    public final JsonArray lines = new JsonArray();
    public final JsonArray messages = new JsonArray();
    public final JsonArray demoDevices = new JsonArray();
    private final Map<String, JsonArray> lists = Map.of(
            "matches", matches, "lines", lines, "messages", messages, "demo-devices", demoDevices);
    /** Issued token to user id. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();

    private JsonObject seed = new JsonObject();
    private final AtomicInteger nextId = new AtomicInteger(1000);
    private final HttpServer server;

    private BackendStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Starts on port (0 = any free port) with the seed at seedPath, or an empty store if null. */
    public static BackendStub start(int port, String seedPath) throws IOException {
        BackendStub stub = new BackendStub(port);
        if (seedPath != null) {
            stub.loadSeed(seedPath);
        }
        stub.server.start();
        return stub;
    }

    public void loadSeed(String path) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            loadSeed(reader);
        }
    }

    /** Keeps this seed {"users":[],"matches":[],"lines":[],"messages":[],"demoDevices":[]}, resets to it. */
    public synchronized void loadSeed(Reader reader) {
        seed = JsonParser.parseReader(reader).getAsJsonObject();
        reset();
    }

    public synchronized void reset() {
        String[] keys = {"users", "matches", "lines", "messages", "demoDevices"};
        JsonArray[] targets = {users, matches, lines, messages, demoDevices};
        for (int i = 0; i < keys.length; i++) {
            while (targets[i].size() > 0) {
                targets[i].remove(targets[i].size() - 1);
            }
            if (seed.has(keys[i])) {
                targets[i].addAll(seed.getAsJsonArray(keys[i]).deepCopy());
            }
        }
        tokens.clear();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Issues a new token for the user id, as a login would. */
    public String issueToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    /** The entry of list whose "id" is id, or null. */
    public static JsonObject find(JsonArray list, String id) {
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && text(o, "id").equals(id)) {
                return o;
            }
        }
        return null;
    }

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String[] parts = path.split("/");
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);

            if (method.equals("POST") && path.equals("auth/local")) {
                login(ex, body);
                return;
            }
            JsonArray list = lists.get(parts[0]);
            boolean isList = list != null && parts.length == 1 && method.equals("GET");
            boolean isNewDevice = path.equals("demo-devices") && method.equals("POST");
            boolean isUser = parts[0].equals("users") && parts.length == 2
                    && (method.equals("GET") || method.equals("PUT"));
            if (!isList && !isNewDevice && !isUser) {
                send(ex, 404, error(404, "Not Found", "Not Found"));
                return;
            }
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            String token = auth == null ? "" : auth.trim().replaceFirst("^Bearer\\s+", "");
            if (token.isEmpty()) {
                send(ex, 401, error(401, "Unauthorized", "No authorization header was found"));
                return;
            }
            if (!tokens.containsKey(token)) {
                send(ex, 403, error(403, "Forbidden", "Invalid token."));
                return;
            }

            if (isList) {
                send(ex, 200, filter(list, ex.getRequestURI().getRawQuery()));
            } else if (isNewDevice) {
                JsonObject device = parseObject(body);
                device.addProperty("id", String.valueOf(nextId.getAndIncrement()));
                device.addProperty("createdAt", CREATED_AT.format(Instant.now()));
                demoDevices.add(device);
                send(ex, 200, device);
            } else {
                JsonObject user = find(users, parts[1]);
                if (user == null) {
                    send(ex, 404, error(404, "Not Found", "Not Found"));
                    return;
                }
                if (method.equals("PUT")) {
                    for (Map.Entry<String, JsonElement> e : parseObject(body).entrySet()) {
                        if (!e.getKey().equals("id")) {
                            user.add(e.getKey(), e.getValue());
                        }
                    }
                }
                send(ex, 200, withoutPassword(user));
            }
        } catch (RuntimeException e) {
            send(ex, 400, error(400, "Bad Request", String.valueOf(e.getMessage())));
        }
    }

    private void login(HttpExchange ex, String body) throws IOException {
        JsonObject form = parseObject(body);
        String identifier = text(form, "identifier");
        String password = text(form, "password");
        for (JsonElement e : users) {
            JsonObject user = e.getAsJsonObject();
            boolean named = identifier.equals(text(user, "username"))
                    || identifier.equalsIgnoreCase(text(user, "email"));
            if (!identifier.isEmpty() && named && password.equals(text(user, "password"))) {
                JsonObject reply = new JsonObject();
                reply.addProperty("jwt", issueToken(text(user, "id")));
                reply.add("user", withoutPassword(user));
                send(ex, 200, reply);
                return;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", "Auth.form.error.invalid");
        item.addProperty("message", "Identifier or password invalid.");
        JsonObject wrapper = new JsonObject();
        wrapper.add("messages", single(item));
        JsonObject reply = error(400, "Bad Request", null);
        reply.add("message", single(wrapper));
        send(ex, 400, reply);
    }

    /** Keeps the entries whose fields equal every query parameter (e.g. active=true). */
    private static JsonArray filter(JsonArray list, String rawQuery) {
        JsonArray out = new JsonArray();
        String[] pairs = rawQuery == null ? new String[0] : rawQuery.split("&");
        for (JsonElement e : list) {
            boolean keep = true;
            for (String pair : pairs) {
                String[] kv = URLDecoder.decode(pair, StandardCharsets.UTF_8).split("=", 2);
                keep &= e.getAsJsonObject().has(kv[0])
                        && text(e.getAsJsonObject(), kv[0]).equals(kv.length > 1 ? kv[1] : "");
            }
            if (keep) {
                out.add(e.deepCopy());
            }
        }
        return out;
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() || !e.isJsonPrimitive() ? "" : e.getAsString();
    }

    /** A body that is not a JSON object throws, which handle answers with 400. */
    private static JsonObject parseObject(String body) {
        return JsonParser.parseString(body.isEmpty() ? "{}" : body).getAsJsonObject();
    }

    private static JsonArray single(JsonElement element) {
        JsonArray array = new JsonArray();
        array.add(element);
        return array;
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject copy = user.deepCopy();
        copy.remove("password");
        return copy;
    }

    private static JsonObject error(int status, String error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("statusCode", status);
        o.addProperty("error", error);
        o.addProperty("message", message);
        return o;
    }

    private static void send(HttpExchange ex, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        BackendStub stub = start(port, DEFAULT_SEED);
        System.out.println("Backend stub at " + stub.url());
    }
}
