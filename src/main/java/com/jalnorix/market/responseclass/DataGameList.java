/*
 * Parsed reply carrying the list of main market games, each with an open time, a close time, a
 * result and a play flag. Gson maps the JSON key in each annotation onto its field, and callers
 * read the values through getters.
 */
package com.jalnorix.market.responseclass;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DataGameList {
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
     * Here "data" is a JSON array, unlike the single object in most of the other replies; if the
     * key is absent, the list is null, not empty.
     */
    @SerializedName("data")
    List<Data> data;

    @SerializedName("message")
    String message;

    @SerializedName("status")
    String status;

    public static class Data {
        @SerializedName("id")
        String id;

        @SerializedName("name")
        String name;

        @SerializedName("open_time")
        String open_time;

        @SerializedName("close_time")
        String close_time;

        @SerializedName("result")
        String result;

        /**
         * A primitive boolean, so a missing key reads as false.
         */
        @SerializedName("play")
        boolean play;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getOpen_time() {
            return open_time;
        }

        public String getClose_time() {
            return close_time;
        }

        public String getResult() {
            return result;
        }

        public boolean isPlay() {
            return play;
        }
    }
}
