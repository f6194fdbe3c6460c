package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stub server's endpoints of one part of the app: the user's bids and wins of one market within a date range. */
final class HistoryApi {
    static void register(StubServer stub) {
        // Past bids (key "history"), dated days_ago days back from today at their time.
        for (JsonElement element : stub.data.getAsJsonArray("history")) {
            JsonObject seed = element.getAsJsonObject();
            Map<String, Object> bid = new LinkedHashMap<>();
            for (String key : new String[] {"market", "game_id", "game_name", "game_type", "session", "digit", "points"}) {
                bid.put(key, seed.has(key) ? seed.get(key).getAsString() : "");
            }
            bid.put("date", LocalDate.now().minusDays(seed.get("days_ago").getAsInt()) + " " + seed.get("time").getAsString());
            bid.put("won", seed.get("won").getAsBoolean());
            stub.accounts.get(seed.get("mobile").getAsString()).bids.add(bid);
        }
        String[][] calls = {{"main_win_history", "main"}, {"main_bid_history", "main"}, {"starline_bid_history", "starline"},
                {"starline_win_history", "starline"}, {"galidesawar_bid_history", "desawar"}, {"galidesawar_win_history", "desawar"}};
        for (String[] call : calls) {
            stub.route(call[0], request -> history(stub, request, call[1], call[0].contains("_win_")));
        }
    }

    /** The bids of the market dated within start_date..end_date ("yyyy-MM-dd HH:mm:ss"), newest first; wins only if asked. */
    private static Object history(StubServer stub, StubServer.Request request, String market, boolean wins) {
        Account account = stub.user(request);
        if (account == null) {
            return StubServer.expired();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> bid : account.bids) {
            String date = String.valueOf(bid.get("date"));
            if (market.equals(bid.get("market")) && date.compareTo(request.field("start_date")) >= 0
                    && date.compareTo(request.field("end_date")) <= 0 && (!wins || Boolean.parseBoolean(String.valueOf(bid.get("won"))))) {
                rows.add(bid);
            }
        }
        rows.sort((a, b) -> String.valueOf(b.get("date")).compareTo(String.valueOf(a.get("date"))));
        return StubServer.ok(rows.isEmpty() ? "No history in this range" : "History", rows);
    }
}
