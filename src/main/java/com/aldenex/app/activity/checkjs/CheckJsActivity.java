/*
 * Gates app start-up on a web page proving that its JavaScript can call back into the app. On view
 * init the presenter fetches a token and then a cid, and each is saved to shared preferences. Only
 * a cid reply with error "0" loads the check page and arms the restart timer. If the page calls
 * the "aldenex" bridge's getAppInfo, the activity opens the next screen and closes; if it does not
 * within about 45 seconds, the app relaunches itself and kills its process. A failed request or an
 * unparsable token reply instead calls restartApp.
 */
package com.aldenex.app.activity.checkjs;

import android.Manifest;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;

import com.aldenex.app.R;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.main.MainActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.base.HxApplication;
import com.aldenex.app.databinding.ActivityCheckJsBinding;
import com.aldenex.app.entity.CidEntity;
import com.aldenex.app.popup.NetworkPopup;
import com.aldenex.app.util.NetworkUtil;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.Utils;
import com.tencent.smtt.sdk.WebSettings;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 功能描述：检测JS执行情况
 */
public class CheckJsActivity extends BaseMvpActivity<CheckJsPresenterImpl> implements CheckJsContract.View {
    /**
     * Start of the suffix that getAppendUA adds to the web view's stock user agent.
     */
    private static final String APP_NAME_UA = " aldenexCoins/";
    private static final int RC_EXTERNAL_PERM = 124;
    private static final String[] EXTERNAL = { Manifest.permission.WRITE_EXTERNAL_STORAGE };
    private ActivityCheckJsBinding mBinding;
    private String VERSION;
    /**
     * Set true by the JavaScript bridge on the UI thread; decides whether the countdown starts and
     * whether its end restarts the app.
     */
    private boolean isJsOk = false;
    private NetworkPopup mNetworkPopup;
    private CountDownTimer mCountDownTimer;
    private Timer mTimer;
    /**
     * True from the countdown's start until its onFinish; guards the cancel calls in getAppInfo
     * and onDestroy.
     */
    private boolean isCountDownTimerRunning = false;

