/*
 * Sets up shared services at process start and keeps a list of live activities. onCreate stores
 * the instance for the static getters, prepares QbSdk, sets the ViseHttp base URL to API_BASE,
 * opens a session on the "aldenex.db" database, and registers lifecycle callbacks that add each
 * created activity and remove each destroyed one.
 */
package com.aldenex.app.base;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.aldenex.app.db.DaoMaster;
import com.aldenex.app.db.DaoSession;
import com.teamspeak.ts3sdkclient.ts3sdk.Native;
import com.tencent.smtt.sdk.QbSdk;
import com.vise.xsnow.http.ViseHttp;

import java.util.ArrayList;
import java.util.List;

public class HxApplication  extends Application {
    //接口域名
    public static final String API_BASE = "https://api.coinsite.example/";
    //H5页面域名
    public static final String API_MAIN_BASE = "https://m.coinsite.example/";
    /**
     * Set in onCreate; before that, getApp and getDaoSession return null and getCont throws.
     */
    private static HxApplication app;
    private static DaoSession daoSession;
    private final List<Activity> activityList = new ArrayList<>();
    /**
     * Created on the first call to getNativeInstance and reused after that.
     */
    private Native nativeInstance;

    public static HxApplication getApp() {
        return app;
    }

    public static Context getCont() {
        return app.getApplicationContext();
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        //x5内核初始化接口
        QbSdk.setDownloadWithoutWifi(true);
        QbSdk.initX5Environment(getApplicationContext(), null);
        //网络请求
        ViseHttp.CONFIG().baseUrl(API_BASE);
        //数据库
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(this, "aldenex.db").getWritableDb()).newSession();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activityList.add(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityList.remove(activity);
            }
        });
    }

    /**
     * TeamSpeak 语音SDK
     */
    public Native getNativeInstance() {
        if (nativeInstance == null) {
            nativeInstance = new Native();
        }
        return nativeInstance;
    }

    /**
     * 关闭所有页面
     */
    public void removeAllActivity() {
        // Iterates over a copy, so removals made by onActivityDestroyed cannot disturb the loop.
        for (Activity activity : new ArrayList<>(activityList)) {
            activity.finish();
        }
    }
}
