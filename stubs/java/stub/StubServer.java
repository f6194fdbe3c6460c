package stub;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.Function;

/**
 * Stand-in for the app's API server, which can't be had: a small HTTP server on 127.0.0.1 (plain JDK), its state in
 * memory, seeded from stub-data.json (stubs/data). Every reply is computed from the request and that state, in the JSON
 * that the app's response classes read: code, status ("success" in lower case), message and data.
 * Run it alone with `java ... stub.StubServer [port]`; the tests and the start command run it in-process.
 */
public final class StubServer {

    public static final int PORT = 8080;

    private final HttpServer server;
    private final Map<String, Function<Request, Object>> routes = new LinkedHashMap<>();
    final Gson gson = new Gson();
    final JsonObject data;
    /** The accounts, by mobile number. */
    public final Map<String, Account> accounts = new LinkedHashMap<>();

    /** A request: its form fields (or query parameters) and its token header. */
    public static final class Request {
        public final Map<String, String> fields;
        public final String token;

        Request(Map<String, String> fields, String token) {
            this.fields = fields;
            this.token = token;
        }

        public String field(String name) {
            String value = fields.get(name);
            return value == null ? "" : value.trim();
        }
    }

    private StubServer(int port) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/stub-data.json")) {
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (com.google.gson.JsonElement element : data.getAsJsonArray("accounts")) {
            JsonObject seed = element.getAsJsonObject();
            Account account = new Account();
            account.name = seed.get("name").getAsString();
            account.mobile = seed.get("mobile").getAsString();
            account.password = seed.get("password").getAsString();
            account.pin = seed.get("pin").getAsString();
            account.email = seed.get("email").getAsString();
            account.points = seed.get("points").getAsInt();
            account.active = seed.get("active").getAsBoolean();
            account.transferPoint = seed.get("transferPoint").getAsString();
            accounts.put(account.mobile, account);
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        route("flag", request -> {
            JsonObject flag = new JsonObject();
            flag.addProperty("key", data.get("flag").getAsBoolean());
            return flag;
        });
        route("get_app_details", request -> reply("200", "success", "App details", appDetails()));
        AccountsApi.register(this);
        DashboardApi.register(this);
        MarketsApi.register(this);
        WalletApi.register(this);
        HistoryApi.register(this);
    }

    public static StubServer start(int port) throws IOException {
        StubServer stub = new StubServer(port);
        stub.server.start();
        return stub;
    }

    public void stop() {
        server.stop(0);
    }

    /** Sets the launch flag that /flag serves. */
    public void setFlag(boolean flag) {
        data.addProperty("flag", flag);
    }

    /** Sets what the app check answers: false, code "100" (register first); true, the app data (developer mode). */
    public void setDeveloperMode(boolean developerMode) {
        data.addProperty("developer_mode", developerMode);
    }

    void route(String path, Function<Request, Object> handler) {
        routes.put("/" + path, handler);
    }

    /** The account whose token the request carries, or null (the caller then answers {@link #expired()}). */
    public Account user(Request request) {
        for (Account account : accounts.values()) {
            if (account.token != null && account.token.equals(request.token)) {
                return account;
            }
        }
        return null;
    }

    /** Gives the account a new token, as a login or a verification does. */
    public String issueToken(Account account) {
        account.token = UUID.randomUUID().toString();
        return account.token;
    }

    /** Whether a market with these "HH:mm" times takes bids now: from its open minute through its close minute. */
    public static boolean isOpen(String openTime, String closeTime) {
        LocalTime now = LocalTime.now().truncatedTo(java.time.temporal.ChronoUnit.MINUTES);
        LocalTime open = LocalTime.parse(openTime), close = LocalTime.parse(closeTime);
        return open.isBefore(close) && !now.isBefore(open) && !now.isAfter(close);
    }

    public static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    static Map<String, Object> ok(String message, Object payload) {
        return reply("200", "success", message, payload);
    }

    static Map<String, Object> failed(String message) {
        return reply("400", "failed", message, null);
    }

    /** The reply to an unknown or expired token. */
    static Map<String, Object> expired() {
        return reply("505", "failed", "Session expired, please sign in again", null);
    }

    static Map<String, Object> reply(String code, String status, String message, Object payload) {
        Map<String, Object> reply = new LinkedHashMap<>();
        reply.put("code", code);
        reply.put("status", status);
        reply.put("message", message);
        if (payload != null) {
            reply.put("data", payload);
        }
        return reply;
    }

    private Map<String, Object> appDetails() {
        JsonObject app = data.getAsJsonObject("app");
        Map<String, Object> contacts = new LinkedHashMap<>();
        contacts.put("mobile_no_1", app.get("mobile_no_1").getAsString());
        contacts.put("whatsapp_no", app.get("whatsapp_no").getAsString());
        contacts.put("telegram_channel_link", app.get("telegram_channel_link").getAsString());
        contacts.put("email_1", app.get("email_1").getAsString());
        Map<String, Object> banners = new LinkedHashMap<>();
        for (int i = 1; i <= 3; i++) {
            banners.put("banner_img_" + i, "http://127.0.0.1:" + server.getAddress().getPort() + "/banner/" + i + ".png");
        }
        Map<String, Object> details = new LinkedHashMap<>();
        details.put("banner_marquee", app.get("banner_marquee").getAsString());
        details.put("contact_details", contacts);
        details.put("banner_image", banners);
        return details;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String query = exchange.getRequestURI().getRawQuery();
        Map<String, String> fields = parseForm(query == null ? body : query + "&" + body);
        Request request = new Request(fields, exchange.getRequestHeaders().getFirst("token"));
        Function<Request, Object> handler = routes.get(exchange.getRequestURI().getPath());
        byte[] out;
        int status = 200;
        Object answer = null;
        synchronized (this) {
            if (handler == null) {
                status = 404;
                out = gson.toJson(reply("404", "failed", "Not found", null)).getBytes(StandardCharsets.UTF_8);
            } else {
                answer = handler.apply(request);
                out = answer instanceof byte[] ? (byte[]) answer : gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
            }
        }
        // a handler may answer raw bytes: a PNG image or an HTML page
        exchange.getResponseHeaders().set("Content-Type", !(answer instanceof byte[]) ? "application/json"
                : exchange.getRequestURI().getPath().endsWith(".png") ? "image/png" : "text/html");
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, String> parseForm(String form) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            fields.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return fields;
    }

    public static void main(String[] args) throws IOException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : PORT);
        System.out.println("Stub server on http://127.0.0.1:" + (args.length > 0 ? args[0] : PORT) + "/");
    }
}
