package com.jalnorix.market.responseclass;

import java.util.List;

import json.FieldName;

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

    @FieldName("code")
    String code;

    @FieldName("data")
    List<Data> data;

    @FieldName("message")
    String message;

    @FieldName("status")
    String status;

    public static class Data {
        @FieldName("name")
        String name;

        @FieldName("id")
        String id;

        @FieldName("cost_amount")
        String cost_amount;

        @FieldName("earning_amount")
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
