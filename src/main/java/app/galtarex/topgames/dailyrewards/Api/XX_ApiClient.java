/*
 * Lazily builds one shared Retrofit instance and returns it on later calls, backed by a single
 * OkHttpClient with three-minute connect and read timeouts and a one-minute write timeout.
 */
package app.galtarex.topgames.dailyrewards.Api;

import app.galtarex.topgames.dailyrewards.Utils.XX_ConstantsValues;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class XX_ApiClient {
    public static Retrofit retrofit;
    public static OkHttpClient client;

    public static Retrofit getRetrofit() {
        if (client == null)
            client = new OkHttpClient().newBuilder()
                    .connectTimeout(3, TimeUnit.MINUTES)
                    .readTimeout(3, TimeUnit.MINUTES)
                    .writeTimeout(1, TimeUnit.MINUTES)
                    .build();
        // The base URL is read only on first build, so later getUrl() values have no effect here.
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(XX_ConstantsValues.getUrl())
                    .build();
        }
        return retrofit;
    }
}
