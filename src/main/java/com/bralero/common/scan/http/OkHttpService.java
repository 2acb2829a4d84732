package com.bralero.common.scan.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the app server's Retrofit service, one per base URL. When the system property
 * {@code standin.url} is set, calls go to that host instead (the base URL's path is kept).
 * Callbacks run on the main thread.
 */
public final class OkHttpService {
    public static final String STANDIN_URL = "standin.url";
    private static OkHttpService instance;

    private final Map<String, ApiService> services = new HashMap<>();
    private OkHttpClient client;

    private OkHttpService() {
    }

    public static synchronized OkHttpService getInstance() {
        if (instance == null) {
            instance = new OkHttpService();
        }
        return instance;
    }

    /** The client shared by the service calls and the downloads. */
    public synchronized OkHttpClient client() {
        if (client == null) {
            // Images travel as Base64, so uploads and server work take a while.
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .build();
        }
        return client;
    }

    public synchronized ApiService apiImageShadowService(Context context, String baseUrl) {
        String url = resolve(baseUrl);
        ApiService service = services.get(url);
        if (service == null) {
            Handler main = new Handler(Looper.getMainLooper());
            Executor mainExecutor = main::post;
            service = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(client())
                    .callbackExecutor(mainExecutor)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService.class);
            services.put(url, service);
        }
        return service;
    }

    /** The base URL, moved to the host named by {@code standin.url} when that is set. */
    public static String resolve(String url) {
        String standIn = System.getProperty(STANDIN_URL);
        if (standIn == null || standIn.isEmpty()) {
            return url;
        }
        HttpUrl target = HttpUrl.get(standIn);
        return target.newBuilder().encodedPath(HttpUrl.get(url).encodedPath()).build().toString();
    }
}
