/*
 * Hosts a web login page and exposes a JavaScript bridge that lets the page log the user into or
 * out of the app. On login, the data the page saves is written to shared preferences, announced on
 * the event bus, and the screen closes. Logout only clears the stored values. The presenter
 * carries no logic, so all the work happens in the activity.
 */
package com.aldenex.app.activity.v4.weblogin;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.JavascriptInterface;

import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityWebLoginBinding;
import com.aldenex.app.event.LoginSuccessEvent;
import com.aldenex.app.event.PersonalCenterEvent;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.Utils;
import com.aldenex.app.web.X5WebView;

import org.greenrobot.eventbus.EventBus;

public class WebLoginActivity extends BaseMvpActivity<WebLoginPresenterImpl> implements WebLoginContract.WebLoginView {

    private String VERSION;

    private ActivityWebLoginBinding mBinding;

    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding and the flag extra are set before super.onCreate, so initLayoutResID can
        // return a root view and flag is ready when a login is saved later.
        mBinding = ActivityWebLoginBinding.inflate(getLayoutInflater());
        flag = getIntent().getStringExtra("flag");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarDarkFont(true)
                .statusBarColor(R.color.white)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init();
        // VERSION is assigned before loadUrl runs, so getAppInfo has a value once the page's
        // scripts start calling it.
        VERSION =Utils.getAppVersionName(this);
        initWeb();
    }

    private void initWeb() {
        mBinding.webView.setPageFinishListener(new X5WebView.PageFinishListener() {
            @Override
            public void onPageFinish() {

            }
        });
        // Page scripts reach the bridge below under the global name aldenex. It is registered
        // before loadUrl so that it exists when the page starts.
        mBinding.webView.addJavascriptInterface(new JavaScriptInterfaceImpl(), "aldenex");
        mBinding.webView.loadUrl(ApiConstant.API_H5_LOGIN);
    }

    @Override
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    @Override
    protected WebLoginPresenterImpl initPresenter() {
        return new WebLoginPresenterImpl(this);
    }

    @Override
    protected void loadData() {

    }

    public class JavaScriptInterfaceImpl {
        @JavascriptInterface
        public void loginForApp() {
            // Opens the native login screen on top of this one; this activity is not finished and
            // stays in the back stack.
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public String getUserLoginInfo() {
            String cid = (String) SharedPreferencesUtil.getData("cid", "");
            String mid = (String) SharedPreferencesUtil.getData("mid", "");
            // Builds the JSON by string concatenation, placing the stored mid under the key code.
            // For cid 12 and mid ab it returns {"cid":"12","code":"ab"}, and missing values become
            // empty strings.
            return "{\"cid\":\""+cid+"\",\"code\":\""+mid+"\"}";
        }

        @JavascriptInterface
        public String getAppInfo() {
            return "{\"app\":\"android\",\"v\":\""+VERSION+"\"}";
        }

        @JavascriptInterface
        public void AppLoginedSave(String cid,String ms) {
            saveLoginedTokey(cid,ms);
        }

        @JavascriptInterface
        public void AppLogout() {
            clearLoginedTokey();
        }
    }

    private void saveLoginedTokey(String cid, String ms) {
        SharedPreferencesUtil.putData("cid", cid);
        SharedPreferencesUtil.putData("ms", ms);
        SharedPreferencesUtil.putData("isLogin",true);
        EventBus.getDefault().post(new LoginSuccessEvent());
        EventBus.getDefault().postSticky(new PersonalCenterEvent(flag));
        finish();
    }

    private void clearLoginedTokey() {
        SharedPreferencesUtil.putData("cid", "");
        SharedPreferencesUtil.putData("ms", "");
        SharedPreferencesUtil.putData("isLogin",false);
    }
}
