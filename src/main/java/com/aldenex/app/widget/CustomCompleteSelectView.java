package com.aldenex.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 相册选择/预览页自定义"完成"按钮区域
 */
public class CustomCompleteSelectView extends LinearLayout {

    /**
     * Both constructors only delegate. Layout comes entirely from XML children.
     */
    public CustomCompleteSelectView(Context context) {
        super(context);
    }

    public CustomCompleteSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
