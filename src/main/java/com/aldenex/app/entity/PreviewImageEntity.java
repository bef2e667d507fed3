/*
 * Adapts a media item to the OpenImageUrl interface from the openimage package. An int type
 * holding TEXT, IMAGE or VIDEO decides which URL field each interface method returns and which
 * MediaType is reported. Fields are public and can be set directly after the empty constructor.
 */
package com.aldenex.app.entity;

import android.text.TextUtils;

import com.aldenex.app.activity.openimage.beans.OpenImageUrl;
import com.aldenex.app.activity.openimage.enums.MediaType;

public class PreviewImageEntity implements OpenImageUrl {
    public String imageUrl;

    public String videoUrl;

    public String coverUrl;//视频封面原图地址

    public String smallCoverUrl;//视频封面图片小图地址

    public String highVideoUrl;//任意提供一个播放地址即可高清及普清，地址相同则切换无效果

    public String localVideoPath;


    public String text;

    /**
     * Holds one of the constants below; the default 0 equals TEXT.
     */
    public int type;

    public static final int TEXT = 0;

    public static final int IMAGE = 1;

    public static final int VIDEO = 2;

    public PreviewImageEntity() {
    }

    /**
     * Sets only type, imageUrl and smallCoverUrl, so coverUrl stays null: for a VIDEO built here
     * getImageUrl returns null while getCoverImageUrl returns smallCoverUrl.
     */
    public PreviewImageEntity(int type, String imageUrl, String smallCoverUrl) {
        this.type = type;
        this.imageUrl = imageUrl;
        this.smallCoverUrl = smallCoverUrl;
    }

    @Override
    public String getImageUrl() {
        // IMAGE returns imageUrl; VIDEO, TEXT and any other value return coverUrl, so a video's
        // main picture is its cover.
        return type == IMAGE ? imageUrl : coverUrl;
    }

    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    @Override
    public String getHighVideoUrl() {
        return highVideoUrl;
    }

    @Override
    public String getCoverImageUrl() {
        // Prefers the small cover; a null or empty smallCoverUrl falls back to coverUrl, which may
        // also be null.
        return TextUtils.isEmpty(smallCoverUrl) ? coverUrl : smallCoverUrl;
    }

    @Override
    public String getLocalVideoPath() {
        return localVideoPath;
    }

    @Override
    public MediaType getType() {
        // TEXT and any unrecognised int both end as MediaType.NONE.
        if (type == IMAGE) {
            return MediaType.IMAGE;
        } else if (type == VIDEO) {
            return MediaType.VIDEO;
        }
        return MediaType.NONE;
    }

}
