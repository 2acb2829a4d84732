package com.gg.statistics;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Sends statistics GETs to the domain given in {@link #init}. When the system property
 * `standin.url` is set, they go to that host instead (path and query kept).
 */
public class StatisticsClient {

    public interface Callback {
        void onComplete(String resp);

        void onError(String error);
    }

    private static final StatisticsClient INSTANCE = new StatisticsClient();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .build();
    private String domain = "";

    public static StatisticsClient getInstance() {
        return INSTANCE;
    }

    public void init(String domain) {
        this.domain = domain;
    }

    /** GET of [domain + url]; the callback runs on a worker thread. */
    public void flow(String url, Callback callback) {
        HttpUrl target = HttpUrl.parse(domain + url);
        if (target == null) {
            callback.onError("bad url: " + domain + url);
            return;
        }
        // Each query value is sent fully percent-encoded (the JSON's braces and quotes too).
        HttpUrl.Builder encoded = target.newBuilder().query(null);
        for (int i = 0; i < target.querySize(); i++) {
            encoded.addQueryParameter(target.queryParameterName(i), target.queryParameterValue(i));
        }
        target = encoded.build();
        String standIn = System.getProperty("standin.url");
        HttpUrl base = standIn == null ? null : HttpUrl.parse(standIn);
        if (base != null) {
            target = target.newBuilder().scheme(base.scheme()).host(base.host()).port(base.port()).build();
        }
        client.newCall(new Request.Builder().url(target).get().build()).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.toString());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try (Response r = response) {
                    String body = r.body() != null ? r.body().string() : "";
                    if (r.isSuccessful()) {
                        callback.onComplete(body);
                    } else {
                        callback.onError(r.code() + " " + body);
                    }
                }
            }
        });
    }
}
