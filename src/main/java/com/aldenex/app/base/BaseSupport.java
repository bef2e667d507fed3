/*
 * Static helpers shared by the page base classes. One decides whether an object can be registered
 * with EventBus; the other clears stored login data and broadcasts a LogoutEvent.
 */
package com.aldenex.app.base;

import com.aldenex.app.event.LogoutEvent;
import com.aldenex.app.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.lang.reflect.Method;

/**
 * 页面基类共用
 */
final class BaseSupport {
    private BaseSupport() {
    }

    /**
     * EventBus 只能注册带有 @Subscribe 方法的对象
     */
    static boolean hasSubscriber(Object subscriber) {
        // Walks up from the object's class and stops at the first class whose name starts with
        // android, which also covers androidx. For a page extending BaseMvpActivity it checks the
        // page and BaseMvpActivity, then stops at AppCompatActivity.
        for (Class<?> c = subscriber.getClass(); c != null && !c.getName().startsWith("android"); c = c.getSuperclass()) {
            for (Method method : c.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 登录失效：清除登录信息，通知各页面
     */
    static void loginFailure() {
        SharedPreferencesUtil.putData("isLogin", false);
        SharedPreferencesUtil.putData("mid", "");
        SharedPreferencesUtil.putData("ms", "");
        SharedPreferencesUtil.putData("cid", "");
        SharedPreferencesUtil.putData("code", "");
        SharedPreferencesUtil.putData("token", "");
        EventBus.getDefault().post(new LogoutEvent());
    }
}
