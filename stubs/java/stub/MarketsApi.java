package stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stub server's endpoints of one part of the app: the Desawar list, game rates, how to play, and the bids. */
final class MarketsApi {
    static void register(StubServer stub) {
        stub.route("galidesawar_game_list", r -> stub.user(r) == null ? StubServer.expired() : StubServer.ok("Game list", desawar(stub)));
        stub.route("game_rate_list", r -> stub.user(r) == null ? StubServer.expired() : StubServer.ok("Game rates", stub.data.get("rates")));
        stub.route("how_to_play", r -> stub.user(r) == null ? StubServer.expired()
                : StubServer.ok("How to play", stub.data.getAsJsonObject("app").get("how_to_play").getAsString()));
        stub.route("place_bid", r -> place(stub, r, "main"));
        stub.route("starline_place_bid", r -> place(stub, r, "starline"));
        stub.route("galidesawar_place_bid", r -> place(stub, r, "desawar"));
    }

    private static Map<String, Object> desawar(StubServer stub) {
        JsonObject seed = stub.data.getAsJsonObject("desawar");
        JsonArray games = new JsonArray();
        for (JsonElement element : seed.getAsJsonArray("games")) {
            JsonObject game = element.getAsJsonObject().deepCopy();
            game.addProperty("play", open(game, "desawar"));
            games.add(game);
        }
        Map<String, Object> list = new LinkedHashMap<>();
        list.put("gali_disawar_chart", seed.get("chart").getAsString());
        list.put("galidesawarRates", seed.get("rates"));
        list.put("galiDesawarGame", games);
        return list;
    }

    /** Whether the game takes bids now: main markets by open/close time, starline and desawar games by their "time". */
    private static boolean open(JsonObject game, String market) {
        if (market.equals("main")) {
            return StubServer.isOpen(game.get("open_time").getAsString(), game.get("close_time").getAsString());
        }
        String[] time = game.get("time").getAsString().split("-");
        return StubServer.isOpen(time[0], time[1]);
    }

    private static JsonObject game(StubServer stub, String market, String id) {
        JsonArray games = market.equals("main") ? stub.data.getAsJsonArray("markets") : stub.data.getAsJsonObject(market).getAsJsonArray("games");
        for (JsonElement element : games) {
            if (element.getAsJsonObject().get("id").getAsString().equals(id)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static Object place(StubServer stub, StubServer.Request request, String market) {
        Account account = stub.user(request);
        if (account == null) {
            return StubServer.expired();
        }
        JsonArray bids;
        try {
            bids = JsonParser.parseString(request.field("bids")).getAsJsonArray();
        } catch (RuntimeException e) {
            return StubServer.failed("Invalid bids");
        }
        JsonObject limits = stub.data.getAsJsonObject("limits");
        int min = limits.get("minimumBidAmount").getAsInt(), max = limits.get("maximumBidAmount").getAsInt(), total = 0;
        String date = StubServer.now();
        List<Map<String, Object>> placed = new ArrayList<>();
        for (JsonElement element : bids) {
            JsonObject bid = element.getAsJsonObject();
            JsonObject game = game(stub, market, text(bid, "game_id"));
            if (game == null || !open(game, market)) {
                return StubServer.failed("The market is closed for bids");
            }
            int points = text(bid, "bid_points").matches("\\d{1,9}") ? Integer.parseInt(text(bid, "bid_points")) : -1;
            if (points < min || points > max) {
                return StubServer.failed("Bid points must be from " + min + " to " + max);
            }
            total += points;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("market", market);
            row.put("game_id", text(bid, "game_id"));
            row.put("game_name", game.get("name").getAsString());
            row.put("game_type", text(bid, "game_type"));
            row.put("session", text(bid, "session"));
            row.put("digit", digit(bid));
            row.put("points", points);
            row.put("date", date);
            row.put("won", false);
            placed.add(row);
        }
        if (placed.isEmpty()) {
            return StubServer.failed("No bids");
        }
        if (total > account.points) {
            return StubServer.failed("Insufficient balance");
        }
        account.points -= total;
        account.bids.addAll(placed);
        account.statement.add(0, Map.of("points", total, "type", "debit", "note", "Bid placed (" + market + ")", "date", date));
        return StubServer.ok("Bid placed successfully", null);
    }

    /** The bid's digits as a result shows them: panna-digit-digit-panna; jodi and left/right digits joined. */
    private static String digit(JsonObject bid) {
        StringBuilder digit = new StringBuilder();
        String separator = bid.has("left_digit") || text(bid, "game_type").equals("jodi_digit") ? "" : "-";
        for (String key : new String[]{"open_panna", "open_digit", "close_digit", "close_panna", "left_digit", "right_digit", "panna", "digit"}) {
            if (!text(bid, key).isEmpty()) {
                digit.append(digit.length() > 0 ? separator : "").append(text(bid, key));
            }
        }
        return digit.toString();
    }

    private static String text(JsonObject bid, String key) {
        JsonElement value = bid.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }
}
