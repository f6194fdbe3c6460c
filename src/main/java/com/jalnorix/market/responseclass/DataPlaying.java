/*
 * Built by the caller through the constructor and written to JSON by Gson, which puts each field
 * under the key in its annotation. Nothing here validates or converts the values.
 */
package com.jalnorix.market.responseclass;

import com.google.gson.annotations.SerializedName;

// One bid of the list sent to the server as JSON.
public class DataPlaying {
    @SerializedName("game_id")
    String game_id;

    @SerializedName("bid_points")
    String bid_points;

    @SerializedName("session")
    String session;

    @SerializedName("game_type")
    String game_type;

    @SerializedName("open_panna")
    String open_panna;

    @SerializedName("close_panna")
    String close_panna;

    @SerializedName("open_digit")
    String open_digit;

    @SerializedName("close_digit")
    String close_digit;

    /**
     * All arguments are strings taken by position: game id, points, session, game type, open
     * panna, close panna, open digit, close digit. Swapping two, for example open_panna and
     * open_digit, still compiles and is sent as given.
     */
    public DataPlaying(String game_id, String bid_points, String session, String game_type, String open_panna, String close_panna, String open_digit, String close_digit) {
        this.game_id = game_id;
        this.bid_points = bid_points;
        this.session = session;
        this.game_type = game_type;
        this.open_panna = open_panna;
        this.close_panna = close_panna;
        this.open_digit = open_digit;
        this.close_digit = close_digit;
    }

    /**
     * Getters cover seven of the eight fields; game_id can only be set through the constructor.
     */
    public String getBid_points() {
        return bid_points;
    }

    public String getSession() {
        return session;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getOpen_panna() {
        return open_panna;
    }

    public String getClose_panna() {
        return close_panna;
    }

    public String getOpen_digit() {
        return open_digit;
    }

    public String getClose_digit() {
        return close_digit;
    }
}
