/*
 * Downloads a file for the update flow through OkGo's shared OkHttpClient. download sends onBefore
 * on the main thread and builds the request with an optional tag. It then streams the body into a
 * temporary file beside the target, reporting progress, and renames that file over the target only
 * after the whole body is written. Every later callback is posted through mMainHandler. Failures
 * delete the temporary file and report onError unless the call was cancelled.
 */
package com.aldenex.app.util;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.vector.update_app.HttpManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 文件下载（OkGo 的 OkHttpClient）：先写入 fileName.tmp，下载完整后改名为 fileName；
 * 回调均在主线程；按 tag 下载的任务可用 OkGo.getInstance().cancelTag(tag) 取消，取消后不再回调
 */
public class OkGoUpdateHttpUtil implements HttpManager {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void download(String url, String path, String fileName, HttpManager.FileCallback callback) {
        download(null, url, path, fileName, callback);
    }

    public void download(String tag, String url, String path, String fileName, HttpManager.FileCallback callback) {
        // onBefore runs inline on the main thread; otherwise it is posted, and since every later
        // callback is posted to the same handler afterwards, it still arrives first.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onBefore();
        } else {
            mMainHandler.post(callback::onBefore);
        }
        Request request;
        try {
            request = new Request.Builder().url(url).tag(tag).build();
        } catch (IllegalArgumentException e) {
            mMainHandler.post(() -> callback.onError(e.getMessage()));
            return;
        }
        File dir = new File(path);
        File file = new File(dir, fileName);
        File tmp = new File(dir, fileName + ".tmp");
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                tmp.delete();
                if (!call.isCanceled()) {
                    mMainHandler.post(() -> callback.onError(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    if (!dir.exists() && !dir.mkdirs()) {
                        throw new IOException("cannot create " + dir);
                    }
                    long total = body.contentLength();
                    long done = 0;
                    int lastPercent = -1;
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(tmp)) {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            done += read;
                            // Progress is sent only when the length is known and the whole percent
                            // changes, so there are at most about 101 posts; 2,500 of 10,000 bytes
                            // gives 25 and a progress of 0.25.
                            if (total > 0) {
                                int percent = (int) (done * 100 / total);
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    float progress = (float) done / total;
                                    mMainHandler.post(() -> callback.onProgress(progress, total));
                                }
                            }
                        }
                    }
                    // An existing target is deleted first because renameTo may not overwrite it; a
                    // failed delete or rename becomes an IOException and is handled by the catch
                    // below.
                    if (file.exists() && !file.delete() || !tmp.renameTo(file)) {
                        throw new IOException("cannot write " + file);
                    }
                    mMainHandler.post(() -> callback.onResponse(file));
                } catch (IOException e) {
                    tmp.delete();
                    if (!call.isCanceled()) {
                        mMainHandler.post(() -> callback.onError(e.getMessage()));
                    }
                }
            }
        });
    }
}
