package com.aldenex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 相册选择页自定义底部栏
 */
public class CustomBottomNavBar extends RelativeLayout {

    /**
     * Both constructors only delegate. Layout comes entirely from XML children.
     */
    public CustomBottomNavBar(Context context) {
        super(context);
    }

    public CustomBottomNavBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
