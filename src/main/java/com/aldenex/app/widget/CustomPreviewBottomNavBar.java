package com.aldenex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 相册预览页自定义底部栏
 */
public class CustomPreviewBottomNavBar extends RelativeLayout {

    /**
     * Both constructors only delegate. Layout comes entirely from XML children.
     */
    public CustomPreviewBottomNavBar(Context context) {
        super(context);
    }

    public CustomPreviewBottomNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
