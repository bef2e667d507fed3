/*
 * Immutable carrier sent once every material file has uploaded, holding the resulting storage
 * addresses as one JSON array string.
 */
package com.aldenex.app.event;

/**
 * 素材全部上传成功，urls 为OSS地址的JSON数组字符串
 */
public class UploadResSuccessEvent {

    private String urls;

    public UploadResSuccessEvent(String urls) {
        this.urls = urls;
    }

    public String getUrls() {
        return urls;
    }
}
