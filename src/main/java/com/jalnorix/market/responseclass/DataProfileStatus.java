/*
 * Parsed profile status reply: the usual code, message and status, plus a Data object with the
 * wallet balance, the UPI payment details, and minimum and maximum amounts for deposits,
 * withdrawals, bids and transfers. Gson fills each field from the JSON key in its annotation, and
 * callers read the values through getters.
 */
package com.jalnorix.market.responseclass;

import com.google.gson.annotations.SerializedName;

public class DataProfileStatus {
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
     * Every value, the limits included, is a string, so a comparison against an entered amount has
     * to parse it first; a missing key gives null, which Integer.parseInt rejects with a
     * NumberFormatException.
     */
    public static class Data {
        @SerializedName("availablePoints")
        String availablePoints;

        /**
         * The transfer point is carried exactly as sent, and nothing here relates it to
         * availablePoints.
         */
        @SerializedName("transferPoint")
        String transferPoint;

        @SerializedName("upiPaymentId")
        String upiPaymentId;

        @SerializedName("upiName")
        String upiName;

        /**
         * The limits come as maximum and minimum pairs for four actions, and nothing here checks
         * that each minimum is below its maximum.
         */
        @SerializedName("maximumDeposit")
        String maximumDeposit;

        @SerializedName("minimumDeposit")
        String minimumDeposit;

        @SerializedName("maximumWithdraw")
        String maximumWithdraw;

        @SerializedName("minimumWithdraw")
        String minimumWithdraw;

        @SerializedName("maximumBidAmount")
        String maximumBidAmount;

        @SerializedName("minimumBidAmount")
        String minimumBidAmount;

        @SerializedName("maximumTransfer")
        String maximumTransfer;

        @SerializedName("minimumTransfer")
        String minimumTransfer;

        public String getAvailablePoints() {
            return availablePoints;
        }

        public String getTransferPoint() {
            return transferPoint;
        }

        public String getUpiPaymentId() {
            return upiPaymentId;
        }

        public String getUpiName() {
            return upiName;
        }

        public String getMaximumDeposit() {
            return maximumDeposit;
        }

        public String getMinimumDeposit() {
            return minimumDeposit;
        }

        public String getMaximumWithdraw() {
            return maximumWithdraw;
        }

        public String getMinimumWithdraw() {
            return minimumWithdraw;
        }

        public String getMaximumBidAmount() {
            return maximumBidAmount;
        }

        public String getMinimumBidAmount() {
            return minimumBidAmount;
        }

        public String getMaximumTransfer() {
            return maximumTransfer;
        }

        public String getMinimumTransfer() {
            return minimumTransfer;
        }
    }
}
