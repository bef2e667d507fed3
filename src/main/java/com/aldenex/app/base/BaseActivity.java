/*
 * Sets the content view from initLayoutResID in onCreate, then calls initView and then loadData
 * from onPostCreate, after the subclass's whole onCreate has run.
 */
package com.aldenex.app.base;

import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;

/**
 * 旧版页面的基类：由布局资源 id 设置页面，再初始化视图和数据
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs inside super.onCreate, so initLayoutResID cannot rely on fields the subclass sets
        // later in its own onCreate.
        setContentView(initLayoutResID());
    }

    /**
     * 子类在 onCreate 中准备好数据（如版本号）之后，再初始化视图和数据
     */
    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initView();
        loadData();
    }

    protected abstract int initLayoutResID();

    protected abstract void initView();

    protected abstract void loadData();
}
