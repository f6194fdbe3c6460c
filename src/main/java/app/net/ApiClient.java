package app.net;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public abstract class ApiClient {

    public static final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    public static FundApi service;
}
