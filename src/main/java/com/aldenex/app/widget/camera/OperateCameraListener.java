package com.aldenex.app.widget.camera;

import android.net.Uri;

/**
 * 拍摄结果回调
 */
public interface OperateCameraListener {

    /**
     * 拍照完成并确认
     *
     * @param path   图片路径
     * @param getUri 图片uri
     */
    void captureSuccess(String path, Uri getUri);

    /**
     * 录像完成并确认
     *
     * @param url    视频路径
     * @param getUri 视频uri
     */
    void recordSuccess(String url, Uri getUri);

    /**
     * 放弃拍摄的照片/视频
     */
    void cancel();
}
