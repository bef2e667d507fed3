/*
 * Kind of a viewer resource: nothing displayable, an image or a video.
 */
package com.aldenex.app.activity.openimage.enums;

/**
 * 大图浏览中一项资源的类型：图片、视频，或无法显示
 */
public enum MediaType {
    NONE,
    IMAGE,
    VIDEO
}
