/*
 * Shows the help web page in an X5 WebView inside the fragment's layout, with a back icon and a
 * pull-to-refresh wrapper. initView inflates the binding first and then builds the WebView, the
 * refresh layout and the click listener, because each of these needs the binding. The page-load
 * callbacks record the current page in mCurrentUrl. The JavaScript bridge reads it to decide
 * whether a page may read, save or clear the login values kept in SharedPreferences. onBackClick
 * lets the host step back through web history before it leaves the screen.
 */
package com.aldenex.app.fragment.help;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.LinearLayout;

import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpFragment;
import com.aldenex.app.databinding.FragmentHelpBinding;
import com.aldenex.app.listener.WebPageLoadFinishListener;
import com.aldenex.app.util.DarkModeUtils;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.Utils;
import com.aldenex.app.util.WebSettingUtils;
import com.aldenex.app.web.TWebView;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.extension.interfaces.IX5WebViewExtension;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

public class HelpFragment extends BaseMvpFragment<HelpPresenterImpl> implements HelpContract.HelpView, View.OnClickListener {

    private final String TAG = "HelpFragment";
    private FragmentHelpBinding mBinding;
    private WebView mWebView;
    private WebSettings mWebSettings;
    private String userAgent;
    private boolean isInit = false;
    /**
     * The last known page URL. It is written by initWeb and the load callbacks and read by
     * isHelpOrigin during bridge calls, so it is volatile to make each write visible to the thread
     * that runs the bridge.
     */
    private volatile String mCurrentUrl;

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView(LayoutInflater inflater) {
        // The binding must exist before the helpers below run, because each of them touches its
        // views, and initLayoutResID returns its root.
        mBinding = FragmentHelpBinding.inflate(inflater);
        initWeb();
        initSmartRefresh();
        initListener();
    }

    private void initListener() {
        mBinding.ivBack.setOnClickListener(this);
    }

