/*
 * Parsed reply with only the code, message and status strings, for calls whose answer carries no
 * data; Gson fills each field from its annotated key.
 */
package com.jalnorix.market.responseclass;

import com.google.gson.annotations.SerializedName;

public class DataMain {
    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public String getStatus() {
        return status;
    }

    @SerializedName("code")
    String code;

    @SerializedName("message")
    String message;

    @SerializedName("status")
    String status;
}
