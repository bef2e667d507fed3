/*
 * Tests how the "aldenex" JavaScript bridge keeps the app's login in SharedPreferences: pages
 * save, read and clear the cid and code, post events and finish their host. The same bridge is
 * checked in V4WebActivity, in both auction details screens and in the home's help fragment.
 * There, a page of another host reads an empty login and cannot save, log out or open links, while
 * a page of the site's own host gets the stored login again. Every test calls AppRun.backend()
 * before opening screens.
 */
package com.aldenex.app.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.aldenex.app.AppRun;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsActivity;
import com.aldenex.app.activity.v4.auctiondetails.AuctionDetailsNewActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.event.LogoutEvent;
import com.aldenex.app.event.PersonalCenterEvent;
import com.aldenex.app.fragment.help.HelpFragment;
import com.aldenex.app.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The login state that the site's pages keep in the app. */
@RunWith(RobolectricTestRunner.class)
public class LoginStateTest {

    /**
     * Login id passed to AppLoginedSave and expected back from getUserLoginInfo and from the "cid"
     * preference.
     */
    private static final String CID = "20240102abcdef1234";

    /**
     * Collects every LogoutEvent posted on the default EventBus after it is registered, so the
     * test can count them.
     */
    public static class Logouts {
        final List<LogoutEvent> events = new ArrayList<>();

        @Subscribe
        public void onEvent(LogoutEvent event) {
            events.add(event);
        }
    }

    @Test
    public void pageLogsInAndOutOfTheApp() throws Exception {
        AppRun.backend();
        Activity page = Page.open("https://m.coinsite.example/login.html");
        assertEquals(false, Page.call(page, "getUserIsLogin"));

        // Saving a cid and code sets "isLogin" to true, makes getUserLoginInfo return them as
        // JSON, and leaves a sticky PersonalCenterEvent on the bus.
        Page.call(page, "AppLoginedSave", CID, "ms-1");
        assertEquals(true, SharedPreferencesUtil.getData("isLogin", false));
        assertEquals("{\"cid\":\"" + CID + "\",\"code\":\"ms-1\"}", Page.call(page, "getUserLoginInfo"));
        assertEquals(true, Page.call(page, "getUserIsLogin"));
        assertNotNull(EventBus.getDefault().getStickyEvent(PersonalCenterEvent.class));

        // The three-argument save also takes a page URL; here only the replaced code is checked.
        Page.call(page, "AppLoginedSave2", CID, "ms-2", "https://m.coinsite.example/mine.html");
        assertEquals("{\"cid\":\"" + CID + "\",\"code\":\"ms-2\"}", Page.call(page, "getUserLoginInfo"));

        Logouts logouts = new Logouts();
        EventBus.getDefault().register(logouts);
        // A token is stored first so the test can see the logout clear it to an empty string.
        SharedPreferencesUtil.putData("token", "t-1");
        // One logout posts exactly one LogoutEvent, after which getUserLoginInfo returns an empty
        // cid and code.
        Page.call(page, "AppLogout");
        assertEquals(1, logouts.events.size());
        assertEquals(false, Page.call(page, "getUserIsLogin"));
        assertEquals("{\"cid\":\"\",\"code\":\"\"}", Page.call(page, "getUserLoginInfo"));
        assertEquals("", SharedPreferencesUtil.getData("token", "x"));

        // logoutApp finishes the host activity.
        Page.call(page, "logoutApp");
        assertTrue(page.isFinishing());
    }

