/*
 * Runs the login screen in three modes (SMS code, username and password, and binding an account
 * after WeChat authorization), with switchLoginType showing each mode's views. The presenter reads
 * its input through the view getters and answers through the on...Success callbacks or onError.
 * Choosing an account after SMS, binding, creating an account and WeChat login all end in
 * loginSuccess, which saves the session in shared preferences, posts a sticky PersonalCenterEvent
 * carrying flag and finishes. Password login is handed to LoginVerifyActivity and finished from
 * its result, and WeChat authorization comes back as a broadcast that is matched against the
 * stored state.
 */
package com.aldenex.app.activity.v4.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aldenex.app.R;
import com.aldenex.app.activity.v4.loginVerify.LoginVerifyActivity;
import com.aldenex.app.activity.v4.weblogin.WebLoginActivity;
import com.aldenex.app.activity.webpage.WebPageActivity;
import com.aldenex.app.adapter.ChooseNameAdapter;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.base.BaseMvpActivity;
import com.aldenex.app.databinding.ActivityLoginBinding;
import com.aldenex.app.entity.LoginPassEntity;
import com.aldenex.app.entity.LoginSmsSuccessEntity;
import com.aldenex.app.event.LoginSuccessEvent;
import com.aldenex.app.event.PersonalCenterEvent;
import com.aldenex.app.popup.CheckNamePopup;
import com.aldenex.app.popup.DragVerifyPopup;
import com.aldenex.app.share.WechatShare;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.util.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.gyf.immersionbar.ImmersionBar;
import com.qmuiteam.qmui.span.QMUITouchableSpan;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

/**
 * 登录：短信验证码登录（发送验证码前弹出滑动验证）、账号密码登录（滑动验证页面）、微信登录（未绑定时绑定已有账号或创建新账号）
 */
public class LoginActivity extends BaseMvpActivity<LoginPresenterImpl> implements LoginContract.LoginView, View.OnClickListener {

    private static final String TYPE_SMS = "sms";//短信登录
    private static final String TYPE_PASSWORD = "password";//密码登录
    /**
     * Bind mode is entered only from onWXLoginSuccess when WeChat has no linked account; the type
     * toggle in onClick alternates only between sms and password.
     */
    private static final String TYPE_BIND = "bind";//微信绑定账号

    /**
     * Action of the broadcast carrying the WeChat authorization code and state; WxLoginReceiver
     * ignores any other action.
     */
    private static final String ACTION_WX_LOGIN = "hx-weiqianbi.jscall";
    /**
     * onActivityResult acts only on results returned for this request code.
     */
    private static final int REQUEST_LOGIN_VERIFY = 1001;

    private ActivityLoginBinding mBinding;
    /**
     * May be null when the intent lacks the extra; it is forwarded to WebLoginActivity, to
     * LoginVerifyActivity as loginFlag, to the drag verify popup, and into PersonalCenterEvent.
     */
    private String flag;//登录成功后区分从哪个页面跳转过来的
    private String loginType = TYPE_SMS;
    private boolean isAgree;//是否同意协议
    /**
     * Set by chooseNameLogin just before the presenter call, because the presenter reads it back
     * through getLoginKey; null until an account is chosen.
     */
    private String loginKey;//选择的账号
    private String wxCode;
    /**
     * Regenerated on each wxLogin; the receiver accepts only a broadcast whose state equals it, so
     * replies from earlier or other requests are dropped.
     */
    private String wxState;
    /**
     * Returned by getCid only while in bind mode; otherwise the saved cid is used.
     */
    private String wxCid;//微信授权返回的cid，绑定/创建账号时使用
    private boolean nameChecked;//绑定用户名是否已检查
    /**
     * nameFree only means something while nameChecked is true; editing the bind name clears
     * nameChecked and forces a new check.
     */
    private boolean nameFree;//用户名未被注册：创建新账号；否则绑定该账号

