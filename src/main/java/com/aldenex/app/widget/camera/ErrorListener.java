package com.aldenex.app.widget.camera;

/**
 * 拍摄出错回调
 */
public interface ErrorListener {

    /**
     * 相机打开失败等错误
     */
    void onError();

    /**
     * 没有录音权限,无法录像
     */
    void onAudioPermissionError();
}
