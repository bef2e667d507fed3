package com.aldenex.app.login;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.util.SharedPreferencesUtil;
import com.aldenex.app.wxapi.WXEntryActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.List;

/** The login as the program reaches it, and what its tests do there. */
final class Login {
    /** The captcha gap of the stand-in (login.json), as the page's goLogin(rate) would send it when dragged right. */
    static final String GAP = "0.62";

    private Login() {
    }

    /** Starts the program (privacy agreed, storage asked) and gives the home that the splash opens. */
    static IndexAppActivity home() throws Exception {
        AppRun.backend();
        SharedPreferencesUtil.putData("isPrivacyPolicy", true);
        // Storage marked as asked, so this home makes no permission request.
        SharedPreferencesUtil.putData("isApplyPermission", true);
        Activity splash = AppRun.launch();
        // 1.5 s of clock lets the splash open the home.
        AppRun.run(1500);
        IndexAppActivity home = (IndexAppActivity) AppRun.next(splash);
        AppRun.settle();
        return home;
    }

    /** Taps a tab of the home's bottom bar while logged out: the login the app opens for it. */
    static LoginActivity tapTab(IndexAppActivity home, String tab) throws Exception {
        AppRun.tap(tabs(home), tab);
        // The login is the next activity started from the home.
        return (LoginActivity) AppRun.next(home);
    }

    static int currentTab(IndexAppActivity home) {
        return tabs(home).getCurrentTab();
    }

    private static CommonTabLayout tabs(IndexAppActivity home) {
        return home.findViewById(R.id.commonTabLayout);
    }

    /** The login screen opened by intent, as the app's other places open it. */
    static LoginActivity open(String flag) throws Exception {
        AppRun.backend();
        SharedPreferencesUtil.putData("cid", "Cb7e1f0c29d4a6385");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class);
        intent.putExtra("flag", flag);
        return (LoginActivity) AppRun.start(intent);
    }

    static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** Taps a view, then lets the app work. */
    static void tap(Activity activity, int id) {
        AppRun.tap(activity.findViewById(id));
        AppRun.settle();
    }

    /** Taps the view showing this text under root, then lets the app work. */
    static void tap(View root, String text) {
        AppRun.tap(root, text);
        AppRun.settle();
    }

    /** The popup now in front. */
    static Dialog popup() {
        List<Dialog> dialogs = AppRun.dialogs();
        // Null when no dialog is shown; otherwise the one shown last.
        return dialogs.isEmpty() ? null : dialogs.get(dialogs.size() - 1);
    }

    /** Calls a method of a page's bridge, as the page's script would, then lets the app work. */
    static Object call(Object bridge, String method, String... args) throws Exception {
        // Every argument is a String, so the method is looked up by its count of String
        // parameters; a bridge method with any other parameter type can't be reached this way.
        Class<?>[] types = new Class<?>[args.length];
        java.util.Arrays.fill(types, String.class);
        // The cast makes args the argument list itself, spread over the method's parameters.
        Object result = bridge.getClass().getMethod(method, types).invoke(bridge, (Object[]) args);
        AppRun.settle();
        return result;
    }

    /** The state LoginActivity sent to WeChat with its login request (WeChat isn't installed here to take it). */
    static String wxState(LoginActivity login) throws Exception {
        // Read by reflection because the field is private; wxAnswer hands this state back.
        Field field = LoginActivity.class.getDeclaredField("wxState");
        field.setAccessible(true);
        return (String) field.get(login);
    }

    /** WeChat's answer to a login request: the user agreed, WeChat hands the app a code with the request's state
     *  through the app's WXEntryActivity, as the WeChat app does. */
    static void wxAnswer(String code, String state) throws Exception {
        // An OK answer carrying the code and state, the fields a login answer holds.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = code;
        resp.state = state;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        String content = "weixin://sendresp?appid=wx0000000000000000";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", content);
        intent.putExtra("_mmessage_sdkVersion", 638058496);
        intent.putExtra("_mmessage_appPackage", "com.tencent.mm");
        // It takes the same content, SDK version and package as the extras above, so a change to
        // any of them is made here too.
        intent.putExtra("_mmessage_checksum",
                com.tencent.mm.opensdk.channel.a.a.a(content, 638058496, "com.tencent.mm"));
        // NEW_TASK, as when the activity is started from outside the app.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppRun.start(intent);
        AppRun.settle();
    }

    /** Whether the screen shows this text. */
    static boolean shows(Activity activity, String text) {
        return AppRun.find(activity.getWindow().getDecorView(), text) != null;
    }

    static String sp(String key) {
        // String.valueOf, so a stored boolean or number compares as its text, true as "true".
        return String.valueOf(SharedPreferencesUtil.getData(key, ""));
    }

    static ViewGroup root(Dialog dialog) {
        return (ViewGroup) dialog.getWindow().getDecorView();
    }
}
