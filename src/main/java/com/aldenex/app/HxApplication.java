package com.aldenex.app;

import android.app.Application;

import com.tencent.smtt.sdk.QbSdk;

public class HxApplication  extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        //x5内核初始化接口
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(getApplicationContext(), null);
    }
}
