/*
 * Drives the home screen's three web tabs under Robolectric. Each test opens the home, taps tab 1,
 * 2 or 3, and checks the URL that the tab's WebView loaded last. It then calls the page's
 * JavaScript bridge object through reflection, as the page would. The tests find bridge methods by
 * name, so renaming one on the bridge fails here only at run time, with NoSuchMethodException.
 * Login state is set through SharedPreferencesUtil keys such as isLogin and cid, after the home is
 * open and before the tab is tapped.
 */
package com.aldenex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.fragment.help.HelpFragment;
import com.aldenex.app.fragment.mine.MineFragment;
import com.aldenex.app.fragment.priceinquiry.PriceInquiryFragment;
import com.aldenex.app.util.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Jobs 16–18: the web tabs (price history, help centre, personal centre), each with its page and its bridge. */
@RunWith(RobolectricTestRunner.class)
public class WebTabsTest {

    @Test
    public void historyTabLoadsItsPageAndSearchesThePriceHistory() throws Exception {
        AppRun.backend();
        IndexAppActivity home = Home.open();
        // Set after Home.open and before the tap, so the tab is entered logged in with the VIP
        // cid; memberConfirm below then answers 1.
        SharedPreferencesUtil.putData("isLogin", true);
        SharedPreferencesUtil.putData("cid", HomeTabsTest.VIP_CID);
        Home.tapTab(home, 1);
        View page = ((PriceInquiryFragment) Home.shown(home)).requireView();
        assertEquals(ApiConstant.API_H5_HISTORY_SEARCH, shadowOf(AppRun.webView(page)).getLastLoadedUrl());
        Object bridge = AppRun.bridge(page);
        // The reflective call returns a boxed result, which is compared with the Integer 1, so a
        // long or String return type would fail this assertEquals.
        assertEquals(1, bridge.getClass().getMethod("memberConfirm").invoke(bridge));

        ((EditText) page.findViewById(R.id.editText)).setText("光绪元宝");
        // Tapping 搜索 does not search inside the tab: it starts V4WebActivity and passes the page
        // address in the webUrl extra.
        Home.tap(page, "搜索");
        Intent search = Home.started(home);
        assertEquals(V4WebActivity.class.getName(), search.getComponent().getClassName());
        // The typed key is appended to API_H5_PRICE_HISTORY as %uXXXX escapes, one per character:
        // four characters give four escapes, not UTF-8 percent bytes.
        assertEquals(ApiConstant.API_H5_PRICE_HISTORY + "%u5149%u7EEA%u5143%u5B9D", search.getStringExtra("webUrl"));

        // a page's goAppHistorySearch(key) brings the home back on this tab with the key
        Intent again = new Intent(RuntimeEnvironment.getApplication(), IndexAppActivity.class)
                .putExtra("index", 1).putExtra("searchKey", "袁大头");
        // This intent goes to the running home through onNewIntent, not a fresh launch, so
        // onNewIntent must read index and searchKey; the assertion reads the same page view's
        // EditText, so the fragment must be reused, not recreated.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, again);
        assertEquals("袁大头", ((EditText) page.findViewById(R.id.editText)).getText().toString());
    }

    @Test
    public void helpTabLoadsItsPageThatSharesTheLogin() throws Exception {
        // No login is set here; the help tab loads its page anyway, and the login arrives later
        // from the page through AppLoginedSave.
        AppRun.backend();
        IndexAppActivity home = Home.open();
        Home.tapTab(home, 2);
        View page = ((HelpFragment) Home.shown(home)).requireView();
        assertEquals(ApiConstant.API_H5_HELP, shadowOf(AppRun.webView(page)).getLastLoadedUrl());
        Object bridge = AppRun.bridge(page);
        // AppLoginedSave(cid, code) stores the page's login: isLogin becomes true, and
        // getUserLoginInfo afterwards returns both values as JSON, with cid before code.
        bridge.getClass().getMethod("AppLoginedSave", String.class, String.class).invoke(bridge, "C1234567890abcd", "m5");
        assertEquals(true, SharedPreferencesUtil.getData("isLogin", false));
        assertEquals("{\"cid\":\"C1234567890abcd\",\"code\":\"m5\"}",
                bridge.getClass().getMethod("getUserLoginInfo").invoke(bridge));
        // loginForApp sends the page to the app's own login, which the home starts as
        // LoginActivity.
        bridge.getClass().getMethod("loginForApp").invoke(bridge);
        assertEquals(LoginActivity.class.getName(), Home.started(home).getComponent().getClassName());
    }

    @Test
    public void mineTabLoadsItsPageAndHandsItTheToken() throws Exception {
        AppRun.backend();
        IndexAppActivity home = Home.open();
        SharedPreferencesUtil.putData("isLogin", true);
        Home.tapTab(home, 3);
        View page = ((MineFragment) Home.shown(home)).requireView();
        assertEquals(ApiConstant.API_H5_MINE, shadowOf(AppRun.webView(page)).getLastLoadedUrl());
        Object bridge = AppRun.bridge(page);
        // AppToken answers asynchronously, so settle lets the reply run; the last evaluated
        // JavaScript is then a call to HxLoginToken with a JSON string in single quotes.
        bridge.getClass().getMethod("AppToken").invoke(bridge);
        AppRun.settle();
        String sent = shadowOf(AppRun.webView(page)).getLastEvaluatedJavascript();
        // The regex pins the key order app, v, token, aLiMiniPayResult, a token of exactly 32
        // lowercase hex digits and an empty aLiMiniPayResult; the sent text is the failure
        // message.
        assertTrue(sent, sent.matches(
                "HxLoginToken\\('\\{\"app\":\"android\",\"v\":\"4.0.0\",\"token\":\"[0-9a-f]{32}\",\"aLiMiniPayResult\":\"\"}'\\)"));

        // a link leads to a page of another site, which gets no login
        WebView web = AppRun.webView(page);
        // A history entry plus onPageStarted for a foreign host gives the client a navigation
        // away; from then on the bridge returns an empty cid and code even though isLogin is true.
        shadowOf(web).pushEntryToHistory("https://ads.other.example/offer.html");
        shadowOf(web).getWebViewClient().onPageStarted(web, "https://ads.other.example/offer.html", null);
        assertEquals("{\"cid\":\"\",\"code\":\"\"}", bridge.getClass().getMethod("getUserLoginInfo").invoke(bridge));
    }
}
