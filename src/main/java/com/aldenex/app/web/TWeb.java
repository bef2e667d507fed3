/*
 * An X5 WebView that shows load progress on an optional progress bar. On a load error it hides
 * itself and shows a reload button. setReloadButton fills the two fields for the bar and the
 * button, either with views from the caller or with views it builds and inserts next to this one.
 * Until then the callbacks skip them. Clicking the reload button undoes the error state and
 * reloads.
 */
package com.aldenex.app.web;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * 论坛页面使用的X5 WebView
 * 加载时在进度条上显示进度;加载出错时隐藏网页,显示"重新加载"按钮
 */
public class TWeb extends WebView {

    /**
     * Both fields stay null until setReloadButton runs, and both callbacks check for null before
     * using them.
     */
    private ProgressBar mProgressBar;
    private Button mReloadButton;

    public TWeb(Context context, AttributeSet attrs) {
        super(context, attrs);
        WebSettings webSetting = getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDefaultTextEncodingName("utf-8");
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // INVISIBLE keeps the view's layout space, so the page area does not collapse
                // while the button is shown.
                setVisibility(View.INVISIBLE);
                if (mReloadButton != null) {
                    mReloadButton.setVisibility(View.VISIBLE);
                }
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                if (mProgressBar != null) {
                    mProgressBar.setProgress(newProgress);
                    // The bar is hidden at 100 and shown again for any lower value, so every new
                    // load shows the bar.
                    mProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            }
        });
    }

    /**
     * 设置显示加载进度的进度条和加载失败时显示的重新加载按钮
     */
    public void setReloadButton(ProgressBar progressBar, Button reloadButton) {
        mProgressBar = progressBar;
        mReloadButton = reloadButton;
    }

    /**
     * 页面没有自己的进度条和按钮时:由 context 创建,进度条和"重新加载"按钮依次放在网页上方,
     * 点击后隐藏按钮、显示网页并重新加载
     */
    public void setReloadButton(Context context) {
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        Button reloadButton = new Button(context);
        reloadButton.setText("重新加载");
        reloadButton.setVisibility(View.GONE);
        reloadButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Undoes the error state set in onReceivedError before reloading the page.
                v.setVisibility(View.GONE);
                setVisibility(View.VISIBLE);
                reload();
            }
        });
        // Views are inserted only when this WebView already has a parent, so call this after it is
        // in the layout. Otherwise the new bar and button are still stored but never shown.
        if (getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) getParent();
            int index = parent.indexOfChild(this);
            float density = context.getResources().getDisplayMetrics().density;
            // Inserting at this view's own index pushes it down, giving the order bar, button, web
            // view. The bar is 3dp tall, which is 6px at density 2.0.
            parent.addView(progressBar, index, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (3 * density)));
            parent.addView(reloadButton, index + 1, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setReloadButton(progressBar, reloadButton);
    }
}
