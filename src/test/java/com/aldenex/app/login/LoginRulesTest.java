/*
 * Opens LoginActivity by Intent and checks how it meets refusals and edge cases: a wrong SMS code
 * or password, several accounts on one phone, a misplaced captcha drag, empty fields, and WeChat
 * answers carrying a wrong or right state. sendCode covers the SMS captcha, which lives in a popup
 * dialog's page, and passwordCaptcha covers the password captcha, a separate verify activity.
 * Bridge methods are called through Login.call, which lets the app settle afterwards. The login
 * outcome is read back from SharedPreferences keys such as isLogin, mid and username.
 */
package com.aldenex.app.login;

import static com.aldenex.app.login.Login.call;
import static com.aldenex.app.login.Login.popup;
import static com.aldenex.app.login.Login.root;
import static com.aldenex.app.login.Login.sp;
import static com.aldenex.app.login.Login.tap;
import static com.aldenex.app.login.Login.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The rules the logins rest on: the server's refusals, the captcha retry, the app's own hints, WeChat's answers. */
@RunWith(RobolectricTestRunner.class)
public class LoginRulesTest {

    /** Asks for an SMS code for the phone through the captcha popup, dragged to `pos`; gives the popup. */
    private static Dialog sendCode(LoginActivity login, String phone, String pos) throws Exception {
        // Phone, agreement tick and downView go in this order, because with the agreement unticked
        // downView only shows a hint. The captcha is the dialog then in front, and goLogin
        // receives the drag position as its page script would send it.
        type(login, R.id.et_phone, phone);
        tap(login, R.id.iv_agreement);
        tap(login, R.id.downView);
        Dialog captcha = popup();
        call(AppRun.bridge(root(captcha)), "goLogin", pos);
        return captcha;
    }

    /** Password login (agreement ticked) up to the captcha screen; gives the screen. */
    private static Activity passwordCaptcha(LoginActivity login, String user, String pass) throws Exception {
        // Switches to the password tab by its label, fills both fields and taps login; the
        // activity started next is the captcha screen. Callers tick the agreement beforehand.
        tap(login.getWindow().getDecorView(), "密码登录");
        type(login, R.id.et_name, user);
        type(login, R.id.et_password, pass);
        tap(login, R.id.btn_login);
        return AppRun.next(login);
    }

    private static boolean loggedIn() {
        // A missing isLogin reads as false.
        return (boolean) SharedPreferencesUtil.getData("isLogin", false);
    }

    @Test
    public void wrongSmsCodeShowsTheServersMessage() throws Exception {
        LoginActivity login = Login.open("个人中心");
        sendCode(login, "13800010086", Login.GAP);
        type(login, R.id.et_smsCode, "123456");
        // The server refuses 123456, so its message shows as a toast while the login screen stays
        // open and logged out.
        tap(login, R.id.btn_login);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(loggedIn());
    }

    @Test
    public void severalAccountsOnThePhoneAskWhichOneToLogIn() throws Exception {
        LoginActivity login = Login.open("个人中心");
        // This phone has more than one account, so after the code the app shows a chooser. Tapping
        // one name logs in as that account, here mid 10088.
        sendCode(login, "13900010087", Login.GAP);
        type(login, R.id.et_smsCode, "780010");
        tap(login, R.id.btn_login);
        Dialog choose = popup();
        assertTrue(AppRun.texts(root(choose)).contains("袁大头收藏"));
        tap(root(choose), "龙洋小馆");
        assertTrue(login.isFinishing());
        assertEquals("10088", sp("mid"));
        assertEquals("龙洋小馆", sp("username"));
    }

