/*
 * Parsed login reply: the usual code, message and status strings, plus a Data object holding the
 * session token and the user's profile, bank and payment-app numbers. Gson fills every field from
 * the JSON key named in its annotation. The class has getters but no setters, so it only carries
 * what the server sent.
 */
package com.jalnorix.market.responseclass;

import com.google.gson.annotations.SerializedName;

public class DataLogIN {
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
     * All twelve fields are plain strings; any key the server omits stays null, so a caller that
     * copies them into preferences or views must allow for null.
     */
    public static class Data {
        /**
         * SessionPrefs.saveToken can store a token under "SignInToken"; this class only carries
         * the value and stores nothing itself.
         */
        @SerializedName("token")
        String token;

        @SerializedName("username")
        String username;

        @SerializedName("mobile")
        String mobile;

        @SerializedName("email")
        String email;

        @SerializedName("account_holder_name")
        String account_holder_name;

        /**
         * The account number and IFSC code are kept as strings, so any leading zeros in the
         * server's text survive exactly as sent.
         */
        @SerializedName("bank_account_no")
        String bank_account_no;

        @SerializedName("ifsc_code")
        String ifsc_code;

        @SerializedName("bank_name")
        String bank_name;

        @SerializedName("branch_address")
        String branch_address;

        @SerializedName("paytm_mobile_no")
        String paytm_mobile_no;

        @SerializedName("phonepe_mobile_no")
        String phonepe_mobile_no;

        @SerializedName("gpay_mobile_no")
        String gpay_mobile_no;

        public String getToken() {
            return token;
        }

        public String getUsername() {
            return username;
        }

        public String getMobile() {
            return mobile;
        }

        public String getEmail() {
            return email;
        }

        public String getAccount_holder_name() {
            return account_holder_name;
        }

        public String getBank_account_no() {
            return bank_account_no;
        }

        public String getIfsc_code() {
            return ifsc_code;
        }

        public String getBank_name() {
            return bank_name;
        }

        public String getBranch_address() {
            return branch_address;
        }

        public String getPaytm_mobile_no() {
            return paytm_mobile_no;
        }

        public String getPhonepe_mobile_no() {
            return phonepe_mobile_no;
        }

        public String getGpay_mobile_no() {
            return gpay_mobile_no;
        }
    }
}
