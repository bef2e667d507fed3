package com.aldenex.app.web;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;

import com.aldenex.app.AppRun;
import com.aldenex.app.activity.v4.web.V4WebActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/** A web page in one of the app's hosts, driven as its JavaScript would drive it. */
public final class Page {
    private Page() {
    }

    /** V4WebActivity with the page, started by the intent the app's screens send (extra webUrl). */
    static Activity open(String url) throws Exception {
        return AppRun.start(intent(url));
    }

    static Intent intent(String url) {
        return new Intent(RuntimeEnvironment.getApplication(), V4WebActivity.class).putExtra("webUrl", url);
    }

    static WebView web(Activity host) {
        return AppRun.webView(host.getWindow().getDecorView());
    }

    /** Calls the bridge method the host registered as `aldenex`, as the page's script would, then lets the main
     *  thread run what it posted. */
    public static Object call(Object bridge, String name, Object... args) throws Exception {
        for (Method method : bridge.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterCount() == args.length) {
                method.setAccessible(true);
                Object result = method.invoke(bridge, args);
                AppRun.run(10);
                return result;
            }
        }
        throw new NoSuchMethodException(name);
    }

    static Object call(Activity host, String name, Object... args) throws Exception {
        return call(AppRun.bridge(host.getWindow().getDecorView()), name, args);
    }

    /** The script the app last sent to the page. */
    static String lastScript(Activity host) {
        return shadowOf(web(host)).getLastEvaluatedJavascript();
    }

    /** Taps the text under root as a finger would. */
    static void tap(View root, String text) {
        AppRun.tap(root, text);
        AppRun.run(10);
    }

    /** Installs another app (a wallet, WeChat) on the device. */
    static void install(String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }
}
