package stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.imageio.ImageIO;

/** The dashboard's endpoints, its banner images (tiny PNGs of the seed colours) and chart pages. */
final class DashboardApi {
    static final String[] DETAILS = {"account_holder_name", "bank_account_no", "ifsc_code", "bank_name", "branch_address",
            "paytm_mobile_no", "phonepe_mobile_no", "gpay_mobile_no"};

    static void register(StubServer stub) throws IOException {
        JsonObject limits = stub.data.getAsJsonObject("limits");
        signedIn(stub, "game_list", account -> {
            List<Map<String, Object>> games = new ArrayList<>();
            for (JsonElement element : stub.data.getAsJsonArray("markets")) {
                Map<String, Object> game = map(element.getAsJsonObject(), "id", "name", "open_time", "close_time", "result");
                game.put("play", StubServer.isOpen((String) game.get("open_time"), (String) game.get("close_time")));
                games.add(game);
            }
            return StubServer.ok("Game list", games);
        });
        signedIn(stub, "user_status", account -> {
            if (!account.active) {
                return StubServer.reply("200", "inactive", "Your account is not active", null);
            }
            Map<String, Object> status = map(limits, "upiPaymentId", "upiName", "maximumDeposit", "minimumDeposit",
                    "maximumWithdraw", "minimumWithdraw", "maximumBidAmount", "minimumBidAmount", "maximumTransfer", "minimumTransfer");
            status.put("availablePoints", String.valueOf(account.points));
            status.put("transferPoint", account.transferPoint);
            return StubServer.ok("User status", status);
        });
        signedIn(stub, "wallet_statement", account -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> row : account.statement) {
                rows.add(Map.of("points", String.valueOf(row.get("points")), "remark", String.valueOf(row.get("note")),
                        "date", String.valueOf(row.get("date"))));
            }
            Map<String, Object> wallet = map(limits, "withdrawOpenTime", "withdrawCloseTime");
            wallet.put("availablePoints", String.valueOf(account.points));
            wallet.put("statement", rows);
            return StubServer.ok("Wallet statement", wallet);
        });
        signedIn(stub, "get_user_details", account -> {
            Map<String, Object> user = new LinkedHashMap<>(Map.of("token", account.token, "username", account.name,
                    "mobile", account.mobile, "email", account.email));
            for (String key : DETAILS) {
                user.put(key, account.details.getOrDefault(key, ""));
            }
            return StubServer.ok("User details", user);
        });
        JsonObject starline = stub.data.getAsJsonObject("starline");
        signedIn(stub, "starline_game_list", account -> {
            List<Map<String, Object>> games = new ArrayList<>();
            for (JsonElement element : starline.getAsJsonArray("games")) {
                Map<String, Object> game = map(element.getAsJsonObject(), "id", "name", "time", "result");
                String[] time = ((String) game.get("time")).split("-");
                game.put("play", StubServer.isOpen(time[0], time[1]));
                games.add(game);
            }
            return StubServer.ok("Starline games", Map.of("starlineChart", starline.get("chart").getAsString(),
                    "starlineRates", starline.get("rates"), "starlineGame", games));
        });
        String[] colors = stub.gson.fromJson(stub.data.getAsJsonObject("app").get("banner_colors"), String[].class);
        for (int i = 0; i < colors.length; i++) {
            byte[] png = png(Integer.parseInt(colors[i].substring(1), 16));
            stub.route("banner/" + (i + 1) + ".png", request -> png);
        }
        for (String market : new String[]{"starline", "desawar"}) {
            StringBuilder page = new StringBuilder("<html><body><h3>" + market + " chart</h3>");
            for (JsonElement game : stub.data.getAsJsonObject(market).getAsJsonArray("games")) {
                Map<String, Object> row = map(game.getAsJsonObject(), "name", "result");
                page.append("<p>").append(row.get("name")).append(": ").append(row.get("result")).append("</p>");
            }
            byte[] html = page.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8);
            stub.route("chart/" + market, request -> html);
        }
    }

    /** A signed-in route: an unknown or expired token is answered with 505. */
    static void signedIn(StubServer stub, String path, Function<Account, Object> handler) {
        stub.route(path, request -> stub.user(request) == null ? StubServer.expired() : handler.apply(stub.user(request)));
    }

    static Map<String, Object> map(JsonObject from, String... keys) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (String key : keys) {
            out.put(key, from.get(key).getAsString());
        }
        return out;
    }

    static byte[] png(int rgb) throws IOException {
        BufferedImage image = new BufferedImage(40, 16, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 640; i++) {
            image.setRGB(i % 40, i / 40, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
