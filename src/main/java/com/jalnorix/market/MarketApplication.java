package com.jalnorix.market;

import android.app.Application;

import app.net.ApiClient;

// Hands the app's context to the API client, which reads the server's base URL from the resources.
public class MarketApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ApiClient.init(this);
    }
}
