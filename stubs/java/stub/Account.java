package stub;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** A user held in the stub server's memory. */
public final class Account {
    public String name, mobile, password, pin, email, token;
    public int points;
    public boolean active = true;
    public String transferPoint = "1";
    /** Bank and UPI details, by the keys of the app's responses (bank_name, gpay_mobile_no, ...). */
    public final Map<String, String> details = new LinkedHashMap<>();
    /** Wallet statement rows, newest first: points, type, note, date. */
    public final List<Map<String, Object>> statement = new ArrayList<>();
    /** Placed bids: market (main, starline, desawar), game_id, game_name, game_type, session, digit, points, date, won. */
    public final List<Map<String, Object>> bids = new ArrayList<>();
}
