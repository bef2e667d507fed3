// Stand-in for XSnow (com.vise.xiaoyaoyou:xsnowlib), which isn't served: HTTP requests over the served OkHttp 3,
// Retrofit 2 and RxJava 2. Relative urls resolve against the configured base URL; every client carries the
// backend stand-in's HostRedirect, which points the app's hosts at the stand-in when that setting is given.
package com.vise.xsnow.http;

import com.vise.xsnow.http.config.HttpGlobalConfig;
import com.vise.xsnow.http.request.GetRequest;
import com.vise.xsnow.http.request.PostRequest;

import java.util.concurrent.TimeUnit;

import backend.HostRedirect;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public final class ViseHttp {
    private static final HttpGlobalConfig CONFIG = new HttpGlobalConfig();
    private static OkHttpClient client;

    private ViseHttp() {
    }

    public static HttpGlobalConfig CONFIG() {
        return CONFIG;
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (client == null) {
            client = new OkHttpClient.Builder()
                    .connectTimeout(30, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new HostRedirect())
                    .build();
        }
        return client;
    }

    public static GetRequest GET(String url) {
        return new GetRequest(url);
    }

    public static PostRequest POST(String url) {
        return new PostRequest(url);
    }

    public static Retrofit RETROFIT() {
        return new Retrofit.Builder()
                .baseUrl(CONFIG.getBaseUrl())
                .client(getOkHttpClient())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }
}
