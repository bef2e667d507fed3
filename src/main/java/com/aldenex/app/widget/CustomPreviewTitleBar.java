package com.aldenex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 相册预览页自定义标题栏
 */
public class CustomPreviewTitleBar extends RelativeLayout {

    /**
     * Both constructors only delegate. Layout comes entirely from XML children.
     */
    public CustomPreviewTitleBar(Context context) {
        super(context);
    }

    public CustomPreviewTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
