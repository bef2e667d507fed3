/*
 * Shows a centred popup that hosts a web drag-captcha page and turns the user's drag into a login
 * or SMS-code request. The caller sets the request data with setParams, and the page reads it back
 * through the JavaScript bridge. When the drag is done, the page calls goLogin with the drag rate,
 * and flag decides which endpoint is posted. The server's error code decides whether to reset the
 * slider or report "1"/"0" to the ResultCallbackListener.
 */
package com.aldenex.app.popup;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.aldenex.app.R;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.entity.LoginPassEntity;
import com.aldenex.app.entity.SendSmsEntity;
import com.aldenex.app.event.PersonalCenterEvent;
import com.aldenex.app.listener.WebPageLoadFinishListener;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.aldenex.app.util.Utils;
import com.aldenex.app.util.WebSettingUtils;
import com.aldenex.app.web.TWebView;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebSettings;
import com.vise.xsnow.http.ViseHttp;
import com.vise.xsnow.http.callback.ACallback;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

import razerdp.basepopup.BasePopupWindow;

/**
 * 拖拽验证
 */
public class DragVerifyPopup extends BasePopupWindow {
    private static final String TAG = "DragVerifyPopup";
    private final Context mContext;
    private final TWebView mWebView;
    /**
     * Written in onStart when a page starts loading and read by getUserLoginInfo through the
     * bridge; volatile makes the latest write visible to whichever thread runs the bridge call.
     */
    private volatile String mCurrentUrl;//当前页面的网址，供JS接口判断页面来源
    private final ProgressBar mProgressBar;
    private WebSettings mWebSettings;
    private String userAgent;

    /**
     * Only the exact value "login" sends goLogin to login(); any other value, including null,
     * sends it to sendSms().
     */
    private String flag;//验证码标志
    private String loginFlag;//登录标志--登录成功后区分从哪个页面跳转过来的
    private String phone;//手机号
    private String userName;//用户名
    private String password;//密码
    /**
     * Set by goLogin just before the request and sent as the "pos" parameter, so it always holds
     * the most recent drag.
     */
    private String dragRate;//拖动百分比

    private ResultCallbackListener mResultCallbackListener;

    public void setResultCallbackListener(ResultCallbackListener resultCallbackListener) {
        this.mResultCallbackListener = resultCallbackListener;
    }

    /**
     * The superclass builds the content view through onCreateContentView, so the findViewById
     * calls only work after super(context); initWeb then loads the captcha page at once.
     */
    public DragVerifyPopup(Context context) {
        super(context);
        mContext = context;
        setPopupGravity(Gravity.CENTER);
        mWebView = findViewById(R.id.webView);
        mProgressBar = findViewById(R.id.progressBar);
        initWeb();
    }

