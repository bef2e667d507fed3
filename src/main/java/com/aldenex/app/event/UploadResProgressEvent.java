/*
 * Immutable snapshot of material upload progress: for example current 2, total 5, progress 40
 * means the second of five files is 40 percent done; nothing here checks that current stays within
 * total.
 */
package com.aldenex.app.event;

/**
 * 素材上传进度：第current个/共total个，当前文件progress%
 */
public class UploadResProgressEvent {

    private int current;
    private int total;
    private int progress;

    public UploadResProgressEvent(int current, int total, int progress) {
        this.current = current;
        this.total = total;
        this.progress = progress;
    }

    public int getCurrent() {
        return current;
    }

    public int getTotal() {
        return total;
    }

    public int getProgress() {
        return progress;
    }
}
