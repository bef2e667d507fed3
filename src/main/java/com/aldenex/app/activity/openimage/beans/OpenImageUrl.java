/*
 * Interface for one viewer resource: its image, video, high-definition video, cover and local
 * video addresses, plus its MediaType.
 */
package com.aldenex.app.activity.openimage.beans;

import com.aldenex.app.activity.openimage.enums.MediaType;

/**
 * 大图浏览的一项资源：图片地址，或视频的播放地址、高清地址、封面和本地缓存路径
 */
public interface OpenImageUrl {

    /**
     * 图片地址（视频时为封面原图）
     */
    String getImageUrl();

    /**
     * 视频播放地址
     */
    String getVideoUrl();

    /**
     * 高清视频播放地址
     */
    String getHighVideoUrl();

    /**
     * 封面小图地址
     */
    String getCoverImageUrl();

    /**
     * 已下载到本地的视频路径
     */
    String getLocalVideoPath();

    MediaType getType();
}
