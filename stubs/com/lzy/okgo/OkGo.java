// Stand-in for OkGo (com.lzy.okgo), which isn't served: one shared OkHttpClient (every request goes through
// backend.HostRedirect) whose calls carry a tag, and cancelTag(tag) cancels the queued and running calls with it.
package com.lzy.okgo;

import backend.HostRedirect;
import okhttp3.Call;
import okhttp3.OkHttpClient;

public final class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient mOkHttpClient = new OkHttpClient.Builder()
            .addInterceptor(new HostRedirect())
            .build();

    private OkGo() {
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * 请求用 Request.Builder.tag(tag) 标记后在此客户端上执行，才能按 tag 取消
     */
    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