    @Test
    public void webAndLotScreensShareTheLoginOnlyWithTheSite() throws Exception {
        AppRun.backend();
        // The login is stored up front, so each screen starts out logged in.
        SharedPreferencesUtil.putData("cid", CID);
        SharedPreferencesUtil.putData("ms", "ms-1");
        SharedPreferencesUtil.putData("isLogin", true);
        Intent lot = new Intent(RuntimeEnvironment.getApplication(), AuctionDetailsNewActivity.class)
                .putExtra("itemCode", "22001solLOT000131");
        Intent olderLot = new Intent(RuntimeEnvironment.getApplication(), AuctionDetailsActivity.class)
                .putExtra("itemCode", "22001solLOT000131");
        // After the loop this holds the last screen started, the older AuctionDetailsActivity.
        Activity older = null;
        // The same checks run on V4WebActivity, AuctionDetailsNewActivity and
        // AuctionDetailsActivity in turn.
        for (Intent intent : new Intent[]{Page.intent("https://m.coinsite.example/goods.html"), lot, olderLot}) {
            Activity screen = AppRun.start(intent);
            older = screen;
            // Polls until the screen has a WebView, because the details screens create it only
            // after some delay.
            assertTrue(AppRun.until(() -> {
                AppRun.run(100);   // the older screen loads its page half a second after the details
                return Page.web(screen) != null;
            }));
            WebView web = Page.web(screen);
            // On a page of another host the bridge returns an empty login and ignores save, logout
            // and toolsSysBrowser. The stored cid and isLogin stay as they were, and no activity
            // is started.
            visit(web, "https://ads.other.example/offer.html");
            assertEquals("{\"cid\":\"\",\"code\":\"\"}", Page.call(screen, "getUserLoginInfo"));
            Page.call(screen, "AppLoginedSave", "other", "x");
            Page.call(screen, "AppLogout");
            Page.call(screen, "toolsSysBrowser", "aldenexpay://alipayminiresult?errCode=0000&errStr=ok");
            assertEquals(CID, SharedPreferencesUtil.getData("cid", ""));
            assertEquals(true, SharedPreferencesUtil.getData("isLogin", false));
            assertNull(shadowOf(screen).getNextStartedActivity());

            // Back on a page of the site's host, the stored cid and code are returned again.
            visit(web, "https://m.coinsite.example/goods-detail.html?itemcode=22001solLOT000131");
            assertEquals("{\"cid\":\"" + CID + "\",\"code\":\"ms-1\"}", Page.call(screen, "getUserLoginInfo"));
        }

        // the older details screen (the last one) reads the login that its page saves, and its logout leaves no
        // code to sign with
        SharedPreferencesUtil.putData("code", "old-code");
        Page.call(older, "AppLoginedSave", CID, "ms-2");
        assertEquals("{\"cid\":\"" + CID + "\",\"code\":\"ms-2\"}", Page.call(older, "getUserLoginInfo"));
        Page.call(older, "AppLogout");
        assertEquals("", SharedPreferencesUtil.getData("code", "x"));
    }

    @Test
    public void helpPagesShareTheLoginOnlyWithTheHelpSite() throws Exception {
        AppRun.backend();
        // Marks the privacy policy as accepted so the splash goes on to the home screen.
        SharedPreferencesUtil.putData("isPrivacyPolicy", true);
        Activity splash = AppRun.launch();
        // Lets the splash's delay pass before the next activity is taken.
        AppRun.run(1500);
        Activity home = AppRun.next(splash);
        AppRun.settle(); // the home registers the device again: its new cid must land before the page's login
        // Opens the help tab by its label, which shows HelpFragment with its WebView.
        Page.tap(home.getWindow().getDecorView(), "帮助中心");
        WebView web = AppRun.webView(fragmentView(home, HelpFragment.class));
        // The bridge object that the fragment registered under the name "aldenex", called directly
        // below.
        Object bridge = shadowOf(web).getJavascriptInterface("aldenex");
        assertEquals(ApiConstant.API_H5_HELP, shadowOf(web).getLastLoadedUrl());

        Page.call(bridge, "AppLoginedSave", CID, "ms-1");
        assertEquals("{\"cid\":\"" + CID + "\",\"code\":\"ms-1\"}", Page.call(bridge, "getUserLoginInfo"));

        // a link leads to a page of another site
        visit(web, "https://ads.other.example/offer.html");
        assertEquals("{\"cid\":\"\",\"code\":\"\"}", Page.call(bridge, "getUserLoginInfo"));
        Page.call(bridge, "AppLoginedSave", "other", "x");
        Page.call(bridge, "AppLogout");
        assertEquals(CID, SharedPreferencesUtil.getData("cid", ""));
        assertEquals(true, SharedPreferencesUtil.getData("isLogin", false));

        // back on a help page
        visit(web, "https://m.coinsite.example/help-3.html");
        Page.call(bridge, "AppLogout");
        assertEquals(false, SharedPreferencesUtil.getData("isLogin", true));
        AppRun.settle(); // the home's token and cid requests after the logout end here, not in the next test
    }

    /**
     * Returns the view of the first support fragment of the given type, or null when the activity
     * holds none.
     */
    private static View fragmentView(Activity activity, Class<?> type) {
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        return null;
    }

    /**
     * Records the URL in the shadow history and then fires the WebViewClient's onPageStarted, as
     * following a link would; the bridge's host check reacts to this.
     */
    private static void visit(WebView web, String url) {
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).getWebViewClient().onPageStarted(web, url, null);
    }
}