    /**
     * Reloads the captcha page, for example to show a fresh slider; mCurrentUrl is updated by the
     * load listener's onStart rather than here.
     */
    public void refreshData() {
        mWebView.loadUrl(ApiConstant.API_H5_CAPTCHA);
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.popup_drag_verify);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The WebView is detached from its parent before being stopped and destroyed, and any
        // Throwable is only printed so teardown cannot crash the popup's dismissal.
        try {
            if (mWebView != null) {
                ViewParent parent = mWebView.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(mWebView);
                }
                mWebView.stopLoading();
                mWebView.getSettings().setJavaScriptEnabled(false);
                mWebView.clearHistory();
                mWebView.setWebViewClient(null);
                mWebView.removeAllViewsInLayout();
                mWebView.removeAllViews();
                mWebView.destroy();
            }
        } catch (Throwable ex) {
            ex.printStackTrace();
        } finally {
            super.onDestroy();
        }
    }

    /**
     * 初始化WEB设置
     */
    private void initWeb() {
        mWebSettings = mWebView.getSettings();
        userAgent = mWebSettings.getUserAgentString();
        // The listener's onStart records the URL being loaded, which getUserLoginInfo later checks
        // before handing out stored ids.
        WebSettingUtils.setWebSetting(TAG, mWebView, mProgressBar, userAgent, new WebPageLoadFinishListener() {
            @Override
            public void onStart() {
                //开始加载
                mCurrentUrl = mWebView.getUrl();
            }

            @Override
            public void onFinish() {
                //加载完成
            }
        });
        //添加js监听
        mWebView.addJavascriptInterface(new JavaScriptInterfaceImpl(), "aldenex");
        // Set before the first load so a bridge call made before onStart fires still sees the
        // captcha address.
        mCurrentUrl = ApiConstant.API_H5_CAPTCHA;
        mWebView.loadUrl(ApiConstant.API_H5_CAPTCHA);
    }

    public class JavaScriptInterfaceImpl {
        @JavascriptInterface
        public String getParams() {
            // JSONObject.quote escapes each value so quotes inside it cannot break the JSON; for
            // example the password a"b is emitted as "a\"b".
            return "{\"type\":" + JSONObject.quote(flag) + ",\"phone\":" + JSONObject.quote(phone) + ",\"userName\":" + JSONObject.quote(userName) + ",\"password\":" + JSONObject.quote(password) + "}";
        }

        @JavascriptInterface
        public void goLogin(String rate) {
            //rate：拖动百分比
            dragRate = rate;
            if ("login".equals(DragVerifyPopup.this.flag)) {
                login();
            } else {
                sendSms();
            }
        }

        @JavascriptInterface
        public void loginForApp() {
            // Starts the login screen from the popup's own context.
            Intent intent = new Intent(mContext, LoginActivity.class);
            mContext.startActivity(intent);
        }

        @JavascriptInterface
        public String getUserLoginInfo() {
            // Stored ids go only to pages that WebSettingUtils.isSitePage accepts; any other page
            // gets empty cid and code values. The stored mid is returned under the key "code", and
            // neither value is escaped.
            if (!WebSettingUtils.isSitePage(mCurrentUrl)) {
                return "{\"cid\":\"\",\"code\":\"\"}";
            }
            String cid = (String) SharedPreferencesUtil.getData("cid", "");
            String mid = (String) SharedPreferencesUtil.getData("mid", "");
            //cid,code mid
            return "{\"cid\":\"" + cid + "\",\"code\":\"" + mid + "\"}";
        }

        @JavascriptInterface
        public String getAppInfo() {
            // Reports the platform and the app's version name, built by plain string
            // concatenation.
            return "{\"app\":\"android\",\"v\":\"" + Utils.getAppVersionName(mContext) + "\"}";
        }
    }

    /**
     * 设置相关参数
     *
     * @param flag     拖拽验证标志、login 登录   sendSms:发送短信验证码
     * @param phone    手机号
     * @param userName 用户名
     * @param password 密码
     */
    public void setParams(String flag, String loginFlag, String phone, String userName, String password) {
        // Must be called before the page calls getParams or goLogin, since both read these fields
        // at call time.
        this.flag = flag;
        this.loginFlag = loginFlag;
        this.phone = phone;
        this.userName = userName;
        this.password = password;
    }


    /**
     * Posts the stored cid plus user, pass and pos; with cid "" and a drag of "0.42", the form is
     * cid=, user=userName, pass=password, pos=0.42.
     */
    private void login() {
        Map<String, String> map = new HashMap<>();
        String cid = (String) SharedPreferencesUtil.getData("cid", "");
        map.put("cid", cid);
        map.put("user", userName);
        map.put("pass", password);
        map.put("pos", dragRate);
        ViseHttp.POST(ApiConstant.API_LOGIN_DRAG)
                .params(map)
                .request(new ACallback<LoginPassEntity>() {
                    @Override
                    public void onSuccess(LoginPassEntity data) {
                        String error = data.getError();
                        // Error "0" means success: the session values are saved, a sticky event
                        // carrying loginFlag tells the origin screen, and the listener gets result
                        // "1".
                        if ("0".equals(error)) {
                            SharedPreferencesUtil.putData("cid", data.getCid());
                            SharedPreferencesUtil.putData("mid", data.getMid());
                            SharedPreferencesUtil.putData("ms", data.getMs());
                            SharedPreferencesUtil.putData("username", data.getUname());
                            SharedPreferencesUtil.putData("isLogin", true);
                            SharedPreferencesUtil.putData("mmid", data.getMmid());
                            Toast.makeText(mContext, "登录成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().postSticky(new PersonalCenterEvent(loginFlag));
                            if (mResultCallbackListener != null) {
                                mResultCallbackListener.onDragResult(flag, "1", error);
                            }
                        } else {
                            // An error string that contains "-1110" only shows a toast and resets
                            // the slider by running Hx_updateDrag(false); the listener is not
                            // called, so the user can drag again.
                            if (error.indexOf("-1110") != -1) {
                                ToastUtils.s(mContext, error);
                                //刷新验证控件
                                mWebView.evaluateJavascript("Hx_updateDrag(" + false + ")", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {

                                    }
                                });
                            } else {
                                //可以通过返回状态码处理
                                if (mResultCallbackListener != null) {
                                    // Any other error goes to the listener as result "0" with the
                                    // server's error text, so the caller decides what to show.
                                    mResultCallbackListener.onDragResult(flag, "0", error);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtils.s(mContext, errMsg);
                    }
                });
    }

    /**
     * Same flow as login() with phone in place of the credentials; success stores nothing and only
     * reports result "1".
     */
    private void sendSms() {
        Map<String, String> map = new HashMap<>();
        String cid = (String) SharedPreferencesUtil.getData("cid", "");
        map.put("cid", cid);
        map.put("phone", phone);
        map.put("pos", dragRate);
        ViseHttp.POST(ApiConstant.API_LOGIN_SMS_CODE)
                .params(map)
                .request(new ACallback<SendSmsEntity>() {
                    @Override
                    public void onSuccess(SendSmsEntity data) {
                        String error = data.getError();
                        if ("0".equals(error)) {
                            if (mResultCallbackListener != null) {
                                mResultCallbackListener.onDragResult(flag, "1", error);
                            }
                        } else {
                            // A "-1110" error resets the slider for another try instead of
                            // reporting a result.
                            if (error.indexOf("-1110") != -1) {
                                ToastUtils.s(mContext, error);
                                //刷新验证控件
                                mWebView.evaluateJavascript("Hx_updateDrag(" + false + ")", new ValueCallback<String>() {
                                    @Override
                                    public void onReceiveValue(String value) {

                                    }
                                });
                            } else {
                                //可以通过返回状态码处理
                                if (mResultCallbackListener != null) {
                                    // Other server errors reach the caller as result "0".
                                    mResultCallbackListener.onDragResult(flag, "0", error);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ToastUtils.s(mContext, errMsg);
                    }
                });
    }

    //用于告知前台拖拽点击的结果
    public interface ResultCallbackListener {
        //拖拽验证结果
        void onDragResult(String flag, String result, String error);
    }
}
