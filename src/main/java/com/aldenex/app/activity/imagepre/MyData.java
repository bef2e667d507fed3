/*
 * Wraps one image-viewer item for the library's Photo interface: a resource address, a caption and
 * a flag. itemType picks one of three view types from them. A URL whose path ends in .mp4 is a
 * video whatever the flag says; otherwise the flag chooses between the subsampling type and the
 * plain photo type.
 */
package com.aldenex.app.activity.imagepre;

import android.net.Uri;
import android.text.TextUtils;

import com.github.iielse.imageviewer.core.Photo;

import java.util.Locale;

/**
 * 大图浏览（CustomTransitionHelper）的一项：图片或视频（.mp4）地址，以及显示在上方的说明（如 "2/5"）
 */
public class MyData implements Photo {

    static final int TYPE_PHOTO = 1;
    static final int TYPE_SUBSAMPLING = 2;
    static final int TYPE_VIDEO = 3;

    private long id;
    private String resUrl;
    private String desc;
    private boolean subsampling;//是否按原尺寸加载（长图、大图）

    public MyData(long id, String resUrl, String desc, boolean subsampling) {
        this.id = id;
        this.resUrl = resUrl;
        this.desc = desc;
        this.subsampling = subsampling;
    }

    public String getResUrl() {
        return resUrl;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public long id() {
        return id;
    }

    @Override
    public int itemType() {
        if (isVideoUrl(resUrl)) {
            return TYPE_VIDEO;
        }
        return subsampling ? TYPE_SUBSAMPLING : TYPE_PHOTO;
    }

    /**
     * 地址（去掉参数后）以 .mp4 结尾即为视频
     */
    static boolean isVideoUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // Uri.parse separates the query, so "a/b.MP4?t=1" gives path "a/b.MP4", which matches once
        // lowercased. When no path can be parsed, the whole string is tested instead.
        String path = Uri.parse(url).getPath();
        if (path == null) {
            path = url;
        }
        return path.toLowerCase(Locale.ROOT).endsWith(".mp4");
    }
}
