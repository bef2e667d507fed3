/*
 * ProgressBar subclass used as the loading spinner. It adds only the code and layout-inflation
 * constructors.
 */
package com.aldenex.app.activity.openimage.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * 图片/视频加载中的转圈提示
 */
public class LoadingView extends ProgressBar {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