    private void initSmartRefresh() {
        // Pull-to-refresh and load-more are switched off here, so the listener below reloads the
        // page only if refresh is enabled or triggered elsewhere.
        mBinding.smartRefreshLayout.setEnableRefresh(false);
        mBinding.smartRefreshLayout.setEnableLoadMore(false);
        mBinding.smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        mBinding.smartRefreshLayout.setEnableHeaderTranslationContent(true);
        mBinding.smartRefreshLayout.setDisableContentWhenRefresh(false);
        mBinding.smartRefreshLayout.setEnableOverScrollBounce(true);
        mBinding.smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                if (mWebView != null) {
                    // Reloads the current page, and onFinish then ends the refresh animation.
                    mWebView.reload();
                }
            }
        });
    }

    private void initWeb() {
        // The WebView is built in code and added to llContent so that it fills both its width and
        // its height.
        mWebView = new TWebView(context);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        mWebView.setLayoutParams(params);
        mBinding.llContent.addView(mWebView);

        mWebSettings = mWebView.getSettings();
        // The default user agent is read before WebSettingUtils configures the view, and is then
        // handed to it.
        userAgent = mWebSettings.getUserAgentString();
        WebSettingUtils.setWebSetting(TAG, mWebView, mBinding.progressBar, userAgent, new WebPageLoadFinishListener() {
            @Override
            public void onStart() {
                // Records the URL as soon as loading starts, so that bridge calls made during the
                // load are checked against the new page.
                mCurrentUrl = mWebView.getUrl();
            }

            @Override
            public void onFinish() {
                String url = mWebView.getUrl(); //获取当前网页访问的url
                mCurrentUrl = url;
                // Ends a refresh that was started by pull-to-refresh once the reloaded page
                // finishes.
                if (mBinding.smartRefreshLayout.isRefreshing()) {
                    mBinding.smartRefreshLayout.finishRefresh();
                }
                // The back icon shows only when there is history and the page is not the help
                // root. For example, after one link is followed from the root the icon shows, and
                // going back to the root hides it again.
                if (mWebView.canGoBack() && !url.equals(ApiConstant.API_H5_HELP)) {
                    mBinding.ivBack.setVisibility(View.VISIBLE);
                } else {
                    mBinding.ivBack.setVisibility(View.GONE);
                }
                /**
                 * 网页加载完成之后调用设置网页滚动到顶部
                 */
                IX5WebViewExtension x5Ext = mWebView.getX5WebViewExtension();
                if (x5Ext != null) {
                    x5Ext.scrollTo(0, 0);
                }
            }
        });

        // Page scripts reach JavaScriptInterfaceImpl through the global name aldenex.
        mWebView.addJavascriptInterface(new JavaScriptInterfaceImpl(), "aldenex");
        // Set before loadUrl so that isHelpOrigin already accepts the help origin before the first
        // onStart fires.
        mCurrentUrl = ApiConstant.API_H5_HELP;
        mWebView.loadUrl(ApiConstant.API_H5_HELP);
        isInit = true;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isNeedEvent() {
        return false;
    }

    @Override
    protected HelpPresenterImpl initPresenter() {
        return new HelpPresenterImpl(this);
    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(!DarkModeUtils.isDarkMode(context))
                .statusBarColor(R.color.app_search_price_bg)
                .navigationBarColor(R.color.app_search_price_bg)
                .navigationBarDarkIcon(!DarkModeUtils.isDarkMode(context))
                .init();
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        if (i == R.id.iv_back) {
            //返回
            if (mWebView.canGoBack()) {
                // Unlike onBackClick, this steps back even while the help root is showing.
                mWebView.goBack();
            }
        }
    }

    /**
     * Returns false when it has used the back press to go back in web history, and true when the
     * caller should handle it. At the help root it returns true even if history remains.
     */
    public boolean onBackClick() {
        if (mWebView.canGoBack() && !mWebView.getUrl().equals(ApiConstant.API_H5_HELP)) {
            mWebView.goBack();
            return false;
        } else {
            return true;
        }
    }

    /**
     * Bridge methods that page scripts can call. The ones that touch login values first check
     * isHelpOrigin, so pages on other origins get empty values or no effect.
     */
    public class JavaScriptInterfaceImpl {
        @JavascriptInterface
        public void loginForApp() {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public String getUserLoginInfo() {
            if (!isHelpOrigin()) {
                // Pages from other origins get the same JSON shape, with cid and code left empty.
                return "{\"cid\":\"\",\"code\":\"\"}";
            }
            String cid = (String) SharedPreferencesUtil.getData("cid", "");
            String ms = (String) SharedPreferencesUtil.getData("ms", "");
            // The stored ms value is exposed under the key code.
            return "{\"cid\":\"" + cid + "\",\"code\":\"" + ms + "\"}";
        }

        @JavascriptInterface
        public String getAppInfo() {
            //获取当前的app版本号
            String versionName = Utils.getAppVersionName(context);
            // This method has no origin check and returns the platform and the app version name as
            // JSON.
            return "{\"app\":\"android\",\"v\":\"" + versionName + "\"}";
        }

        @JavascriptInterface
        public void AppLoginedSave(String cid, String ms) {
            if (!isHelpOrigin()) {
                return;
            }
            saveLoginedTokey(cid, ms);
        }

        @JavascriptInterface
        public void AppLogout() {
            if (!isHelpOrigin()) {
                return;
            }
            clearLoginedTokey();
        }
    }

    /**
     * Compares only the scheme and the host, ignoring case, port and path. A page on the help host
     * with a different path passes, but the same host over another scheme fails. It returns false
     * if the current URL is null, if the page has no host, or if the help constant lacks a host or
     * a scheme.
     */
    private boolean isHelpOrigin() {
        String current = mCurrentUrl;
        if (current == null) {
            return false;
        }
        Uri page = Uri.parse(current);
        Uri help = Uri.parse(ApiConstant.API_H5_HELP);
        return help.getHost() != null && help.getScheme() != null
                && help.getHost().equalsIgnoreCase(page.getHost())
                && help.getScheme().equalsIgnoreCase(page.getScheme());
    }

    private void saveLoginedTokey(String cid, String ms) {
        // Stores the login values sent from the web page and marks the app as logged in, and
        // getUserLoginInfo later reads cid and ms back.
        SharedPreferencesUtil.putData("cid", cid);
        SharedPreferencesUtil.putData("ms", ms);
        SharedPreferencesUtil.putData("isLogin", true);
    }

    private void clearLoginedTokey() {
        // Blanks both values and clears isLogin, so getUserLoginInfo then returns empty fields.
        SharedPreferencesUtil.putData("cid", "");
        SharedPreferencesUtil.putData("ms", "");
        SharedPreferencesUtil.putData("isLogin", false);
    }

}
