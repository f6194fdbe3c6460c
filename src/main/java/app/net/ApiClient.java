/*
 * Lazily builds one FundApi shared by the app: init stores the base URL from a string resource,
 * then getService builds a Retrofit client with full-body logging and Gson parsing and caches it.
 */
package app.net;

import android.content.Context;

import com.jalnorix.market.R;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class ApiClient {

    public static final OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    public static final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();

    public static FundApi service;
    public static String baseUrl;

    /**
     * Must run before the first getService call; once the service is cached, a later init no
     * longer changes its URL.
     */
    public static void init(Context context) {
        baseUrl = context.getString(R.string.base_url);
    }

    public static synchronized FundApi getService() {
        if (service == null) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            service = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(clientBuilder.addInterceptor(loggingInterceptor).build())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(FundApi.class);
        }
        return service;
    }
}
