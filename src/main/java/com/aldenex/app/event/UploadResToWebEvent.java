/*
 * Immutable carrier for the uploaded files' JSON array string that is passed back to the web page.
 */
package com.aldenex.app.event;

/**
 * 上传的文件回传给网页（Hx_Uploaded），files 为JSON数组字符串
 */
public class UploadResToWebEvent {

    private String files;

    public UploadResToWebEvent(String files) {
        this.files = files;
    }

    public String getFiles() {
        return files;
    }
}
