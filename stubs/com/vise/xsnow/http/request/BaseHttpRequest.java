// Stand-in for XSnow (com.vise.xiaoyaoyou:xsnowlib), which isn't served: a request with its url, parameters and
// tag; request() runs it on OkHttp's threads and hands the reply, parsed with Gson into the callback's type (or
// as the raw text for ACallback<String>), to the callback on the main thread.
package com.vise.xsnow.http.request;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;
import com.vise.xsnow.http.core.ApiException;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class BaseHttpRequest<R extends BaseHttpRequest<R>> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    protected final Map<String, String> params = new LinkedHashMap<>();
    private String baseUrl;
    private Object tag;

    BaseHttpRequest(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R baseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(Map<String, String> params) {
        this.params.putAll(params);
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R addParams(Map<String, ?> params) {
        for (Map.Entry<String, ?> param : params.entrySet()) {
            this.params.put(param.getKey(), param.getValue() == null ? null : String.valueOf(param.getValue()));
        }
        return (R) this;
    }

    protected HttpUrl httpUrl() {
        HttpUrl absolute = HttpUrl.parse(url);
        if (absolute != null) {
            return absolute;
        }
        String base = baseUrl != null ? baseUrl : ViseHttp.CONFIG().getBaseUrl();
        return HttpUrl.get(base).resolve(url);
    }

    protected abstract Request build(Request.Builder builder);

    public <T> void request(final ACallback<T> callback) {
        Request request = build(new Request.Builder().tag(tag));
        final Type type = ((ParameterizedType) callback.getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        ViseHttp.getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, ApiException.of(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body = response.body() == null ? "" : response.body().string();
                if (!response.isSuccessful()) {
                    fail(callback, new ApiException(ApiException.HTTP_ERROR, "HTTP " + response.code()));
                    return;
                }
                final T data;
                try {
                    data = type == String.class ? (T) body : new Gson().<T>fromJson(body, type);
                } catch (RuntimeException e) {
                    fail(callback, new ApiException(ApiException.PARSE_ERROR, e.getMessage()));
                    return;
                }
                MAIN.post(() -> callback.onSuccess(data));
            }
        });
    }

    private static void fail(ACallback<?> callback, ApiException e) {
        MAIN.post(() -> callback.onFail(e.getCode(), e.getMessage()));
    }
}
