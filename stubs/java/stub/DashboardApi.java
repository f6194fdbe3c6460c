package stub;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The stub server's endpoints of one part of the app. */
final class DashboardApi {
    static void register(StubServer stub) {
        // wallet_statement only, for the wallet screens (issue 7); the dashboard's issue owns this file
        stub.route("wallet_statement", request -> {
            Account user = stub.user(request);
            if (user == null) {
                return StubServer.expired();
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : user.statement) {
                rows.add(Map.of("points", ("debit".equals(row.get("type")) ? "-" : "+") + row.get("points"), "remark", row.get("note"), "date", row.get("date")));
            }
            com.google.gson.JsonObject limits = stub.data.getAsJsonObject("limits");
            return StubServer.ok("Wallet statement", Map.of("availablePoints", String.valueOf(user.points), "statement", rows,
                    "withdrawOpenTime", limits.get("withdrawOpenTime").getAsString(), "withdrawCloseTime", limits.get("withdrawCloseTime").getAsString()));
        });
    }
}
