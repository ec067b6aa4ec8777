/*
 * Stand-in for the two outside services the app talks to, which are not rebuilt here: the sign-in
 * service (authorize page, token endpoint, logout) and the survey API. One JDK HttpServer on
 * 127.0.0.1 serves both. Survey, splash, privacy and help texts and the result rule come from
 * survey-data.json beside this file; codes, tokens, privacy acceptances and results are kept per
 * user in memory. The tests and the launcher start it and point the app's address settings at it.
 * Paths: stubs/README.
 */
package localserver;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

/**
 * Serves the app's sign-in and survey traffic from one handler that routes by path. A session runs
 * in order: authorize stores a one-time code for the login_hint user, token trades that code or a
 * refresh token for a bearer access token with an expiry, and every /api/ call must carry a token
 * that is both issued and unexpired before failingRequests and the route are checked. The per-user
 * maps and sets tie the routes together: GET result reports privacy until POST privacy/accept,
 * then the outcome last stored by POST survey, else a fresh unknown result. Survey, page and rule
 * content is read once from the bundled JSON, with whole numbers turned back into longs.
 */
public final class LocalServer {
    private static final String DEFAULT_USER = "user-1";
    /** Seconds an access token is accepted for, given to the app as expires_in. */
    private static final int EXPIRES_IN = 600;

    private final JsonAdapter<Object> json = new Moshi.Builder().build().adapter(Object.class);
    private final Map<String, Object> data;
    private final HttpServer server;

    private final Map<String, String> codes = new ConcurrentHashMap<>();
    private final Map<String, String> accessTokens = new ConcurrentHashMap<>();
    /** When each access token stops being accepted, in milliseconds since the epoch. */
    private final Map<String, Long> accessTokenExpiry = new ConcurrentHashMap<>();
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();
    private final Set<String> privacyAccepted = ConcurrentHashMap.newKeySet();
    private final Map<String, Map<String, Object>> results = new ConcurrentHashMap<>();

    /** Each request as "METHOD path?query", with its Authorization and x-functions-key headers. */
    public final List<String> requests = Collections.synchronizedList(new ArrayList<>());
    /** The survey API answers 500 to this many requests before it serves again. */
    public volatile int failingRequests;

