/*
 * Parsed reply whose "data" key is a single string rather than an object, next to the usual code,
 * message and status; Gson maps each annotated key to its field.
 */
package com.jalnorix.market.responseclass;

import com.google.gson.annotations.SerializedName;

public class DataPlayTraining {
    public String getCode() {
        return code;
    }

    public String getData() {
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
    String data;

    @SerializedName("message")
    String message;

    @SerializedName("status")
    String status;
}
