/*
 * Parsed wallet reply: the common code, message and status around a Data object with the balance,
 * the withdraw open and close times, and a statement list. Each statement entry has points, a
 * remark and a date. Gson fills the fields from their annotated keys, and WalletScreen keeps a
 * list of these Statement objects for its StatementAdapter.
 */
package com.jalnorix.market.responseclass;

import java.util.List;

import com.google.gson.annotations.SerializedName;

public class DataWalletHistory {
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

    public static class Data {
        @SerializedName("availablePoints")
        String availablePoints;

        @SerializedName("withdrawOpenTime")
        String withdrawOpenTime;

        @SerializedName("withdrawCloseTime")
        String withdrawCloseTime;

        /**
         * A missing key leaves this null rather than an empty list.
         */
        @SerializedName("statement")
        List<Statement> statement;

        /**
         * The points and the date stay as the server's strings, and nothing here parses or sorts
         * them.
         */
        public static class Statement {
            @SerializedName("points")
            String points;

            @SerializedName("remark")
            String remark;

            @SerializedName("date")
            String date;

            public String getPoints() {
                return points;
            }

            public String getRemark() {
                return remark;
            }

            public String getDate() {
                return date;
            }
        }

        public String getAvailablePoints() {
            return availablePoints;
        }

        public String getWithdrawOpenTime() {
            return withdrawOpenTime;
        }

        public String getWithdrawCloseTime() {
            return withdrawCloseTime;
        }

        public List<Statement> getStatement() {
            return statement;
        }
    }
}
