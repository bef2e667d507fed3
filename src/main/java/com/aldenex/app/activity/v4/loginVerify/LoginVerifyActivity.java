/*
 * Hosts a web captcha page that must be passed before a password login or an SMS code request is
 * sent, then returns the outcome to the caller as an activity result. The starting intent supplies
 * the mode, phone and credentials, and the page reads them back through a JavaScript bridge. Once
 * solved, the page calls goLogin with its drag result, which the presenter sends with the request.
 * Responses arrive in onLoginSuccess or onSendSmsSuccess. These finish with flag 1 or 0, or on a
 * -1110 error reset the page's drag control instead.
 */
package com.aldenex.app.activity.v4.loginVerify;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityLoginVerifyBinding;
import com.aldenex.app.entity.LoginPassEntity;
import com.aldenex.app.entity.SendSmsEntity;
import com.aldenex.app.event.PersonalCenterEvent;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.util.Utils;
import com.tencent.smtt.sdk.ValueCallback;

import org.greenrobot.eventbus.EventBus;

public class LoginVerifyActivity extends BaseMvpActivity<LoginVerifyPresenterImpl> implements LoginVerifyContract.LoginVerifyView, View.OnClickListener {

    private ActivityLoginVerifyBinding mBinding;
    private String webUrl = ApiConstant.API_H5_CAPTCHA;
    private String flag; //login:登录；其他:发送验证码
    /**
     * Passed unchanged to the PersonalCenterEvent posted after a successful login.
     */
    private String loginFlag;
    private String phone;
    private String userName;
    private String password;
    /**
     * Set by the page through goLogin and sent as pos by both presenter requests; it stays null
     * until the page calls goLogin.
     */
    private String dragRate;
    private String VERSION;
    private static final String TAG = LoginVerifyActivity.class.getSimpleName();

