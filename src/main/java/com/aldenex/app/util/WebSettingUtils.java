/*
 * Applies a shared set of WebView settings: JavaScript, DOM and database storage, file access and
 * wide viewport, plus the caller's user agent with an app marker appended. It installs a
 * WebViewClient that logs page start and finish and forwards both to an optional listener, and a
 * WebChromeClient that drives an optional progress bar. isSitePage separately tells whether a URL
 * has the same scheme and host as API_MAIN_BASE.
 */
package com.aldenex.app.util;

import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.aldenex.app.base.HxApplication;
import com.aldenex.app.listener.WebPageLoadFinishListener;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebView的公共设置：开启JS和本地存储，UA后追加App标识，页面开始/结束时回调，进度条跟随加载进度。
 * 页面由调用方自己loadUrl
 */
public class WebSettingUtils {

    /*App在UA中的标识，H5据此判断运行在App内*/
    private static final String APP_NAME_UA = " aldenexCoins/";

    /**
     * @param tag         日志标签
     * @param webView     要设置的WebView
     * @param progressBar 加载进度条，可为null
     * @param userAgent   WebView原来的UA
     * @param listener    页面开始/结束加载的回调
     */
    public static void setWebSetting(String tag, WebView webView, ProgressBar progressBar, String userAgent,
                                     WebPageLoadFinishListener listener) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setDefaultTextEncodingName("utf-8");
        webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // userAgent must be the view's original string; passing one that already carries the
        // marker would append it twice.
        webSettings.setUserAgentString(userAgent + getAppendUA(webView));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                Log.d(tag, "onPageStarted: " + url);
                if (listener != null) {
                    listener.onStart();
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(tag, "onPageFinished: " + url);
                if (listener != null) {
                    listener.onFinish();
                }
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // A null progress bar is allowed, and progress updates are then ignored.
                if (progressBar == null) {
                    return;
                }
                // At 100 the bar is hidden; below that it is shown with the current value, so a
                // new load shows it again.
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
    }

    /**
     * 网址是否是本站(API_MAIN_BASE)的页面：登录信息只交给本站页面
     */
    public static boolean isSitePage(String url) {
        if (url == null) {
            return false;
        }
        // Only scheme and host are compared, ignoring case, so port and path do not matter; a URL
        // with no host, such as about:blank, yields a null host and returns false.
        Uri page = Uri.parse(url);
        Uri site = Uri.parse(HxApplication.API_MAIN_BASE);
        return site.getHost().equalsIgnoreCase(page.getHost()) && site.getScheme().equalsIgnoreCase(page.getScheme());
    }

    /**
     * UA追加的App标识：日间模式 " aldenexCoins//a版本号"，夜间模式 " aldenexCoins//Dark/a版本号"
     */
    private static String getAppendUA(WebView webView) {
        // Example: version 4.0.0 in dark mode appends the marker followed by /Dark/a4.0.0,
        // otherwise /a4.0.0.
        String version = Utils.getAppVersionName(webView.getContext());
        if (DarkModeUtils.isDarkMode(webView.getContext())) {
            return APP_NAME_UA + "/Dark/a" + version;
        }
        return APP_NAME_UA + "/a" + version;
    }
}
