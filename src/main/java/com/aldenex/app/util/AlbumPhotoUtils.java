/*
 * Builds a PictureSelector LocalMedia for a file path on PictureThreadUtils' IO pool and hands it
 * to a callback, dropping the result when the activity is finishing.
 */
package com.aldenex.app.util;

import android.app.Activity;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.thread.PictureThreadUtils;

/**
 * 相册媒体工具类
 */
public class AlbumPhotoUtils {

    /**
     * 在子线程中根据文件路径生成 LocalMedia（类型、大小、宽高），在主线程回调
     */
    public static void queryMediaFromPath(final Activity activity, final String path, final QueryMediaCallBack callBack) {
        PictureThreadUtils.executeByIo(new PictureThreadUtils.SimpleTask<LocalMedia>() {
            @Override
            public LocalMedia doInBackground() {
                return LocalMedia.generateLocalMedia(activity, path);
            }

            @Override
            public void onSuccess(LocalMedia result) {
                // Cancels this task through PictureThreadUtils once its result has arrived, before
                // the callback runs.
                PictureThreadUtils.cancel(this);
                // A finishing activity or a null callBack drops the result silently, so the
                // callback may never fire.
                if (!activity.isFinishing() && callBack != null) {
                    callBack.onMediaCallBack(result);
                }
            }
        });
    }

    public interface QueryMediaCallBack {
        void onMediaCallBack(LocalMedia localMedia);
    }
}
