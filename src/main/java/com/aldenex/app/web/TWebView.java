package com.aldenex.app.web;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

/**
 * 腾讯X5内核的WebView
 * 设置(WebSettings、WebViewClient、进度条)由 WebSettingUtils.setWebSetting 统一完成
 */
public class TWebView extends WebView {

    /**
     * Both constructors only delegate, so the SDK defaults apply until setWebSetting runs.
     */
    public TWebView(Context context) {
        super(context);
    }

    public TWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
