/*
 * Checks the four-tab shell the splash opens: the tab titles, the login gate on the history and
 * personal tabs, and the VIP gate on history. It also covers switching tabs through EventBus
 * events and through new intents carrying "index" and "searchKey", and logging out from a page's
 * bridge. Back-press handling on the help tab's web view and the opening of an advertising link
 * are tested too. Each test starts the backend, opens the home with Home.open(), then drives it
 * with taps, posts or intents and checks the tab and fragment shown.
 */
package com.aldenex.app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.aldenex.app.AppRun;
import com.aldenex.app.R;
import com.aldenex.app.activity.index.IndexAppActivity;
import com.aldenex.app.activity.v4.login.LoginActivity;
import com.aldenex.app.activity.v4.speciallist.SpecialListActivity;
import com.aldenex.app.activity.v4.web.V4WebActivity;
import com.aldenex.app.base.ApiConstant;
import com.aldenex.app.event.HomeClickEvent;
import com.aldenex.app.event.PersonalCenterEvent;
import com.aldenex.app.fragment.help.HelpFragment;
import com.aldenex.app.fragment.mine.MineFragment;
import com.aldenex.app.fragment.priceinquiry.PriceInquiryFragment;
import com.aldenex.app.fragment.v4index.V4IndexFragment;
import com.aldenex.app.util.SharedPreferencesUtil;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The four-tab shell the splash opens, its login and VIP gates, and the events and extras that switch it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {
    /** A member the stand-in's data counts as VIP. */
    static final String VIP_CID = "C6d2f0a8b41e9c37";

    @Test
    public void startOpensTheHomeOnItsFirstTab() throws Exception {
        AppRun.backend();
        IndexAppActivity home = Home.open();
        assertEquals(0, Home.tabs(home).getCurrentTab());
        assertTrue(Home.shown(home) instanceof V4IndexFragment);
        // The bar shows its titles in tab order, so tab indices 0 to 3 below map to these four
        // titles.
        assertEquals(Arrays.asList("首页", "成交历史", "帮助中心", "个人中心"),
                AppRun.texts(Home.tabs(home)));
    }

    @Test
    public void historyAndMineTabsAskForLoginFirst() throws Exception {
        AppRun.backend();
        IndexAppActivity home = Home.open();
        // Logged out, tapping tab 3 starts LoginActivity with the tab's title as its "flag" extra
        // and leaves the bar on tab 0.
        Home.tapTab(home, 3);
        Intent login = Home.started(home);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("个人中心", login.getStringExtra("flag"));
        assertEquals(0, Home.tabs(home).getCurrentTab());
        Home.tapTab(home, 1);
        // Tab 1 is gated the same way and carries its own title as the flag, while the shown
        // fragment stays the first tab's.
        assertEquals("成交历史", Home.started(home).getStringExtra("flag"));
        assertTrue(Home.shown(home) instanceof V4IndexFragment);
        Home.tapTab(home, 2);
        // The help tab needs no login: no screen starts and HelpFragment is shown.
        assertNull(Home.started(home));
        assertTrue(Home.shown(home) instanceof HelpFragment);
    }

    @Test
    public void historyTabOpensOnlyForVipMembers() throws Exception {
        AppRun.backend();
        IndexAppActivity home = Home.open();
        // Logged in but with a cid the server does not count as VIP, tab 1 opens the VIP web page
        // instead of switching.
        SharedPreferencesUtil.putData("isLogin", true);
        Home.tapTab(home, 1);
        Intent vipPage = Home.started(home);
        assertEquals(V4WebActivity.class.getName(), vipPage.getComponent().getClassName());
        assertEquals(ApiConstant.API_H5_HISTORY_VIP, vipPage.getStringExtra("webUrl"));
        assertEquals(0, Home.tabs(home).getCurrentTab());
        assertTrue(Home.shown(home) instanceof V4IndexFragment);

        // With VIP_CID set, the same tap starts nothing and the history tab's PriceInquiryFragment
        // is shown.
        SharedPreferencesUtil.putData("cid", VIP_CID);
        Home.tapTab(home, 1);
        assertNull(Home.started(home));
        assertEquals(1, Home.tabs(home).getCurrentTab());
        assertTrue(Home.shown(home) instanceof PriceInquiryFragment);
    }

    @Test
    public void eventsAndIntentsSwitchTheTab() throws Exception {
        AppRun.backend();
        IndexAppActivity home = Home.open();
        // The assert follows the post with no settle, so the HomeClickEvent switches the tab by
        // the time post returns.
        EventBus.getDefault().post(new HomeClickEvent("帮助中心"));
        assertEquals(2, Home.tabs(home).getCurrentTab());
        assertTrue(Home.shown(home) instanceof HelpFragment);
        SharedPreferencesUtil.putData("isLogin", true);
        // The personal-centre event is posted after isLogin is set, since that tab is behind the
        // login gate.
        EventBus.getDefault().post(new PersonalCenterEvent("个人中心"));
        assertEquals(3, Home.tabs(home).getCurrentTab());
        assertTrue(Home.shown(home) instanceof MineFragment);
        // A HomeClickEvent whose name is not one of the tab titles, here "live", brings the bar
        // back to tab 0.
        EventBus.getDefault().post(new HomeClickEvent("live"));
        assertEquals(0, Home.tabs(home).getCurrentTab());

        // a page's goAppHistorySearch opens the history tab, not made yet, with the page's words to search
        Intent search = new Intent(RuntimeEnvironment.getApplication(), IndexAppActivity.class)
                .putExtra("index", 1).putExtra("searchKey", "光绪元宝");
        // callActivityOnNewIntent delivers the intent to the running home, as a new start of a
        // singleTask activity would; "index" 1 selects history and "searchKey" fills its edit
        // text.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, search);
        assertEquals("光绪元宝", ((EditText) Home.shown(home).requireView().findViewById(R.id.editText)).getText().toString());

        // a page's goAppHome("…mine.html") reopens the (singleTask) home on its tab 3
        Intent mine = new Intent(RuntimeEnvironment.getApplication(), IndexAppActivity.class).putExtra("index", 3);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(home, mine);
        assertEquals(3, Home.tabs(home).getCurrentTab());
        assertTrue(Home.shown(home) instanceof MineFragment);

        // the page logs out: back to the first tab, and the device gets a new token and cid
        String cid = (String) SharedPreferencesUtil.getData("cid", "");
        // AppRun.bridge returns the page's JavaScript bridge object, and its methods are called by
        // name through reflection, as the page would call them.
        Object bridge = AppRun.bridge(Home.shown(home).requireView());
        bridge.getClass().getMethod("AppLogout").invoke(bridge);
        AppRun.settle();
        assertEquals(0, Home.tabs(home).getCurrentTab());
        assertTrue(Home.shown(home) instanceof V4IndexFragment);
        // After logout isLogin is false, the device token is 32 characters long, and the cid
        // differs from the one read before.
        assertEquals(false, SharedPreferencesUtil.getData("isLogin", true));
        assertEquals(32, ((String) SharedPreferencesUtil.getData("token", "")).length());
        assertNotEquals(cid, SharedPreferencesUtil.getData("cid", ""));
    }

    @Test
    public void backOnTheHelpTabGoesBackInItsPageFirst() throws Exception {
        AppRun.backend();
        IndexAppActivity home = Home.open();
        Home.tapTab(home, 2);
        android.webkit.WebView page = AppRun.webView(Home.shown(home).requireView());
        page.loadUrl("https://m.coinsite.example/help-article.html?id=12");   // a link tapped in the page
        // Telling the shadow the page can go back stands in for a link followed inside it, so the
        // first back press calls goBack once and keeps the home open.
        shadowOf(page).setCanGoBack(true);
        home.onBackPressed();
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertFalse(home.isFinishing());
        shadowOf(page).setCanGoBack(false);
        home.onBackPressed();
        // With no page history left, the back press finishes the home.
        assertTrue(home.isFinishing());
    }

    @Test
    public void advertisingLinkOpensItsPage() throws Exception {
        AppRun.backend();
        SharedPreferencesUtil.putData("isApplyPermission", true);
        Intent ad = new Intent(RuntimeEnvironment.getApplication(), IndexAppActivity.class)
                .putExtra("adverUrl", "https://m.coinsite.example/goods-list.html?gid=22001");
        // An "adverUrl" extra makes the home open the linked session directly; the link's
        // gid=22001 becomes the "22001" gid extra of SpecialListActivity.
        IndexAppActivity home = (IndexAppActivity) AppRun.start(ad);
        Intent session = Home.started(home);
        assertEquals(SpecialListActivity.class.getName(), session.getComponent().getClassName());
        assertEquals("22001", session.getStringExtra("gid"));
    }
}
