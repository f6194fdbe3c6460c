/*
 * Gson model of an app-details reply. It has top-level code, message and status strings and a Data
 * object with a marquee text, a contact block and a banner block. Gson fills the fields through
 * their @SerializedName keys; there are getters but no setters. A key missing from the JSON leaves
 * its field null, so getData, getContact_details and getBanner_image can return null and must be
 * checked before chaining calls.
 */
package com.jalnorix.market.responseclass;

import com.google.gson.annotations.SerializedName;

public class DataApp {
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

    /**
     * Stored as a String; Gson turns a JSON number here into its text, so 200 arrives as "200".
     */
    @SerializedName("code")
    String code;

    @SerializedName("data")
    Data data;

    @SerializedName("message")
    String message;

    @SerializedName("status")
    String status;

    public static class Data {
        @SerializedName("banner_marquee")
        String banner_marquee;

        @SerializedName("contact_details")
        contact_details contact_details;

        @SerializedName("banner_image")
        banner_image banner_image;

        public static class contact_details {
            @SerializedName("mobile_no_1")
            String mobile_no_1;

            @SerializedName("telegram_channel_link")
            String telegram_channel_link;

            @SerializedName("whatsapp_no")
            String whatsapp_no;

            @SerializedName("email_1")
            String email_1;

            public String getMobile_no_1() {
                return mobile_no_1;
            }

            public String getTelegram_channel_link() {
                return telegram_channel_link;
            }

            public String getWhatsapp_no() {
                return whatsapp_no;
            }

            public String getEmail_1() {
                return email_1;
            }
        }

        /**
         * Three fixed slots rather than a list. Gson ignores any extra banner key in the JSON.
         */
        public static class banner_image {
            @SerializedName("banner_img_1")
            String banner_img_1;

            @SerializedName("banner_img_2")
            String banner_img_2;

            @SerializedName("banner_img_3")
            String banner_img_3;

            public String getBanner_img_1() {
                return banner_img_1;
            }

            public String getBanner_img_2() {
                return banner_img_2;
            }

            public String getBanner_img_3() {
                return banner_img_3;
            }
        }

        public String getBanner_marquee() {
            return banner_marquee;
        }

        public contact_details getContact_details() {
            return contact_details;
        }

        public banner_image getBanner_image() {
            return banner_image;
        }
    }
}
