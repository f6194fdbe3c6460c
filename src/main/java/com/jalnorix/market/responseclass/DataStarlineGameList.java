/*
 * Parsed starline reply: the common code, message and status around a Data object holding a chart
 * string, a list of cost and earning rate pairs, and a list of starline games, each with a time, a
 * result and a play flag. Gson fills every field from the JSON key in its annotation, and the
 * nested classes expose getters only.
 */
package com.jalnorix.market.responseclass;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DataStarlineGameList {
    public String getCode() {
        return code;
    }

    public Data getData() {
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

    @SerializedName("data")
    Data data;

    @SerializedName("message")
    String message;

    @SerializedName("status")
    String status;

    /**
     * Either list is null rather than empty when its key is missing from the reply, so callers
     * should check before iterating or counting.
     */
    public static class Data {
        @SerializedName("starlineChart")
        String starlineChart;

        @SerializedName("starlineRates")
        List<StarlineRates> starlineRates;

        @SerializedName("starlineGame")
        List<StarlineGame> starlineGame;

        /**
         * Both amounts stay as the server's strings, and nothing here parses them.
         */
        public static class StarlineRates {
            @SerializedName("cost_amount")
            String cost_amount;

            @SerializedName("earning_amount")
            String earning_amount;

            public String getCost_amount() {
                return cost_amount;
            }

            public String getEarning_amount() {
                return earning_amount;
            }
        }

        public static class StarlineGame {
            @SerializedName("id")
            String id;

            @SerializedName("name")
            String name;

            @SerializedName("time")
            String time;

            @SerializedName("result")
            String result;

            /**
             * A primitive boolean, so a missing "play" key reads as false rather than null.
             */
            @SerializedName("play")
            boolean play;

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getTime() {
                return time;
            }

            public String getResult() {
                return result;
            }

            public boolean isPlay() {
                return play;
            }
        }

        public String getStarlineChart() {
            return starlineChart;
        }

        public List<StarlineRates> getStarlineRates() {
            return starlineRates;
        }

        public List<StarlineGame> getStarlineGame() {
            return starlineGame;
        }
    }
}
