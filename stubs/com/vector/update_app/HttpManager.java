// Stand-in for UpdateAppManager (com.vector.update_app), which isn't served: the HTTP side of an app update; the
// app's OkGoUpdateHttpUtil implements it and reports a file download through FileCallback.
package com.vector.update_app;

import java.io.File;

public interface HttpManager {

    /**
     * 下载回调，均在主线程调用
     */
    interface FileCallback {

        void onBefore();

        /**
         * @param progress 已下载的比例 0~1
         * @param total    文件总字节数，未知时为 -1
         */
        void onProgress(float progress, long total);

        void onError(String error);

        void onResponse(File file);
    }
}
