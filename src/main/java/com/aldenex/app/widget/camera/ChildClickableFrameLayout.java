/*
 * A FrameLayout with a single flag that can stop its children from receiving any touch; the camera
 * screen uses it while a photo is saved.
 */
package com.aldenex.app.widget.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * 可以屏蔽子控件点击的FrameLayout(拍照保存期间屏蔽重复点击)
 */
public class ChildClickableFrameLayout extends FrameLayout {

    private boolean mChildClickable = true;

    public ChildClickableFrameLayout(Context context) {
        super(context);
    }

    public ChildClickableFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置子控件是否可以点击
     */
    public void setChildClickable(boolean clickable) {
        mChildClickable = clickable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While children are blocked every event is intercepted here; otherwise FrameLayout's
        // default interception applies.
        return !mChildClickable || super.onInterceptTouchEvent(ev);
    }
}
