/*
 * Covers each login route, from a home tab that needs a login until LoginActivity finishes and the
 * home shows the tab that asked. The routes are SMS with a web captcha popup, password through
 * LoginVerifyActivity, the wx route that binds a new account, and the web login page. The
 * statically imported Login helpers open screens, type, tap, read preferences and call page
 * bridges with Login.GAP as the page would. Success is checked through the preference keys mid,
 * username, ms and isLogin, and through currentTab: 3 for 个人中心 and 1 for 成交历史.
 */
package com.aldenex.app.login;

import static com.aldenex.app.login.Login.call;
import static com.aldenex.app.login.Login.currentTab;
import static com.aldenex.app.login.Login.popup;
import static com.aldenex.app.login.Login.root;
import static com.aldenex.app.login.Login.sp;
import static com.aldenex.app.login.Login.tap;
import static com.aldenex.app.login.Login.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.view.View;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.activity.v4.loginVerify.LoginVerifyActivity;
import com.aldenex.app.activity.v4.weblogin.WebLoginActivity;
import com.aldenex.app.activity.webpage.WebPageActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.HostRedirect;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Each way of logging in, from a home tab that needs the login, back to that tab logged in. */
@RunWith(RobolectricTestRunner.class)
public class LoginWaysTest {

    @Test
    public void smsLoginFromThePersonalCentreTab() throws Exception {
        IndexAppActivity home = Login.home();
        LoginActivity login = Login.tapTab(home, "个人中心");
        type(login, R.id.et_phone, "13800010086");
        tap(login, R.id.iv_agreement);
        // With the agreement ticked, downView opens the captcha as a web popup dialog before any
        // SMS is sent.
        tap(login, R.id.downView);
        Dialog captcha = popup();
        Object page = AppRun.bridge(root(captcha));
        // getParams gives the captcha page the request it will send, which must carry the typed
        // phone.
        assertTrue(((String) call(page, "getParams")).contains("\"phone\":\"13800010086\""));
        android.webkit.WebView web = AppRun.webView(root(captcha));
        // A navigation of the popup's WebView to a foreign host; after it, getUserLoginInfo gives
        // that page an empty cid and code.
        shadowOf(web).pushEntryToHistory("https://ads.other.example/offer.html");   // a link to another site
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://ads.other.example/offer.html", null);
        assertEquals("{\"cid\":\"\",\"code\":\"\"}", call(page, "getUserLoginInfo"));
        // goLogin with the captcha answer sends the SMS request; the toast and the closed popup
        // show it went through.
        call(page, "goLogin", Login.GAP);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertFalse(captcha.isShowing());
        type(login, R.id.et_smsCode, "680010");
        tap(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        // The saved mid and username come from the login reply: mid 10086 and username 泉友10086.
        assertEquals("10086", sp("mid"));
        assertEquals("泉友10086", sp("username"));
        assertTrue((boolean) SharedPreferencesUtil.getData("isLogin", false));
        // The home is left on tab 3, the 个人中心 tab that asked for the login.
        assertEquals(3, currentTab(home));
    }

    @Test
    public void passwordLoginThroughTheCaptchaScreenFromThePriceHistoryTab() throws Exception {
        IndexAppActivity home = Login.home();
        LoginActivity login = Login.tapTab(home, "成交历史");
        // The switch to password mode is found by its label text, not by an id.
        tap(login.getWindow().getDecorView(), "密码登录");
        type(login, R.id.et_name, "袁大头收藏");
        type(login, R.id.et_password, "yuan1914");
        tap(login, R.id.iv_agreement);
        tap(login, R.id.btn_login);
        // A name and password do not log in directly; they open LoginVerifyActivity, whose web
        // page holds the captcha.
        Activity verify = AppRun.next(login);
        assertTrue(verify instanceof LoginVerifyActivity);
        Object page = AppRun.bridge(verify.getWindow().getDecorView());
        assertTrue(((String) call(page, "getParams")).contains("\"userName\":\"袁大头收藏\""));
        // goLogin finishes the verify screen with a result instead of logging in on the page
        // itself.
        call(page, "goLogin", Login.GAP);
        assertTrue(verify.isFinishing());
        // Robolectric does not pass results between activities on its own, so the verify screen's
        // result code and intent are handed to LoginActivity here; LoginActivity then finishes.
        shadowOf(login).receiveResult(verify.getIntent(), shadowOf(verify).getResultCode(),
                shadowOf(verify).getResultIntent());
        assertTrue(login.isFinishing());
        assertEquals("10087", sp("mid"));
                // Tab 1 is 成交历史, the tab this login started from.
                assertEquals(1, currentTab(home));
    }

    @Test
    public void weChatLoginCreatesTheAccountItHasNot() throws Exception {
        IndexAppActivity home = Login.home();
        LoginActivity login = Login.tapTab(home, "个人中心");
        tap(login, R.id.iv_agreement);
        tap(login, R.id.btn_login_wx);
        // wxState reads the state LoginActivity sent, and wxAnswer replies with it and a code with
        // no account, so the 绑定并登录 form appears.
        Login.wxAnswer("wxcode-newcomer", Login.wxState(login));
        assertTrue(Login.shows(login, "绑定并登录"));
        type(login, R.id.et_bind_name, "新泉友2025");
        type(login, R.id.et_bind_password, "xin2025");
        // The first btn_login only checks the chosen name; since it is free, the form then asks
        // for a phone.
        tap(login, R.id.btn_login);
        assertTrue(Login.shows(login, "该用户名可以注册，填写手机号即可创建新账号"));
        type(login, R.id.et_bind_phone, "13600020001");
        // The second btn_login, with a phone, creates the account and logs in.
        tap(login, R.id.btn_login);
        assertTrue(login.isFinishing());
        assertEquals("新泉友2025", sp("username"));
        assertEquals(3, currentTab(home));
    }

    @Test
    public void webLoginPageSavesTheLoginItMade() throws Exception {
        IndexAppActivity home = Login.home();
        LoginActivity login = Login.tapTab(home, "成交历史");
        View hint = login.findViewById(R.id.tv_hint); // the last line of the login screen: scrolled to first
        // immediate=true scrolls at once without animation, so the link text below is on screen
        // when tapped.
        hint.requestRectangleOnScreen(new Rect(0, 0, hint.getWidth(), hint.getHeight()), true);
        tap(login.getWindow().getDecorView(), "注册账号或找回密码，请使用网页登录");
        Activity web = AppRun.next(login);
        assertTrue(web instanceof WebLoginActivity);
        assertEquals(ApiConstant.API_H5_LOGIN,
                shadowOf(AppRun.webView(web.getWindow().getDecorView())).getLastLoadedUrl());
        // the page logs in with the site, then hands the session to the app
        JsonObject session = pageLogin(sp("cid"), "光绪元宝", "gx1889");
        // AppLoginedSave gets the reply's cid and ms; it stores ms and closes both the web page
        // and LoginActivity.
        call(AppRun.bridge(web.getWindow().getDecorView()), "AppLoginedSave",
                session.get("cid").getAsString(), session.get("ms").getAsString());
        assertTrue(web.isFinishing());
        assertTrue(login.isFinishing());
        assertEquals(session.get("ms").getAsString(), sp("ms"));
        assertEquals(1, currentTab(home));
    }

    @Test
    public void agreementLinksOpenTheirPages() throws Exception {
        LoginActivity login = Login.open("个人中心");
        assertEquals(ApiConstant.APP_SERVICE_AGREEMENT, openLink(login, "《服务协议》"));
        assertEquals(ApiConstant.APP_PRIVACY_POLICY, openLink(login, "《隐私政策》"));
    }

    private static String openLink(LoginActivity login, String link) throws Exception {
        android.widget.TextView text = login.findViewById(R.id.spanTouchFixTextView);
        android.text.Spanned spanned = (android.text.Spanned) text.getText();
        // indexOf gives the link's first character, and getSpans over that one character returns
        // the ClickableSpan that covers it.
        int at = spanned.toString().indexOf(link);
        android.text.style.ClickableSpan[] spans = spanned.getSpans(at, at + 1, android.text.style.ClickableSpan.class);
        spans[0].onClick(text);
        Activity page = AppRun.next(login);
        assertTrue(page instanceof WebPageActivity);
        // Each agreement page gets a bridge too, not only a URL.
        assertNotNull(AppRun.bridge(page.getWindow().getDecorView()));
        return shadowOf(AppRun.webView(page.getWindow().getDecorView())).getLastLoadedUrl();
    }

    /** What the H5 login page does with the site: logs in (through its own captcha) and gets the session. */
    private static JsonObject pageLogin(String cid, String user, String pass) throws Exception {
        // The base URL is read from the HostRedirect system property, so that property must be set
        // before this runs.
        Request request = new Request.Builder().url(System.getProperty(HostRedirect.PROPERTY) + "v3/auth/login.jsp")
                .post(new FormBody.Builder().add("cid", cid).add("user", user).add("pass", pass)
                        .add("pos", Login.GAP).build())
                .build();
        // try-with-resources closes the response; body().string() reads the whole reply.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JsonObject reply = JsonParser.parseString(response.body().string()).getAsJsonObject();
            // An error of "0" means success; any other value fails the test, so the returned
            // object is a session reply.
            assertEquals("0", reply.get("error").getAsString());
            return reply;
        }
    }
}
