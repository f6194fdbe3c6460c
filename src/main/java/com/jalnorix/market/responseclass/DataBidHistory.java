/*
 * Gson model of a bid-history reply. It has status, code and message strings and a list of rows
 * with game name, type, session, digit, points and date, all as text. The list is null when the
 * reply has no data key, and Gson skips any JSON keys not declared here.
 */
package com.jalnorix.market.responseclass;

import java.util.List;

import com.google.gson.annotations.SerializedName;

// The history replies of all three markets (main, starline, desawar); only the main market's rows have a session.
public class DataBidHistory {
    public String getCode() {
        return code;
    }

    public List<Data> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    @SerializedName("code")
    String code;

    /**
     * Null, not empty, when the key is missing, so check it before iterating.
     */
    @SerializedName("data")
    List<Data> data;

    @SerializedName("message")
    String message;

    @SerializedName("status")
    String status;

    public static class Data {
        @SerializedName("game_name")
        String game_name;

        @SerializedName("game_type")
        String game_type;

        /**
         * Null for rows sent without a session key.
         */
        @SerializedName("session")
        String session;

        @SerializedName("digit")
        String digit;

        /**
         * Points arrive as text, so parse them before doing any arithmetic.
         */
        @SerializedName("points")
        String points;

        @SerializedName("date")
        String date;

        public String getGame_name() {
            return game_name;
        }

        public String getGame_type() {
            return game_type;
        }

        public String getSession() {
            return session;
        }

        public String getDigit() {
            return digit;
        }

        public String getPoints() {
            return points;
        }

        public String getDate() {
            return date;
        }
    }
}
