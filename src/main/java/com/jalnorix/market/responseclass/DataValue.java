/*
 * Gson model of a response envelope holding code, message and status strings plus a list of Data
 * entries, each carrying a name, an id and cost and earning amounts as strings.
 */
package com.jalnorix.market.responseclass;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DataValue {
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

    /**
     * Gson fills these fields through their SerializedName keys, and a key missing from the JSON
     * leaves its field null.
     */
    @SerializedName("code")
    String code;

    @SerializedName("data")
    List<Data> data;

    @SerializedName("message")
    String message;

    @SerializedName("status")
    String status;

    /**
     * The amounts stay as strings, so callers must convert them before doing any arithmetic.
     */
    public static class Data {
        @SerializedName("name")
        String name;

        @SerializedName("id")
        String id;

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

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
