/*
 * Immutable carrier for one human-readable progress line shown while videos upload.
 */
package com.aldenex.app.event;

/**
 * 快递视频上传进度提示，如 "正在上传中1/3"
 */
public class UploadInfoEvent {

    private String info;

    public UploadInfoEvent(String info) {
        this.info = info;
    }

    public String getInfo() {
        return info;
    }
}