    @Override
    protected LoginVerifyPresenterImpl initPresenter() {
        return new LoginVerifyPresenterImpl(this);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        flag = getIntent().getStringExtra("flag");
        loginFlag = getIntent().getStringExtra("loginFlag");
        phone = getIntent().getStringExtra("phone");
        userName = getIntent().getStringExtra("userName");
        password = getIntent().getStringExtra("password");
        // Inflated before super.onCreate; initLayoutResID dereferences mBinding, so nothing may
        // call it before this line.
        mBinding = ActivityLoginVerifyBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.colorWhite)
                .statusBarDarkFont(true)
                .navigationBarColor(R.color.colorWhite)
                .navigationBarDarkIcon(true)
                .init();
        // Read before initWeb, so the value is already set when the page calls getAppInfo.
        VERSION = Utils.getAppVersionName(this);
        initWeb();
        initListener();
    }

    private void initListener() {
        mBinding.ivBack.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected String loadingMsg() {
        return getString(R.string.loading);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    private void initWeb() {
        // The bridge object is registered before loadUrl, so the page's scripts can reach its
        // methods under the name aldenex once the page loads.
        mBinding.webView.addJavascriptInterface(new JavaScriptInterfaceImpl(), "aldenex");
        mBinding.webView.loadUrl(webUrl);
    }

    // Escapes a value for use inside a quoted JSON string; null stays null
    private static String escapeJson(String value) {
        // A null value reaches the JSON in getParams as the text null inside quotes, that is, the
        // string "null" and not a JSON null.
        if (value == null) {
            return null;
        }
        // Backslashes are doubled first. For input a"b the result is a\"b. Escaping quotes first
        // would let the backslash step turn that into a\\"b, which closes the string early.
        return value.replace("\\", "\\\\").replace("\"", "\\\"");
    }

    public class JavaScriptInterfaceImpl {

        @JavascriptInterface
        public String getParams() {
            // Returns the mode and the intent values as a JSON object string; any absent extra
            // appears as "null".
            return "{\"type\":\"" + escapeJson(flag) + "\",\"phone\":\"" + escapeJson(phone) + "\",\"userName\":\"" + escapeJson(userName) + "\",\"password\":\"" + escapeJson(password) + "\"}";
        }

        @JavascriptInterface
        public void goLogin(String rate) {
            dragRate = rate;
            // Mode login runs the password login, while any other or missing flag requests an SMS
            // code. Either request reads the dragRate just set.
            if ("login".equals(flag)) {
                presenter.login();
            } else {
                presenter.sendSms();
            }
        }

        @JavascriptInterface
        public void loginForApp() {
            Intent intent = new Intent(context, LoginActivity.class);
            startActivity(intent);
        }

        @JavascriptInterface
        public String getUserLoginInfo() {
            // Reads the cid and mid saved by onLoginSuccess, defaulting to empty strings, and
            // returns mid under the key code.
            String cid = (String) SharedPreferencesUtil.getData("cid", "");
            String mid = (String) SharedPreferencesUtil.getData("mid", "");
            Log.e(TAG, "当前cid: " + cid + "，mid:" + mid);
            return "{\"cid\":\"" + cid + "\",\"code\":\"" + mid + "\"}";
        }

        @JavascriptInterface
        public String getAppInfo() {
            return "{\"app\":\"android\",\"v\":\"" + VERSION + "\"}";
        }

    }

    @Override
    public void onLoginSuccess(LoginPassEntity entity) {
        String error = entity.getError();
        // The error string "0" is the only success value. The preferences written here are what
        // getCid and getUserLoginInfo read back later.
        if ("0".equals(error)) {
            SharedPreferencesUtil.putData("cid", entity.getCid());
            SharedPreferencesUtil.putData("mid", entity.getMid());
            SharedPreferencesUtil.putData("ms", entity.getMs());
            SharedPreferencesUtil.putData("username", entity.getUname());
            SharedPreferencesUtil.putData("isLogin", true);
            SharedPreferencesUtil.putData("mmid", entity.getMmid());
            Toast.makeText(this, "登录成功", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().postSticky(new PersonalCenterEvent(loginFlag));
            Intent backIntent = new Intent();
            backIntent.putExtra("flag", 1);
            backIntent.putExtra("errMsg", error);
            setResult(RESULT_OK, backIntent);
            finish();
        } else {
            // Any error containing -1110 keeps the activity open rather than finishing it. The
            // toast shows the error, and Hx_updateDrag(false) runs in the page with its result
            // ignored.
            if (error.indexOf("-1110") != -1) {
                ToastUtils.s(this, error);
                mBinding.webView.evaluateJavascript("Hx_updateDrag(false)", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            } else {
                // Every other error ends the screen with flag 0 and the error text in errMsg.
                Intent backIntent = new Intent();
                backIntent.putExtra("flag", 0);
                backIntent.putExtra("errMsg", error);
                setResult(RESULT_OK, backIntent);
                finish();
            }
        }
    }

    @Override
    public void onSendSmsSuccess(SendSmsEntity entity) {
        String error = entity.getError();
        Intent backIntent = new Intent();
        // errMsg is set before branching, so both the success result and the finishing failure
        // result carry the error string.
        backIntent.putExtra("errMsg", error);
        if ("0".equals(error)) {
            backIntent.putExtra("flag", 1);
            setResult(RESULT_OK, backIntent);
            finish();
        } else {
            if (error.indexOf("-1110") != -1) {
                ToastUtils.s(this, error);
                mBinding.webView.evaluateJavascript("Hx_updateDrag(false)", new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                    }
                });
            } else {
                backIntent.putExtra("flag", 0);
                setResult(RESULT_OK, backIntent);
                finish();
            }
        }
    }

    @Override
    public void onError(String loadType, String errorMsg) {
        ToastUtils.s(this, errorMsg);
    }

    @Override
    public String getCid() {
        return (String) SharedPreferencesUtil.getData("cid", "");
    }

    @Override
    public String getUserName() {
        return userName;
    }

    @Override
    public String getUserPassword() {
        return password;
    }

    @Override
    public String getDragRate() {
        return dragRate;
    }

    @Override
    public String getPhone() {
        return phone;
    }

    @Override
    protected void onDestroy() {
        try {
            // The web view is detached from its parent before destroy; loading is then stopped and
            // scripting disabled.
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
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Runs even if the web view teardown throws, since any Throwable above is only
            // printed.
            super.onDestroy();

        }
    }
}
