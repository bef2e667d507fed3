/*
 * Immutable save options: whether captures go to the public gallery, an authority string, and the
 * subdirectory appended to the base folder.
 */
package com.aldenex.app.widget.camera;

/**
 * 拍摄/下载文件的保存策略
 */
public class SaveStrategy {

    /**
     * 是否保存到公共相册
     */
    final boolean isPublic;
    /**
     * FileProvider 的 authority
     */
    final String authority;
    /**
     * 保存的子目录
     */
    public final String directory;

    public SaveStrategy(boolean isPublic, String authority, String directory) {
        this.isPublic = isPublic;
        this.authority = authority;
        this.directory = directory;
    }
}
