package com.aldenex.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * 首页底部导航栏
 */
public class BottomNavigationViewEx extends BottomNavigationView {

    /**
     * Both constructors only delegate. No behavior is added to BottomNavigationView.
     */
    public BottomNavigationViewEx(Context context) {
        super(context);
    }

    public BottomNavigationViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
