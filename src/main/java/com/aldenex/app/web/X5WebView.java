/*
 * A WebView on the X5 engine that applies fixed settings in its constructor and keeps mPageUrl
 * updated from loadUrl and onPageStarted, so isSitePage can tell whether the current page belongs
 * to API_MAIN_BASE. Once setList supplies a list, in-page navigation to http or https URLs that
 * Utils.whiteListCompany does not match is cancelled with a toast. The PageFinishListener is
 * called after each page finishes, and setProgress installs a chrome client that feeds a progress
 * bar. Only the (Context, AttributeSet) constructor is declared.
 */
package com.aldenex.app.web;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.aldenex.app.entity.CompanyEntity;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.util.Utils;
import com.aldenex.app.util.WebSettingUtils;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.List;

/**
 * 腾讯X5内核的WebView,自带常用设置,页面加载完成时回调 PageFinishListener
 * 设置了白名单(setList)时,页面内只打开白名单评级公司的网址;设置了进度条(setProgress)时显示加载进度
 */
public class X5WebView extends WebView {

    private PageFinishListener mPageFinishListener;
    private List<CompanyEntity> mList;
    private ProgressBar mProgressBar;
    private volatile String mPageUrl;//当前页面的网址，JS接口在自己的线程里据此判断页面来源

    public interface PageFinishListener {
        void onPageFinish();
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebViewSettings();
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Updates the URL for redirects and link navigations that do not pass through
                // loadUrl.
                mPageUrl = url;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Filtering is off while mList is null, and an empty list keeps it on. Only URLs
                // starting with http, which covers https, are checked, and an empty result from
                // whiteListCompany means no match.
                if (mList != null && !TextUtils.isEmpty(url) && url.startsWith("http")
                        && TextUtils.isEmpty(Utils.whiteListCompany(url, mList))) {
                    //不在白名单内的网址不在页面内打开
                    ToastUtils.s(getContext(), "该网址不在白名单内，无法打开");
                    // Returning true cancels the navigation, so the current page stays.
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mPageFinishListener != null) {
                    mPageFinishListener.onPageFinish();
                }
            }
        });
    }

    private void initWebViewSettings() {
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        // Zoom is disabled, and the default cache mode lets the engine decide caching from
        // response headers.
        webSetting.setSupportZoom(false);
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    @Override
    public void loadUrl(String url) {
        // Set before super.loadUrl so isSitePage already reflects the requested page before
        // onPageStarted fires.
        mPageUrl = url;
        super.loadUrl(url);
    }

    /**
     * 当前页面是否是本站的页面：登录信息只交给本站页面
     */
    public boolean isSitePage() {
        return WebSettingUtils.isSitePage(mPageUrl);
    }

    public void setPageFinishListener(PageFinishListener pageFinishListener) {
        mPageFinishListener = pageFinishListener;
    }

    /**
     * 评级公司白名单:页面内的跳转只允许白名单内的网址
     */
    public void setList(List<CompanyEntity> list) {
        // Stored as given; passing null turns filtering off again.
        mList = list;
    }

    /**
     * 显示加载进度的进度条,加载完成后隐藏
     */
    public void setProgress(ProgressBar progressBar) {
        mProgressBar = progressBar;
        // Each call installs a new WebChromeClient, replacing any earlier one on this view.
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }
}
