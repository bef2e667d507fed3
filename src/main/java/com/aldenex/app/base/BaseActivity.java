package com.aldenex.app.base;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * 页面基类（布局资源），旧版页面沿用 support 库的 AppCompatActivity
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(initLayoutResID());
        initView();
        loadData();
    }

    protected abstract int initLayoutResID();

    protected abstract void initView();

    protected abstract void loadData();
}
