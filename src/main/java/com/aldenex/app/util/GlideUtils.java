/*
 * Loads a network image into an ImageView with Glide, showing the same loading image while the
 * request runs and when it fails.
 */
package com.aldenex.app.util;

import android.content.Context;
import android.widget.ImageView;

import com.aldenex.app.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide加载图片
 */
public class GlideUtils {

    /**
     * 加载网络图片，加载中和失败时显示占位图
     */
    public static void loadImage(Context context, ImageView imageView, String url) {
        RequestOptions options = new RequestOptions()
                .placeholder(R.mipmap.ic_image_loading)
                .error(R.mipmap.ic_image_loading);
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
