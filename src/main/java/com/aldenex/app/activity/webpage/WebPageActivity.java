/*
 * Hosts one web page in an X5WebView. onCreate reads the "webUrl" extra and builds the binding
 * before super.onCreate runs, and initView then records the app version and loads that URL. Page
 * script gets a bridge named "aldenex". Through it the page can open the native login screen, read
 * stored login values and the app version as JSON text, and save or clear the login entries in
 * SharedPreferencesUtil. The web view is paused and resumed with the activity, and onDestroy
 * detaches and destroys it.
 */
package com.aldenex.app.activity.webpage;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityWebPageBinding;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.Utils;
import com.aldenex.app.web.X5WebView;

public class WebPageActivity extends BaseMvpActivity<WebPagePresenterImpl> implements WebPageContract.WebPageView {
    private ActivityWebPageBinding mBinding;
    private String webUrl;
    /**
     * App version name, read once in initView and sent to pages by getAppInfo. It stays null until
     * initView has run.
     */
    private String VERSION;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is created before super.onCreate so that initLayoutResID can return its root
        // during base-class setup.
        mBinding = ActivityWebPageBinding.inflate(getLayoutInflater());
        // This is null if the caller put no "webUrl" extra, and initWeb passes it to loadUrl
        // unchanged.
        webUrl = getIntent().getStringExtra("webUrl");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)      //使用该属性,必须指定状态栏的颜色，不然状态栏为透明色
                .statusBarDarkFont(true)      //状态栏, 字体是深色，不写默认为亮色
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();

        // The version is stored before initWeb loads the page, so a getAppInfo call from the first
        // page already sees it.
        VERSION = Utils.getAppVersionName(this);
        initWeb();
    }


    private void initWeb() {
        // The page-finished callback is left empty, so nothing runs when a load completes.
        mBinding.webView.setPageFinishListener(new X5WebView.PageFinishListener() {
            @Override
            public void onPageFinish() {


            }
        });
        // The bridge is added before loadUrl so that the first page loaded can already reach
        // window.aldenex.
        mBinding.webView.addJavascriptInterface(new JavaScriptInterfaceImpl(), "aldenex");
        mBinding.webView.loadUrl(webUrl);
    }

    public class JavaScriptInterfaceImpl {
        @JavascriptInterface
        public void loginForApp() {
            //跳转到App登录页面的方法
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public String getUserLoginInfo() {
            // The JSON is built by concatenation: "cid" is read from key "cid" and "code" from key
            // "mid", each defaulting to empty. For example, stored cid 12 and mid 34 give
            // {"cid":"12","code":"34"}.
            return "{\"cid\":\"" + SharedPreferencesUtil.getData("cid", "") + "\",\"code\":\"" + SharedPreferencesUtil.getData("mid", "") + "\"}";
        }

        @JavascriptInterface
        public String getAppInfo() {
            // For example, version 2.1.0 gives {"app":"android","v":"2.1.0"}. If VERSION is still
            // null, v holds the text null.
            return "{\"app\":\"android\",\"v\":\"" + VERSION + "\"}";
        }

        @JavascriptInterface
        public void AppLoginedSave(String cid, String ms) {
            // Called by the page after a web login, to store the same keys that native code reads.
            saveLoginedTokey(cid, ms);
        }

        @JavascriptInterface
        public void AppLogout() {
            // Called by the page on logout, to reset those keys.
            clearLoginedTokey();
        }
    }

    @Override
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    @Override
    protected WebPagePresenterImpl initPresenter() {
        return new WebPagePresenterImpl(this);
    }

    /**
     * 登录成功后保存用户信息
     */
    private void saveLoginedTokey(String cid, String ms) {
        // All three keys are overwritten together, so cid, ms and isLogin stay consistent.
        SharedPreferencesUtil.putData("cid", cid);
        SharedPreferencesUtil.putData("ms", ms);
        SharedPreferencesUtil.putData("isLogin", true);
    }

    /**
     * 清除用户登录信息
     */
    private void clearLoginedTokey() {
        // These are the keys saveLoginedTokey writes, reset to empty strings and false.
        SharedPreferencesUtil.putData("cid", "");
        SharedPreferencesUtil.putData("ms", "");
        SharedPreferencesUtil.putData("isLogin", false);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The web view's own pause and resume follow the activity's lifecycle callbacks.
        mBinding.webView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.webView.onPause();
    }

    @Override
    protected void onDestroy() {
        // Teardown order: detach from the parent, stop loading, turn off JavaScript, drop history
        // and the client, remove child views, and only then destroy.
        try {
            if (mBinding.webView != null) {
                ViewParent parent = mBinding.webView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mBinding.webView);
                }
                mBinding.webView.stopLoading();
                mBinding.webView.getSettings().setJavaScriptEnabled(false);
                mBinding.webView.clearHistory();
                mBinding.webView.setWebViewClient(null);
                mBinding.webView.removeAllViewsInLayout();
                mBinding.webView.removeAllViews();
                mBinding.webView.destroy();
            }
        } catch (Throwable throwable) {
            // If printing the stack trace itself throws, super.onDestroy still runs before that
            // error is rethrown.
            try {
                throwable.printStackTrace();
            } catch (Throwable th) {
                super.onDestroy();
                throw th;
            }
        }
        // This is the normal exit, and also the exit after an exception that was caught and
        // printed.
        super.onDestroy();
    }
}
