/*
 * Shows the search history as a web page instead of a native list. The page loads in the
 * activity's WebView, which exposes a JavaScript object named aldenex. Its getPhoneId method
 * returns the stored searchImgLogin number to the page. The presenter is created, but every view
 * callback here is empty, and getFrontUrl and getBackUrl return null. Both the back icon and the
 * system back key step back through the WebView's history first and close the screen only when no
 * history is left.
 */
package com.aldenex.app.activity.contrast.history;

import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import androidx.annotation.Nullable;

import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivitySearchImgHistoryWebBinding;
import com.aldenex.app.entity.SearchImgEntity;
import com.aldenex.app.entity.SearchImgHistoryEntity;
import com.aldenex.app.util.SharedPreferencesUtil;

public class SearchImgHistoryWebActivity extends BaseMvpActivity<SearchImgHistoryPresenterImpl> implements SearchImgHistoryContract.SearchImgHistoryView, View.OnClickListener {

    private ActivitySearchImgHistoryWebBinding mBinding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The binding is inflated before super.onCreate so that initLayoutResID has a root to
        // return.
        mBinding = ActivitySearchImgHistoryWebBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }


    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        initBar();
        initListener();
        initWeb();
    }


    private void initListener() {
        mBinding.ivBack.setOnClickListener(this);
    }


    private void initBar() {
        ImmersionBar.with(this)
                .navigationBarColor(R.color.colorWhite)
                .navigationBarDarkIcon(true)
                .statusBarDarkFont(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.colorWhite)
                .init();
    }

    /**
     * 初始化 webviews
     */
    private void initWeb() {

        mBinding.webView.setReloadButton(this);
        // Script in loaded pages reaches the object as aldenex. Only methods marked
        // @JavascriptInterface are visible to that script.
        mBinding.webView.addJavascriptInterface(new InJavaScriptLocalObj(), "aldenex");
        mBinding.webView.requestFocus(View.FOCUS_DOWN); //触摸焦点起作用


        mBinding.webView.setEnabled(true);
        mBinding.webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning false leaves long presses to the WebView's default handling.
                return false;
            }
        });

        mBinding.webView.loadUrl("https://www.app-host.example/app/photo/my-search.html");
    }

    private final class InJavaScriptLocalObj {
        @JavascriptInterface
        public String getPhoneId() {

            // The WebView calls this on a background thread, not the UI thread. It returns the
            // stored number as text, which is "-1" when nothing is stored.
            return String.valueOf((int)SharedPreferencesUtil.getData("searchImgLogin",-1));
        }
    }

    @Override
    protected String loadingMsg() {
        return this.getResources().getString(R.string.loading);
    }

    @Override
    protected SearchImgHistoryPresenterImpl initPresenter() {
        return new SearchImgHistoryPresenterImpl(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onSuccess(SearchImgHistoryEntity entity) {

    }

    @Override
    public void searchImgSuccess(SearchImgEntity entity) {

    }

    @Override
    public void searchImgError(String msg) {

    }

    @Override
    public void onError(String msg) {

    }

    @Override
    public String getAndroidId() {
        return String.valueOf((int)SharedPreferencesUtil.getData("searchImgLogin",-1));
    }

    @Override
    public String getFrontUrl() {
        return null;
    }

    @Override
    public String getBackUrl() {
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_back) {
            if (mBinding.webView.canGoBack()) {
                mBinding.webView.goBack();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The system back key matches the back icon, so page history is consumed before the
        // activity finishes.
        if (mBinding.webView.canGoBack()) {
            mBinding.webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
