/*
 * Parsed reply to a transfer check: the code, message and status strings, plus a Data object
 * holding a single name string; Gson maps each annotated key to its field.
 */
package com.jalnorix.market.responseclass;

import com.google.gson.annotations.SerializedName;

public class DataVerifyTransferCoin {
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
     * If "data" is absent, getData returns null, so reading the name needs a null check first.
     */
    public static class Data {
        @SerializedName("name")
        String name;

        public String getName() {
            return name;
        }
    }
}
