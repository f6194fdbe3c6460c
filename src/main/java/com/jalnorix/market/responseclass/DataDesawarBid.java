/*
 * Request-side bid model. It is filled once through the constructor and has no setters, and Gson
 * writes it with the snake_case keys in the annotations. Every field except game_id has a getter;
 * game_id only goes out in the JSON.
 */
package com.jalnorix.market.responseclass;

import com.google.gson.annotations.SerializedName;

// One bid of the list sent to the server as JSON.
public class DataDesawarBid {
    @SerializedName("game_id")
    String game_id;

    @SerializedName("bid_points")
    String bid_points;

    @SerializedName("game_type")
    String game_type;

    @SerializedName("left_digit")
    String left_digit;

    @SerializedName("right_digit")
    String right_digit;

    /**
     * Arguments must follow this order: id, points, type, left digit, right digit. All five are
     * Strings, so two swapped arguments still compile.
     */
    public DataDesawarBid(String game_id, String bid_points, String game_type, String left_digit, String right_digit) {
        this.game_id = game_id;
        this.bid_points = bid_points;
        this.game_type = game_type;
        this.left_digit = left_digit;
        this.right_digit = right_digit;
    }

    public String getBid_points() {
        return bid_points;
    }

    public String getGame_type() {
        return game_type;
    }

    public String getLeft_digit() {
        return left_digit;
    }

    public String getRight_digit() {
        return right_digit;
    }
}
