/*
 * Process-wide lazily created singleton holding an integer app status that setAppStatus
 * overwrites.
 */
package com.aldenex.app.util;

/**
 * 记录App的运行状态（单例），启动页启动后置为正常状态
 */
public class AppUtils {

    private static volatile AppUtils instance;

    /*App当前的运行状态*/
    private int appStatus;

    private AppUtils() {
    }

    /**
     * Double-checked locking: the volatile field makes a fully built instance visible to other
     * threads, and the second null check inside the lock stops two threads from each creating one.
     */
    public static AppUtils getInstance() {
        if (instance == null) {
            synchronized (AppUtils.class) {
                if (instance == null) {
                    instance = new AppUtils();
                }
            }
        }
        return instance;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }
}
