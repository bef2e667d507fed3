/*
 * Starts the given WeChat callback activity with a BaseResp packed into its extras, together with
 * the _mmessage extras that WeChat sends with an answer. The pay, login and share tests use it to
 * feed WeChat's answers to the app, and it returns the started activity after a short main-thread
 * run.
 */
package com.aldenex.app.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.aldenex.app.AppRun;
import com.tencent.mm.opensdk.modelbase.BaseResp;

import org.robolectric.RuntimeEnvironment;

/** What the WeChat app does when it answers a request: it opens the app's callback activity with the response. */
final class WeChatApp {
    private static final String CONTENT = "weixin://sendresp";
    private static final int SDK_VERSION = 638058496;
    private static final String PACKAGE = "com.tencent.mm";

    private WeChatApp() {
    }

    static Activity answer(Class<? extends Activity> entry, BaseResp resp) throws Exception {
        Bundle bundle = new Bundle();
        // The response writes its own fields into the bundle, so the callback activity can rebuild
        // it from the intent.
        resp.toBundle(bundle);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), entry);
        intent.putExtras(bundle);
        intent.putExtra("wx_token_key", "com.tencent.mm.openapi.token");
        intent.putExtra("_mmessage_content", CONTENT);
        intent.putExtra("_mmessage_sdkVersion", SDK_VERSION);
        intent.putExtra("_mmessage_appPackage", PACKAGE);
        // Built from the same content, version and package that are put in the extras above.
        intent.putExtra("_mmessage_checksum", com.tencent.mm.opensdk.channel.a.a.a(CONTENT, SDK_VERSION, PACKAGE));
        Activity activity = AppRun.start(intent);
        // Lets the callback post its result to the page before the caller asserts.
        AppRun.run(10);
        return activity;
    }
}