    @Test
    public void wrongPasswordShowsTheServersMessage() throws Exception {
        LoginActivity login = Login.open("个人中心");
        tap(login, R.id.iv_agreement);
        Activity verify = passwordCaptcha(login, "袁大头收藏", "yuan1915");
        call(AppRun.bridge(verify.getWindow().getDecorView()), "goLogin", Login.GAP);
        assertTrue(verify.isFinishing());
        // Robolectric does not hand a finished activity's result back by itself, so the verify
        // screen's result code and Intent are delivered to LoginActivity by hand. Only then does
        // the server's refusal show as a toast.
        shadowOf(login).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(),
                shadowOf(verify).getResultIntent());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(loggedIn());
    }

    @Test
    public void wrongCaptchaPositionMakesThePageRetry() throws Exception {
        LoginActivity login = Login.open("个人中心");
        // A drag at 0.3, away from the gap, keeps the popup open. It toasts the server's code with
        // its message and resets the page's slider through Hx_updateDrag(false).
        Dialog captcha = sendCode(login, "13800010086", "0.3");
        assertTrue(captcha.isShowing());
        assertEquals("-1110 验证失败", ShadowToast.getTextOfLatestToast());
        assertEquals("Hx_updateDrag(false)",
                shadowOf(AppRun.webView(root(captcha))).getLastEvaluatedJavascript());
        captcha.dismiss();

        Activity verify = passwordCaptcha(login, "袁大头收藏", "yuan1914");
        Object page = AppRun.bridge(verify.getWindow().getDecorView());
        // On the verify screen a wrong 0.9 only resets the slider. The same page then takes
        // Login.GAP and the login completes, so a failed drag does not end the attempt.
        call(page, "goLogin", "0.9");
        assertFalse(verify.isFinishing());
        assertEquals("Hx_updateDrag(false)",
                shadowOf(AppRun.webView(verify.getWindow().getDecorView())).getLastEvaluatedJavascript());
        call(page, "goLogin", Login.GAP);
        assertTrue(verify.isFinishing());
        assertTrue(loggedIn());
    }

    @Test
    public void emptyFieldsShowTheAppsHints() throws Exception {
        LoginActivity login = Login.open("个人中心");
        // Each tap shows one hint and goes no further, in this order: phone, agreement (on
        // downView), SMS code, then on the password tab user name and password. None of these taps
        // opens a popup or another screen.
        tap(login, R.id.btn_login);
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_phone, "13800010086");
        tap(login, R.id.downView);
        assertEquals("请先阅读并同意《服务协议》和《隐私政策》", ShadowToast.getTextOfLatestToast());
        tap(login, R.id.btn_login);
        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        tap(login.getWindow().getDecorView(), "密码登录");
        tap(login, R.id.btn_login);
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_name, "袁大头收藏");
        tap(login, R.id.btn_login);
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(popup());
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void weChatAnswerCountsOnlyForItsOwnRequestAndABoundOneLogsInAtOnce() throws Exception {
        LoginActivity login = Login.open("个人中心");
        tap(login, R.id.iv_agreement);
        tap(login, R.id.btn_login_wx);
        // An answer whose state differs from the one LoginActivity sent is ignored. The same code
        // with the stored wxState logs in at once as account 10089 and stores a cid of at least 13
        // characters.
        Login.wxAnswer("wxcode-guangxu", "login0");
        assertFalse(login.isFinishing());
        assertFalse(loggedIn());
        Login.wxAnswer("wxcode-guangxu", Login.wxState(login));
        assertTrue(login.isFinishing());
        assertEquals("10089", sp("mid"));
        assertTrue(sp("cid").length() >= 13);
    }

    @Test
    public void weChatBindsAnExistingAccountByItsPassword() throws Exception {
        LoginActivity login = Login.open("个人中心");
        tap(login, R.id.iv_agreement);
        tap(login, R.id.btn_login_wx);
        Login.wxAnswer("wxcode-binder", Login.wxState(login));
        // The bind form's first try with a wrong password for a taken name shows the taken-name
        // hint and the server's error. The right password then binds and logs in as account 10086.
        type(login, R.id.et_bind_name, "泉友10086");
        type(login, R.id.et_bind_password, "coin2023");
        tap(login, R.id.btn_login);
        assertTrue(Login.shows(login, "该用户名已被注册，输入该账号的密码即可绑定"));
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        type(login, R.id.et_bind_password, "coin2024");
        tap(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        assertEquals("10086", sp("mid"));
    }
}
