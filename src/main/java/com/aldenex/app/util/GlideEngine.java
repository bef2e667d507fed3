/*
 * Loads album images for the picture selector through Glide, using one shared instance handed out
 * by createGlideEngine. Both load methods first pass the context through isValid, so nothing
 * starts for a null context or for an Activity that is finishing or destroyed. Grid images are
 * also resized to 200 by 200 and center-cropped.
 */
package com.aldenex.app.util;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * 相册图片加载引擎（Glide）
 */
public class GlideEngine implements ImageEngine {

    /**
     * The single instance, created on the first call to createGlideEngine and returned on every
     * later call.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        // The outer test skips the lock once the instance exists; the inner test stops two threads
        // that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (GlideEngine.class) {
                if (instance == null) {
                    instance = new GlideEngine();
                }
            }
        }
        return instance;
    }

    /**
     * 加载图片
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!isValid(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    /**
     * 加载网格图片（缩略图）
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!isValid(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .into(imageView);
    }

    /**
     * 页面已销毁时不再加载
     */
    private static boolean isValid(Context context) {
        // Only an Activity is checked for its lifecycle, because Glide refuses loads for a
        // destroyed Activity; any other non-null context, such as the application context, is
        // accepted.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return context != null;
    }
}
