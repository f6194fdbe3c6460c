package stub;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The stub server's wallet and profile endpoints: transfers, added funds, withdrawals, UPI ids, profile. */
final class WalletApi {
    private static final String[] UPI_KEYS = {"paytm_mobile_no", "phonepe_mobile_no", "gpay_mobile_no"};

    static void register(StubServer stub) {
        JsonObject limits = stub.data.getAsJsonObject("limits");
        List<Map<String, Object>> funds = new ArrayList<>();
        stub.route("transfer_verify", request -> {
            if (stub.user(request) == null) {
                return StubServer.expired();
            }
            Account receiver = stub.accounts.get(request.field("mobile"));
            return receiver == null ? StubServer.failed("No user found with this mobile number")
                    : StubServer.ok("User verified", Map.of("name", receiver.name));
        });
        stub.route("transfer_points", request -> {
            Account user = stub.user(request);
            if (user == null) {
                return StubServer.expired();
            }
            Account receiver = stub.accounts.get(request.field("mobile"));
            int points = points(request);
            String refused = receiver == null ? "No user found with this mobile number"
                    : outside(points, limits, "Transfer", user);
            if (refused != null) {
                return StubServer.failed(refused);
            }
            user.points -= points;
            receiver.points += points;
            row(user, points, "debit", "Transferred to " + receiver.name + " (" + receiver.mobile + ")");
            row(receiver, points, "credit", "Received from " + user.name + " (" + user.mobile + ")");
            return StubServer.ok("Points transferred successfully", null);
        });
        // Every fund request is recorded with the UPI app's status and transaction id; only the status "SUCCESS"
        // (any case, as UPI apps answer it) credits the points. Any other status, or none, is an unpaid request.
        stub.route("add_fund", request -> {
            Account user = stub.user(request);
            if (user == null) {
                return StubServer.expired();
            }
            int points = points(request);
            String status = request.field("trans_status");
            funds.add(Map.of("mobile", user.mobile, "points", points, "status", status,
                    "trans_id", request.field("trans_id"), "date", StubServer.now()));
            if (!status.equalsIgnoreCase("SUCCESS") || points <= 0) {
                return StubServer.failed("Payment not completed, no points added");
            }
            user.points += points;
            row(user, points, "credit", "Points added, transaction " + request.field("trans_id"));
            return StubServer.ok(points + " points added to your wallet", null);
        });
        stub.route("withdraw_request", request -> {
            Account user = stub.user(request);
            if (user == null) {
                return StubServer.expired();
            }
            int points = points(request);
            String open = limits.get("withdrawOpenTime").getAsString(), close = limits.get("withdrawCloseTime").getAsString();
            String refused = outside(points, limits, "Withdraw", user);
            if (refused == null && !StubServer.isOpen(open, close)) {
                refused = "Withdraw is open from " + open + " to " + close;
            }
            if (refused != null) {
                return StubServer.failed(refused);
            }
            user.points -= points;
            row(user, points, "debit", "Withdraw request");
            return StubServer.ok("Withdraw request sent", null);
        });
        stub.route("update_upi", request -> {
            Account user = stub.user(request);
            if (user == null) {
                return StubServer.expired();
            }
            int type = points(request.field("upi_type"));
            if (type < 1 || type > UPI_KEYS.length) {
                return StubServer.failed("Unknown UPI type");
            }
            user.details.put(UPI_KEYS[type - 1], request.field("upi_id"));
            return StubServer.ok("UPI id updated", null);
        });
        stub.route("update_profile", request -> {
            Account user = stub.user(request);
            if (user == null) {
                return StubServer.expired();
            }
            user.name = request.field("username");
            user.email = request.field("email");
            return StubServer.ok("Profile updated", Map.of("username", user.name, "email", user.email, "mobile", user.mobile));
        });
    }

    /** Why the points can't move: outside the seed limits minimum/maximum + kind, or more than the balance; else null. */
    private static String outside(int points, JsonObject limits, String kind, Account user) {
        int min = limits.get("minimum" + kind).getAsInt(), max = limits.get("maximum" + kind).getAsInt();
        if (points < min || points > max) {
            return kind + " points must be between " + min + " and " + max;
        }
        return points > user.points ? "Insufficient points" : null;
    }

    private static int points(StubServer.Request request) {
        return points(request.field("points"));
    }

    private static int points(String text) {
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static void row(Account account, int points, String type, String note) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("points", points);
        row.put("type", type);
        row.put("note", note);
        row.put("date", StubServer.now());
        account.statement.add(0, row);
    }
}
