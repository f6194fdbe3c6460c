/*
 * Built through the constructor and written to JSON by Gson under the annotated keys; compared
 * with DataPlaying, it has a single panna and a single digit and no session.
 */
package com.jalnorix.market.responseclass;

import com.google.gson.annotations.SerializedName;

// One bid of the list sent to the server as JSON.
public class DataStarlineBid {
    @SerializedName("game_id")
    String game_id;

    @SerializedName("bid_points")
    String bid_points;

    @SerializedName("game_type")
    String game_type;

    @SerializedName("panna")
    String panna;

    @SerializedName("digit")
    String digit;

    /**
     * All arguments are strings in the order game id, points, game type, panna, digit, so a
     * swapped pair still compiles.
     */
    public DataStarlineBid(String game_id, String bid_points, String game_type, String panna, String digit) {
        this.game_id = game_id;
        this.bid_points = bid_points;
        this.game_type = game_type;
        this.panna = panna;
        this.digit = digit;
    }

    public String getBid_points() {
        return bid_points;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getPanna() {
        return panna;
    }

    public String getDigit() {
        return digit;
    }
}