    @SuppressWarnings("unchecked")
    private LocalServer(int port) throws IOException {
        try (InputStream in = LocalServer.class.getResourceAsStream("survey-data.json")) {
            data = (Map<String, Object>) whole(json.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread thread = new Thread(r, "local-server");
            thread.setDaemon(true);
            return thread;
        }));
        server.createContext("/", this::handle);
        server.start();
    }

    private static LocalServer shared;

    /** The one server of this JVM, started on the given port at the first call. */
    public static synchronized LocalServer shared(int port) throws IOException {
        if (shared == null) {
            shared = start(port);
        }
        return shared;
    }

    /** Starts a server on the given port, or on a free one for 0. */
    public static LocalServer start(int port) throws IOException {
        return new LocalServer(port);
    }

    /** The server's address, ending in a slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The survey API's base address. */
    public String apiUrl() {
        return url() + "api/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Every access token issued so far stops being accepted, as when tokens expire. */
    public void expireAccessTokens() {
        accessTokens.clear();
    }

    private void handle(HttpExchange exchange) throws IOException {
        URI uri = exchange.getRequestURI();
        String path = uri.getPath();
        String method = exchange.getRequestMethod();
        requests.add(method + " " + path + (uri.getRawQuery() == null ? "" : "?" + uri.getRawQuery())
                + " Authorization=" + exchange.getRequestHeaders().getFirst("Authorization")
                + " x-functions-key=" + exchange.getRequestHeaders().getFirst("x-functions-key"));
        Map<String, String> query = parseQuery(uri.getRawQuery());
        try {
            if (path.endsWith("/oauth2/v2.0/authorize")) {
                // Unlike a real sign-in service, no sign-in page is shown: the redirect comes back
                // at once, and login_hint alone picks the user (user-1 without it).
                authorize(exchange, path, query);
            } else if (path.endsWith("/oauth2/v2.0/token") && method.equals("POST")) {
                token(exchange, query);
            } else if (path.endsWith("/oauth2/v2.0/logout")) {
                String header = exchange.getRequestHeaders().getFirst("Authorization");
                if (header != null) {
                    accessTokens.remove(header.replaceFirst("^Bearer ", ""));
                }
                send(exchange, 200, "text/plain", new byte[0]);
            } else if (path.startsWith("/api/")) {
                api(exchange, method, path.substring("/api/".length()));
            } else if (path.equals("/pages/privacy.html")) {
                page(exchange, (String) ((Map<?, ?>) data.get("privacy")).get("page"));
            } else if (path.equals("/pages/help.html")) {
                page(exchange, (String) data.get("help"));
            } else if (path.equals("/images/result.png")) {
                image(exchange, query.getOrDefault("color", "#FFFFFF"));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 400, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Signs the user in at once: redirects to redirect_uri with a new code and the flow as p. */
    private void authorize(HttpExchange exchange, String path, Map<String, String> query) throws IOException {
        String redirect = query.get("redirect_uri");
        if (redirect == null) {
            throw new IllegalArgumentException("redirect_uri missing");
        }
        String[] segments = path.split("/");
        String flow = segments.length > 2 ? segments[2] : "";
        String code = UUID.randomUUID().toString();
        codes.put(code, query.getOrDefault("login_hint", DEFAULT_USER));
        // OAuth 2.0 requires the authorization response to return the client's state parameter
        // when the request carried one; here it is dropped, and only the code and the flow segment
        // of the path come back.
        exchange.getResponseHeaders().set("Location", redirect + "?code=" + code + "&p=" + flow);
        send(exchange, 302, "text/plain", new byte[0]);
    }

    /** Issues tokens for a code it gave or a refresh token it issued (each used once); 400 otherwise. */
    private void token(HttpExchange exchange, Map<String, String> query) throws IOException {
        // Parameters are read from the query string only. OAuth 2.0 clients send token request
        // parameters form-encoded in the POST body, which this never reads, so a client that does
        // so gets invalid_grant here.
        String grant = query.getOrDefault("grant_type", "");
        String user = null;
        if (grant.equals("authorization_code") && query.get("code") != null) {
            user = codes.remove(query.get("code"));
        } else if (grant.equals("refresh_token") && query.get("refresh_token") != null) {
            user = refreshTokens.remove(query.get("refresh_token"));
        }
        if (user == null) {
            sendJson(exchange, 400, Map.of("error", "invalid_grant"));
            return;
        }
        String access = accessToken(user);
        String refresh = UUID.randomUUID().toString();
        accessTokens.put(access, user);
        accessTokenExpiry.put(access, System.currentTimeMillis() + EXPIRES_IN * 1000L);
        refreshTokens.put(refresh, user);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("not_before", System.currentTimeMillis() / 1000);
        body.put("token_type", "Bearer");
        body.put("access_token", access);
        body.put("expires_in", EXPIRES_IN);
        body.put("refresh_token", refresh);
        sendJson(exchange, 200, body);
    }

    /** A JWT-shaped access token (unsigned) whose claims name the user. */
    private static String accessToken(String user) {
        Base64.Encoder encoder = Base64.getUrlEncoder().withoutPadding();
        String claims = "{\"sub\":\"" + user + "\",\"jti\":\"" + UUID.randomUUID() + "\"}";
        return encoder.encodeToString("{\"alg\":\"none\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + encoder.encodeToString(claims.getBytes(StandardCharsets.UTF_8)) + ".";
    }

    @SuppressWarnings("unchecked")
    private void api(HttpExchange exchange, String method, String path) throws IOException {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        String token = header != null && header.startsWith("Bearer ") ? header.substring(7) : "";
        String user = System.currentTimeMillis() < accessTokenExpiry.getOrDefault(token, 0L) ? accessTokens.get(token) : null;
        if (user == null) {
            sendJson(exchange, 401, Map.of("error", "unauthorized"));
            return;
        }
        if (failingRequests > 0) {
            failingRequests--;
            sendJson(exchange, 500, Map.of("error", "server error"));
            return;
        }
        String route = method + " " + path;
        switch (route) {
            case "GET survey":
                sendJson(exchange, 200, data.get("survey"));
                break;
            case "POST survey": {
                Map<String, Object> completed = (Map<String, Object>) json.fromJson(
                        new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                Map<String, Object> survey = (Map<String, Object>) data.get("survey");
                if (completed == null || !survey.get("id").equals(completed.get("surveyId"))) {
                    throw new IllegalArgumentException("unknown survey");
                }
                Map<String, Object> result = result(user, (List<Map<String, Object>>) completed.get("answers"));
                results.put(user, result);
                sendJson(exchange, 200, result);
                break;
            }
            case "GET result":
                if (!privacyAccepted.contains(user)) {
                    sendJson(exchange, 200, pending(user, "privacy"));
                } else {
                    sendJson(exchange, 200, results.getOrDefault(user, pending(user, "unknown")));
                }
                break;
            case "GET privacy": {
                Map<String, Object> privacy = new LinkedHashMap<>();
                privacy.put("url", url() + "pages/privacy.html");
                privacy.put("buttonText", ((Map<?, ?>) data.get("privacy")).get("buttonText"));
                sendJson(exchange, 200, privacy);
                break;
            }
            case "POST privacy/accept":
                privacyAccepted.add(user);
                send(exchange, 200, "text/plain", null);
                break;
            case "GET splash":
                sendJson(exchange, 200, data.get("splash"));
                break;
            default:
                sendJson(exchange, 404, Map.of("error", "not found"));
        }
    }

    /** Applies the data file's rule: the answers that match a flagged choice pick the outcome. */
    @SuppressWarnings("unchecked")
    private Map<String, Object> result(String user, List<Map<String, Object>> answers) {
        Map<String, Object> rule = (Map<String, Object>) data.get("rule");
        Map<String, Object> flagged = (Map<String, Object>) rule.get("flagged");
        long flags = answers.stream()
                .filter(answer -> answer.get("choice") != null && answer.get("choice").equals(flagged.get(answer.get("id"))))
                .count();
        for (Map<String, Object> outcome : (List<Map<String, Object>>) rule.get("outcomes")) {
            if (flags >= ((Number) outcome.get("minFlags")).longValue()) {
                Map<String, Object> result = pending(user, (String) outcome.get("status"));
                for (String key : List.of("title", "emphasized", "message", "footer", "color")) {
                    result.put(key, outcome.get(key));
                }
                result.put("image", url() + "images/result.png?color=" + ((String) outcome.get("color")).replace("#", "%23"));
                result.put("retake", rule.get("retake"));
                result.put("platforms", Map.of("android", outcome.get("colors")));
                return result;
            }
        }
        throw new IllegalStateException("no outcome for " + flags + " flags");
    }

    /** A result with the given status and nothing to show yet. */
    private Map<String, Object> pending(String user, String status) {
        String date = LocalDate.now().toString();
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("id", UUID.randomUUID().toString());
        result.put("title", "");
        result.put("created", date);
        result.put("status", status);
        result.put("emphasized", "");
        result.put("message", "");
        result.put("footer", "");
        result.put("qr", Map.of("name", user, "encoded", user + "|" + status + "|" + date, "date", date));
        result.put("retake", Map.of("show", false, "text", ""));
        Map<String, Object> colors = new LinkedHashMap<>();
        for (String key : List.of("backgroundColor", "backgroundSecondaryColor", "buttonTextColor")) {
            colors.put(key, "#FFFFFF");
        }
        colors.put("textColor", "#000000");
        colors.put("hyperlinkColor", "#1565C0");
        result.put("platforms", Map.of("android", colors));
        result.put("color", "#FFFFFF");
        return result;
    }

    /** JSON numbers read as doubles; whole ones become longs again so that they are written as integers. */
    @SuppressWarnings("unchecked")
    private static Object whole(Object value) {
        if (value instanceof Map) {
            ((Map<String, Object>) value).replaceAll((key, item) -> whole(item));
        } else if (value instanceof List) {
            ((List<Object>) value).replaceAll(LocalServer::whole);
        } else if (value instanceof Double && (Double) value == Math.rint((Double) value)) {
            return ((Double) value).longValue();
        }
        return value;
    }

    private void page(HttpExchange exchange, String body) throws IOException {
        String html = "<html><body>" + body + "</body></html>";
        send(exchange, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    private void image(HttpExchange exchange, String color) throws IOException {
        BufferedImage image = new BufferedImage(96, 96, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.decode(color).getRGB();
        for (int x = 0; x < 96; x++) {
            for (int y = 0; y < 96; y++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        send(exchange, 200, "image/png", out.toByteArray());
    }

    private void sendJson(HttpExchange exchange, int status, Object body) throws IOException {
        send(exchange, status, "application/json", json.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body == null || body.length == 0 ? -1 : body.length);
        if (body != null && body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static Map<String, String> parseQuery(String raw) {
        Map<String, String> query = new LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                query.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
