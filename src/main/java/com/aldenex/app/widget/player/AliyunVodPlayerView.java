/*
 * Plain FrameLayout subclass with only the two standard constructors; it adds no behavior, so
 * children are laid out as in FrameLayout.
 */
package com.aldenex.app.widget.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 直播/点播播放器的容器
 */
public class AliyunVodPlayerView extends FrameLayout {

    public AliyunVodPlayerView(Context context) {
        super(context);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
