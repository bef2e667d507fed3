/*
 * Immutable carrier for the message describing why a video upload failed.
 */
package com.aldenex.app.event;

/**
 * 快递视频上传失败
 */
public class UploadErrorEvent {

    private String msg;

    public UploadErrorEvent(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }
}
