package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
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

/**
 * Stand-in of the app's API server (README, "Stand-ins"): HTTP on loopback, data in memory. Every
 * answer is the envelope {success, message, data}; routes marked for a user need
 * "Authorization: Bearer &lt;token&gt;" with a token the store issued, else 401. Endpoints are
 * registered by area (AccountEndpoints, ...), each path relative to {@link #baseUrl()}.
 */
public final class StandInServer {

    /** What a handler answers with: its data, or a thrown Failure. */
    public interface Handler {
        Object handle(Call call) throws Exception;
    }

    /** Ends a call with an HTTP status and a message in the envelope. */
    public static final class Failure extends RuntimeException {
        public final int status;

        public Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One uploaded multipart part. */
    public static final class Part {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] content;

        Part(String name, String fileName, String contentType, byte[] content) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.content = content;
        }

        public String text() {
            return new String(content, StandardCharsets.UTF_8);
        }
    }

    /** One request as the handlers see it. */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final Map<String, String> pathParams;
        /** The JSON body; empty when the request had none. */
        public final JsonObject body;
        /** Multipart parts by name; empty for other bodies. */
        public final Map<String, Part> parts;
        /** The signed-in user, or null. */
        public final Integer userId;

        Call(String method, String path, Map<String, String> query, Map<String, String> pathParams,
                JsonObject body, Map<String, Part> parts, Integer userId) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.pathParams = pathParams;
            this.body = body;
            this.parts = parts;
            this.userId = userId;
        }

        /** An int from the query, the path or the body (a multipart field counts as body). */
        public int intParam(String name) {
            String text = query.containsKey(name) ? query.get(name) : pathParams.get(name);
            if (text == null && body.has(name) && !body.get(name).isJsonNull()) {
                return body.get(name).getAsInt();
            }
            if (text == null && parts.containsKey(name)) {
                text = parts.get(name).text();
            }
            if (text == null) {
                throw new Failure(422, name + " is required");
            }
            try {
                return Integer.parseInt(text.trim());
            } catch (NumberFormatException e) {
                throw new Failure(422, name + " must be a number");
            }
        }

        public String stringParam(String name) {
            if (query.containsKey(name)) {
                return query.get(name);
            }
            JsonElement value = body.get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean needsUser;
        final Handler handler;

        Route(String method, String path, boolean needsUser, Handler handler) {
            this.method = method;
            this.segments = path.split("/");
            this.needsUser = needsUser;
            this.handler = handler;
        }

        Map<String, String> match(String method, String[] path) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return null;
            }
            Map<String, String> params = new LinkedHashMap<>();
            for (int i = 0; i < segments.length; i++) {
                if (segments[i].startsWith("{") && segments[i].endsWith("}")) {
                    params.put(segments[i].substring(1, segments[i].length() - 1), path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return null;
                }
            }
            return params;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    public final Store store = new Store();
    private final List<Route> routes = new ArrayList<>();
    private final HttpServer http;

    private StandInServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/api/", this::serve);
        http.createContext("/files/", this::serveFile);
        AccountEndpoints.register(this);
        HomeEndpoints.register(this);
        InsightEndpoints.register(this);
        SocialEndpoints.register(this);
        ChallengeEndpoints.register(this);
        http.createContext("/geocoding/", PlaceLookup::serve);
        EventEndpoints.register(this);
        ProfileEndpoints.register(this);
        GroupEndpoints.register(this);
        DirectionEndpoints.register(this);
    }

    /** Starts a server on the given loopback port (0: a free one). */
    public static StandInServer start(int port) throws IOException {
        StandInServer server = new StandInServer(port);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The value for the app's base-URL property (valtedor.api.url); ends with a slash. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/api/";
    }

    /** Where an uploaded file is served. */
    public String fileUrl(String id) {
        return "http://127.0.0.1:" + port() + "/files/" + id;
    }

    /** The sign-in code last sent by "SMS" to this number, or null. */
    public String smsCode(String mobile) {
        synchronized (store) {
            return store.codes.get(mobile);
        }
    }

    /** Adds a route; a path segment written {name} matches any value and is read by that name. */
    public void route(String method, String path, boolean needsUser, Handler handler) {
        synchronized (store) {
            routes.add(new Route(method, path, needsUser, handler));
        }
    }

    private void serve(HttpExchange exchange) throws IOException {
        int status = 200;
        JsonObject envelope = new JsonObject();
        try {
            String path = exchange.getRequestURI().getPath().substring("/api/".length());
            Map<String, String> query = parseForm(exchange.getRequestURI().getRawQuery());
            byte[] raw = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            JsonObject body = new JsonObject();
            Map<String, Part> parts = new LinkedHashMap<>();
            if (contentType != null && contentType.startsWith("multipart/")) {
                parts = parseMultipart(raw, contentType);
            } else if (raw.length > 0) {
                JsonElement parsed = JsonParser.parseString(new String(raw, StandardCharsets.UTF_8));
                if (!parsed.isJsonObject()) {
                    throw new Failure(400, "a JSON object is expected");
                }
                body = parsed.getAsJsonObject();
            }
            synchronized (store) {
                Integer userId = store.userOfToken(bearer(exchange));
                Route route = null;
                Map<String, String> pathParams = null;
                for (Route candidate : routes) {
                    pathParams = candidate.match(exchange.getRequestMethod(), path.split("/"));
                    if (pathParams != null) {
                        route = candidate;
                        break;
                    }
                }
                if (route == null) {
                    throw new Failure(404, "Not found");
                }
                if (route.needsUser && userId == null) {
                    throw new Failure(401, "Unauthenticated.");
                }
                Object data = route.handler.handle(new Call(exchange.getRequestMethod(), path, query, pathParams, body, parts, userId));
                envelope.addProperty("success", true);
                envelope.add("message", null);
                envelope.add("data", GSON.toJsonTree(data));
            }
        } catch (Failure failure) {
            status = failure.status;
            envelope.addProperty("success", false);
            envelope.addProperty("message", failure.getMessage());
            envelope.add("data", null);
        } catch (Exception e) {
            status = 500;
            envelope.addProperty("success", false);
            envelope.addProperty("message", String.valueOf(e));
            envelope.add("data", null);
        }
        byte[] out = GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(out);
        }
    }

    private void serveFile(HttpExchange exchange) throws IOException {
        Part file;
        synchronized (store) {
            file = store.files.get(exchange.getRequestURI().getPath().substring("/files/".length()));
        }
        if (file == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", file.contentType == null ? "application/octet-stream" : file.contentType);
        exchange.sendResponseHeaders(200, file.content.length);
        try (OutputStream stream = exchange.getResponseBody()) {
            stream.write(file.content);
        }
    }

    private static String bearer(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        return header != null && header.startsWith("Bearer ") ? header.substring("Bearer ".length()).trim() : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String raw) {
        Map<String, String> values = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) {
            return values;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            values.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return values;
    }

    /** Splits a multipart/form-data body at its boundary into named parts. */
    static Map<String, Part> parseMultipart(byte[] raw, String contentType) {
        int at = contentType.indexOf("boundary=");
        if (at < 0) {
            throw new Failure(400, "multipart body without boundary");
        }
        String boundary = contentType.substring(at + "boundary=".length()).replace("\"", "").split(";")[0].trim();
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Part> parts = new LinkedHashMap<>();
        int start = indexOf(raw, delimiter, 0);
        while (start >= 0) {
            int headerStart = start + delimiter.length;
            if (headerStart + 1 < raw.length && raw[headerStart] == '-' && raw[headerStart + 1] == '-') {
                break;
            }
            headerStart += 2;
            int headerEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headerStart);
            int next = indexOf(raw, delimiter, headerEnd);
            if (headerEnd < 0 || next < 0) {
                throw new Failure(400, "broken multipart body");
            }
            String headers = new String(raw, headerStart, headerEnd - headerStart, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(raw, headerEnd + 4, next - 2);
            String name = null;
            String fileName = null;
            String type = null;
            for (String line : headers.split("\r\n")) {
                String lower = line.toLowerCase();
                if (lower.startsWith("content-disposition:")) {
                    name = headerValue(line, "name");
                    fileName = headerValue(line, "filename");
                } else if (lower.startsWith("content-type:")) {
                    type = line.substring("content-type:".length()).trim();
                }
            }
            parts.put(name, new Part(name, fileName, type, content));
            start = next;
        }
        return parts;
    }

    private static String headerValue(String line, String key) {
        for (String piece : line.split(";")) {
            String trimmed = piece.trim();
            if (trimmed.startsWith(key + "=")) {
                return trimmed.substring(key.length() + 1).replace("\"", "");
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /**
     * Runs the stand-in until the process ends. Port: the first argument, else 8080.
     * mvn -B -ntp -o compile exec:java@server [-Dexec.args=PORT]
     */
    public static void main(String[] args) throws IOException {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server: " + server.baseUrl() + " (start the app with -Dvaltedor.api.url=" + server.baseUrl() + ")");
    }
}