    private DragVerifyPopup mDragVerifyPopup;
    private CheckNamePopup mCheckNamePopup;
    private AlertDialog mChooseNameDialog;
    private CountDownTimer mCountDownTimer;
    private WxLoginReceiver mWxLoginReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The binding is inflated before super.onCreate because initLayoutResID returns its root
        // and initView dereferences it, so it must exist before the base class asks for either.
        flag = getIntent().getStringExtra("flag");
        mBinding = ActivityLoginBinding.inflate(getLayoutInflater());
        super.onCreate(savedInstanceState);
    }

    @Override
    protected View initLayoutResID() {
        return mBinding.getRoot();
    }

    @Override
    protected LoginPresenterImpl initPresenter() {
        return new LoginPresenterImpl(this);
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
        //图形验证码已由滑动验证代替
        setVisible(View.GONE, mBinding.rlSmsImageCode, mBinding.etSmsImageCode, mBinding.ivSmsImageCode,
                mBinding.etCode, mBinding.ivCode);
        // The agreement starts unchecked, so sendSmsCode, smsLogin, passwordLogin and wxLogin all
        // stop at checkAgree until the user ticks it.
        setAgree(false);
        initAgreement();
        // Applies SMS mode's visibility and texts; the field default alone would not hide the
        // password and bind views.
        switchLoginType(TYPE_SMS);
        // Registered here and unregistered in onDestroy, so WeChat replies are handled only while
        // this page exists.
        initReceiver();
        initListener();
    }

    private void initListener() {
        mBinding.ivBack.setOnClickListener(this);
        mBinding.tvLoginType.setOnClickListener(this);
        mBinding.downView.setOnClickListener(this);
        mBinding.btnLogin.setOnClickListener(this);
        mBinding.btnLoginWx.setOnClickListener(this);
        mBinding.ivAgreement.setOnClickListener(this);
        mBinding.tvHint.setOnClickListener(this);
        mBinding.etBindName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Clearing nameChecked makes the next bind tap call checkUserName again, so a taken or
            // free answer for an older name is never reused.
            @Override
            public void afterTextChanged(Editable s) {
                //用户名改变后需重新检查
                nameChecked = false;
                mBinding.tvBindNameHint.setText("");
            }
        });
    }

    private void initReceiver() {
        mWxLoginReceiver = new WxLoginReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ACTION_WX_LOGIN);
        // From API 33 the receiver is registered as not exported; older versions instead require
        // the sender to hold this package-scoped permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mWxLoginReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mWxLoginReceiver, filter, getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * 协议文字：《服务协议》《隐私政策》可点击查看
     */
    private void initAgreement() {
        String key1 = getString(R.string.privacy_tips_key1);
        String key2 = getString(R.string.privacy_tips_key2);
        String content = "我已阅读并同意" + key1 + "和" + key2;
        SpannableString spannable = new SpannableString(content);
        int color = getResources().getColor(R.color.colorAccent);
        // The prefix 我已阅读并同意 is 7 characters, so key1 starts at index 7; with a 6-character key1
        // its span covers indices 7 to 12, 和 is at 13 and key2 starts at 14.
        setAgreementSpan(spannable, content.indexOf(key1), key1, color, ApiConstant.APP_SERVICE_AGREEMENT);
        setAgreementSpan(spannable, content.indexOf(key2), key2, color, ApiConstant.APP_PRIVACY_POLICY);
        // Span clicks need this movement method, and the transparent highlight stops a coloured
        // block from showing on tap.
        mBinding.spanTouchFixTextView.setMovementMethodDefault();
        mBinding.spanTouchFixTextView.setHighlightColor(Color.TRANSPARENT);
        mBinding.spanTouchFixTextView.setText(spannable);
    }

    private void setAgreementSpan(SpannableString spannable, int start, String key, int color, String url) {
        // Normal and pressed text share the accent colour with transparent backgrounds, so a tap
        // changes no styling; the click opens WebPageActivity with the url under webUrl.
        spannable.setSpan(new QMUITouchableSpan(color, color, Color.TRANSPARENT, Color.TRANSPARENT) {
            @Override
            public void onSpanClick(View widget) {
                Intent intent = new Intent(context, WebPageActivity.class);
                intent.putExtra("webUrl", url);
                startActivity(intent);
            }
        }, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Nothing is requested on start; each request in this page comes from a user action or a
     * callback.
     */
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
            case R.id.tv_login_type:
                // Only SMS and password alternate here; tvLoginType is hidden in bind mode, so
                // this cannot be reached from it.
                switchLoginType(TYPE_SMS.equals(loginType) ? TYPE_PASSWORD : TYPE_SMS);
                break;
            case R.id.iv_agreement:
                setAgree(!isAgree);
                break;
            case R.id.downView:
                sendSmsCode();
                break;
            case R.id.btn_login:
                closeInput();
                // The button's meaning follows loginType, and anything other than sms or password
                // is treated as bind.
                if (TYPE_SMS.equals(loginType)) {
                    smsLogin();
                } else if (TYPE_PASSWORD.equals(loginType)) {
                    passwordLogin();
                } else {
                    bindLogin();
                }
                break;
            case R.id.btn_login_wx:
                wxLogin();
                break;
            case R.id.tv_hint:
                //注册、找回密码等在网页登录中完成
                Intent intent = new Intent(context, WebLoginActivity.class);
                intent.putExtra("flag", flag);
                startActivity(intent);
                break;
        }
    }

    /**
     * 切换登录方式
     */
    private void switchLoginType(String type) {
        loginType = type;
        boolean sms = TYPE_SMS.equals(type);
        boolean password = TYPE_PASSWORD.equals(type);
        boolean bind = TYPE_BIND.equals(type);
        setVisible(sms ? View.VISIBLE : View.GONE, mBinding.llLoginSms, mBinding.etPhone, mBinding.rlSms,
                mBinding.etSmsCode, mBinding.downView);
        setVisible(password ? View.VISIBLE : View.GONE, mBinding.llLoginPassword, mBinding.etName, mBinding.etPassword);
        setVisible(bind ? View.VISIBLE : View.GONE, mBinding.llBindInfo, mBinding.etBindName, mBinding.tvBindNameHint,
                mBinding.etBindPassword);
        // The bind phone field appears only once a name check has found the name free;
        // onCheckNameSuccess also toggles it directly.
        setVisible(bind && nameChecked && nameFree ? View.VISIBLE : View.GONE, mBinding.etBindPhone);
        // Bind mode hides the toggle, WeChat button, hint and agreement; bind mode is reached only
        // after wxLogin, which already required isAgree, so bindLogin does not check it again.
        setVisible(bind ? View.GONE : View.VISIBLE, mBinding.tvLoginType, mBinding.btnLoginWx, mBinding.tvHint,
                mBinding.ivAgreement, mBinding.spanTouchFixTextView);
        if (sms) {
            mBinding.tvLoginText.setText("短信登录");
            mBinding.tvLoginType.setText("密码登录");
            mBinding.btnLogin.setText("登录");
        } else if (password) {
            mBinding.tvLoginText.setText("密码登录");
            mBinding.tvLoginType.setText("短信登录");
            mBinding.btnLogin.setText("登录");
        } else {
            mBinding.tvLoginText.setText("绑定账号");
            mBinding.btnLogin.setText("绑定并登录");
            mBinding.tvBindNameHint.setText("微信尚未绑定账号：输入已有账号及密码完成绑定，或输入新用户名、密码和手机号创建账号");
        }
    }

    private void setVisible(int visibility, View... views) {
        for (View view : views) {
            view.setVisibility(visibility);
        }
    }

    private void setAgree(boolean agree) {
        isAgree = agree;
        // Uses the platform's stock checkbox drawables for the two states.
        mBinding.ivAgreement.setImageResource(agree ? android.R.drawable.checkbox_on_background
                : android.R.drawable.checkbox_off_background);
    }

    private boolean checkAgree() {
        if (!isAgree) {
            ToastUtils.s(this, "请先阅读并同意" + getString(R.string.privacy_tips_key1) + "和" + getString(R.string.privacy_tips_key2));
            return false;
        }
        return true;
    }

    /**
     * 获取短信验证码：先滑动验证
     */
    private void sendSmsCode() {
        // Only emptiness is checked locally; the phone is passed to the drag verify popup, which
        // reports back whether the code was sent.
        if (TextUtils.isEmpty(getPhone())) {
            ToastUtils.s(this, "请输入手机号");
            return;
        }
        if (!checkAgree()) {
            return;
        }
        showDragVerify(getPhone());
    }

    /**
     * 短信登录：校验验证码
     */
    private void smsLogin() {
        if (TextUtils.isEmpty(getPhone())) {
            ToastUtils.s(this, "请输入手机号");
            return;
        }
        if (TextUtils.isEmpty(getSmsCode())) {
            ToastUtils.s(this, "请输入验证码");
            return;
        }
        if (!checkAgree()) {
            return;
        }
        // The presenter reads phone and code through getPhone and getSmsCode; its reply arrives in
        // onCheckSmsSuccess, which decides which account to log in.
        showLoading();
        presenter.checkSmsCode();
    }

    /**
     * 账号密码登录：滑动验证后登录
     */
    private void passwordLogin() {
        // Both values are trimmed, so leading or trailing spaces in a password are dropped before
        // it is sent.
        String userName = mBinding.etName.getText().toString().trim();
        String password = mBinding.etPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.s(this, "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            ToastUtils.s(this, "请输入密码");
            return;
        }
        if (!checkAgree()) {
            return;
        }
        //滑动验证页面验证后登录，结果由 onActivityResult 返回
        Intent intent = new Intent(context, LoginVerifyActivity.class);
        // flag carries the fixed value login for the verify page, while this page's own flag
        // travels as loginFlag.
        intent.putExtra("flag", "login");
        intent.putExtra("loginFlag", flag);
        intent.putExtra("userName", userName);
        intent.putExtra("password", password);
        startActivityForResult(intent, REQUEST_LOGIN_VERIFY);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled verify page (not RESULT_OK) or a result without data is ignored, leaving the
        // form as it was.
        if (requestCode == REQUEST_LOGIN_VERIFY && resultCode == RESULT_OK && data != null) {
            // A missing flag reads as 0 and falls into the error branch; with no errMsg the toast
            // shows 登录失败.
            if (data.getIntExtra("flag", 0) == 1) {
                //登录信息已由滑动验证页面保存
                finish();
            } else {
                ToastUtils.s(this, errorText(data.getStringExtra("errMsg")));
            }
        }
    }

    /**
     * 发送短信验证码前的滑动验证
     */
    private void showDragVerify(String phone) {
        // The popup and its listener are created once and reused; later calls refresh it instead,
        // and setParams runs every time so a changed phone number is used.
        if (mDragVerifyPopup == null) {
            mDragVerifyPopup = new DragVerifyPopup(this);
            mDragVerifyPopup.setResultCallbackListener(new DragVerifyPopup.ResultCallbackListener() {
                @Override
                public void onDragResult(String flag, String result, String error) {
                    mDragVerifyPopup.dismiss();
                    // Result 1 means the code was sent; anything else shows the popup's error text
                    // and leaves the send button enabled.
                    if ("1".equals(result)) {
                        ToastUtils.s(LoginActivity.this, "验证码已发送");
                        startCountDown();
                    } else {
                        ToastUtils.s(LoginActivity.this, error);
                    }
                }
            });
        } else {
            mDragVerifyPopup.refreshData();
        }
        mDragVerifyPopup.setParams("sendSms", flag, phone, "", "");
        mDragVerifyPopup.showPopupWindow();
    }

    private void startCountDown() {
        mBinding.downView.setEnabled(false);
        // A previous timer is cancelled so two countdowns never write to the button at once.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds up: with 58,990 ms left it shows 59s instead of 58s, and the
                // first tick at about 60,000 ms shows 60s.
                mBinding.downView.setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // Re-enables sending once the 60 seconds have run out.
                mBinding.downView.setEnabled(true);
                mBinding.downView.setText("重新获取");
            }
        }.start();
    }

    /**
     * 微信登录
     */
    private void wxLogin() {
        if (!checkAgree()) {
            return;
        }
        // The timestamp makes each request's state distinct, and WxLoginReceiver compares it
        // before using a code.
        wxState = "login" + System.currentTimeMillis();
        new WechatShare(this).LoginWx(wxState);
    }

    /**
     * 微信未绑定：用户名已注册则绑定该账号，未注册则创建新账号
     */
    private void bindLogin() {
        if (TextUtils.isEmpty(getBindUserName())) {
            ToastUtils.s(this, "请输入用户名");
            return;
        }
        if (TextUtils.isEmpty(getBindPassword())) {
            ToastUtils.s(this, "请输入密码");
            return;
        }
        // This runs in two phases: the first tap only shows the checking popup and asks the
        // presenter to check the name, then onCheckNameSuccess stores the answer and may call this
        // method again.
        if (!nameChecked) {
            if (mCheckNamePopup == null) {
                mCheckNamePopup = new CheckNamePopup(this);
            }
            mCheckNamePopup.showPopupWindow();
            presenter.checkUserName();
            return;
        }
        // Example: a taken name binds straight away with the entered password, while a free name
        // with an empty phone stops here until the user fills the newly shown phone field and taps
        // again.
        if (nameFree) {
            if (TextUtils.isEmpty(getBindPhone())) {
                ToastUtils.s(this, "请输入手机号");
                return;
            }
            showLoading();
            presenter.createUser();
        } else {
            showLoading();
            presenter.bindUserInfo();
        }
    }

    private void dismissCheckName() {
        // The popup is created lazily in bindLogin, so it may still be null here.
        if (mCheckNamePopup != null) {
            mCheckNamePopup.dismiss();
        }
    }

    /**
     * 选择登录账号
     */
    private void showChooseName(List<LoginSmsSuccessEntity.LoginkeysBean> list) {
        // A new list and dialog are built on each call; the dialog is kept in a field only so
        // onDestroy can dismiss it.
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ChooseNameAdapter adapter = new ChooseNameAdapter(R.layout.item_choose_name, list);
        recyclerView.setAdapter(adapter);
        mChooseNameDialog = new AlertDialog.Builder(this)
                .setTitle("请选择登录账号")
                .setView(recyclerView)
                .setNegativeButton("取消", null)
                .create();
        // Picking an account closes the dialog and logs in with its loginkey; Cancel only closes
        // it and no request is made.
        adapter.setOnItemClickListener((a, view, position) -> {
            mChooseNameDialog.dismiss();
            chooseNameLogin(list.get(position).getLoginkey());
        });
        mChooseNameDialog.show();
    }

    private void chooseNameLogin(String key) {
        loginKey = key;
        showLoading();
        presenter.chooseNameLogin();
    }

    /**
     * 解析登录结果（与拖拽验证登录的返回相同）
     */
    private LoginPassEntity parseLogin(String loadType, String jsonResponse) {
        try {
            // Malformed JSON is caught, and an empty reply makes Gson return null; both fall
            // through to onError and a null result, which callers must stop on.
            LoginPassEntity entity = new Gson().fromJson(jsonResponse, LoginPassEntity.class);
            if (entity != null) {
                return entity;
            }
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        onError(loadType, "数据解析失败");
        return null;
    }

    private String errorText(String error) {
        return TextUtils.isEmpty(error) ? "登录失败" : error;
    }

    /**
     * 登录成功：保存登录信息
     */
    private void loginSuccess(LoginPassEntity entity) {
        // Stores the session fields read through SharedPreferencesUtil, then marks the user as
        // logged in.
        SharedPreferencesUtil.putData("cid", entity.getCid());
        SharedPreferencesUtil.putData("mid", entity.getMid());
        SharedPreferencesUtil.putData("ms", entity.getMs());
        SharedPreferencesUtil.putData("username", entity.getUname());
        SharedPreferencesUtil.putData("isLogin", true);
        SharedPreferencesUtil.putData("mmid", entity.getMmid());
        ToastUtils.s(this, "登录成功");
        // Posted sticky so a subscriber that registers after this page has finished still receives
        // it.
        EventBus.getDefault().postSticky(new PersonalCenterEvent(flag));
        finish();
    }

    private void onLoginResponse(String loadType, String jsonResponse) {
        // The loading indicator is hidden before parsing so it also goes away on a parse failure.
        hideLoading();
        LoginPassEntity entity = parseLogin(loadType, jsonResponse);
        if (entity == null) {
            return;
        }
        // Error 0 means success; any other value, including a missing one, is shown, and null or
        // empty becomes 登录失败.
        if ("0".equals(entity.getError())) {
            loginSuccess(entity);
        } else {
            ToastUtils.s(this, errorText(entity.getError()));
        }
    }

    @Override
    public void onError(String loadType, String errorMsg) {
        // Shared failure path that also closes the name check popup, so a failed check does not
        // leave it on screen.
        hideLoading();
        dismissCheckName();
        ToastUtils.s(this, errorMsg);
    }

    @Override
    public String getCid() {
        // In bind mode the cid from the WeChat reply is used; otherwise the stored cid is used, or
        // an empty string when none is saved.
        if (TYPE_BIND.equals(loginType) && !TextUtils.isEmpty(wxCid)) {
            return wxCid;
        }
        return (String) SharedPreferencesUtil.getData("cid", "");
    }

    @Override
    public String getPhone() {
        return mBinding.etPhone.getText().toString().trim();
    }

    @Override
    public String getSmsCode() {
        return mBinding.etSmsCode.getText().toString().trim();
    }

    @Override
    public String getLoginKey() {
        return loginKey;
    }

    @Override
    public String getBindUserName() {
        return mBinding.etBindName.getText().toString().trim();
    }

    @Override
    public String getBindPassword() {
        return mBinding.etBindPassword.getText().toString().trim();
    }

    @Override
    public String getBindPhone() {
        return mBinding.etBindPhone.getText().toString().trim();
    }

    @Override
    public String getWXCode() {
        return wxCode;
    }

    @Override
    public String getWXState() {
        return wxState;
    }

    @Override
    public void onCheckSmsSuccess(LoginSmsSuccessEntity entity) {
        hideLoading();
        // A non-zero error stops here and no account is logged in.
        if (!"0".equals(entity.getError())) {
            ToastUtils.s(this, errorText(entity.getError()));
            return;
        }
        List<LoginSmsSuccessEntity.LoginkeysBean> list = entity.getLoginkeys();
        // Zero accounts shows a message, exactly one logs in directly, and two or more open the
        // chooser dialog.
        if (list == null || list.isEmpty()) {
            ToastUtils.s(this, "该手机号下没有账号");
        } else if (list.size() == 1) {
            chooseNameLogin(list.get(0).getLoginkey());
        } else {
            showChooseName(list);
        }
    }

    @Override
    public void onChooseNameLoginSuccess(String jsonResponse) {
        onLoginResponse("chooseUserLogin", jsonResponse);
    }

    @Override
    public void onBindInfoSuccess(String jsonResponse) {
        onLoginResponse("bindInfo", jsonResponse);
    }

    @Override
    public void onCheckNameSuccess(String jsonResponse) {
        // The popup is closed before parsing so it goes away on both outcomes.
        dismissCheckName();
        String error;
        try {
            // optString gives an empty string when error is absent, which counts as not free; the
            // hint then reads 登录失败 followed by the bind prompt.
            error = new JSONObject(jsonResponse).optString("error");
        } catch (JSONException e) {
            onError("checkName", "数据解析失败");
            return;
        }
        nameChecked = true;
        // Only error 0 means the name is unregistered; any other text is the reason the name is
        // taken and is shown in the hint.
        nameFree = "0".equals(error);
        if (nameFree) {
            mBinding.tvBindNameHint.setText("该用户名可以注册，填写手机号即可创建新账号");
            mBinding.etBindPhone.setVisibility(View.VISIBLE);
        } else {
            mBinding.tvBindNameHint.setText(errorText(error) + "，输入该账号的密码即可绑定");
            mBinding.etBindPhone.setVisibility(View.GONE);
        }
        // Continues without another tap when binding an existing name or when a phone is already
        // filled in; nameChecked is now true, so bindLogin does not loop back into the check.
        if (!nameFree || !TextUtils.isEmpty(getBindPhone())) {
            bindLogin();
        }
    }

    @Override
    public void onCreateUserSuccess(String jsonResponse) {
        onLoginResponse("create", jsonResponse);
    }

    @Override
    public void onWXLoginSuccess(String jsonResponse) {
        // There are three outcomes: a non-zero error is shown, a reply with mid is a finished
        // login, and a reply without mid means WeChat has no linked account.
        hideLoading();
        LoginPassEntity entity = parseLogin("wxLogin", jsonResponse);
        if (entity == null) {
            return;
        }
        if (!"0".equals(entity.getError())) {
            ToastUtils.s(this, errorText(entity.getError()));
        } else if (!TextUtils.isEmpty(entity.getMid())) {
            loginSuccess(entity);
        } else {
            //微信未绑定账号
            wxCid = entity.getCid();
            // The cid is kept for getCid, and nameChecked is reset so the first bind tap checks
            // the name.
            nameChecked = false;
            switchLoginType(TYPE_BIND);
        }
    }

    /**
     * 网页登录成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginSuccessEvent(LoginSuccessEvent event) {
        finish();
    }

    /**
     * 微信授权回调：WXEntryActivity 广播 code 和 state
     */
    public class WxLoginReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // As an inner class the receiver writes this page's wxCode and calls its presenter.
            if (ACTION_WX_LOGIN.equals(intent.getAction())) {
                String code = intent.getStringExtra("code");
                String state = intent.getStringExtra("state");
                //只处理本页面发起的微信登录
                if (wxState == null || !wxState.equals(state) || TextUtils.isEmpty(code)) {
                    return;
                }
                // wxCode must be stored before loginWX, since the presenter reads it through
                // getWXCode.
                wxCode = code;
                showLoading();
                presenter.loginWX();
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled so its ticks stop touching the button after the page is gone, and
        // a showing dialog is dismissed so its window is not left on a destroyed activity.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        if (mChooseNameDialog != null && mChooseNameDialog.isShowing()) {
            mChooseNameDialog.dismiss();
        }
        // Pairs with the registration in initReceiver.
        if (mWxLoginReceiver != null) {
            unregisterReceiver(mWxLoginReceiver);
        }
        super.onDestroy();
    }
}
