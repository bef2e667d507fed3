package com.aldenex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 相册选择页自定义标题栏
 */
public class CustomTitleBar extends RelativeLayout {

    /**
     * Both constructors only delegate. Layout comes entirely from XML children.
     */
    public CustomTitleBar(Context context) {
        super(context);
    }

    public CustomTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