    @Override
    protected CheckJsPresenterImpl initPresenter() {
        return new CheckJsPresenterImpl(this);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected String loadingMsg() {
        return "加载中...";
    }

    @Override
    protected void initView() {
        // Starts the chain token, then cid, then web check; each later step is triggered from the
        // previous step's success callback.
        presenter.getToken();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        VERSION = Utils.getAppVersionName(this);
        // Inflated before super.onCreate because initLayoutResID dereferences mBinding, which
        // would throw while it is still null.
        mBinding = ActivityCheckJsBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    private void initTimer() {
        // The TimerTask runs on the Timer's own thread after 5000 ms, so it hops to the UI thread
        // before building the CountDownTimer, which needs a thread with a Looper.
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 40500 ms with 1000 ms ticks; the label uses integer division, so a first
                        // tick near 40500 ms reads 40 s. With the 5 s delay, a restart comes about
                        // 45.5 s after the check page starts loading.
                        mCountDownTimer = new CountDownTimer(40500, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                mBinding.tvTimer.setText(String.format("程序正在初始化，%ds后程序将重启", millisUntilFinished / 1000));
                            }

                            @Override
                            public void onFinish() {
                                isCountDownTimerRunning = false;
                                if (mCountDownTimer != null) {
                                    mCountDownTimer = null;
                                }
                                // Restarts only if the bridge never reported: it relaunches
                                // through the package's launch intent with CLEAR_TOP and
                                // CLEAR_TASK, removes the tracked activities, then kills the
                                // process so the next start is fresh.
                                if (!isJsOk) {
                                    // 重启程序
                                    Intent intent = getApplicationContext().getPackageManager().getLaunchIntentForPackage(
                                            getApplicationContext().getPackageName()
                                    );
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                                            | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    startActivity(intent);
                                    HxApplication.getApp().removeAllActivity();
                                    android.os.Process.killProcess(android.os.Process.myPid());
                                    System.exit(0);
                                }
                            }
                        };
                        // If the page already called back during the 5 s delay, the countdown is
                        // built but never started and the label stays hidden.
                        if (!isJsOk) {
                            mCountDownTimer.start();
                            mBinding.tvTimer.setVisibility(View.VISIBLE);
                            isCountDownTimerRunning = true;
                        }
                    }
                });
            }
        }, 5000);
    }

    private void initWeb() {
        // The page reaches MyJavaScriptInterface as window.aldenex, and its call to getAppInfo is
        // the success signal for this check.
        mBinding.webView.addJavascriptInterface(new MyJavaScriptInterface(), "aldenex");

        WebSettings webSettings = mBinding.webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportMultipleWindows(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        // Appends the app marker so that the loaded page sees the app name, theme and version in
        // the user agent.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + getAppendUA());

        mBinding.webView.loadUrl(ApiConstant.API_CHECK_JS);
    }

    @Override
    public void onTokenSuccess(String result) {
        // The token reply is raw JSON. A missing "token" key stores "" through optString, while
        // malformed JSON restarts the app.
        try {
            JSONObject jsonObject = new JSONObject(result);
            SharedPreferencesUtil.putData("token", jsonObject.optString("token"));
            // getAppCid reads the token back from preferences, so it must run after the putData
            // above.
            presenter.getAppCid();
        } catch (JSONException e) {
            e.printStackTrace();
            restartApp();
        }
    }

    @Override
    public void onGetCidSuccess(CidEntity appCid) {
        // Only error "0" counts as success, and the web check and timer start only after the cid
        // is stored.
        if ("0".equals(appCid.getError())) {
            SharedPreferencesUtil.putData("cid", appCid.getCid());
            initWeb();
            initTimer();
        } else {
            restartApp();
        }
    }

    @Override
    public void onError(int code, String msg) {
        restartApp();
    }

    @Override
    public String getTokenUrl() {
        return Utils.getLoginUrl(this);
    }

    @Override
    public String getToken() {
        return (String) SharedPreferencesUtil.getData("token", "");
    }

    @Override
    public String getAppVersion() {
        return Utils.getAppVersionName(this);
    }

    @Override
    public String getRes() {
        return "android";
    }

    private String getAppendUA() {
        // Example with VERSION "4.2.0": day mode gives " aldenexCoins//a4.2.0" and night mode
        // gives " aldenexCoins//Dark/a4.2.0"; the constant already ends in "/", so the joined
        // string has two slashes.
        if ((getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) != Configuration.UI_MODE_NIGHT_YES) {
            // 日间模式
            return APP_NAME_UA + "/a" + VERSION;
        } else {
            // 夜间模式
            return APP_NAME_UA + "/Dark/a" + VERSION;
        }
    }

    /**
     * With isFirstParam true and VERSION "4.2.0" this returns "?app=android&v=4.2.0", which is
     * appended to HxApplication.API_MAIN_BASE for the next screen.
     */
    private String getLoginUrl(boolean isFirstParam) {
        StringBuffer sb = new StringBuffer();
        if (isFirstParam) {
            sb.append("?");
        }
        sb.append("app=android&v=" + VERSION);
        return sb.toString();
    }

    public class MyJavaScriptInterface {
        @JavascriptInterface
        public void getAppInfo() {
            // Bridge calls arrive on a background thread, so the state changes, navigation and
            // view updates are posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isJsOk = true;
                    if (NetworkUtil.isNetworkAvailable(CheckJsActivity.this)) {
                        Intent intent;
                        // Versions starting with "4" open IndexAppActivity and all others open
                        // MainActivity; both receive the stored token and the login URL.
                        if (Utils.getAppVersionName(CheckJsActivity.this).startsWith("4")) {
                            intent = new Intent(CheckJsActivity.this, IndexAppActivity.class);
                        } else {
                            intent = new Intent(CheckJsActivity.this, MainActivity.class);
                        }
                        intent.putExtra("Token", (String) SharedPreferencesUtil.getData("token", ""));
                        intent.putExtra("webUrl", HxApplication.API_MAIN_BASE + getLoginUrl(true));
                        startActivity(intent);
                        // Persists that the JavaScript check passed.
                        SharedPreferencesUtil.putData("isJsOk", true);
                        if (isCountDownTimerRunning) {
                            mCountDownTimer.cancel();
                            mBinding.tvTimer.setVisibility(View.GONE);
                            mCountDownTimer = null;
                        }
                        finish();
                    } else {
                        // With no network, isJsOk is still true, so the countdown's end will not
                        // restart the app. The popup is created once and reused on repeated calls.
                        if (mNetworkPopup == null) {
                            mNetworkPopup = new NetworkPopup(CheckJsActivity.this);
                        }
                        mNetworkPopup.setContext(getString(R.string.network_no));
                        mNetworkPopup.showPopupWindow();
                    }
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Cancels the countdown and the Timer so that no tick, delayed task or restart fires after
        // the activity is gone.
        if (mNetworkPopup != null && mNetworkPopup.isShowing()) {
            mNetworkPopup.dismiss();
        }
        // 停止倒计时
        if (mCountDownTimer != null && isCountDownTimerRunning) {
            mCountDownTimer.cancel();
            mCountDownTimer = null;
        }
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        try {
            // 停止webview加载释放内存
            if (mBinding.webView != null) {
                // The web view is detached from its parent before it is destroyed. The try/finally
                // makes super.onDestroy run even if a teardown step throws.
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
            super.onDestroy();
        }
    }
}
